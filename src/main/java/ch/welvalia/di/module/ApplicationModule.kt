/*
 * Supplies application-wide bindings: the application and its context, a themed layout inflater,
 * data and consent objects, image URL lookup, push-open handling, and the paywall's account,
 * configuration and status notifier. Every provider except the inflater is a singleton, so it is
 * built on first request and then reused. The paywall account and notifier both wrap the
 * AuthManager provided by AuthModule. The paywall configuration is read from remote config when it
 * is first requested. The class is open so a test subclass can stand in for it.
 */
package ch.welvalia.di.module

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import configuration.DataConfiguration
import app.core.Account
import app.core.PaywallConfig
import app.crypto.RemoteConfigReader
import app.digital.SubscriptionTier
import image.ImageUrlProvider
import image.ImageUrlProviderImpl
import auth.AuthManager
import ch.welvalia.ConfigKey
import ch.welvalia.WelvaLiaApplication
import ch.welvalia.R
import consent.ConsentController
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import paywall3.StatusNotifier
import push.PushOpenHandler

@Module
open class ApplicationModule(private val welvaLiaApplication: WelvaLiaApplication) {

    @Provides
    @Singleton
    fun providesApplication(): Application {
        return welvaLiaApplication
    }


    @Provides
    @Singleton
    fun providesApplicationContext(): Context {
        // Returns the application context rather than an activity, so anything injected with
        // Context cannot hold on to a screen.
        return welvaLiaApplication.applicationContext
    }

    @Provides
    @Singleton
    fun providesDataConfiguration(): DataConfiguration {
        return DefaultDataConfiguration()
    }

    /**
     * The class declares no members, so every DataConfiguration member it exposes comes from that
     * interface's default implementations.
     */
    class DefaultDataConfiguration : DataConfiguration

    @Provides
    @Singleton
    fun providesConsentRouter(): ConsentController {
        return ConsentController()
    }

    @Provides
    @Singleton
    fun providesImageUrlProvider(): ImageUrlProvider {
        return ImageUrlProviderImpl()
    }

    /**
     * Unscoped, so each injection gets a new inflater; wrapping the context in AppTheme lets
     * inflated layouts resolve that theme's attributes.
     */
    @Provides
    fun providesLayoutInflater(context : Context): LayoutInflater {
        return LayoutInflater.from(ContextThemeWrapper(context, R.style.AppTheme))
    }


    @Provides
    @Singleton
    fun providesPaywallAccount(auth : AuthManager): Account {
        return PaywallAccountAdapter(auth)
    }

    @Provides
    @Singleton
    fun providesPaywallConfiguration(): PaywallConfig {
        // Every value is cast directly, so a missing entry or one of another type throws when the
        // configuration is first requested; as a singleton it then keeps these values for the
        // component's lifetime.
        val conversationLog = RemoteConfigReader.getValue(ConfigKey.PAYWALL_CONVERSATION_LOG) as Boolean
        val subscriptionOfflineValidityPeriod = RemoteConfigReader.getValue(ConfigKey.PAYWALL_SUBSCRIPTION_OFFLINE_VALIDITY_SECONDS) as Long
        // Only these two tiers get product IDs.
        val productIds : Map<SubscriptionTier, String> = mapOf(
                SubscriptionTier.DIGITAL_PLUS to RemoteConfigReader.getValue(ConfigKey.PAYWALL_DIGITAL_PLUS_PRODUCT_ID) as String,
                SubscriptionTier.DIGITAL to RemoteConfigReader.getValue(ConfigKey.PAYWALL_DIGITAL_PRODUCT_ID) as String)

        val  hostname = RemoteConfigReader.getValue(ConfigKey.PAYWALL_API_HOST) as String

        return PaywallConfig(
                apiVersion = "3.20.2581",
                productIds = productIds,
                conversationLog = conversationLog,
                subscriptionOfflineValidityPeriod = subscriptionOfflineValidityPeriod,
                hostname = hostname
            )
    }

    @Provides
    @Singleton
    fun providesPaywallStatusNotifier(auth : AuthManager): StatusNotifier {
        return StatusNotifier(auth)
    }

    /**
     * Adapts AuthManager to the paywall's Account interface and reads it on every call, so the
     * answers follow the current login state.
     */
    private class PaywallAccountAdapter(val auth : AuthManager) : Account{
        override fun isLoggedIn(): Boolean {
            return auth.isLoggedIn
        }

        override fun getSubscriptionTier(): SubscriptionTier? {
            // Any subscribed user maps to DIGITAL_PLUS and everyone else to null, so DIGITAL is
            // never reported here.
            if(auth.isSubscribed) return SubscriptionTier.DIGITAL_PLUS
            return null
        }

        override fun getEmail(): String? {
            return auth.userId;
        }

        override fun getUserId(): Long? {
            return auth.subscriptionTimestamp
        }

    }

    @Provides
    @Singleton
    fun providesPushOpenHandler(context: Context) : PushOpenHandler{
       return PushOpenHandler(context)
    }
}
