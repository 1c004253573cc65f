package ch.welvalia.ui.subscribe

import account.RunningApp
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import ch.welvalia.IdResources
import ch.welvalia.WelvaLiaApplication
import ch.welvalia.ui.account.CreateAccountDialogFragment
import ch.welvalia.ui.activity.main.MainActivity
import com.auth0.android.provider.AuthenticationActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paywallapi.PaywallApiServer

/**
 * Subscribe from the main screen's toolbar button: an unpaid reader gets the paywall dialog with the
 * offers that the paywall API composes, and choosing one goes to Play. Play absent, the reader stays
 * unpaid, and "my subscription" leads to the same dialog; a purchase that Play reports unlocks the app,
 * and the reader, without an account, is offered to create one (Auth0's sign-up page).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvaLiaApplication::class)
class SubscribeFlowTest {
    private val app = RunningApp()

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    /** From the main screen's toolbar button to the paywall dialog, whose offer of the digital tier the reader picks. */
    private fun pickOffer(main: MainActivity): SubscriptionDialogFragment {
        main.findViewById<View>(IdResources.subscribeToolbarButton).performClick()
        settle { main.supportFragmentManager.findFragmentByTag(SubscriptionDialogFragment.TAG) != null }

        val dialog = main.supportFragmentManager.findFragmentByTag(SubscriptionDialogFragment.TAG) as SubscriptionDialogFragment
        val page = dialog.childFragmentManager.findFragmentById(IdResources.paywall_container) as DialogWebView
        val webView = page.requireView() as WebView
        settle { shadowOf(webView).lastLoadedUrl != null }
        // No access for an unpaid reader: the paywall API's page with its offers.
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.startsWith("http://127.0.0.1:${PaywallApiServer.PORT}/native/paywall/template?"))
        val html = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        assertTrue(html, html.contains("<h1>Subscribe</h1>"))
        val offer = Regex("href=\"([^\"]*productId=digital[^\"]*)\"").find(html)!!.groupValues[1]

        assertTrue(shadowOf(webView).webViewClient
            .shouldOverrideUrlLoading(webView, request(Uri.parse("http://127.0.0.1:${PaywallApiServer.PORT}$offer"))))
        settle { false }
        return dialog
    }

    @Test
    fun toolbarButtonShowsThePaywallAndAnOfferGoesToPlay() {
        val main = app.mainScreen()
        val button = main.findViewById<View>(IdResources.subscribeToolbarButton)
        assertTrue(button.isShown)
        val dialog = pickOffer(main)

        // Play is absent: the purchase does not happen, the reader stays unpaid and keeps the offer.
        assertFalse(dialog.subscriptionManager.isSubscribed)
        assertTrue(dialog.isAdded)
        assertNull(main.supportFragmentManager.findFragmentByTag(CreateAccountDialogFragment.TAG))
        dialog.dismiss()
        settle { main.supportFragmentManager.findFragmentByTag(SubscriptionDialogFragment.TAG) == null }
        assertTrue(button.isShown)

        // The drawer's "my subscription" leads an unpaid reader to the same paywall dialog.
        main.subscribe()
        settle { main.supportFragmentManager.findFragmentByTag(SubscriptionDialogFragment.TAG) != null }
        assertTrue(main.supportFragmentManager.findFragmentByTag(SubscriptionDialogFragment.TAG) is SubscriptionDialogFragment)
    }

    @Test
    @Config(shadows = [TestPlay.Builder::class], instrumentedPackages = ["com.android.billingclient"])
    fun aPurchaseOnPlayUnlocksTheAppAndOffersAnAccount() {
        val main = app.mainScreen()
        val dialog = pickOffer(main)
        val play = TestPlay.Builder.play!!
        assertEquals(1, play.flowsLaunched)
        assertFalse(dialog.subscriptionManager.isSubscribed)

        // The reader pays in Play's billing flow: Play reports the purchase to the app's billing listener.
        play.buy("digital")
        settle { main.supportFragmentManager.findFragmentByTag(CreateAccountDialogFragment.TAG) != null }
        assertTrue(dialog.subscriptionManager.isSubscribed)
        assertTrue(dialog.subscriptionManager.isInAppSubscriber)
        assertFalse(dialog.isAdded)
        // A reader without an account is offered to create one: Auth0's sign-up page.
        val offer = main.supportFragmentManager.findFragmentByTag(CreateAccountDialogFragment.TAG) as CreateAccountDialogFragment
        offer.requireView().findViewById<View>(IdResources.sign_up).performClick()
        app.settle()
        val started = app.nextStarted()!!
        assertEquals(AuthenticationActivity::class.java.name, started.component?.className)
        val page = started.getParcelableExtra<Uri>(AuthenticationActivity.EXTRA_AUTHORIZE_URI)!!
        assertEquals("https://127.0.0.1:18083/authorize", page.toString().substringBefore('?'))
        assertEquals("signUp", page.getQueryParameter("login_hint"))
        assertNull(main.supportFragmentManager.findFragmentByTag(CreateAccountDialogFragment.TAG))
    }

    private fun request(uri: Uri) = object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun settle(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }
}
