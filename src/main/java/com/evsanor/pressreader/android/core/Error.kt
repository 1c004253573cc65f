/*
 * ActionState variant that carries an error value of any type.
 */
package com.evsanor.pressreader.android.core

data class Error<T>(val error: T) : ActionState()
