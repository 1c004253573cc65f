/*
 * Keeps only the headers whose names contain a match for one of the configured regex patterns, and
 * stores the filtered maps on the captured request. Request headers are always replaced. Response
 * headers become null when the chain has no response.
 */
package com.cyvazo.sdk.interception.okhttp.interceptor

import com.cyvazo.android.core.api.model.SmartlookNetworkRequest
import com.cyvazo.sdk.interception.okhttp.model.SmartlookChain
import okhttp3.Headers

class SmartlookHeadersInterceptor(
    allowedHeaders: Set<String>
) : SmartlookOkHttpInterceptor() {

    private val allowedRegexList = allowedHeaders.map { it.toRegex() }

    private fun parseAndFilter(headers: Headers): Map<String, List<String>> {
        return mutableMapOf<String, MutableList<String>>().also {
            headers.forEach { header ->
                if (allowedRegexList.isEmpty()) {
                    return@forEach
                }

                for (regex in allowedRegexList) {
                    if (!regex.containsMatchIn(header.first)) {
                        continue
                    }
                    // Names are matched in their original case but stored in lowercase, so values
                    // for "X-Id" and "x-id" end up in one list.
                    val key = header.first.lowercase()
                    val value = header.second

                    if (it.containsKey(key)) {
                        it[key]?.add(value)
                    } else {
                        it[key] = mutableListOf(value)
                    }
                    // Stop at the first matching pattern so that a value is never added twice.
                    break
                }
            }
        }
    }

    override fun onIntercept(
        original: SmartlookChain,
        intercepted: SmartlookNetworkRequest
    ): SmartlookNetworkRequest {
        return intercepted.apply {
            requestHeaders = parseAndFilter(original.request.headers)
            responseHeaders = original.response?.headers?.let { parseAndFilter(it) }
        }
    }
}
