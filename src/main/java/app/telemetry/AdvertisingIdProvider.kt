/*
 * Looks up the advertising identifier once, in a coroutine launched at construction, and provide
 * returns whatever is cached. Callers get null until that coroutine finishes, and also when the
 * lookup fails.
 */
package app.telemetry

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdvertisingIdProvider(private val context: Context, coroutineScope: CoroutineScope) :
    IdProvider {
    private var advertisingId: String? = null

    init {
        coroutineScope.launch {
            try {
                advertisingId =
                    AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (exc: Exception) {
                // The exception is logged and swallowed, so advertisingId stays null for the life
                // of this provider.
                Logger.error("No Google play services or error!", exc)
            }
        }
    }

    override fun provide(): String? {
        return advertisingId
    }
}
