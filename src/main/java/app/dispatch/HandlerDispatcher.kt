/*
 * Abstract main-thread coroutine dispatcher that also supports delays; subclasses must return a
 * HandlerDispatcher from asDispatcher.
 */
package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
abstract class HandlerDispatcher : MainCoroutineDispatcher(), Delay {
    abstract fun asDispatcher(): HandlerDispatcher
}
