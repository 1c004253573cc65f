/*
 * Dagger module that wires the paywall feature: the HTTP stack and PaywallApi, cached preferences,
 * access resolution, the template and content chain, and the use cases behind PaywallViewModel.
 * Providers marked @Singleton build one instance per component, while the others build a new
 * instance for each injection. Subscription state flows from SubscriptionProvider into
 * GetPlaySubscriptionStatusUseCase, then into SubscriptionStatusManager. That manager and
 * FacebookEventTracker are shared by the view model and SubscriptionBuyer.
 */
package pl.lordator.android.lib.paywall.ioc

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import android.content.Context
import app.billing.SubscriptionPurchaser
import app.conversion.CachedSubscriptionStore
import app.conversion.PaywallPreferences
import app.core.Account
import app.core.PaywallConfig
import app.core.PaywallLogging
import app.core.PaywallViewModel
import app.logger.RingLogger
import app.paywall.access.AccessResolver
import app.paywall.usecase2.ContentMetaUseCase
import app.paywall2.PaywallConfigUpdater
import app.paywall.usecase.BuySubscriptionUseCase
import app.paywall.usecase.GetPlaySubscriptionStatusUseCase
import app.paywall.usecase.PlaySubscriptionStateRepository
import app.paywall.usecase.SubscriptionProvider
import app.subscription.PaywallUrlBuilder
import app.tracking.AnalyticsReporter
import app.tracking.FacebookEventTracker
import app.useragent.AppUserAgent
import app.useragent.UserAgentInterceptor
import billing.subscription.BuySubscriptionRepository
import billing.subscription.SubscriptionRepository2
import billing.subscription.SubscriptionAccessChecker
import billing.subscription.SubscriptionBuyer
import com.squareup.moshi.Moshi
import concurrent.ThreadExecutor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import paywall.configuration.GetPaywallConfigUseCase
import paywall.conversion.ConversionRepository
import paywall.conversion.ConversionRepositoryManager
import conversion.SubscriptionConverter
import paywall.factories.PaywallLogger
import paywall4.PaywallTemplateGenerator
import paywall.pricing.UpdatePriceUseCase
import paywall.remote.PaywallApi
import paywall.remote.PaywallDataSource
import paywall5.ContentResolver
import paywall5.TemplateRepositoryImpl
import paywall2.BillingPriceUpdateProvider
import paywall2.PriceUpdateProvider
import paywall2.SubscriptionStatusManager
import paywall.template.TemplateApiClient
import preferences.cache.SubscriptionCache
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import subscriptions.SubscriptionUpdater

@Module
class PaywallModule {
    companion object {
        @JvmStatic
        fun logHttpMessage(message: String) {
            RingLogger.info(PaywallLogging.tag() + " API", PaywallLogging.logger)
        }
    }

    /**
     * The user-agent string is read from the context only once, because the interceptor is a
     * singleton.
     */
    @Provides
    @Singleton
    fun providesUserAgentInterceptor(context: Context): UserAgentInterceptor {
        return UserAgentInterceptor(AppUserAgent.currentUserAgent(context))
    }

    /**
     * BASIC logs only request and response lines, and sends them through PaywallLogger.
     */
    @Provides
    @Singleton
    fun providesHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor(PaywallLogger()).setLevel(HttpLoggingInterceptor.Level.BASIC)
    }

    /**
     * Retrofit generates the implementation from the interface's annotations. The Retrofit
     * provider below is unscoped, so each new PaywallApi builds a fresh client.
     */
    @Provides
    fun providesPaywallApi(retrofit: Retrofit): PaywallApi =
        retrofit.create(PaywallApi::class.java)

    /**
     * Retrofit requires the configured paywallAPIHost to end in '/', or build() throws
     * IllegalArgumentException. KotlinJsonAdapterFactory lets Moshi map Kotlin classes by
     * reflection.
     */
    @Provides
    fun providesPaywallApiRetrofit(
        paywallConfiguration: PaywallConfig
    ): Retrofit {

        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        val okClient = OkHttpClient.Builder()
        // This is a separate interceptor, not the singleton above. At BODY level it logs full
        // headers and bodies through OkHttp's default logger.
        val logging = HttpLoggingInterceptor()

        logging.setLevel(HttpLoggingInterceptor.Level.BODY)
        okClient.addInterceptor(logging)

        // asLenient lets Moshi accept JSON that strict parsing would reject.
        return Retrofit.Builder()
            .baseUrl(paywallConfiguration.paywallAPIHost)
            .client(okClient.build())
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .build()
    }

    /**
     * The ContentResolver comes from providesComposerWithOffline, which in turn depends on the
     * template client and the AccessResolver.
     */
    @Provides
    fun providesCallComposerWithOfflineUseCase(
        composerRepository: ContentResolver,
        threadExecutor: ThreadExecutor
    ): ContentMetaUseCase {
        return ContentMetaUseCase(composerRepository, threadExecutor)
    }

    /**
     * One cache backed by the application context, later wrapped by the PaywallPreferences
     * singleton.
     */
    @Provides
    @Singleton
    fun providesConversionPreferences(context: Context): SubscriptionCache {
        return SubscriptionCache(context)
    }

    @Provides
    @Singleton
    fun providesFacebookAnalytics(context: Context): FacebookEventTracker {
        return FacebookEventTracker(context)
    }

    @Provides
    fun providesGetPaywallConfigUseCase(
        paywallRepository: PaywallDataSource,
        threadExecutor: ThreadExecutor
    ): GetPaywallConfigUseCase {
        return GetPaywallConfigUseCase(paywallRepository, threadExecutor)
    }

    /**
     * Binds PaywallPreferences to CachedSubscriptionStore. As a singleton, it gives the access
     * resolver, template repository, conversion repository and status manager the same store.
     */
    @Provides
    @Singleton
    fun providesPaywallPreferences(
        context: Context,
        paywallConfiguration: PaywallConfig,
        conversionPreferences: SubscriptionCache
    ): PaywallPreferences {
        return CachedSubscriptionStore(
            context, paywallConfiguration,
            conversionPreferences
        )
    }

    /**
     * The singleton AccessResolver is shared by TemplateRepositoryImpl and
     * PaywallTemplateGenerator.
     */
    @Provides
    @Singleton
    fun providesTemplateResultGenerator(
        paywallConfiguration: PaywallConfig,
        templateParamsProvider: PaywallUrlBuilder,
        paywallPreferences: PaywallPreferences
    ): AccessResolver {
        return AccessResolver(paywallConfiguration, templateParamsProvider, paywallPreferences)
    }

    /**
     * Binds ContentResolver to TemplateRepositoryImpl. This provider is unscoped, so each
     * injection builds a new repository around the shared preferences and resolver.
     */
    @Provides
    fun providesComposerWithOffline(
        composerApiClientExecutor: TemplateApiClient,
        paywallPreferences: PaywallPreferences,
        templateResultGenerator: AccessResolver
    ): ContentResolver {
        return TemplateRepositoryImpl(
            composerApiClientExecutor,
            paywallPreferences, templateResultGenerator
        )
    }

    /**
     * Binds the TemplateApiClient interface to PaywallTemplateGenerator. A parameter of the
     * concrete PaywallTemplateGenerator type is not satisfied by this binding.
     */
    @Provides
    fun providesComposerApiClient(
        paywallConfiguration: PaywallConfig,
        playAccessVerifier: SubscriptionAccessChecker, account: Account,
        templateResultGenerator: AccessResolver
    ): TemplateApiClient {
        return PaywallTemplateGenerator(
            paywallConfiguration,
            playAccessVerifier, account, templateResultGenerator
        )
    }

    /**
     * The view model requests PaywallTemplateGenerator as the concrete type, not
     * TemplateApiClient. Dagger must therefore supply it from a binding for that exact type.
     */
    @Provides
    @Singleton
    fun providesPaywall(
        stateInfo: SubscriptionStatusManager,
        buySubscriptionUseCase: BuySubscriptionUseCase,
        composerUseCase: ContentMetaUseCase,
        composerManager: PaywallTemplateGenerator,
        facebookAnalytics: FacebookEventTracker
    ): PaywallViewModel {
        return PaywallViewModel(
            stateInfo, buySubscriptionUseCase, composerUseCase,
            composerManager, facebookAnalytics
        )
    }

    /**
     * Singleton binding of SubscriptionProvider to the Play-backed repository. It feeds
     * GetPlaySubscriptionStatusUseCase.
     */
    @Provides
    @Singleton
    fun providesSubscriptionStateRepository(
        playSubscriptionInfo: SubscriptionRepository2
    ): SubscriptionProvider {
        return PlaySubscriptionStateRepository(playSubscriptionInfo)
    }

    /**
     * SubscriptionBuyer gets the singleton SubscriptionStatusManager and FacebookEventTracker, so
     * it acts on the same state and tracker as the view model.
     */
    @Provides
    fun providesSubscriptionBuyer(
        billingClientBuyer: SubscriptionPurchaser,
        stateInfo: SubscriptionStatusManager,
        facebookAnalytics: FacebookEventTracker
    ): SubscriptionBuyer {
        return SubscriptionBuyer(billingClientBuyer, stateInfo, facebookAnalytics)
    }

    @Provides
    fun providesConversionRepository(
        conversionApiClient: SubscriptionConverter,
        playAccessVerifier: SubscriptionAccessChecker, account: Account,
        preferences: PaywallPreferences
    ): ConversionRepository {
        // The constructor takes the access checker before the converter, in a different order from
        // this method's parameters.
        return ConversionRepositoryManager(playAccessVerifier, conversionApiClient, account, preferences)
    }

    /**
     * PaywallDataSource uses the PaywallApi built on the Retrofit above, and backs
     * GetPaywallConfigUseCase.
     */
    @Provides
    fun providePaywallDataSource(
        paywallConfiguration: PaywallConfig,
        api: PaywallApi
    ): PaywallDataSource {
        return PaywallDataSource(paywallConfiguration, api)
    }

    /**
     * A single status manager is shared by PaywallViewModel and SubscriptionBuyer.
     */
    @Provides
    @Singleton
    fun providesStateInfo(
        getPlaySubscriptionStatusUseCase: GetPlaySubscriptionStatusUseCase,
        account: Account,
        paywallPreferences: PaywallPreferences,
        paywallConfiguration: PaywallConfig,
        paywallConfigFetcher: PaywallConfigUpdater,
        firebaseUserPropertyManager: AnalyticsReporter
    ): SubscriptionStatusManager {
        // The constructor takes preferences before account, in a different order from this
        // method's parameters.
        return SubscriptionStatusManager(
            getPlaySubscriptionStatusUseCase, paywallPreferences, account, paywallConfiguration, paywallConfigFetcher,
            firebaseUserPropertyManager
        )
    }

    /**
     * This provider is unscoped, so each consumer gets its own use case wrapping the
     * BuySubscriptionRepository binding.
     */
    @Provides
    fun providesBuySubscriptionUseCase(
        subscriptionRepository: BuySubscriptionRepository,
        threadExecutor: ThreadExecutor
    ): BuySubscriptionUseCase {
        return BuySubscriptionUseCase(subscriptionRepository, threadExecutor)
    }

    /**
     * Binds PriceUpdateProvider to BillingPriceUpdateProvider, which wraps SubscriptionUpdater.
     * The binding is consumed by UpdatePriceUseCase below.
     */
    @Provides
    fun providesPriceUpdater(
        billingClientPriceUpdater: SubscriptionUpdater
    ): PriceUpdateProvider = BillingPriceUpdateProvider(billingClientPriceUpdater)

    @Provides
    fun providesUpdatePriceUseCase(
        priceUpdater: PriceUpdateProvider,
        threadExecutor: ThreadExecutor
    ): UpdatePriceUseCase {
        return UpdatePriceUseCase(priceUpdater, threadExecutor)
    }

    /**
     * Kept as a singleton so the status manager singleton and any other consumer share one
     * instance.
     */
    @Provides
    @Singleton
    fun providesGetPlaySubscriptionStatusUseCase(
        subscriptionStateRepository: SubscriptionProvider
    ): GetPlaySubscriptionStatusUseCase {
        return GetPlaySubscriptionStatusUseCase(subscriptionStateRepository)
    }
}
