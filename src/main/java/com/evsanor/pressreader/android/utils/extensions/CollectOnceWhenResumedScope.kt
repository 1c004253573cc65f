package com.evsanor.pressreader.android.utils.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun <T> CoroutineScope.collectOnceWhenResumedScope(
    flow: Flow<T>,
    crossinline action: suspend (value: T) -> Unit
) {
    // If a newer value arrives mid-action, collectLatest cancels that action, so the scope is only
    // cancelled after an uninterrupted one.
    flow.collectLatest { value ->
        action(value)
        // Stops the lifecycle-bound scope once the first value has been handled
        cancel("collectOnceWhenResumed")
    }
}
