/*
 * Starts coroutines through their interceptor by resuming them with Unit in a cancellable way. If
 * that start throws, the exception is delivered to a continuation and then rethrown to the caller.
 */
package coroutine

import intrinsics.CoroutineIntrinsics
import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Declared Nothing because it always rethrows after reporting the failure, so the caller's
 * exception still propagates.
 */
private fun resumeWithException(completion: Continuation<*>, exception: Throwable): Nothing {
    completion.resumeWith(Result.failure(exception))
    throw exception
}

fun startCoroutineCancellable(completion: Continuation<Unit>, parentContext: Continuation<*>) {
    try {
        CoroutineIntrinsics.intercepted(completion).resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // Unlike the other two starters, this one reports the failure to parentContext rather than
        // to the continuation it was resuming.
        resumeWithException(parentContext, e)
    }
}

fun startCoroutineCancellableBlock(
    block: suspend () -> Unit,
    completion: Continuation<Unit>
) {
    try {
        CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(block, completion))
            .resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}

fun <R, T> (suspend (R) -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        CoroutineIntrinsics.intercepted(
            CoroutineIntrinsics.createCoroutineUninterceptedWithReceiver(this, receiver, completion)
        )
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        // Failures go to the same completion that would have received the block's result.
        resumeWithException(completion, e)
    }
}
