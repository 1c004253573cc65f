/*
 * Wraps an OkHttp interceptor chain and exposes its call, connection, request and timeouts as
 * read-only properties, next to a response supplied when the wrapper is built.
 */
package com.cyvazo.sdk.interception.okhttp.model

import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class SmartlookChain(
    private val chain: Interceptor.Chain,
    private val processedResponse: Response?
) {

    val call: Call
        get() = chain.call()
    val connectTimeoutMillis: Int
        get() = chain.connectTimeoutMillis()
    val connection: Connection?
        get() = chain.connection()
    val readTimeoutMillis: Int
        get() = chain.readTimeoutMillis()
    val request: Request
        get() = chain.request()
    /**
     * Returns the response given to the constructor, not one taken from the chain, so it may be
     * null.
     */
    val response: Response?
        get() = processedResponse
    val writeTimeoutMillis: Int
        get() = chain.writeTimeoutMillis()

}
