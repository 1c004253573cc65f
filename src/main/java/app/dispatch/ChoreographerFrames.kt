/*
 * Supplies Handler-backed main-thread coroutine dispatchers and a suspending wait for the next
 * display frame. awaitFrameSlowPath makes sure the frame callback is posted from the main looper,
 * hopping there through Dispatchers.Main when called on another thread. The main-thread
 * Choreographer is cached in a volatile field, and the continuation is resumed with the frame time
 * in nanoseconds.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

// Dispatcher for the main looper, or null when it cannot be created.
@JvmField
val Main: HandlerDispatcher? =
    runCatching { HandlerContext(createHandler(Looper.getMainLooper(), true)) }.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

private suspend fun awaitFrameSlowPath() : Long =
    suspendCancellableCoroutine { cont ->
        if (Looper.myLooper() === Looper.getMainLooper()) {
            updateChoreographerAndPostFrameCallback(cont)
        } else {
            // Choreographer.getInstance is bound to the calling looper thread, so the lookup must
            // run on the main thread.
            Dispatchers.Main.dispatch(cont.context, Runnable { updateChoreographerAndPostFrameCallback(cont) })
        }
    }

fun from(handler: Handler, name: String? = null): HandlerDispatcher =
    HandlerContext(handler, name)

// When async is set, the handler is created through the Handler.createAsync factory.
fun createHandler(looper: Looper, async: Boolean): Handler {
    return if (async) {
        // The static factory is called reflectively with a null receiver; if it is absent, this
        // throws, which the runCatching around Main absorbs.
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    } else
        Handler(looper)
}

private fun postFrameCallback(choreographer: Choreographer, cont: CancellableContinuation<Long>) {
    // resumeUndispatched resumes inside the frame callback itself, without posting another task.
    choreographer.postFrameCallback { frameTimeNanos ->
        with(cont) { Dispatchers.Main.resumeUndispatched(frameTimeNanos) }
    }
}

// Caches the main thread's Choreographer on first use.
private fun updateChoreographerAndPostFrameCallback(cont: CancellableContinuation<Long>) {
    var current = choreographer
    if (current == null) {
        current = Choreographer.getInstance()!!
        choreographer = current
    }
    postFrameCallback(current, cont)
}
