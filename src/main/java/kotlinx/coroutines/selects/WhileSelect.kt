@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("WhileSelectLoopKt")
package kotlinx.coroutines.selects

import kotlin.coroutines.coroutineContext

internal suspend inline fun whileSelect(crossinline builder: SelectBuilder<Boolean>.() -> Unit): Unit {

    // Each pass builds a fresh select and runs it once. The loop stops when the chosen clause
    // returns false.
    do {
        // Create new instance of select builder on each iteration
        val select = SelectImplementation<Boolean>(coroutineContext)
        builder.invoke(select)
        // Return if select decides not to continue
    } while (select.doSelect())
}
