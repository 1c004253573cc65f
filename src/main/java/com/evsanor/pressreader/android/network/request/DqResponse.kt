/*
 * Wraps one Response, which is either a Success carrying XML or an Error.
 */
package com.evsanor.pressreader.android.network.request

data class DqResponse(val response: Response)
