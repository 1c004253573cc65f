package ch.welvalia.ui.subscribe

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ch.welvalia.IdResources
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paywallapi.PaywallApiServer
import services.ServiceGraph

/**
 * Subscribe from the toolbar button: an unpaid reader gets the paywall dialog with the offers
 * that the paywall API composes, and choosing one goes to Play, which is absent, so the reader
 * stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class SubscribeFlowTest {
    private val server = PaywallApiServer()
    private lateinit var graph: ServiceGraph

    @Before
    fun setUp() {
        server.start()
        graph = ServiceGraph(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun toolbarButtonShowsThePaywallToAnUnpaidReader() {
        val mySubscription = MySubscriptionManager(graph.paywall, graph.preferences, graph.subscriptionManager, graph.auth, graph.analytics)
        val buttonManager = SubscriptionButtonManager(mySubscription, graph.subscriptionManager)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        // What ActivityComponent.inject does for the dialog as it attaches.
        fragments.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is SubscriptionDialogFragment) {
                    SubscriptionDialogFragment_MembersInjector.create(
                        Provider { graph.auth }, Provider { graph.subscriptionManager },
                        Provider { graph.analytics }, Provider { graph.paywall }
                    ).injectMembers(f)
                }
            }
        }, false)
        val button = TextView(activity)
        activity.setContentView(button)

        buttonManager.initialize(fragments, button)
        assertTrue(button.isVisible)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = fragments.findFragmentByTag(SubscriptionDialogFragment.TAG) as SubscriptionDialogFragment
        val page = dialog.childFragmentManager.findFragmentById(IdResources.paywall_container) as DialogWebView
        val webView = page.requireView() as WebView
        awaitOnMainLooper { shadowOf(webView).lastLoadedUrl != null }
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.startsWith("http://127.0.0.1:${PaywallApiServer.PORT}/native/paywall/template?"))
        val offer = Regex("href=\"([^\"]*productId=[^\"]*)\"").find(
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        )!!.groupValues[1]

        val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(Uri.parse("http://127.0.0.1:${PaywallApiServer.PORT}$offer")))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(handled)
        assertFalse(graph.subscriptionManager.isSubscribed)
        assertTrue(dialog.isAdded)
        buttonManager.update(fragments, button)
        assertTrue(button.isVisible)
    }

    private fun request(uri: Uri) = object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun awaitOnMainLooper(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
