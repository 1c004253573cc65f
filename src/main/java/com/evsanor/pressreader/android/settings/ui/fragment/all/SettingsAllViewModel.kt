/*
 * Backs the settings screen by exposing settings values and forwarding user changes, mostly
 * straight to SettingsRepository, with hotzone and debug work going to HotzoneRepository and
 * DebugRepository. Properties declared with a plain initializer are read once when the ViewModel
 * is built, while those with get() query their repository on every access. Slower operations run
 * on Dispatchers.IO inside viewModelScope and send true and then false on progressState around the
 * work. The hotspot result is sent separately on hotzoneState, and repeated version taps are timed
 * to toggle local debug.
 */
package com.evsanor.pressreader.android.settings.ui.fragment.all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.DataStorageHelper
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.utils.FilesCleaner
import com.evsanor.pressreader.android.settings.repository.DebugRepository
import com.evsanor.pressreader.android.settings.repository.HotzoneRepository
import com.evsanor.pressreader.android.settings.repository.SettingsRepository
import java.io.File
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingsAllViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val analyticsService: AnalyticsService,
    private val hotzoneRepository: HotzoneRepository,
    private val debugRepository: DebugRepository,
) : ViewModel() {
    /**
     * Conflated, so a send never suspends and a collector that falls behind sees only the latest
     * value; receiveAsFlow hands each value to just one collector.
     */
    private val _progressState = Channel<Boolean>(Channel.CONFLATED)
    val progressState = _progressState.receiveAsFlow()

    /**
     * Built once at construction, so a later change to the news feed flag has no effect here. The
     * list order is what stored start-screen positions index into, so position 1 means "for you"
     * when the feed is enabled and the local store when it is not.
     */
    val startScreenTitles = if (settingsRepository.isNewsFeedEnabled)
        listOf(
            R.string.navigation_my_library,
            R.string.for_you,
            R.string.local_store_title,
            R.string.my_publications
        )
    else
        listOf(
            R.string.navigation_my_library,
            R.string.local_store_title,
            R.string.my_publications
        )

    /**
     * Like the other properties without get(), this is a snapshot taken at construction and will
     * not follow later repository changes.
     */
    val isSmartEdition = settingsRepository.isSmartEdition

    val isTipsEnabled = settingsRepository.isTipsEnabled

    /**
     * Auto-clean periods in days, in the order the picker shows them; autoCleanUpPosition indexes
     * into this list.
     */
    val autoCleanUpPeriods = listOf(3, 7, 14, 30, 60)

    val isAutoTranslateEnabled get() = settingsRepository.isAutoTranslateEnabled

    val isFullscreenEnabled get() = settingsRepository.isFullscreenEnabled

    val isSmartFlowEnabled get() = settingsRepository.isSmartFlowEnabled

    val isDataStoragePathEnabled = settingsRepository.isDataStoragePathEnabled

    val isWifiDataAccess get() = settingsRepository.isWifiAccessOnly

    val isInfoEnabled get() = settingsRepository.isInfoEnabled

    val isThemeSwitchingEnabled get() = settingsRepository.isThemeSwitchingEnabled

    val isHotspotEnabled get() = settingsRepository.isHotspotEnabled

    val isAutoCleanEnabled = settingsRepository.isAutoCleanEnabled

    val isBackgroundUpdatesEnabled = settingsRepository.isBackgroundUpdatesEnabled

    /**
     * Checked once when the ViewModel is created, not on each read.
     */
    val isExternalStorageWriteable = DataStorageHelper.isExternalStorageWriteable()

    val isTtsSettingsEnabled get() = settingsRepository.isTtsSettingsEnabled

    val isLocalTTsEngine get() = settingsRepository.isLocalTTsEngine

    val autoCleanApp get() = settingsRepository.autoClean

    // Three taps on the version within a short average interval toggle local debug
    fun onVersionClick(debugEnabled: () -> Unit) {
        // Keeps only the newest three tap times. The average is the span between the oldest and
        // newest of the three divided by the list size, which is 3. For example, taps at 0, 2500
        // and 5000 ms give 5000 / 3 ≈ 1667, which is within 2000 and triggers. Taps at 0, 3500 and
        // 7000 give about 2333 and do not trigger.
        with(debugClickEvents) {
            val currentTime = System.currentTimeMillis()
            add(currentTime)
            while (size > 3) {
                removeAt(0)
            }
            if (size >= 3) {
                val averageDiff = 1f * abs(get(0) - get(lastIndex)) / size
                if (averageDiff <= 2000f) {
                    // Clearing means the next toggle needs three new taps, rather than firing
                    // again on the fourth.
                    clear()

                    // The UI callback runs before the repository toggle.
                    debugEnabled()
                    settingsRepository.toggleLocalDebug()
                }
            }
        }
    }

    /**
     * Clears the cache first, then asks the repository to delete downloaded items.
     */
    fun clearAllData() {
        clearCache()
        settingsRepository.deleteDownloadedItems()
    }

    fun clearCache() = DataStorageHelper.clearAllCache()

    val showHighlightFullScreen get() = settingsRepository.showHighlightFullScreen

    val isShowAccordionAutomatically get() = settingsRepository.isShowAccordionAutomatically

    val isFullscreenHighlightsEnabled get() = settingsRepository.isFullscreenHighlightsEnabled

    val autoDelivery get() = settingsRepository.isAutoDeliveryOn

    val isKyoskoymas get() = settingsRepository.isKyoskoymas

    /**
     * These three are queried from HotzoneRepository on every read.
     */
    val isHotzoneEnabled get() = hotzoneRepository.getHotzoneState()
    val isLocationAddOnEnabled get() = hotzoneRepository.isLocationAddOnEnabled()
    val isGeofenceScannerSupported get() = hotzoneRepository.isGeofenceScannerSupported()

    /**
     * The stored option indexes into startScreenTitles. An index outside the list, such as 3 when
     * the news feed is disabled and the list has three entries, falls back to My Library.
     */
    val currentScreenOption
        get() = startScreenTitles.getOrElse(settingsRepository.currentStartScreenOption) { R.string.navigation_my_library }

    val isSingleTapToggleZoom get() = settingsRepository.isSingleTapToggleZoom

    val isNewArticleView get() = settingsRepository.isNewArticleView

    val isPublishersEnabled get() = settingsRepository.isPublishersEnabled

    val isSmartZoomAvailable get() = settingsRepository.isSmartZoomAvailable

    val isSmartZoomEnabled get() = settingsRepository.isSmartZoomEnabled

    val currentVersion get() = settingsRepository.currentVersion

    val selectedTheme get() = settingsRepository.currentTheme

    val selectedFileDir get() = settingsRepository.currentStorageEntity

    val isStorageCatalogEmpty get() = settingsRepository.isStorageCatalogEmpty()

    val themeList get() = settingsRepository.themeList

    val selectedThemePosition get() = settingsRepository.currentThemePosition

    val selectedScreenPosition get() = settingsRepository.currentScreenPosition

    val postponeOptions get() = settingsRepository.postponeOptions

    val currentPostponeOption get() = settingsRepository.currentPostponeOption

    val isPostponeSleepEnabled get() = settingsRepository.isPostponeSleepEnabled

    val postponeSleepIndex get() = settingsRepository.postponeSleepIndex

    /**
     * indexOf returns -1 when the stored period is not in autoCleanUpPeriods, so this yields 0.
     * Matches give 1 through 5; for example, a stored 7 gives 2.
     */
    val autoCleanUpPosition get() = autoCleanUpPeriods.indexOf(autoCleanApp) + 1

    /**
     * Carries the value returned by HotzoneRepository.updateHotspotEnable, conflated like
     * progressState.
     */
    private val _hotzoneState = Channel<Boolean>(Channel.CONFLATED)
    val hotzoneState = _hotzoneState.receiveAsFlow()

    /**
     * Read and written only by onVersionClick, and holds at most three timestamps once a call
     * returns.
     */
    private val debugClickEvents = mutableListOf<Long>()

    fun resetOnboardingSkip() = settingsRepository.resetOnboardingSkip()

    fun resetOnboardingFull() = settingsRepository.resetOnboardingFull()

    fun trackSettingsEvent(event: String) = analyticsService.PR_Settings(event)

    fun resetTips() = settingsRepository.resetTips()

    fun setPostponeSleep(postponePosition: Int) =
        settingsRepository.setPostponeSleep(postponePosition)

    fun saveStartScreenSetting(startScreenPosition: Int) =
        settingsRepository.saveStartScreenSetting(startScreenPosition)

    /**
     * blockingGet holds this IO coroutine until the move finishes. Progress is turned off before
     * any returned error is logged.
     */
    fun moveNewspaper(file: File?) {
        viewModelScope.launch(Dispatchers.IO) {
            _progressState.send(true)

            // A non-null result is treated as the error to log; null means nothing is logged.
            val error = FilesCleaner.moveNewspapersAsync(file).blockingGet()

            _progressState.send(false)

            if (error != null) {
                Timber.e(error)
            }
        }
    }

    /**
     * Any Exception from the repository is caught and logged, so the closing false is still sent
     * and the progress indicator does not stay on.
     */
    fun enableDebugMode(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            _progressState.send(true)

            try {
                debugRepository.enableDebugMode(enabled)
            } catch (e: Exception) {
                Timber.e(e)
            }

            _progressState.send(false)
        }
    }

    fun updateHotspot(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            _progressState.send(true)
            // The repository result is sent while progress is still true, so collectors get the
            // new hotzone state before progress turns off.
            _hotzoneState.send(hotzoneRepository.updateHotspotEnable(enabled))
            _progressState.send(false)
        }
    }

    /**
     * Runs on IO with no progress signal, passing false as the fixed second argument.
     */
    fun setLocationFencingOptout(optUnOptIn: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            hotzoneRepository.setLocationFencingOptout(optUnOptIn, false)
        }
    }

    fun setSelectedTheme(position: Int) = settingsRepository.setThemeSelected(position)

    fun setShowHighlightFullScreen(enabled: Boolean) {
        settingsRepository.showHighlightFullScreen = enabled
    }

    fun setShowAccordionAutomatically(enabled: Boolean) {
        settingsRepository.isShowAccordionAutomatically = enabled
    }

    fun saveAutoDelivery(enabled: Boolean) = settingsRepository.saveAutoDelivery(enabled)

    fun updateWifiDataAccess(enabled: Boolean) = settingsRepository.updateWifiDataAccess(enabled)

    fun saveInternalStorage(enabled: Boolean) = settingsRepository.saveInternalStorage(enabled)

    fun saveAutoCleanUp(days: Int) = settingsRepository.saveAutoCleanUp(days)

    fun setSingleTapToggleZoom(enabled: Boolean) {
        settingsRepository.isSingleTapToggleZoom = enabled
    }

    fun setSmartZoomEnabled(enabled: Boolean) {
        settingsRepository.isSmartZoomEnabled = enabled
    }

    fun setNewArticleView(newArticleView: Boolean) = settingsRepository.setNewArticleView(newArticleView)

    fun setSelectedDir(file: File?) = settingsRepository.saveCurrentStorageEntity(file)

    val currentService get() = debugRepository.getCurrentService()
    val availableServicesList get() = debugRepository.getAvailableServicesList()

    /**
     * Same pattern as enableDebugMode: progress on, the repository call with exceptions logged,
     * then progress off.
     */
    fun updateService(serviceName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _progressState.send(true)

            try {
                debugRepository.updateCurrentService(serviceName)
            } catch (e: Exception) {
                Timber.e(e)
            }

            _progressState.send(false)
        }
    }

    val currentServicePosition get() = debugRepository.getCurrentServicePosition()

    /**
     * Follows the same progress and logging pattern as updateService.
     */
    fun resetActivation() {
        viewModelScope.launch(Dispatchers.IO) {
            _progressState.send(true)

            try {
                debugRepository.resetActivation()
            } catch (e: Exception) {
                Timber.e(e)
            }

            _progressState.send(false)
        }
    }

    val isDebugMode get() = settingsRepository.isDebugMode

    val isDebugEnabled get() = settingsRepository.isDebugEnabled()

    val internalStorage get() = settingsRepository.isInternalStorage

    fun resetHotspotTimer() = settingsRepository.resetHotspotTimer()

    fun getAppName() = settingsRepository.appName

    fun setLocalTTsEngine(isChecked: Boolean) {
        settingsRepository.isLocalTTsEngine = isChecked
    }
}
