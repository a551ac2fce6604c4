@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.coroutines.run

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

object CoroutineRunner {
    /**
     * Runs [block] in the current thread and resumes [completion] with its result unless it suspended.
     */
    fun <R, T> startUndispatched(block : suspend R.() -> T, receiver : R, completion : Continuation<T>) {
        var continuation = probeCoroutineCreated(completion)
        val result = try {
            val context = continuation.context
            // The value from updateThreadContext is handed back to restoreThreadContext in finally,
            // whether the block returns, suspends or throws.
            val oldValue = updateThreadContext(context, null)
            try {
                probeCoroutineResumed(continuation)
                block.startCoroutineUninterceptedOrReturn(receiver, continuation)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e : Throwable) {
            // A DispatchException is unwrapped to its cause before resuming with failure.
            var cause = if (e is DispatchException) e.cause!! else e
            continuation.resumeWith(Result.failure(cause))
            return
        }
        // A suspended block resumes completion later by itself, so resuming here too would
        // complete it twice.
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            continuation.resumeWith(Result.success(result as T))
        }
    }

    /**
     * Runs [block] in the current thread and returns its final state, or COROUTINE_SUSPENDED.
     */
    fun <R, T> runUndispatched(coroutine : ScopeCoroutine<T>, receiver : R, block : suspend R.() -> T) : Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } catch (e : Throwable) {
            // A throw from the block is wrapped and passed to makeCompletingOnce like any other final result.
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = coroutine.makeCompletingOnce(result)
        // makeCompletingOnce returning COMPLETING_WAITING_CHILDREN is reported to the caller as COROUTINE_SUSPENDED.
        if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        coroutine.afterCompletionUndispatched()
        if (state is CompletedExceptionally) throw state.cause
        return state.unboxState()
    }

    /**
     * Like [runUndispatched], but a timeout of this very coroutine returns the block's own result.
     */
    fun <R, T> runUndispatchedWithTimeout(coroutine : ScopeCoroutine<T>, receiver : R, block : suspend R.() -> T) : Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } catch (e : Throwable) {
            CompletedExceptionally(e)
        }
        return when {
            result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
            else -> {
                val state = coroutine.makeCompletingOnce(result)
                when {
                    state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                    else -> {
                        coroutine.afterCompletionUndispatched()
                        if (state is CompletedExceptionally) {
                            val cause = state.cause
                            // Only a timeout raised for this same coroutine is absorbed; the
                            // block's own result is then returned, or its exception rethrown.
                            if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
                                if (result is CompletedExceptionally) throw result.cause
                                result
                            } else throw cause
                        } else state.unboxState()
                    }
                }
            }
        }
    }
}
