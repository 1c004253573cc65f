/*
 * Size-bounded LRU map from string keys to values with an optional expiry time. get and add lock
 * on the map, and get drops an expired entry when it reads it.
 */
package com.evsanor.pressreader.android.core

import androidx.collection.LruCache
import com.evsanor.pressreader.android.view.ViewUtils
import java.util.Date

class Cache<T>(cacheSize: Int) {

    private val hashResponse: LruCache<String, Entry>

    init {
        hashResponse = LruCache(cacheSize)
    }

    fun get(hash: String): T? {
        synchronized(hashResponse) {
            val entry = hashResponse[hash]
            // An expires of zero or less never expires; any other value is an epoch-millis
            // deadline. For example, expires 1000 read at 1500 removes the entry and returns null.
            if (entry != null && entry.expires > 0 && entry.expires < Date().time) {
                hashResponse.remove(hash)
                return null
            }
            return entry?.data
        }
    }

    fun invalidate(hash: String) {
        hashResponse.remove(hash)
    }

    fun add(hash: String, expires: Long, data: T) {
        synchronized(hashResponse) {
            hashResponse.put(hash, Entry(expires, data))
        }
    }

    fun clear() = ViewUtils.clearCache(hashResponse)

    private inner class Entry(val expires: Long, val data: T)
}
