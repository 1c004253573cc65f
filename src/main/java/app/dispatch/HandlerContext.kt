/*
 * Coroutine dispatcher that posts blocks and delayed resumes to one Android Handler. Instances
 * come in pairs: the normal instance builds its immediate twin at construction, sharing the
 * handler and name, and the twin's own immediate is itself. dispatch, scheduleResumeAfterDelay and
 * invokeOnTimeout all post to the handler, and any failed post goes through cancelOnRejection.
 * Equality depends on the handler and the immediate flag, never on the name.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.NonDisposableHandle
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/** Longest delay posted to the handler; longer ones are cut to it. */
private const val MAX_DELAY = Long.MAX_VALUE / 2

/**
 * Dispatches onto [handler]'s looper. The [immediate] form runs a block in place when the caller
 * is already on that looper. A block the handler rejects (its looper has quit) cancels the
 * context's job and runs on [Dispatchers.IO].
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
internal class HandlerContext private constructor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : HandlerDispatcher() {

    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    /**
     * Built eagerly when the normal instance is created; the twin built here passes
     * invokeImmediately true and therefore returns itself.
     */
    override val immediate: HandlerContext =
        if (invokeImmediately) this else HandlerContext(handler, name, true)

    /**
     * The normal instance always answers true; the immediate one answers false only on the
     * handler's own looper, for example on the main thread with a main-looper handler.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!handler.post(block)) cancelOnRejection(context, block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // resumeUndispatched resumes the continuation directly on the handler thread, with no
        // second dispatch.
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        // The cap keeps uptime plus delay from overflowing inside postDelayed; for example
        // Long.MAX_VALUE is cut to Long.MAX_VALUE / 2.
        if (handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))) {
            // Removing the runnable on cancellation keeps a cancelled delay from resuming later
            // and releases the continuation.
            continuation.invokeOnCancellation { handler.removeCallbacks(block) }
        } else {
            cancelOnRejection(continuation.context, block)
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        if (handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))) {
            return DisposableHandle { handler.removeCallbacks(block) }
        }
        cancelOnRejection(context, block)
        // Nothing is queued on the handler after a rejection, so there is nothing for the handle
        // to remove.
        return NonDisposableHandle
    }

    private fun cancelOnRejection(context: CoroutineContext, block: Runnable) {
        context.cancel(CancellationException("The task was rejected, the handler of dispatcher '$this' was closed"))
        // The job is cancelled first and the block still runs on IO, so the coroutine can finish
        // its cancellation instead of never running.
        Dispatchers.IO.dispatch(context, block)
    }

    override fun toString(): String {
        val str = name ?: handler.toString()
        return if (invokeImmediately) "$str.immediate" else str
    }

    override fun equals(other: Any?): Boolean =
        other is HandlerContext && other.handler == handler && other.invokeImmediately == invokeImmediately

    /**
     * Handler does not override equals, so identity hashing matches equals; 1231 and 1237 are the
     * values Boolean.hashCode gives for true and false.
     */
    override fun hashCode(): Int = System.identityHashCode(handler) xor if (invokeImmediately) 1231 else 1237
}
