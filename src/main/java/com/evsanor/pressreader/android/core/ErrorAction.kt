/*
 * Named action paired with a nullable Runnable, used by ErrorEvent.
 */
package com.evsanor.pressreader.android.core

data class ErrorAction(
    val name: String,
    val callback: Runnable?
)
