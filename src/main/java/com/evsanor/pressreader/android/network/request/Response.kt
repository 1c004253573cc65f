/*
 * Sealed result type whose subclasses shown here are Success and Error.
 */
package com.evsanor.pressreader.android.network.request

sealed class Response
