package com.evsanor.pressreader.android.settings

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.settings.ui.fragment.all.SettingsAllFragment
import com.evsanor.pressreader.android.settings.ui.view.SettingsItemView
import com.lanvinix.pressreader.android.domain.interactor.HotzoneStatusInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/**
 * From the e-paper tab's More -> Settings: the settings page's rows show their titles with their
 * values and states (SettingsAllViewModel), and a row changes its setting: the networks issues download over (a
 * choice), the article summaries (on or off), the cache cleared (an action in a dialog), the HotSpot programme (on or off
 * through the services) and the debug section that three quick taps on the version show.
 */
class SettingsPageTest : EpaperAppTest() {

    @Test
    fun rowsShowTheirValuesAndChangeThem() {
        val main = openMain()
        val userSettings = ServiceLocator.getInstance().userSettings
        main.tap("More")
        settle { main.texts().contains("Settings") }
        main.tap("Settings")
        settle { main.screens().any { it is SettingsAllFragment && it.isResumed } }

        // The rows with their values: the SDK downloads over Wi-Fi only, and keeps issues (no clean-up).
        val texts = main.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("General", "Start screen", "Download issues", "Over Wi-Fi only",
            "Clear cache or data", "Reading", "Zoom with a single tap")))
        assertTrue(userSettings.isWifiOnly)

        // A choice: any network from now on, and the row says so.
        main.tap("Over Wi-Fi only")
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        settle { main.texts().contains("Over any network") }
        assertTrue(main.texts().contains("Over any network"))
        assertFalse(userSettings.isWifiOnly)

        // An on/off row: a tap turns it on, as its checkbox shows.
        fun row(title: String) = main.screens().filterIsInstance<SettingsAllFragment>().single().requireView()
            .let { findView(it) { v -> v is SettingsItemView && v.title == title } as SettingsItemView }
        val row = row("Open article summaries automatically")
        val before = row.isChecked
        row.performClick()
        assertEquals(!before, row.isChecked)

        // The cache cleared: a dialog offers it beside deleting the downloaded issues.
        val cached = File(main.cacheDir, "settings-page-test").apply { writeText("cached") }
        main.tap("Clear cache or data")
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        assertFalse(cached.exists())

        // The HotSpot programme off for this reader: the services take it, and the row shows the state they give back.
        val hotzone = ServiceLocator.getInstance().hotzoneController
        val hotSpot = row("HotSpots")
        assertTrue(hotzone.isEnabled && hotSpot.isChecked)
        hotSpot.performClick()
        settle { !hotzone.isEnabled }
        assertFalse(hotzone.isEnabled || hotSpot.isChecked)
        hotSpot.performClick()
        settle { hotzone.isEnabled }
        assertTrue(hotSpot.isChecked)

        // Three quick taps on the version show the debug section.
        assertFalse(main.texts().contains("DEBUG MODE"))
        repeat(3) { row("Version").performClick() }
        assertTrue(main.texts().containsAll(listOf("DEBUG MODE", "Debug mode")))

        // The SDK's settings outlive the test: back to Wi-Fi only.
        userSettings.setWifiOnly(true)
        row.performClick()
    }

    /**
     * The Theme row's choice is stored, and the SDK's next screen takes it (BaseActivity.applyTheme as it is
     * made): the e-paper opens light (config_p6's default_theme), the system's is chosen, the e-paper opened again
     * follows the system. (The system's, not Dark: a night mode that turns AppCompat recreates every activity it holds,
     * those of the tests before too.)
     */
    @Test
    fun themeChosenSetsTheNightMode() {
        val main = openMain()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        main.tap("More")
        settle { main.texts().contains("Settings") }
        main.tap("Settings")
        settle { main.screens().any { it is SettingsAllFragment && it.isResumed } }
        main.tap("Light")
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        settle { main.texts().contains("System default") }

        Robolectric.buildActivity(Main::class.java, main.intent).setup()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())

        // The SDK's settings outlive the test: back to the default.
        ServiceLocator.getInstance().userSettings.themeSelected = UserSettings.ThemeValues.LIGHT.ordinal
    }

    /** The catalogues' HotSpot status: a collection that ends (its screen closed) lets go of the controller. */
    @Test
    fun hotzoneStatusCollectionReleasesTheControllerWhenItEnds() {
        val main = openMain()
        val services = ServiceLocator.getInstance()
        val hotzone = HotzoneController(main, services.serviceReachability, services.appConfiguration, services.userSettings,
            services.userNotification) { services.appConfigurationOnlineRepository }
        runBlocking {
            val job = launch(Dispatchers.Unconfined) { HotzoneStatusInteractor(hotzone).getStatus().collect {} }
            assertTrue(hotzone.observable.hasObservers())
            job.cancelAndJoin()
        }
        assertFalse(hotzone.observable.hasObservers())
    }
}
