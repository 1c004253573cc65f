package com.evsanor.pressreader.android.oem

import account.RunningApp
import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import ch.welvalia.ui.activity.main.MainActivity
import ch.welvalia.ui.subscribe.SubscriptionDialogFragment
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.di.FragmentInjection
import com.evsanor.pressreader.android.di.NewspaperViewComponent
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.di.ServiceInjection
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.flow.di.FlowComponent
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.oem.fragment.OemMyLibraryFragment
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.oem.home.fragment.OemHomeFragment
import com.evsanor.pressreader.android.paymentflow.di.PaymentFlowComponent
import com.evsanor.pressreader.android.radio.v2.di.RadioComponent
import com.evsanor.pressreader.android.settings.di.SettingsComponent
import com.evsanor.pressreader.android.view.NavigationBarButton
import com.evsanor.sdk.analytics.ReadingViewAnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The e-paper SDK in the app: the application boots it, and the e-paper entries open its main screen. */
class EPaperTest : EpaperAppTest() {

    @Test
    fun applicationBootsTheSdkWithTheReadingTracker() {
        // WelvaLiaApplication.onCreate ran PressReaderOem.init: each component of the boot order is built.
        assertNotNull(ServiceInjection.component)
        assertNotNull(FragmentInjection.component)
        assertNotNull(PaymentFlowComponent.component)
        assertNotNull(SettingsComponent.component)
        assertNotNull(NewspaperViewComponent.component)
        assertNotNull(RadioComponent.component)
        assertNotNull(AccountsComponent.component)
        assertNotNull(FlowComponent.component)
        assertNotNull(PublicationsControllerComponent.component)
        assertNotNull(DependencyLocator.component)
        // The app's PDF reading tracker (TrackingParams' Params) receives the SDK's events.
        val trackers = AnalyticsService::class.java.getDeclaredField("trackers").apply { isAccessible = true }
            .get(ServiceLocator.getInstance().analyticsTracker) as List<*>
        assertTrue(trackers.toString(), trackers.any { it?.javaClass?.enclosingClass == ReadingViewAnalyticsTracker::class.java })
    }

    @Test
    fun ePaperOpensThePaywallWhileUnpaidAndTheSdkMainScreenForASubscriber() {
        val main = appMain()

        // Unpaid: the e-paper tab shows the paywall dialog and opens nothing.
        assertNull(ePaperTab(main))
        settle { paywall(main) != null }
        assertNotNull(paywall(main))
        paywall(main)!!.dismissNow()

        // A subscriber (signed in, the profile says so): the tab and the drawer's entry open the SDK's Main.
        app.signInServer.subscribe(RunningApp.USER)
        app.signIn(main.auth)
        val intent = ePaperTab(main)
        assertEquals(Main::class.java.name, intent?.component?.className)
        app.tap(app.openDrawer(main), "E-paper")
        assertEquals(Main::class.java.name, app.nextStarted()?.component?.className)

        // Main: the splash gate (no GDPR or login due; the first start's onboarding passed) closes, the home route fills
        // the router, and the bottom bar routes between its screens (the library opens its hub page: bookmarks are on).
        val sdk = Robolectric.buildActivity(Main::class.java, intent).setup().get()
        passOnboarding(sdk)
        settle { sdk.mainRouter?.topBaseFragment is OemHomeFragment }
        assertTrue(sdk.userSettings.isSplashPassed)
        assertTrue(sdk.mainRouter!!.topBaseFragment is OemHomeFragment)
        barButton(sdk, "More").performClick()
        settle { sdk.mainRouter!!.topBaseFragment is MoreFragment }
        assertTrue(sdk.mainRouter!!.topBaseFragment is MoreFragment)
        barButton(sdk, "My library").performClick()
        settle { sdk.mainRouter!!.topBaseFragment is OemMyLibraryFragment }
        assertTrue(sdk.mainRouter!!.topBaseFragment is OemMyLibraryFragment)
        barButton(sdk, "Home").performClick()
        settle { sdk.mainRouter!!.topBaseFragment is OemHomeFragment }
        assertTrue(sdk.mainRouter!!.topBaseFragment is OemHomeFragment)
    }

    private fun paywall(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag(SubscriptionDialogFragment.TAG) as DialogFragment?

    /** A button of the SDK's bottom bar (the screens above it may show the same words). */
    private fun barButton(activity: Activity, title: String): View =
        findView(activity.window.decorView) { it is NavigationBarButton && app.find(it, title) != null }!!
}
