/*
 * Invokes the action for one value without cancelling any scope.
 */
package com.evsanor.pressreader.android.utils.extensions

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun <T> collectWhenResumedAction(
    value: T,
    crossinline action: suspend (value: T) -> Unit
) {
    action(value)
}
