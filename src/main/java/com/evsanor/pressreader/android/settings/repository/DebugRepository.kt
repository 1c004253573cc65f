/*
 * Defines the debug settings operations: switching debug mode, listing and selecting servers, and
 * resetting device activation.
 */
package com.evsanor.pressreader.android.settings.repository

interface DebugRepository {
        suspend fun enableDebugMode(enable: Boolean)
        fun getAvailableServicesList(): List<String>
        fun getCurrentService(): String?
        fun getCurrentServicePosition(): Int
        suspend fun resetActivation()
        suspend fun updateCurrentService(serviceName: String)
    }
