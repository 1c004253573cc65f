/*
 * Declares the settings contract that the UI reads and writes. It offers read-only flags and
 * values, five `var` toggles that callers can assign directly, and set, save, reset and toggle
 * methods for changing state. No behaviour is defined here: each implementing class decides how
 * values are stored, what the defaults are and what side effects a call has.
 */
package com.evsanor.pressreader.android.settings.repository

import java.io.File

interface SettingsRepository {
    val isInternalStorage: Boolean
    val isFullscreenEnabled: Boolean
    val isWifiAccessOnly: Boolean
    val isTtsSettingsEnabled: Boolean
    val isNewsFeedEnabled: Boolean
    val isPublishersEnabled: Boolean
    val isDataStoragePathEnabled: Boolean
    fun isStorageCatalogEmpty(): Boolean
    val isSdkMode: Boolean
    val isHotspotEnabled: Boolean
    val isKyoskoymas: Boolean
    val isDebugMode: Boolean
    val isSmartEdition: Boolean
    val isInfoEnabled: Boolean
    val isSmartFlowEnabled: Boolean
    /**
     * Writable, unlike isSmartZoomAvailable on the next line, which callers can only read.
     */
    var isSmartZoomEnabled: Boolean
    val isSmartZoomAvailable: Boolean
    var isSingleTapToggleZoom: Boolean
    var isShowAccordionAutomatically: Boolean
    var isLocalTTsEngine: Boolean
    /**
     * Separate from the isDebugMode and localDebug members; SettingsViewModel forwards this one.
     */
    fun isDebugEnabled(): Boolean
    val isNewArticleView: Boolean
    val isAutoTranslateEnabled: Boolean
    val isAutoDeliveryOn: Boolean
    val isAutoCleanEnabled: Boolean
    val isTipsEnabled: Boolean
    val autoClean: Int
    val currentStartScreenOption: Int
    fun setNewArticleView(value: Boolean)
    /**
     * Accepts null, the same nullable File type that currentStorageEntity exposes.
     */
    fun saveCurrentStorageEntity(file: File?)
    fun saveInternalStorage(isInternalStorage: Boolean)
    fun saveAutoDelivery(isAutoDelivery: Boolean)
    fun saveAutoCleanUp(autoClean: Int)
    fun saveStartScreenSetting(position: Int)
    fun deleteDownloadedItems()
    fun updateWifiDataAccess(isWifi: Boolean)
    fun resetTips()
    fun resetHotspotTimer()
    val currentThemePosition: Int
    val currentScreenPosition: Int
    val currentTheme: String
    /**
     * Takes an Int, while currentTheme is a String and currentThemePosition is an Int.
     */
    fun setThemeSelected(theme: Int)
    val currentPostponeOption: String
    val currentStorageEntity: File?
    val currentVersion: String
    val postponeSleepIndex: Int
    val isPostponeSleepEnabled: Boolean
    /**
     * Takes an index, the same Int form that postponeSleepIndex exposes.
     */
    fun setPostponeSleep(index: Int)
    var showHighlightFullScreen: Boolean
    val isFullscreenHighlightsEnabled: Boolean
    fun storeCustomSetting(key: String, value: String)
    val isThemeSwitchingEnabled: Boolean
    fun setScreenShotLock()
    val postponeOptions: List<String>
    fun setSubscriptionCountry(country: String)
    val isBackgroundUpdatesEnabled: Boolean
    val appName: String
    val themeList: List<String>
    val localDebug: Boolean
    /**
     * localDebug can be changed two ways: set to an explicit value here, or flipped by
     * toggleLocalDebug.
     */
    fun setLocalDebug(enabled: Boolean)
    fun toggleLocalDebug()
    fun debugRate()
    fun resetOnboardingSkip()
    fun resetOnboardingFull()
}
