package account

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.digital.SubscriptionTier
import ch.welvalia.IdResources
import ch.welvalia.internal.remoteconfig.RemoteConfig
import ch.welvalia.ui.account.CreateAccountDialogFragment
import ch.welvalia.ui.account.CreateAccountDialogFragment_MembersInjector
import com.auth0.android.provider.AuthenticationActivity
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paywallapi.PaywallApiServer
import services.ServiceGraph
import subscription.SubscriptionResult
import subscription.SubscriptionStatus

/**
 * A reader who is not signed in buys a subscription in the app: the prompt to create an account
 * appears, and its button opens the Auth0 sign-up page.
 */
@RunWith(RobolectricTestRunner::class)
class CreateAccountAfterPurchaseTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = PaywallApiServer()
    private lateinit var graph: ServiceGraph

    @Before
    fun setUp() {
        server.start()
        graph = ServiceGraph(app)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun purchaseBySignedOutReaderOffersTheSignUp() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
        val prompter = CreateAccountPrompter(graph.auth, graph.subscriptionManager, graph.analytics)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        // What ActivityComponent.inject does for the dialog as it attaches.
        fragments.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is CreateAccountDialogFragment) {
                    CreateAccountDialogFragment_MembersInjector.create(
                        Provider { prompter }, Provider { graph.analytics }, Provider { RemoteConfig() }
                    ).injectMembers(f)
                }
            }
        }, false)
        prompter.attachFragmentManager(fragments)

        // A failed purchase prompts nothing.
        graph.subscriptionManager.subscriptionBuyListeners.forEach { it.onSubscriptionResult(SubscriptionResult(SubscriptionStatus.ERROR), null) }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fragments.findFragmentByTag(CreateAccountDialogFragment.TAG))

        // Play reports the purchase (the billing library's result, handed on by the test).
        val purchase = SubscriptionResult(SubscriptionStatus.ACTIVE, SubscriptionTier.DIGITAL, "{\"orderId\":\"GPA.1\"}", "digital", "GPA.1", "sig")
        graph.subscriptionManager.subscriptionBuyListeners.forEach { it.onSubscriptionResult(purchase, null) }
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = fragments.findFragmentByTag(CreateAccountDialogFragment.TAG) as CreateAccountDialogFragment
        dialog.requireView().findViewById<View>(IdResources.sign_up).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, started.component?.className)
        val page = started.getParcelableExtra<Uri>(AuthenticationActivity.EXTRA_AUTHORIZE_URI)!!
        assertEquals("https://127.0.0.1/authorize", page.toString().substringBefore('?'))
        assertEquals("signUp", page.getQueryParameter("login_hint"))
        assertNull(fragments.findFragmentByTag(CreateAccountDialogFragment.TAG))
    }
}
