/*
 * Handles one value with the action, then cancels the receiving scope.
 */
package com.evsanor.pressreader.android.utils.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun <T> CoroutineScope.collectWhenCreatedAction(
    value: T,
    action: suspend (value: T) -> Unit
) {
    action(value)
    // Reached only when the action returns without throwing.
    cancel("collectOnceWhenResumed")
}
