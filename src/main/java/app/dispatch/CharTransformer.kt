/*
 * Sends coroutines onto the looper of a Handler. Each dispatched block is posted, and each delay
 * posts a resume that cancellation removes again. An immediate variant runs the block inline
 * instead when the caller is already on that looper.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Runs coroutines on the looper of [handler]. [immediate] skips the post when the caller is already
 * on that looper.
 */
internal class CharTransformer(
    private val handler: Handler,
    private val name: String? = null,
    private val invokeImmediately: Boolean = false
) : HandlerDispatcher() {
    /**
     * Built once when the object is created. The immediate variant returns itself, so there is
     * only ever one extra instance.
     */
    override val immediate: CharTransformer =
        if (invokeImmediately) this else CharTransformer(handler, name, true)

    /**
     * When invokeImmediately is false, every call is posted. Otherwise only calls from another
     * looper's thread are posted.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val resume = Runnable { continuation.resume(Unit) }
        handler.postDelayed(resume, timeMillis)
        // Removing the same Runnable keeps a cancelled delay from resuming the coroutine later.
        continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }

    override fun asDispatcher(): HandlerDispatcher = this

    override fun toString(): String = name ?: handler.toString()
}
