package com.evsanor.pressreader.android.core.configuration

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.analytics.readingmap.model.ReadingMapEntity
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AppConfiguration @Inject constructor(private val context: Context) {

    val appName = context.getString(R.string.app_name)
    val appBuild: AppBuild = AppBuild.create(context)
    /**
     * String.toBoolean() is true only for "true", ignoring case; any other text gives false.
     */
    val isBeta: Boolean = context.getString(R.string.build_beta).toBoolean()
    private var forceLocale: Locale? = null

    /**
     * Represents the mode of the application
     */
    val appMode: AppMode = AppMode()

    /**
     * Options for SDK edition
     */
    val sdkSettings = SdkModeOptions()

    /**
     * Features flags for application
     */
    val features = FeatureFlags()

    /**
     * Navigation options for application
     */
    val navigationOptions = NavigationOptions()

    val catalogSettings = CatalogSettings()

    val settingsOptions = SettingsOption()

    val analytics = AnalyticsSettings()

    val aboutInfo = AboutInfoSettings()

    val readingSettings = ReadingSettings()

    val publicationsHubBannersSettings = PublicationsHubBannersSettings()

    val oemParams = OemBuildParams()

    val onboardingSettings = OnboardingSettings()

    val experimentSettings = ExperimentSettings()

    val advertisementSettings = AdvertisementSettings()

    init {
        initAppDeviceConfigurationJson()
        GlobalConfiguration.init(context)
    }

    private fun buildOnlineViewParams(): OnlineViewParams = OnlineViewParams(
        context.getString(R.string.online_url),
        context.getString(R.string.online_button_title),
        OnlineViewLocation.parse(context.getString(R.string.onlineview_location))
    )

    private fun applyLocale() {
        if (forceLocale == null) {
            return
        }

        // Replaces the process-wide default locale, which every later Locale.getDefault() call
        // sees.
        forceLocale?.let(Locale::setDefault)
        val config = Configuration()
        config.setLocale(forceLocale)
        context.createConfigurationContext(config)
    }

    /**
     * Publishes the device, OS, app and session JSON to ReadingMapEntity.
     */
    private fun initAppDeviceConfigurationJson() {
        val appDeviceConfigurationJson = AppDeviceConfigurationJson(context)
        ReadingMapEntity.deviceJson = appDeviceConfigurationJson.device()
        ReadingMapEntity.osJson = appDeviceConfigurationJson.os()
        ReadingMapEntity.appJson = appDeviceConfigurationJson.app()
        ReadingMapEntity.sessionJson = appDeviceConfigurationJson.session()
    }

    /**
     * Returns whether smart flow should be enabled by default
     */
    val isSmartFlowShouldBeEnabled: Boolean
        get() = context.getString(R.string.smart_flow_default).toBoolean()

    fun forceLocale(locale: String) {
        // An empty value clears the override, but applyLocale then returns early, so the default
        // locale set earlier stays in place.
        if (TextUtils.isEmpty(locale))
            forceLocale = null
        else {
            // "en-US" has its dash at 2 and becomes Locale("en", "US"). A value with no dash, or
            // one that starts with a dash, becomes a language-only locale.
            val sep = locale.indexOf("-")
            forceLocale = if (sep > 0) {
                val language = locale.substring(0, sep)
                val country = locale.substring(sep + 1)
                Locale(language, country)
            } else {
                Locale(locale)
            }
        }
        applyLocale()
    }

    fun onConfigurationChanged() {
        // The locale is applied first so the device JSON is rebuilt under the new default.
        applyLocale()
        initAppDeviceConfigurationJson()
        GlobalConfiguration.init(context)
    }

    /**
     * Method checks if 'Local Store' button should be visible.
     */
    fun showLocalStore(): Boolean = navigationOptions.isCatalogEnabled && (!appMode.isSdkMode || sdkSettings.showCatalogButton)

    data class AboutInfoSettings(
        var facebookUrl: String? = null,
        var twitterUrl: String? = null,
        var instagramUrl: String? = null,
        var youtubeUrl: String? = null,
        var privacyPolicyUrl: String? = null,
        var legalUrl: String? = null,
        var cookiePolicyUrl: String? = null,
        var fairUsage: String? = null
    )

    data class AnalyticsSettings(
        var isEnableGoogleAnalytics: Boolean = false,
        var isSendUserIdAsUserProperty: Boolean = false,
        var googleAnalyticsWebId: String? = null
    )

    data class AppBuild(val isKyoskoymas: Boolean, val isTimesUK: Boolean) {
        companion object {
            fun create(context: Context): AppBuild {
                val appID = context.getString(R.string.app_id)
                return AppBuild(
                    isKyoskoymas = appID.startsWith("com.example.newsstand.android.hc"),
                    isTimesUK = appID.startsWith("com.example.dailypaper.epaper")
                )
            }
        }
    }

    data class AdvertisementSettings(var isAdvertisementDisplayEnabled: Boolean = false)

    enum class OnlineViewLocation {
        More,
        About,
        Unknown;

        companion object {
            fun parse(value: String): OnlineViewLocation {
                return try {
                    // Enum constants are picked by ordinal, so "0" gives More and "1" gives About;
                    // reordering the constants changes what stored values mean. Text that is not a
                    // number, or an index past the end, is logged and falls back to Unknown.
                    if (value.isEmpty()) Unknown else values()[value.toInt()]
                } catch (ex: Exception) {
                    Timber.e(ex)
                    Unknown
                }
            }
        }
    }
}
