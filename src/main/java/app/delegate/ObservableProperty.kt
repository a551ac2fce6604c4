/*
 * A property delegate that stores one value. Subclasses may veto a write in beforeChange, and
 * afterChange sees the old and new values of every write that was accepted.
 */
package app.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<T>(private var value: T) : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val old = this.value
        // A false result drops the write, so the stored value stays and afterChange is not called.
        if (!beforeChange(property, old, value)) return
        this.value = value
        afterChange(property, old, value)
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }

    open fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean = true
    abstract fun afterChange(property: KProperty<*>, oldValue: T, newValue: T)

}
