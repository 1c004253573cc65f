package com.evsanor.pressreader.android.view.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import timber.log.Timber

/**
 * The profile of the user of a service, kept as JSON in the services table.
 */
class UserInfo() : Parcelable {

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

    /** Parcelled as its JSON. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(toJson().toString())
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val EMAIL = "email"
        private const val NICKNAME = "nickname"
        private const val DISPLAY_NAME = "displayName"
        private const val USER_NAME = "userName"
        private const val NEWS_DIGEST = "enableNewsDigest"
        private const val PROMOTIONAL = "enablePromotional"

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(source: Parcel): UserInfo = UserInfo(source.readString())

            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }
    }
}
