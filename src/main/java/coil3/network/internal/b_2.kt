@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coil3.network.internal

import kotlin.UNINITIALIZED_VALUE as d

/**
 * Computes a value once from the argument of the first call to [a] and caches it.
 */
@PublishedApi
internal class b_2(
    @JvmField var a: ((Any?) -> Any?)?,
) {
    @JvmField
    var b: Any? = d

    fun a(input: Any?): Any? {
        val currentValue = b
        // b keeps the marker d until a result is stored, so a null result is cached too.
        if (currentValue !== d) return currentValue

        return synchronized(this) {
            // Checking again under the lock keeps a waiting thread from running a a second time.
            val initValue = b
            if (initValue !== d) {
                initValue
            } else {
                val initValueTyped = this.a!!.invoke(input)
                b = initValueTyped
                // Later calls return b before reaching a, so it is dropped.
                this.a = null
                initValueTyped
            }
        }
    }
}
