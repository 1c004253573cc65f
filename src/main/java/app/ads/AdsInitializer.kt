/*
 * Starts the AppNexus SDK and keeps AdConfig's ads-enabled flag in step with saved preferences,
 * paywall state and remote config. initAds must run first: it restores the flag saved at the last
 * ON_STOP and subscribes to paywall updates and process lifecycle events. Remote-config listeners
 * set the adsAllowed and adsHidden fields, which decide whether a later paywall map may change the
 * flag.
 */
package app.ads

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.core.PaywallViewModel
import com.appnexus.opensdk.SDKSettings
import com.appnexus.opensdk.XandrAd
import app.crypto.RemoteConfigReader
import app.log.logErrorWithThrowable
import app.log.traceTag
import ch.welvalia.ConfigKey
import ch.welvalia.internal.remoteconfig.RemoteConfig
import dagger.Lazy
import javax.inject.Inject

/**
 * Initializes the AppNexus SDK and keeps the ads enabled state up to date
 */
class AdsInitializer @Inject constructor(
        private val application: Lazy<Application>,
        private val remoteConfig: Lazy<RemoteConfig>,
        private val paywall: Lazy<PaywallViewModel>
) : Observer<Map<String, Any>>, LifecycleObserver  {

    private fun getPreferences(context: Context) = context.getSharedPreferences(ADS_SHARED_PREFERENCES,
            Context.MODE_PRIVATE)

    private fun initAppNexus() {
        // The member id must be a Number in remote config; a missing or differently typed value
        // makes the cast throw, and initAds catches that.
        XandrAd.init(
                (RemoteConfigReader.getValue(ConfigKey.ADS_APPNEXUS_MEMBER_ID) as Number).toInt(),
                application.get(), true
        ) { _ -> traceTag("Appnexus XandrAd int finished") }

        SDKSettings.getInstance().debugMode = RemoteConfigReader.getValue(ConfigKey.ADS_APPNEXUS_DEBUG) as Boolean?
    }

    fun initAds() {
        // An SDK failure is logged and skipped, so the enabled flag and the observers are still
        // set up.
        try {
            initAppNexus()
        } catch (e: RuntimeException) {
            logErrorWithThrowable("Fail initialize app nexus", e)
        }
        val context = application.get().applicationContext
        // Defaults to true when nothing has been saved yet.
        AdConfig.setAdsEnabled(isAdsEnabledOnClose(context)) // Set from shared preferences

        paywall.get().getStateLiveData().observeForever(this) // listen for paywall state changes
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)   // listen for app foreground and background events
    }

    private var adsHidden = false
    private var adsAllowed = true
    /**
     * Acts only while ads are allowed and not hidden: a map containing the key NO_ADS disables
     * ads, and any other map enables them. Once adsAllowed turns false, nothing here turns ads
     * back on.
     */
    fun onRemoteConfigChanged(map: Map<String, Any>) {
        if (adsAllowed) {
            val config = map.takeUnless { adsHidden }
            config?.let { remoteConfig ->
                AdConfig.setAdsEnabled(!remoteConfig.contains("NO_ADS"))
            }
        }
    }

    override fun onChanged(configs: Map<String, Any>) = onRemoteConfigChanged(configs)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        val context = application.get().applicationContext
        // Stores the flag so that the next initAds starts from the value this session ended with.
        saveAdsEnabledOnClose(context, AdConfig.isAdsEnabled())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Runs on every ON_START; a disallowed signal forces ads off and stops later paywall
        // updates from switching them back on.
        remoteConfig.get().addAdsAllowedListener { allowed ->
            if (!allowed) {
                AdConfig.setAdsEnabled(false)
                adsAllowed = false
            }
        }
        remoteConfig.get().addAdsHiddenListener { hidden ->
            AdConfig.setAdsHidden(hidden)
            adsHidden = hidden
        }
    }

    companion object {
        private const val ADS_SHARED_PREFERENCES = "ADS_SHARED_PREFERENCES"
        private const val ADS_ENABLE_ON_CLOSE = "ADS_ENABLE_ON_CLOSE"
    }

    private fun isAdsEnabledOnClose(context: Context) =
            getPreferences(context).getBoolean(ADS_ENABLE_ON_CLOSE, true)

    private fun saveAdsEnabledOnClose(context: Context, enabled: Boolean) =
            getPreferences(context).edit()
                    .putBoolean(ADS_ENABLE_ON_CLOSE, enabled).apply()

}
