package com.evsanor.pressreader.android.view.model

import org.json.JSONObject
import timber.log.Timber

/**
 * The profile of the user of a service, kept as JSON in the services table.
 */
class UserInfo() {

    var email: String? = null
    var nickname: String? = null
    var displayName: String? = null
    var userName: String? = null
    var isEnableNewsDigest: Boolean = false
    var isEnablePromotional: Boolean = false

    val notEmptyDisplayName: String?
        get() = displayName?.takeIf { it.isNotEmpty() } ?: nickname?.takeIf { it.isNotEmpty() } ?: userName

    constructor(json: String?) : this() {
        if (json.isNullOrEmpty()) return
        try {
            val o = JSONObject(json)
            email = o.optString(EMAIL).ifEmpty { null }
            nickname = o.optString(NICKNAME).ifEmpty { null }
            displayName = o.optString(DISPLAY_NAME).ifEmpty { null }
            userName = o.optString(USER_NAME).ifEmpty { null }
            isEnableNewsDigest = o.optBoolean(NEWS_DIGEST)
            isEnablePromotional = o.optBoolean(PROMOTIONAL)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun toJson(): JSONObject = JSONObject()
        .put(EMAIL, email)
        .put(NICKNAME, nickname)
        .put(DISPLAY_NAME, displayName)
        .put(USER_NAME, userName)
        .put(NEWS_DIGEST, isEnableNewsDigest)
        .put(PROMOTIONAL, isEnablePromotional)

    private companion object {
        const val EMAIL = "email"
        const val NICKNAME = "nickname"
        const val DISPLAY_NAME = "displayName"
        const val USER_NAME = "userName"
        const val NEWS_DIGEST = "enableNewsDigest"
        const val PROMOTIONAL = "enablePromotional"
    }
}
