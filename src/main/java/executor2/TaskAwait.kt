/*
 * Lets a coroutine suspend until a Play services Task finishes, returning its result, rethrowing
 * its exception, or cancelling when the task was cancelled. A task that is already complete is
 * answered at once without suspending; otherwise a completion listener resumes the suspended
 * coroutine.
 */
package executor2

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T { return awaitImpl(null) }

private suspend fun <T> Task<T>.awaitImpl(source: CancellationTokenSource?): T {
    // The exception is checked before isCanceled, so a failed task rethrows its own exception
    // rather than a cancellation.
    if (isComplete) {
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor.INSTANCE, OnCompleteListener { task ->
            val e = task.exception
            if (e == null) {
                if (task.isCanceled) {
                    // Cancelling the continuation makes the awaiting caller receive a
                    // CancellationException.
                    cont.cancel()
                } else {
                    cont.resume(task.result)
                }
            } else {
                cont.resumeWithException(e)
            }
        })

        if (source != null) {
            // Cancelling the coroutine also cancels the underlying task.
            cont.invokeOnCancellation { source.cancel() }
        }
    }
}
