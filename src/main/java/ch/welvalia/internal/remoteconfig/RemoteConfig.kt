package ch.welvalia.internal.remoteconfig

import ch.welvalia.XmlResourceIds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig.VALUE_SOURCE_STATIC
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONArray

/**
 * The app's Firebase Remote Config. Its values are the defaults of res/xml/remote_config_defaults.xml;
 * nothing is fetched, so no server off this machine is called. List values are JSON arrays of strings.
 */
@Singleton
class RemoteConfig @Inject constructor() {

    private val config: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance().also { config ->
            // The defaults are stored off the main thread: wait for them, so that the first read sees them.
            val stored = CountDownLatch(1)
            config.setDefaultsAsync(XmlResourceIds.remote_config_defaults)
                    .addOnCompleteListener({ it.run() }) { stored.countDown() }
            stored.await(DEFAULTS_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        }
    }

    fun getCustomCategoryLink(): String = config.getString(CUSTOM_CATEGORY_LINK)

    fun auth0ClientId(): String = config.getString(AUTH0_CLIENT_ID)

    fun auth0Domain(): String = config.getString(AUTH0_DOMAIN)

    fun matchingLinks(): List<String> = getStringSet(MATCHING_LINKS).toList()

    fun getStringSet(key: String): Set<String> {
        val array = JSONArray(config.getString(key).ifBlank { "[]" })
        return (0 until array.length()).mapTo(LinkedHashSet()) { array.getString(it) }
    }

    /** How long the splash screen waits for the categories and the first list. */
    fun prefetchTimeoutMillis(): Long = config.getLong(PREFETCH_TIMEOUT_MILLIS)

    fun isInAppReviewEnabled(): Boolean = config.getBoolean(IN_APP_REVIEW_ENABLED)

    /** Null when the config holds no interval. */
    fun inAppReviewIntervalMillis(): Long? =
        config.getValue(IN_APP_REVIEW_INTERVAL_MILLIS).takeIf { it.source != VALUE_SOURCE_STATIC }?.asLong()

    /** Called at once with the current value; the values change only with a new activation. */
    fun addAdsAllowedListener(listener: (Boolean) -> Unit) = listener(config.getBoolean(ADS_ALLOWED))

    fun addAdsHiddenListener(listener: (Boolean) -> Unit) = listener(config.getBoolean(ADS_HIDDEN))

    companion object {
        private const val DEFAULTS_TIMEOUT_SECONDS = 5L
        const val CUSTOM_CATEGORY_LINK = "customCategoryLink"
        const val AUTH0_CLIENT_ID = "auth0ClientId"
        const val AUTH0_DOMAIN = "auth0Domain"
        const val MATCHING_LINKS = "matchingLinks"
        const val PREFETCH_TIMEOUT_MILLIS = "prefetchTimeoutMillis"
        const val IN_APP_REVIEW_ENABLED = "inAppReviewEnabled"
        const val IN_APP_REVIEW_INTERVAL_MILLIS = "inAppReviewIntervalMillis"
        const val ADS_ALLOWED = "adsAllowed"
        const val ADS_HIDDEN = "adsHidden"
    }
}
