// Stand-in for the Compass tracker SDK (not served by any registry): called members only.
package com.galrerel.compass.storage

import android.content.Context
import android.content.SharedPreferences
import app.page.PageMode

/**
 * The tracker's stored user and ping times, in the app's private preferences.
 */
class Storage(private val context: Context) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("compass_storage", Context.MODE_PRIVATE)
    }

    fun setUserId(userId: String) {
        preferences.edit().putString(KEY_USER_ID, userId).apply()
    }

    fun setUserType(userType: PageMode) {
        preferences.edit().putInt(KEY_USER_TYPE, userType.value).apply()
    }

    /**
     * The time of the last ping, null before the first.
     */
    fun m(): Long? = preferences.getLong(KEY_LAST_PING, 0L).takeIf { it != 0L }

    /**
     * Keeps the last ping time of the session that ended.
     */
    fun F(timeStamp: Long) {
        preferences.edit().putLong(KEY_PREVIOUS_SESSION_LAST_PING, timeStamp).apply()
    }

    private companion object {
        const val KEY_USER_ID = "user_id"
        const val KEY_USER_TYPE = "user_type"
        const val KEY_LAST_PING = "last_ping"
        const val KEY_PREVIOUS_SESSION_LAST_PING = "previous_session_last_ping"
    }
}
