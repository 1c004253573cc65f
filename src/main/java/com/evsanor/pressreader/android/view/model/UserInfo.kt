/*
 * Keeps a user's profile fields and converts them between three forms. The first is the JSON
 * string that is stored and parcelled. The second is the Gson objects from the account's replies.
 * The third is the separate Gson bodies for email, profile info and notification settings. The
 * is...Changed methods compare with an earlier copy to tell which of those bodies differ.
 */
package com.evsanor.pressreader.android.view.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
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
    var firstName: String? = null
    var lastName: String? = null
    /** When the account's password was last changed; empty or null when it never had one (social sign-in). */
    var lastPasswordChangeDate: String? = null

    /**
     * Falls back in order past null or empty values. With displayName "" and nickname "reader" it
     * gives "reader". With both empty it gives userName, which may itself be null or empty.
     */
    val notEmptyDisplayName: String?
        get() = displayName?.takeIf { it.isNotEmpty() } ?: nickname?.takeIf { it.isNotEmpty() } ?: userName

    constructor(json: String?) : this() {
        // Null or empty JSON leaves every field at its default.
        if (json.isNullOrEmpty()) return
        try {
            // Malformed JSON throws here, before any field is set, and is only logged.
            val o = JSONObject(json)
            // optString gives "" for a missing key and ifEmpty turns that into null, so absent and
            // empty values both read as null.
            email = o.optString(EMAIL).ifEmpty { null }
            nickname = o.optString(NICKNAME).ifEmpty { null }
            displayName = o.optString(DISPLAY_NAME).ifEmpty { null }
            userName = o.optString(USER_NAME).ifEmpty { null }
            // A missing key reads as false.
            isEnableNewsDigest = o.optBoolean(NEWS_DIGEST)
            isEnablePromotional = o.optBoolean(PROMOTIONAL)
            firstName = o.optString(FIRST_NAME).ifEmpty { null }
            lastName = o.optString(LAST_NAME).ifEmpty { null }
            lastPasswordChangeDate = o.optString(LAST_PASSWORD_CHANGE_DATE).ifEmpty { null }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    constructor(email: String?, nickname: String?, displayName: String?, userName: String?,
                enablePromotional: Boolean?, enableNewsDigest: Boolean?) : this() {
        this.email = email
        this.nickname = nickname
        this.displayName = displayName
        this.userName = userName
        // A null flag is stored as false.
        isEnablePromotional = enablePromotional ?: false
        isEnableNewsDigest = enableNewsDigest ?: false
    }

    /** A copy, which an editor changes while the original stays as the account has it. */
    constructor(other: UserInfo) : this(other.toJson().toString())

    /**
     * From the account's replies: its profile, its notification settings and its social profile (any
     * may be null); each value is taken from the first reply that has it.
     */
    constructor(profile: JsonObject?, notifications: JsonObject?, current: JsonObject?) : this() {
        val replies = listOf(profile, notifications, current)
        // A key that is missing, JSON null or not a primitive in one reply falls through to the
        // next. With no email in profile but one in current, current's email is used.
        fun value(key: String) = replies.firstNotNullOfOrNull { o ->
            o?.get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive }
        email = value(EMAIL)?.asString
        nickname = value(NICKNAME)?.asString
        displayName = value(DISPLAY_NAME)?.asString
        userName = value(USER_NAME)?.asString
        isEnableNewsDigest = value(NEWS_DIGEST)?.asBoolean ?: false
        isEnablePromotional = value(PROMOTIONAL)?.asBoolean ?: false
        firstName = value(FIRST_NAME)?.asString
        lastName = value(LAST_NAME)?.asString
        lastPasswordChangeDate = value(LAST_PASSWORD_CHANGE_DATE)?.asString
    }

    /**
     * With no earlier copy, this is true whenever email is set.
     */
    fun isEmailChanged(prev: UserInfo?): Boolean = email != prev?.email

    fun isInfoChanged(prev: UserInfo?): Boolean = nickname != prev?.nickname || displayName != prev?.displayName ||
        firstName != prev?.firstName || lastName != prev?.lastName

    /**
     * Only the two notification flags count, and a null prev counts as changed.
     */
    fun isUserNotificationChanged(prev: UserInfo?): Boolean =
        isEnableNewsDigest != prev?.isEnableNewsDigest || isEnablePromotional != prev.isEnablePromotional

    /**
     * Gson's addProperty writes a null string as JSON null, so a cleared email still appears in
     * the body.
     */
    fun getEmailJson(): JsonObject = JsonObject().apply { addProperty(EMAIL, email) }

    fun getUserInfoJson(): JsonObject = JsonObject().apply {
        addProperty(NICKNAME, nickname)
        addProperty(DISPLAY_NAME, displayName)
        addProperty(FIRST_NAME, firstName)
        addProperty(LAST_NAME, lastName)
    }

    fun getUserNotificationJson(): JsonObject = JsonObject().apply {
        addProperty(NEWS_DIGEST, isEnableNewsDigest)
        addProperty(PROMOTIONAL, isEnablePromotional)
    }

    /**
     * org.json's put drops a key whose value is null, so null fields are left out and the string
     * constructor reads them back as null.
     */
    fun toJson(): JSONObject = JSONObject()
        .put(EMAIL, email)
        .put(NICKNAME, nickname)
        .put(DISPLAY_NAME, displayName)
        .put(USER_NAME, userName)
        .put(NEWS_DIGEST, isEnableNewsDigest)
        .put(PROMOTIONAL, isEnablePromotional)
        .put(FIRST_NAME, firstName)
        .put(LAST_NAME, lastName)
        .put(LAST_PASSWORD_CHANGE_DATE, lastPasswordChangeDate)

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
        private const val FIRST_NAME = "firstName"
        private const val LAST_NAME = "lastName"
        private const val LAST_PASSWORD_CHANGE_DATE = "lastPasswordChangeDate"

        @JvmStatic
        fun createFromEmail(email: String?): UserInfo = UserInfo().apply { this.email = email }

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfo> {
            // Reads back the JSON string written by writeToParcel, using the string constructor.
            override fun createFromParcel(source: Parcel): UserInfo = UserInfo(source.readString())

            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }
    }
}
