/*
 * Runs a suspend block at once on the calling thread instead of dispatching it.
 * startCoroutineUndispatched installs the completion's thread context around the call and resumes
 * completion itself when the block returns or throws without suspending. The runUndispatched
 * variants return the block's value or COROUTINE_SUSPENDED after settling the scope coroutine's
 * state through makeCompletingOnce.
 */
package coroutine

import intrinsics.CoroutineIntrinsics
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_RETRY
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

fun <R, T> startCoroutineUndispatched(
    block: suspend (R) -> T,
    receiver: R,
    completion: Continuation<T>
) {
    // Debug probes may wrap completion here, and the wrapped continuation is used for both the
    // call and the resume.
    val actualCompletion = probeCoroutineCreated(completion)
    var result: Any? = null
    try {
        val context = completion.context
        updateThreadContext(context, null).let { oldValue ->
            try {
                // Blocks that are not BaseContinuationImpl go through invokeSuspend. The others
                // are called directly, with the continuation added as a final argument.
                result =
                    if (block !is BaseContinuationImpl) CoroutineIntrinsics.invokeSuspend(block, receiver, actualCompletion)
                    else (block as (R, Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
            } finally {
                // The finally restores the previous thread context even when the block throws,
                // before the catch below runs.
                restoreThreadContext(context, oldValue)
            }
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the block will resume completion itself later, so only a direct
    // result is delivered here.
    if (result != CoroutineIntrinsics.COROUTINE_SUSPENDED)
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(result as T))
}

fun <R, T> runUndispatched(
    uCont: ScopeCoroutine<T>,
    startValue: R,
    block: suspend (R) -> T
): Any? {
    val result: Any? = try {
        if (block !is BaseContinuationImpl)
            CoroutineIntrinsics.invokeSuspend(block, startValue, uCont)
        else
            (block as (R, Continuation<T>) -> Any?).invoke(startValue, uCont)
    } catch (e: Throwable) {
        // The throwable is wrapped rather than rethrown, so makeCompletingOnce records the failure
        // in the scope coroutine's state first.
        CompletedExceptionally(e)
    }
    if (result == CoroutineIntrinsics.COROUTINE_SUSPENDED) return CoroutineIntrinsics.COROUTINE_SUSPENDED
    val state = uCont.makeCompletingOnce(result)
    // Both the retry and waiting-for-children states mean the final value is not ready yet, so the
    // caller is told to suspend.
    if (state === COMPLETING_RETRY) return CoroutineIntrinsics.COROUTINE_SUSPENDED
    if (state === COMPLETING_WAITING_CHILDREN) return CoroutineIntrinsics.COROUTINE_SUSPENDED
    // A failed final state is rethrown to the caller, not returned.
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

fun <R, T> runUndispatchedX(
    uCont: ScopeCoroutine<T>,
    startValue: R,
    block: suspend (R) -> T
): Any? {
    val result: Any? = try {
        if (block !is BaseContinuationImpl)
            CoroutineIntrinsics.invokeSuspend(block, startValue, uCont)
        else (block as (R, Continuation<T>) -> Any?).invoke(startValue, uCont)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    return if (result == CoroutineIntrinsics.COROUTINE_SUSPENDED)
        CoroutineIntrinsics.COROUTINE_SUSPENDED
    else when (val state = uCont.makeCompletingOnce(result)) {
        COMPLETING_RETRY -> CoroutineIntrinsics.COROUTINE_SUSPENDED
        COMPLETING_WAITING_CHILDREN -> CoroutineIntrinsics.COROUTINE_SUSPENDED
        is CompletedExceptionally -> {
            val exception = state.cause
            // A timeout raised for this very coroutine is not rethrown; the block's own result is returned instead
            if (exception is TimeoutCancellationException && exception.coroutine === uCont) {
                // If the block itself failed, its own exception is thrown in place of the timeout.
                if (result is CompletedExceptionally) throw result.cause
                result
            } else {
                throw exception
            }
        }
        else -> state.unboxState()
    }
}
