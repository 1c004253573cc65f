/*
 * Maps a server-mode key to a service path and keeps one process-wide instance whose key can be
 * switched at runtime and saved to shared preferences. Only the first getInstance call's arguments
 * are used; later ones are ignored.
 */
package com.evsanor.pressreader.android.network.requesthelper

import android.content.SharedPreferences

class ServiceMapper private constructor(productionUrl: String, private val sharedPreferences: SharedPreferences) {
    private val serviceList: Map<String, String>

    var serviceKey: String

    val service: String
        get() = serviceList[serviceKey] ?: ""

    init {
        serviceList = mapOf(
            "Productive" to productionUrl,
            "test/dq" to "test/dq/services",
            "test/andriip" to "test/andriip-dq/services",
            "test/qa" to "test/qa/services",
        )

        serviceKey = "Productive"

        // The stored server mode is applied only in debug mode, and setCurrentService writes it
        // back to preferences.
        if (sharedPreferences.getBoolean("debug_mode", false)) {
            sharedPreferences.getString("debug_mode.server_mode", "Productive")?.let { setCurrentService(it) }
        }
    }

    companion object {
        @Volatile
        private lateinit var instance: ServiceMapper

        fun getInstance(productionUrl: String, sharedPreferences: SharedPreferences): ServiceMapper {
            synchronized(this) {
                if (!::instance.isInitialized) {
                    instance = ServiceMapper(productionUrl, sharedPreferences)
                }
                return instance
            }
        }
    }

    fun setCurrentService(key: String) {
        serviceKey = key
        sharedPreferences.edit().putString("debug_mode.server_mode", key).apply()
    }
}
