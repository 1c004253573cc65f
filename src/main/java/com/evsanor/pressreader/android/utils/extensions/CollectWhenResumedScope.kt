/*
 * Passes every flow value to the action; nothing here cancels a scope.
 */
package com.evsanor.pressreader.android.utils.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun <T> collectWhenResumedScope(
    flow: Flow<T>,
    crossinline action: suspend (value: T) -> Unit
) {
    // Newer values cancel unfinished actions.
    flow.collectLatest { value ->
        collectWhenResumedAction(value, action)
    }
}
