/*
 * Reads ANDROID_ID from secure settings on every call and logs the value; any exception is
 * swallowed and gives null.
 */
package app.telemetry

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

class AndroidIdProvider(private val context: Context) : IdProvider {
    @SuppressLint("HardwareIds")
    override fun provide(): String? {
        var androidId: String? = null
        try {
            androidId = Settings.Secure.getString(
                context.applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (exc: Exception) {
            // deliberately empty
        }
        // Also runs after a failed lookup, logging the text null.
        Logger.info("Android ID: $androidId")
        return androidId
    }
}
