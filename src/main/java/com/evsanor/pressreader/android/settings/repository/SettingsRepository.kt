package com.evsanor.pressreader.android.settings.repository

import java.io.File

/**
 * Settings access sits behind an interface, so the view model is injected with it and never
 * touches storage directly.
 */
interface SettingsRepository {
    fun isInternalStorage(): Boolean
    fun isFullscreenEnabled(): Boolean
    fun isWifiAccessOnly(): Boolean
    fun isTtsSettingsEnabled(): Boolean
    fun isNewsFeedEnabled(): Boolean
    fun isPublishersEnabled(): Boolean
    fun isDataStoragePathEnabled(): Boolean
    fun isStorageCatalogEmpty(): Boolean
    fun isSdkMode(): Boolean
    fun isHotspotEnabled(): Boolean
    fun isKyoskoymas(): Boolean
    fun isDebugMode(): Boolean
    fun isSmartEdition(): Boolean
    fun isInfoEnabled(): Boolean
    fun isSmartFlowEnabled(): Boolean
    fun isSmartZoomEnabled(): Boolean
    /**
     * Availability is read-only here; only the enabled flag has a setter.
     */
    fun isSmartZoomAvailable(): Boolean
    fun isSingleTapToggleZoom(): Boolean
    fun isShowAccordionAutomatically(): Boolean
    fun isLocalTTsEngine(): Boolean
    fun isDebugEnabled(): Boolean
    fun isNewArticleView(): Boolean
    fun isAutoTranslateEnabled(): Boolean
    fun isAutoDeliveryOn(): Boolean
    fun getAutoClean(): Int
    fun getCurrentStartScreenOption(): Int
    fun setNewArticleView(value: Boolean)
    fun setLocalTTsEngine(value: Boolean)
    fun setShowAccordionAutomatically(value: Boolean)
    fun setSingleTapToggleZoom(value: Boolean)
    fun setSmartZoomEnabled(enabled: Boolean)
    /**
     * The storage location may be null on write, and getCurrentStorageEntity may return null, so
     * callers must handle having no location.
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
    fun getCurrentThemePosition(): Int
    fun getCurrentScreenPosition(): Int
    fun getCurrentTheme(): String
    /**
     * A theme is written as an Int, but the current theme can be read both as a position and as a
     * String.
     */
    fun setThemeSelected(theme: Int)
    fun getCurrentPostponeOption(): String
    fun getCurrentStorageEntity(): File?
    fun getCurrentVersion(): String
    fun getPostponeSleepIndex(): Int
    fun isPostponeSleepEnabled(): Boolean
    /**
     * Postpone sleep is written as an Int index, and the current option is also exposed as a
     * String.
     */
    fun setPostponeSleep(index: Int)
    fun getShowHighlightFullScreen(): Boolean
    fun setShowHighlightFullScreen(value: Boolean)
    fun isFullscreenHighlightsEnabled(): Boolean
    fun storeCustomSetting(key: String, value: String)
    fun isThemeSwitchingEnabled(): Boolean
    fun setScreenShotLock()
    fun getPostponeOptions(): List<String>
    fun setSubscriptionCountry(country: String)
    fun isBackgroundUpdatesEnabled(): Boolean
    fun getAppName(): String
    fun getThemeList(): List<String>
    fun getLocalDebug(): Boolean
    fun setLocalDebug(enabled: Boolean)
    fun toggleLocalDebug()
    fun debugRate()
    fun resetOnboardingSkip()
    fun resetOnboardingFull()
}
