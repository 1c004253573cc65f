/*
 * Buffers analytics payloads per key in SQLite; pull returns every payload stored for the key and
 * then deletes them.
 */
package com.evsanor.pressreader.android.core.analytics.storage

class AnalyticsOfflineRepository(private val adapterAnalyticsOffline: AnalyticsOfflineSQLiteDbAdapter) {

    fun push(key: String, payload: String) {
        adapterAnalyticsOffline.insert(key, payload)
    }

    fun pull(key: String): List<String> {
        return adapterAnalyticsOffline.get(key)
            .also {
                // Skips the delete when nothing was read.
                if (it.isNotEmpty()) {
                    adapterAnalyticsOffline.delete(key = key)
                }
            }
    }
}
