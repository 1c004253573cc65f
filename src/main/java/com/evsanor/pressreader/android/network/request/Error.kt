/*
 * Failed outcome of a request, carrying the exception that caused it.
 */
package com.evsanor.pressreader.android.network.request

data class Error(val exception: Exception) : Response()
