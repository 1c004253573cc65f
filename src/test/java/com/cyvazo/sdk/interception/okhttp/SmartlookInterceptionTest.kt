/*
 * Makes one real local HTTP call through an OkHttp builder with two Smartlook interceptors, then
 * checks what the shared Smartlook recorder stored. The stored URL has its token masked, the
 * status is kept, and the request headers are limited to those matching ^X-. After both
 * interceptors are removed, a second call adds no record.
 */
package com.cyvazo.sdk.interception.okhttp

import com.cyvazo.android.core.api.Smartlook
import com.cyvazo.sdk.interception.okhttp.interceptor.SmartlookHeadersInterceptor
import com.cyvazo.sdk.interception.okhttp.interceptor.SmartlookMaskUrlInterceptor
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Calls made by an OkHttp client whose builder got Smartlook interceptors reach the recorder after
 * every interceptor has run, in the order they were added; a builder left without interceptors
 * records nothing.
 */
class SmartlookInterceptionTest {

    @Test
    fun callsAreRecordedMaskedAndFilteredUntilTheLastInterceptorIsRemoved() {
        // Port 0 lets the system pick a free port. Each response is a 200 with no body (-1) and
        // carries an X-Trace header.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.responseHeaders.add("X-Trace", "t1"); it.sendResponseHeaders(200, -1); it.close() }
            start()
        }
        try {
            val url = "http://127.0.0.1:${server.address.port}/graphql?token=secret&q=1"
            val masks = SmartlookMaskUrlInterceptor(setOf(SmartlookMaskUrlInterceptor.Mask("token=[^&]+", "token=<hidden>")))
            val headers = SmartlookHeadersInterceptor(setOf("^X-"))
            val builder = OkHttpClient.Builder().addSmartlookInterceptor(masks).addSmartlookInterceptor(headers)
            // The recorder is shared, so it is cleared first; that way single() sees only this
            // call.
            val recorded = Smartlook.instance.trackedRequests
            recorded.clear()

            builder.build().newCall(Request.Builder().url(url).header("X-Client", "app").header("Cookie", "c").build()).execute().close()

            val request = recorded.single()
            assertEquals("http://127.0.0.1:${server.address.port}/graphql?token=<hidden>&q=1", request.url.toString())
            assertEquals(200, request.statusCode)
            // Cookie does not match ^X- and is dropped, and the names are recorded lowercased.
            assertEquals(mapOf("x-client" to listOf("app")), request.requestHeaders)
            assertEquals(listOf("t1"), request.responseHeaders?.get("x-trace"))

            builder.removeSmartlookInterceptor(masks).removeSmartlookInterceptor(headers)
            builder.build().newCall(Request.Builder().url(url).build()).execute().close()
            // Still one record: the call made without interceptors was not recorded.
            assertEquals(1, recorded.size)
            assertNull(builder.smartlookInterceptors.firstOrNull())
        } finally {
            // Stops at once, even when an assertion has failed.
            server.stop(0)
        }
    }
}
