/*
 * Helpers that start collecting a flow in a lifecycle owner's scope or a given coroutine scope,
 * either for every value, only for the first value, or only while the owner is in a given
 * lifecycle state. They also combine eight flows, map or observe successful `Result` values, and
 * emit or send without suspending the caller. The plain `collect`/`collectOnce` variants return
 * the launched `Job`, so the caller can stop them early. The `repeatOnLifecycle` variants return
 * nothing and end only when the owner's `lifecycleScope` is cancelled.
 */
package com.evsanor.pressreader.android.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Keeps collecting for as long as `lifecycleScope` lives, even while the owner is stopped or
 * paused. Cancel the returned `Job` to stop sooner.
 */
fun <T> Flow<T>.collect(
    lifecycleOwner: LifecycleOwner,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    action: suspend (value: T) -> Unit
): Job {
    return lifecycleOwner.lifecycleScope.launch(
        context = coroutineContext
    ) {
        this@collect.collect { action(it) }
    }
}

fun <T> Flow<T>.collectOnce(
    lifecycleOwner: LifecycleOwner,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    action: suspend (value: T) -> Unit
): Job {
    return lifecycleOwner.lifecycleScope.launch(
        context = coroutineContext
    ) {
        // Only the first emitted value is delivered
        this@collectOnce.take(1).collect { action(it) }
    }
}

/**
 * The default context is the scope's own context, so the launch adds nothing to it unless the
 * caller passes another context.
 */
fun <T> Flow<T>.collect(
    coroutineScope: CoroutineScope,
    coroutineContext: CoroutineContext = coroutineScope.coroutineContext,
    action: suspend (value: T) -> Unit
): Job {
    return coroutineScope.launch(
        context = coroutineContext
    ) {
        this@collect.collect { action(it) }
    }
}

fun <T> Flow<T>.collectOnce(
    coroutineScope: CoroutineScope,
    coroutineContext: CoroutineContext = coroutineScope.coroutineContext,
    action: suspend (value: T) -> Unit
): Job {
    return coroutineScope.launch(
        context = coroutineContext
    ) {
        // Only the first emitted value is delivered
        this@collectOnce.take(1).collect { action(it) }
    }
}

/**
 * `repeatOnLifecycle` reruns the block each time the owner returns to RESUMED, so `take(1)` gives
 * one value per resume, not one in total. For example, resume, pause, resume can deliver two
 * values.
 */
fun <T> Flow<T>.collectOnceWhenResumed(
    lifecycleOwner: LifecycleOwner,
    action: suspend (value: T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(
            state = Lifecycle.State.RESUMED
        ) {
            this@collectOnceWhenResumed.take(1).collect { action(it) }
        }
    }
}

fun <T> Flow<T>.collectWhenCreated(
    lifecycleOwner: LifecycleOwner,
    action: suspend (value: T) -> Unit
) {
    // The outer `launch` is needed because `repeatOnLifecycle` suspends until the owner is
    // destroyed.
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(
            state = Lifecycle.State.CREATED
        ) {
            this@collectWhenCreated.collect { action(it) }
        }
    }
}

fun <T> Flow<T>.collectWhenResumed(
    lifecycleOwner: LifecycleOwner,
    action: suspend (value: T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(
            state = Lifecycle.State.RESUMED
        ) {
            this@collectWhenResumed.collect { action(it) }
        }
    }
}

/**
 * Collection is cancelled when the owner stops and starts again from scratch on the next start, so
 * a cold flow runs again each time.
 */
fun <T> Flow<T>.collectWhenStarted(
    lifecycleOwner: LifecycleOwner,
    action: suspend (value: T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(
            state = Lifecycle.State.STARTED
        ) {
            this@collectWhenStarted.collect { action(it) }
        }
    }
}

/**
 * Combines eight flows and emits the result of [transform] applied to their latest values.
 */
fun <T1, T2, T3, T4, T5, T6, T7, T8, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    flow7: Flow<T7>,
    flow8: Flow<T8>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8) -> R
): Flow<R> = combine(flow1, flow2, flow3, flow4, flow5, flow6, flow7, flow8) { args ->
    @Suppress("UNCHECKED_CAST")
    transform(
        args[0] as T1,
        args[1] as T2,
        args[2] as T3,
        args[3] as T4,
        args[4] as T5,
        args[5] as T6,
        args[6] as T7,
        args[7] as T8
    )
}

/**
 * Applies [transform] to successful results; failures are passed through unchanged.
 */
inline fun <T, R> Flow<Result<T>>.mapResult(crossinline transform: suspend (T) -> R): Flow<Result<R>> =
    map { result -> result.map { transform(it) } }

/**
 * Returns at once. The value is emitted later in a new coroutine, so a full buffer suspends that
 * coroutine and not the caller. If the scope is already cancelled, the value is never emitted.
 */
fun <T> MutableSharedFlow<T>.emit(
    coroutineScope: CoroutineScope, data: T
) {
    coroutineScope.launch(coroutineScope.coroutineContext) {
        emit(data)
    }
}

/**
 * Failures pass through without calling `action`. `getOrThrow` cannot throw here because
 * `isSuccess` was checked first.
 */
fun <T> Flow<Result<T>>.onEachResult(action: suspend (T) -> Unit): Flow<Result<T>> = this.onEach {
    if (it.isSuccess) {
        action(it.getOrThrow())
    }
}

/**
 * As with `emit`, the send happens in a launched coroutine. A full channel suspends that
 * coroutine, and a closed channel's exception is raised there, not to the caller.
 */
fun <T> Channel<T>.send(
    coroutineScope: CoroutineScope, data: T
) {
    coroutineScope.launch(coroutineScope.coroutineContext) {
        send(data)
    }
}
