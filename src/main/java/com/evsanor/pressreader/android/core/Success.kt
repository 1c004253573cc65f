/*
 * Wraps the data of a successful action as an ActionState.
 */
package com.evsanor.pressreader.android.core

data class Success<T>(val data: T) : ActionState()
