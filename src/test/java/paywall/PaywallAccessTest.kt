package paywall

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.billing.BillingClientConnection
import app.conversion.PaywallPreferences
import app.core.Account
import app.core.PaywallConfig
import app.digital.SubscriptionTier
import app.paywall.UserIdentity
import app.paywall.access.AccessResolver
import app.paywall.access.NoAccess
import app.paywall2.PaywallConfigProvider
import app.paywall2.PaywallConfigUpdater
import app.subscription.PaywallUrlBuilder
import billing.subscription.SubscriptionAccessChecker
import concurrent.ThreadExecutor
import conversion.SubscriptionConverter
import conversion.repository.ConversionRepository
import io.reactivex.observers.TestObserver
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paywall.configuration.GetPaywallConfigUseCase
import paywall.pricing.UpdatePriceUseCase
import paywall.remote.PaywallApi
import paywall.remote.PaywallDataSource
import paywall2.BillingPriceUpdateProvider
import paywall4.PaywallTemplateGenerator
import paywallapi.PaywallApiServer
import pl.lordator.android.lib.paywall.ioc.PaywallModule
import pl.lordator.android.lib.paywall.welvalia.model.ContentMeta
import subscription.SubscriptionResult
import subscription.SubscriptionStatus
import subscriptions.SubscriptionUpdater

/**
 * The paywall library joined as PaywallModule provides it, against the paywall API stand-in and a
 * device without Google Play.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallAccessTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = PaywallApiServer()
    private val module = PaywallModule()
    /**
     * A single-thread pool runs the config and price use cases off the main thread, so their
     * results arrive later and the test has to poll for them.
     */
    private val executor = object : ThreadExecutor {
        private val pool = Executors.newSingleThreadExecutor()
        override fun execute(command: Runnable) = pool.execute(command)
    }
    private val config = PaywallConfig(
        "1.0", mapOf(SubscriptionTier.DIGITAL to "digital", SubscriptionTier.DIGITAL_PLUS to "digital_plus"),
        false, 86400L, "http://127.0.0.1:${PaywallApiServer.PORT}/"
    )
    /**
     * A signed-out account with no tier, e-mail or id, shared by the URL builder, the generator
     * and the resolver's builder.
     */
    private val signedOut = object : Account {
        override fun isLoggedIn() = false
        override fun getSubscriptionTier(): SubscriptionTier? = null
        override fun getEmail(): String? = null
        override fun getUserId(): Long? = null
    }
    private lateinit var preferences: PaywallPreferences
    private lateinit var api: PaywallApi

    @Before
    fun setUp() {
        server.start()
        // The conversion preferences are built first, since providesPaywallPreferences takes them
        // as an argument.
        preferences = module.providesPaywallPreferences(context, config, module.providesConversionPreferences(context))
        api = module.providesPaywallApi(module.providesPaywallApiRetrofit(config))
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun premiumArticleStaysLockedWhileUnpaid() {
        val connection = BillingClientConnection(context)
        // The updater joins the config fetch from the paywall API with the price update through
        // the billing connection, and both run on executor.
        val updater = PaywallConfigUpdater(
            GetPaywallConfigUseCase(module.providePaywallDataSource(config, api), executor),
            UpdatePriceUseCase(BillingPriceUpdateProvider(SubscriptionUpdater(connection, preferences)), executor),
            preferences, PaywallConfigProvider(preferences)
        )
        val resolver = AccessResolver(config, PaywallUrlBuilder(config, preferences, signedOut), preferences)
        val generator = PaywallTemplateGenerator(config, SubscriptionAccessChecker(connection, preferences, updater), signedOut, resolver)

        val observer = TestObserver<Any>()
        // TestObserver records the stream's values and errors. awaitOnMainLooper polls until one
        // of them arrives, because the work moves between the executor thread and the main looper.
        generator.fetch(ContentMeta(category = "sport", tags = listOf("premium"))).subscribe(observer)
        awaitOnMainLooper { observer.valueCount() > 0 || observer.errorCount() > 0 }

        // single() fails on an error or on more than one value, and the cast fails if access was
        // granted.
        val access = observer.values().single() as NoAccess
        // The product config came from the paywall API and is kept for the next start.
        assertEquals(listOf("digital", "digital_plus"), preferences.savedProducts())
        // The page is loaded from access.url with its encoded params after "?", as a browser would
        // load it; body!! fails when no body came back.
        val page = OkHttpClient().newCall(Request.Builder().url("${access.url}?${access.urlEncodedParams}").build())
            .execute().body!!.string()
        assertTrue(page, page.contains("<h1>Subscribe</h1>"))
        // The page must carry digital_plus as the product id and the article's category "sport" as
        // the tracking id.
        assertTrue(page, page.contains("productId=digital_plus&trackingId=sport"))
    }

    @Test
    fun purchaseIsConvertedToTheSignedInUser() {
        val converter = SubscriptionConverter(ConversionRepository(api), preferences)
        // A DIGITAL purchase whose original JSON and order id are both "GPA.1".
        val purchase = SubscriptionResult(SubscriptionStatus.ACTIVE, SubscriptionTier.DIGITAL, "{\"orderId\":\"GPA.1\"}", "digital", "GPA.1", "sig")

        // The conversion is called directly, with no polling, so the assertions below read the
        // server and the preferences as soon as it returns.
        converter.convertExternalSubscription(purchase, purchase.originalJson!!, UserIdentity("42", "reader@example.org"))

        assertEquals("42", server.conversions.single().getString("user_id"))
        assertEquals("42", preferences.getUserId())
        assertTrue(purchase.isSameSubscription(preferences.getSubscriptionResult("42", "digital")))
    }

    /**
     * Gives up after 10 seconds without failing, which leaves the caller's single() to report the
     * missing value. Each round runs the main looper's pending tasks, then sleeps 20 ms so the
     * executor thread can move on.
     */
    private fun awaitOnMainLooper(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
