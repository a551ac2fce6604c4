package app.coroutines.run

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.b0_2
import kotlinx.coroutines.internal.i0_2
import kotlinx.coroutines.internal.x_2
import kotlinx.coroutines.z1_2
import probes.ContinuationUtils

object CoroutineRunner {
    /**
     * Runs [block] in the current thread and resumes [completion] with its result unless it suspended.
     */
    fun <R, T> startUndispatched(block : suspend R.() -> T, receiver : R, completion : Continuation<T>) {
        var continuation = ContinuationUtils.traceCreated(completion)
        val result = try {
            val context = continuation.context
            // The value from i0_2.i is handed back to i0_2.f in finally, whether the block
            // returns, suspends or throws.
            val oldValue = i0_2.i(context, null)
            try {
                ContinuationUtils.traceResumed(continuation)
                block.startCoroutineUninterceptedOrReturn(receiver, continuation)
            } finally {
                i0_2.f(context, oldValue)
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
    fun <R, T> runUndispatched(coroutine : x_2<T>, receiver : R, block : suspend R.() -> T) : Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } catch (e : Throwable) {
            // A throw from the block is wrapped and passed to q0 like any other final result.
            b0_2(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = coroutine.q0(result)
        // q0 returning z1_2.b is reported to the caller as COROUTINE_SUSPENDED.
        if (state === z1_2.b) return COROUTINE_SUSPENDED
        coroutine.T0()
        if (state is b0_2) throw state.a
        return z1_2.h(state)
    }

    /**
     * Like [runUndispatched], but a timeout of this very coroutine returns the block's own result.
     */
    fun <R, T> runUndispatchedWithTimeout(coroutine : x_2<T>, receiver : R, block : suspend R.() -> T) : Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } catch (e : Throwable) {
            b0_2(e)
        }
        return when {
            result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
            else -> {
                val state = coroutine.q0(result)
                when {
                    state === z1_2.b -> COROUTINE_SUSPENDED
                    else -> {
                        coroutine.T0()
                        if (state is b0_2) {
                            val cause = state.a
                            // Only a timeout raised for this same coroutine is absorbed; the
                            // block's own result is then returned, or its exception rethrown.
                            if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
                                if (result is b0_2) throw result.a
                                result
                            } else throw cause
                        } else z1_2.h(state)
                    }
                }
            }
        }
    }
}
