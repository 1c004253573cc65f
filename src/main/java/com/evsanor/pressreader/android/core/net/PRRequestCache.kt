/*
 * Holds a single app-wide Cache and a static call that empties it.
 */
package com.evsanor.pressreader.android.core.net

import com.evsanor.pressreader.android.core.Cache

object PRRequestCache {
    @JvmField
    val CACHE = Cache<Any>(10)

    @JvmStatic
    fun clearCache() {
        CACHE.clear()
    }
}
