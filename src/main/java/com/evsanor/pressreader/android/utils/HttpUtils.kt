/*
 * Asks a server for a resource's size with a HEAD request, so no body is downloaded. It returns
 * the Content-Length on HTTP 200 and -1 otherwise.
 */
package com.evsanor.pressreader.android.utils

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

@Throws(IOException::class)
fun getContentLength(url: String): Int {
    val u = URL(url)
    val conn = u.openConnection() as HttpURLConnection
    conn.requestMethod = "HEAD"
    if (conn.responseCode == HttpURLConnection.HTTP_OK) {
        // HttpURLConnection itself reports -1 when this header is absent or unknown.
        return conn.contentLength
    }
    return -1
}
