/*
 * Keeps recent DqResponse objects in an in-memory LRU cache keyed by a CRC32 of each request's
 * type, body and service text. Entries may carry an expiry time, which is checked only when get
 * reads them.
 */
package com.evsanor.pressreader.android.core.net.datasource.cache

import android.util.LruCache

import com.evsanor.pressreader.android.network.request.DqRequest
import com.evsanor.pressreader.android.network.request.DqResponse
import com.evsanor.pressreader.android.utils.file.FileUtil

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DqResponseCache @Inject constructor() {
    /**
     * Holds at most 10 entries, and LruCache drops the least recently used one when full.
     */
    private val hashResponse = LruCache<String, CacheEntry>(10)

    private data class CacheEntry(val response: DqResponse, val expires: Long)

    private fun buildKey(request: DqRequest): String {
        // A null service adds the text "null" to the key, so requests that match in type, body and
        // service text share one entry.
        return FileUtil.computeCRC32(request.requestType + request.requestBody + request.service?.toString())
    }

    fun cache(request: DqRequest, response: DqResponse, expires: Long) {
        hashResponse.put(
            buildKey(request),
            CacheEntry(response, expires)
        )
    }

    fun clear() {
        hashResponse.evictAll()
    }

    fun get(request: DqRequest): DqResponse? {
        hashResponse.get(buildKey(request))?.let {
            // An expires of 0 or less means the entry never expires. Otherwise it is compared with
            // the current epoch millis, and an expired entry is removed and null is returned.
            if (it.expires > 0 && it.expires < Date().time) {
                hashResponse.remove(
                    buildKey(request)
                )
            } else {
                return it.response
            }
        }

        return null
    }

    fun invalidate(request: DqRequest) {
        hashResponse.remove(buildKey(request))
    }
}
