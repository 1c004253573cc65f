/*
 * Read-only header lookup over a backing map; a missing header yields null, and EMPTY is a shared
 * instance without headers.
 */
package app.http.headers

class HeaderMap(private val headerMap: Map<String, String>) {
    fun containsHeader(headerName: String): Boolean {
        return headerMap.containsKey(headerName)
    }

    fun getHeader(header: String): String? {
        return headerMap[header]
    }

    companion object {
        val EMPTY: HeaderMap = HeaderMap(emptyMap())
    }
}
