/*
 * One-shot event holding an error's title, message and two actions.
 */
package com.evsanor.pressreader.android.core

data class ErrorEvent(
    val title: String,
    val message: String,
    val positiveAction: ErrorAction,
    val negativeAction: ErrorAction
) : ActionEvent()
