/*
 * Backs the settings screen by reading and writing UserSettings and by reading feature switches
 * from AppConfiguration; most members are one-line pass-throughs. Start screen, theme and postpone
 * choices are exchanged as list positions and converted here. The debug state combines a persisted
 * flag with an in-memory one. A few actions reach further: auto-clean and deletion act on
 * MyLibraryCatalog, and the onboarding resets post an OnboardingReenabled event on RxBus.
 */
package com.evsanor.pressreader.android.settings.repository

import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog
import com.evsanor.pressreader.android.core.translation.AutoTranslationRepository
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.settings.model.OnboardingReenabled
import java.io.File
import javax.inject.Inject

internal class SettingsDataRepository @Inject constructor(
    private val userSettings: UserSettings,
    private val appConfiguration: AppConfiguration,
    private val myLibraryCatalog: MyLibraryCatalog,
    private val translationRepository: AutoTranslationRepository,
    private val generalInfo: GeneralInfo
) : SettingsRepository {

    /**
     * The list depends on the newsfeed feature, so positions shift: position 1 is "Newsfeed" when
     * the feature is on and "LocalStore" when it is off. Saving and reading the start screen both
     * use this list, which is fixed once the instance is created.
     */
    private val startScreenValues: List<String> = if (appConfiguration.features.isNewsfeedEnabled) {
        listOf(
            "MyLibrary",
            "Newsfeed",
            "LocalStore",
            "MyPublications"
        )
    }
    else {
        listOf(
            "MyLibrary",
            "LocalStore",
            "MyPublications"
        )
    }

    /**
     * Held only in memory for this instance and never written to UserSettings, so it goes back to
     * false when the repository is recreated. isDebugEnabled ORs it with the persisted flag, while
     * localDebug returns it alone.
     */
    private var isLocalDebugEnabled: Boolean = false

    override fun isDebugEnabled(): Boolean = isLocalDebugEnabled || userSettings.isDebugMode

    override fun updateWifiDataAccess(isWifi: Boolean) {
        userSettings.setWifiOnly(isWifi)
    }

    override val isWifiAccessOnly: Boolean
        get() = userSettings.isWifiOnly

    override fun saveStartScreenSetting(position: Int) {
        // Positions outside the list fall back: for example, position 4 or -1 gives null from
        // getOrNull, and "MyLibrary" is stored.
        val s = startScreenValues.getOrNull(position)
        userSettings.setStartScreen(s ?: "MyLibrary")
    }

    override val localDebug: Boolean
        get() = isLocalDebugEnabled

    override fun setLocalDebug(enabled: Boolean) {
        isLocalDebugEnabled = enabled
    }

    override fun toggleLocalDebug() {
        isLocalDebugEnabled = !isLocalDebugEnabled
    }

    override val isBackgroundUpdatesEnabled: Boolean
        get() =
            appConfiguration.settingsOptions.isBackgroundUpdatesEnabled

    /**
     * Stores the new value and then runs the library catalog's cleanup at once, rather than
     * leaving it for later.
     */
    override fun saveAutoCleanUp(autoClean: Int) {
        userSettings.setAutoCleanUp(autoClean)
        myLibraryCatalog.autoCleanUp()
    }

    override val autoClean: Int
        get() =
            userSettings.autoCleanUp

    override val isAutoCleanEnabled: Boolean
        get() = appConfiguration.features.showIssuesAutoCleanupOption


    override fun saveAutoDelivery(isAutoDelivery: Boolean) {
        userSettings.setAutoDelivery(isAutoDelivery,true)
    }

    override val isAutoDeliveryOn: Boolean
        get() = userSettings.isAutoDelivery

    override val isAutoTranslateEnabled: Boolean
        get() =
            translationRepository.isAutoTranslationFeatureEnabled()

    override val isDebugMode: Boolean
        get() = userSettings.isDebugMode()

    override fun debugRate() {
        userSettings.debugRate()
    }

    override fun setScreenShotLock() {
        userSettings.setScreenShotLock()
    }

    /**
     * indexOf gives -1 when the stored start screen is not in the current list, for example
     * "Newsfeed" saved earlier while the newsfeed feature is now off.
     */
    override val currentStartScreenOption: Int
        get() = startScreenValues.indexOf(userSettings.startScreen)

    /**
     * Computed exactly like currentStartScreenOption.
     */
    override val currentScreenPosition: Int
        get() = startScreenValues.indexOf(userSettings.startScreen)

    override val isTipsEnabled: Boolean
        get() = appConfiguration.settingsOptions.isTipsEnabled

    override val isFullscreenEnabled: Boolean
        get() = appConfiguration.settingsOptions.isFullscreenEnabled

    override val isFullscreenHighlightsEnabled: Boolean
        get() = appConfiguration.settingsOptions.isFullscreenHighlightsEnabled

    override var showHighlightFullScreen: Boolean
        get() = userSettings.showHighlightFullScreen
        set(value) { userSettings.showHighlightFullScreen = value }

    /**
     * True only when both radio support and local TTS availability are on.
     */
    override val isTtsSettingsEnabled: Boolean
        get() = appConfiguration.settingsOptions.isRadioSupport &&
                appConfiguration.settingsOptions.isLocalTTSAvailable

    override var isShowAccordionAutomatically: Boolean
        get() = userSettings.isShowAccordionAutomatically
        set(value) {userSettings.isShowAccordionAutomatically = value}

    override var isLocalTTsEngine: Boolean
        get() = userSettings.isLocalTTsEngine
        set(value) {userSettings.setLocalTtsEngine(value)}

    override val isInfoEnabled: Boolean
        get() = appConfiguration.settingsOptions.isInfoEnabled

    override val isSmartZoomAvailable: Boolean
        get() = appConfiguration.settingsOptions.isSmartZoomEnabled

    override var isSmartZoomEnabled: Boolean
        get() = userSettings.isSmartZoomEnabled
        set(value) {userSettings.isSmartZoomEnabled = value}

    override var isSingleTapToggleZoom: Boolean
        get() = userSettings.isSingleTapToggleZoom
        set(value) { userSettings.isSingleTapToggleZoom = value }

    /**
     * An out-of-range themeSelected makes getOrNull return null, and toString on null gives the
     * text "null" instead of throwing.
     */
    override val currentTheme: String
        get() = userSettings.themeValues.getOrNull(userSettings.themeSelected).toString()

    override val currentThemePosition: Int
        get() = userSettings.themeSelected

    override val themeList: List<String>
        get() = userSettings.themeValues.map { it.toString() }

    override fun setThemeSelected(theme: Int) {
        userSettings.themeSelected = theme
    }

    override fun isStorageCatalogEmpty(): Boolean = myLibraryCatalog.items.isEmpty()

    override val isInternalStorage: Boolean
        get() = userSettings.isInternalStorageAvailable

    override val isSdkMode: Boolean
        get() = appConfiguration.appMode.isSdkMode

    /**
     * The hotspot and publishers entries are offered only outside smart edition and SDK modes;
     * both properties use the same condition.
     */
    override val isHotspotEnabled: Boolean
        get() = !(appConfiguration.appMode.isSmartEdition || appConfiguration.appMode.isSdkMode)

    override val isPublishersEnabled: Boolean
        get() = !(appConfiguration.appMode.isSmartEdition || appConfiguration.appMode.isSdkMode)

    override val isSmartEdition: Boolean
        get() = appConfiguration.appMode.isSmartEdition

    override val isNewsFeedEnabled: Boolean
        get() = appConfiguration.features.isNewsfeedEnabled

    override val isThemeSwitchingEnabled: Boolean
        get() = appConfiguration.features.isThemeSwitchingEnabled

    override val isNewArticleView: Boolean
        get() = userSettings.isNewArticleView

    override fun setNewArticleView(value: Boolean) {
        userSettings.isNewArticleView = value
    }

    override fun deleteDownloadedItems() {
        myLibraryCatalog.deleteAllDownloadedItems()
    }

    override val currentVersion: String
        get() = generalInfo.appVersion

    override val isPostponeSleepEnabled: Boolean
        get() = appConfiguration.settingsOptions.isPostponeSleepEnabled

    override val postponeOptions: List<String>
        get() = userSettings.postponeValues.map { it.toString() }

    /**
     * As with currentTheme, an out-of-range index gives the text "null".
     */
    override val currentPostponeOption: String
        get() = userSettings.postponeValues.getOrNull(userSettings.postponeSleepIndex).toString()

    override val postponeSleepIndex: Int
        get() = userSettings.postponeSleepIndex

    override val appName: String
        get() = appConfiguration.appName

    override val isDataStoragePathEnabled: Boolean
        get() = appConfiguration.settingsOptions.isDataStoragePathEnabled

    override val currentStorageEntity: File?
        get() = userSettings.selectedDir

    override fun saveCurrentStorageEntity(file: File?) {
        userSettings.setSelectedDir(file)
    }

    override fun saveInternalStorage(isInternalStorage: Boolean) {
        userSettings.setInternalStorageAvailable(isInternalStorage)
    }

    override fun storeCustomSetting(key: String, value: String) {
        userSettings.storeCustomSetting(key, value)
    }

    /**
     * The index must fall within POSTPONE_SLEEP_VALUES, otherwise the array access throws. The
     * value at that index, not the index itself, is passed to UserSettings.
     */
    override fun setPostponeSleep(index: Int) {
        userSettings.setPostponeSleep(UserSettings.POSTPONE_SLEEP_VALUES[index])
    }

    override fun setSubscriptionCountry(country: String) {
        userSettings.subscriptionCountry = country
    }

    override fun resetTips() {
        userSettings.resetTips()
    }

    /**
     * Clears the onboarding state, sets both banner dates to Long.MIN_VALUE (which is less than
     * every other long), then notifies listeners through RxBus. resetOnboardingFull differs in two
     * ways: it calls updateOnboardingSettings instead of setting the dates, and it posts a
     * different event argument.
     */
    override fun resetOnboardingSkip() {
        userSettings.resetOnboardingState()
        userSettings.setStartOpenOnboardingBannerDate(Long.MIN_VALUE)
        userSettings.setStartBannerRotationDate(Long.MIN_VALUE)
        RxBus.getDefault().postEvent(OnboardingReenabled(2))
    }

    override fun resetOnboardingFull() {
        userSettings.resetOnboardingState()
        userSettings.updateOnboardingSettings()
        RxBus.getDefault().postEvent(OnboardingReenabled(0))
    }

    override fun resetHotspotTimer(){
        // Removes every entry stored under the "Hotspot" custom settings name in a single edit.
        userSettings.getCustom("Hotspot").edit().clear().apply()
    }

    override val isKyoskoymas: Boolean
        get() = appConfiguration.appBuild.isKyoskoymas

    override val isSmartFlowEnabled: Boolean
        get() = appConfiguration.features.isSmartFlowEnabled
}
