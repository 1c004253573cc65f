package services

import android.content.Context
import app.billing.BillingClientConnection
import app.billing.PurchaseAcknowledger
import app.billing.SubscriptionPurchaser
import app.bookmarks.ClearBookmarksUseCase
import app.core.Account
import app.core.PaywallConfig
import app.core.PaywallViewModel
import app.digital.SubscriptionTier
import app.listing.ListItem
import app.paywall.access.AccessResolver
import app.paywall.usecase.GetPlaySubscriptionStatusUseCase
import app.paywall2.PaywallConfigProvider
import app.paywall2.PaywallConfigUpdater
import app.subscription.PaywallUrlBuilder
import app.tracking.AnalyticsReporter
import app.tracking.FacebookEventTracker
import analytics.BuySubscriptionLogger
import auth.AuthManager
import auth2.AuthToken
import billing.subscription.SubscriptionAccessChecker
import billing.subscription.SubscriptionBuyer
import billing.subscription.SubscriptionRepository2
import ch.welvalia.data.settings.AppSettings
import ch.welvalia.internal.analytics.base.AnalyticsHub
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.provider.WebAuthProvider
import concurrent.ThreadExecutor
import conversion.SubscriptionConverter
import conversion.repository.ConversionRepository
import dagger.Lazy
import executor.AppExecutor
import gateway.BookmarkGateway
import io.reactivex.Observable
import model.DataSourceMode
import paywall.configuration.GetPaywallConfigUseCase
import paywall.pricing.UpdatePriceUseCase
import paywallapi.PaywallApiServer
import pl.lordator.android.lib.paywall.ioc.PaywallModule
import subscription2.SubscriptionManager
import subscriptions.SubscriptionUpdater

/**
 * The account and subscription services joined as PaywallModule, AuthModule and the app's graph
 * join them, on this machine: the paywall API stand-in on its loopback port, Auth0 on a loopback
 * domain, Play Billing absent.
 */
class ServiceGraph(context: Context) {
    val analytics = AnalyticsHub()
    val config = PaywallConfig(
        "1.0", mapOf(SubscriptionTier.DIGITAL to "digital", SubscriptionTier.DIGITAL_PLUS to "digital_plus"),
        false, 86400L, "http://127.0.0.1:${PaywallApiServer.PORT}/"
    )
    private val module = PaywallModule()
    private val executor: ThreadExecutor = AppExecutor()
    private val auth0 = Auth0("test-client", "127.0.0.1")
    private val apiClient = AuthenticationAPIClient(auth0)
    private val bookmarks = object : BookmarkGateway {
        override fun listBookmarks(dataSourceMode: DataSourceMode): Observable<List<ListItem>> = Observable.just(emptyList())
        override fun add(itemId: String): Observable<Boolean> = Observable.just(true)
        override fun isBookmarked(itemId: String): Observable<Boolean> = Observable.just(false)
        override fun clearCache(): Observable<Boolean> = Observable.just(true)
        override fun delete(itemId: String): Observable<Boolean> = Observable.just(true)
    }
    private lateinit var paywallViewModel: PaywallViewModel
    val auth = AuthManager(
        Lazy { auth0 }, Lazy { WebAuthProvider.login(auth0) },
        Lazy { CredentialsManager(apiClient, SharedPreferencesStorage(context)) },
        Lazy { SecureCredentialsManager(context, apiClient, SharedPreferencesStorage(context)) },
        AppSettings(context), analytics, context, Lazy { paywallViewModel }, AuthToken(),
        ClearBookmarksUseCase(bookmarks, AppExecutor())
    )

    /** The paywall's view of the signed-in account (ApplicationModule's adapter over AuthManager). */
    private val account = object : Account {
        override fun isLoggedIn() = auth.isLoggedIn
        override fun getSubscriptionTier(): SubscriptionTier? = null
        override fun getEmail(): String? = auth.userState.email
        override fun getUserId(): Long? = null
    }
    val preferences = module.providesPaywallPreferences(context, config, module.providesConversionPreferences(context))
    private val api = module.providesPaywallApi(module.providesPaywallApiRetrofit(config))
    val billing = BillingClientConnection(context)
    private val configUpdater = PaywallConfigUpdater(
        GetPaywallConfigUseCase(module.providePaywallDataSource(config, api), executor),
        UpdatePriceUseCase(module.providesPriceUpdater(SubscriptionUpdater(billing, preferences)), executor),
        preferences, PaywallConfigProvider(preferences)
    )
    val accessChecker = SubscriptionAccessChecker(billing, preferences, configUpdater)
    private val resolver = AccessResolver(config, PaywallUrlBuilder(config, preferences, account), preferences)
    private val facebook = FacebookEventTracker(context)
    private val stateInfo = module.providesStateInfo(
        GetPlaySubscriptionStatusUseCase(
            module.providesSubscriptionStateRepository(
                SubscriptionRepository2(
                    billing, preferences, PurchaseAcknowledger(), account,
                    module.providesConversionRepository(
                        SubscriptionConverter(ConversionRepository(api), preferences), accessChecker, account, preferences
                    )
                )
            )
        ),
        account, preferences, config, configUpdater, AnalyticsReporter(context, account, config, preferences)
    )
    private val templates = module.providesComposerApiClient(config, accessChecker, account, resolver)

    init {
        paywallViewModel = module.providesPaywall(
            stateInfo,
            module.providesBuySubscriptionUseCase(
                SubscriptionBuyer(SubscriptionPurchaser(billing, BuySubscriptionLogger(), config, preferences), stateInfo, facebook),
                executor
            ),
            module.providesCallComposerWithOfflineUseCase(module.providesComposerWithOffline(templates, preferences, resolver), executor),
            templates as paywall4.PaywallTemplateGenerator,
            facebook
        )
    }

    val paywall: PaywallViewModel get() = paywallViewModel
    val subscriptionManager = SubscriptionManager(Lazy { accessChecker }, Lazy { paywallViewModel }, Lazy { auth }, analytics)
}
