/*
 * Feeds each flow value to the action, then cancels the receiving scope.
 */
package com.evsanor.pressreader.android.utils.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun <T> CoroutineScope.collectWhenCreatedScope(
    flow: Flow<T>,
    crossinline action: suspend (value: T) -> Unit
) {
    // collectLatest cancels an unfinished action when a newer value arrives; the first finished
    // action cancels the scope.
    flow.collectLatest { value ->
        collectWhenCreatedAction(value, action)
    }
}
