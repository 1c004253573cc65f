/*
 * Keeps the Didomi API key and notice ID handed to initialize, and answers three checks from the
 * IAB strings stored in a private SharedPreferences file. initialize must run first: until then
 * preferences is null, so the GDPR and US Privacy checks return false. Each check logs its answer
 * and falls back to false on any exception.
 */
package consent

import android.content.Context
import android.content.SharedPreferences
import app.crypto.RemoteConfigReader
import app.logging2.AppLog
import ch.welvalia.ConfigKey
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty

// Holds the Didomi configuration and reads the stored IAB privacy strings
object PrivacyPreferences {
    private const val PREFERENCES_NAME = "ch.welvalia_preferences"

    private var preferences: SharedPreferences? = null
    private var apiKey: String? = null
    private var noticeId: String? = null

    fun getApiKey() = apiKey
    fun getNoticeId() = noticeId

    fun isGdprApplicable(): Boolean {
        return try {
            // A missing key reads as 0, so GDPR applies only when the stored value is exactly 1. A
            // value stored with another type makes getInt throw, and the catch turns that into
            // false.
            val applies = preferences?.getInt("IABTCF_gdprApplies", 0) == 1
            AppLog.logInfo("Checking menu privacy option - GDPR applies? -> $applies")
            applies
        } catch (e: Exception) {
            AppLog.logError("Error checking menu privacy option - GDPR: $e")
            false
        }
    }

    fun isGppApplicable(): Boolean {
        return try {
            val gpp = preferences?.getString("IABGPP_HDR_GppString", "")
            val applies = gpp.isNotNullNorEmpty()
            AppLog.logInfo("Checking menu privacy option - GPP applies? -> $applies; GPP string: $gpp")
            applies
        } catch (e: Exception) {
            AppLog.logError("Error checking menu privacy option - GPP: $e")
            false
        }
    }

    fun isUsPrivacyApplicable(): Boolean {
        return try {
            val privacy = preferences?.getString("IABUSPrivacy_String", "")
            // Needs a four-character string whose third character is N or Y. For example, a
            // five-character string fails on length before any character is read.
            val applies = privacy.isNotNullNorEmpty() && privacy != null && privacy.length == 4 && (privacy[2] == 'N' || privacy[2] == 'Y')
            AppLog.logInfo("Checking menu privacy option - US Privacy applies? -> $applies; Privacy string: $privacy")
            applies
        } catch (e: Exception) {
            AppLog.logError("Error checking menu privacy option - US Privacy: $e")
            false
        }
    }

    /**
     * The defaults come from remote config; a missing value gives null, and the cast throws if a
     * value is not a String.
     */
    fun initialize(
        context: Context,
        apiKey: String?       = RemoteConfigReader.getValue(ConfigKey.DIDOMI_APIKEY) as String?,
        noticeId: String?     = RemoteConfigReader.getValue(ConfigKey.DIDOMI_NOTICE_ID) as String?,
    ) {
        this.apiKey = apiKey
        this.noticeId = noticeId
        // Each call replaces both stored values and reopens the same preferences file.
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }
}
