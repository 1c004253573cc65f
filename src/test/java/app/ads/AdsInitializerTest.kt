/*
 * Checks that AdsInitializer sets up the ad SDK with the member id from remote config, and then
 * switches ads on and off from the paywall's state LiveData. paywallViewModel builds a real
 * paywall view model from the paywall module's providers, with a logged-out account, a same-thread
 * executor and a loopback API address, so the test can post states to it directly. The test stores
 * ads as disabled, then posts two state maps and idles the main looper after each, so that the
 * observers run before each assertion.
 */
package app.ads

import android.content.Context
import android.os.Looper
import app.billing.BillingClientConnection
import analytics.BuySubscriptionLogger
import app.billing.PurchaseAcknowledger
import app.billing.SubscriptionPurchaser
import app.core.Account
import app.core.PaywallConfig
import app.core.PaywallViewModel
import app.crypto.RemoteConfigReader
import app.digital.SubscriptionTier
import app.paywall.PaywallState
import app.paywall.access.AccessResolver
import app.paywall.usecase.GetPlaySubscriptionStatusUseCase
import app.paywall.usecase.PlaySubscriptionStateRepository
import app.paywall2.PaywallConfigProvider
import app.paywall2.PaywallConfigUpdater
import app.subscription.PaywallUrlBuilder
import app.tracking.AnalyticsReporter
import app.tracking.FacebookEventTracker
import billing.subscription.SubscriptionAccessChecker
import billing.subscription.SubscriptionRepository2
import ch.welvalia.ConfigKey
import com.appnexus.opensdk.XandrAd
import concurrent.ThreadExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paywall.configuration.GetPaywallConfigUseCase
import paywall.conversion.ConversionRepositoryManager
import paywall.pricing.UpdatePriceUseCase
import paywall2.BillingPriceUpdateProvider
import paywall2.SubscriptionStatusManager
import paywall4.PaywallTemplateGenerator
import pl.lordator.android.lib.paywall.ioc.PaywallModule
import subscriptions.SubscriptionUpdater
import conversion.SubscriptionConverter
import conversion.repository.ConversionRepository

@RunWith(RobolectricTestRunner::class)
class AdsInitializerTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun paywallViewModel(): PaywallViewModel {
        val module = PaywallModule()
        // Runs each command on the calling thread, so a use case finishes inside the call that
        // starts it.
        val executor = object : ThreadExecutor { override fun execute(command: Runnable) = command.run() }
        // The DIGITAL tier maps to the key "digital", the same key as the first state map that the
        // test posts.
        val config = PaywallConfig("1.0", mapOf(SubscriptionTier.DIGITAL to "digital"), false, 86400L, "http://127.0.0.1:18081/")
        // A logged-out reader with no tier, e-mail or id.
        val account = object : Account {
            override fun isLoggedIn() = false
            override fun getSubscriptionTier(): SubscriptionTier? = null
            override fun getEmail(): String? = null
            override fun getUserId(): Long? = null
        }
        // The same prefs store and billing connection are passed to every component built below.
        val prefs = module.providesPaywallPreferences(app, config, module.providesConversionPreferences(app))
        val api = module.providesPaywallApi(module.providesPaywallApiRetrofit(config))
        val connection = BillingClientConnection(app)
        val updater = PaywallConfigUpdater(
            GetPaywallConfigUseCase(module.providePaywallDataSource(config, api), executor),
            UpdatePriceUseCase(BillingPriceUpdateProvider(SubscriptionUpdater(connection, prefs)), executor),
            prefs, PaywallConfigProvider(prefs)
        )
        val checker = SubscriptionAccessChecker(connection, prefs, updater)
        val conversions = ConversionRepositoryManager(checker, SubscriptionConverter(ConversionRepository(api), prefs), account, prefs)
        val stateInfo = SubscriptionStatusManager(
            GetPlaySubscriptionStatusUseCase(PlaySubscriptionStateRepository(SubscriptionRepository2(connection, prefs, PurchaseAcknowledger(), account, conversions))),
            prefs, account, config, updater, AnalyticsReporter(app, account, config, prefs)
        )
        // The generator and the composer each get an AccessResolver built from the same config,
        // prefs and account.
        val generator = PaywallTemplateGenerator(config, checker, account, AccessResolver(config, PaywallUrlBuilder(config, prefs, account), prefs))
        return PaywallViewModel(stateInfo, module.providesBuySubscriptionUseCase(module.providesSubscriptionBuyer(
            SubscriptionPurchaser(connection, BuySubscriptionLogger(), config, prefs), stateInfo, FacebookEventTracker(app)), executor),
            module.providesCallComposerWithOfflineUseCase(module.providesComposerWithOffline(generator, prefs, AccessResolver(config, PaywallUrlBuilder(config, prefs, account), prefs)), executor),
            generator, FacebookEventTracker(app))
    }

    @Test
    fun adsFollowTheLastStateAndThePaywallsFunctionalities() {
        // commit writes at once, before initAds runs; the assertion after initAds expects ads
        // still off.
        app.getSharedPreferences("ADS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("ADS_ENABLE_ON_CLOSE", false).commit()
        val paywall = paywallViewModel()
        // Any call to the second provider fails the test.
        val ads = AdsInitializer({ app }, { error("remote config is read only when the app comes to the foreground") }, { paywall })

        ads.initAds()

        assertEquals((RemoteConfigReader.getValue(ConfigKey.ADS_APPNEXUS_MEMBER_ID) as Number).toInt(), XandrAd.memberId)
        assertFalse(AdConfig.isAdsEnabled())
        // postValue delivers on the main looper, so the looper must idle before the assertion; the
        // test expects an Inactive "digital" state to turn ads on.
        paywall.getStateLiveData().postValue(mapOf("digital" to PaywallState.Inactive))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AdConfig.isAdsEnabled())
        // The test expects a map holding only an Inactive "NO_ADS" state to turn ads off again.
        paywall.getStateLiveData().postValue(mapOf("NO_ADS" to PaywallState.Inactive))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AdConfig.isAdsEnabled())
    }
}
