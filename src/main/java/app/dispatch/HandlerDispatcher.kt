package app.dispatch

import kotlinx.coroutines.c2_2
import kotlinx.coroutines.u0_2

abstract class HandlerDispatcher : c2_2(), u0_2 {
    /**
     * Abstract, so each subclass decides which dispatcher instance callers get.
     */
    abstract fun asDispatcher(): HandlerDispatcher
}
