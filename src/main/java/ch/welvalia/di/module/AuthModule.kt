package ch.welvalia.di.module

import android.content.Context
import auth0.Auth0Client
import app.bookmarks.ClearBookmarksUseCase
import app.core.PaywallViewModel
import app.link.AuthenticationApiClient
import app.log.ArgumentChecks
import app.log.WarnUtils
import storage.CryptoUtil
import auth.AuthManager
import auth2.AuthToken
import ch.welvalia.data.di.NetworkAuthModule
import ch.welvalia.data.settings.AppSettings
import ch.welvalia.internal.analytics.base.AnalyticsHub
import ch.welvalia.internal.remoteconfig.RemoteConfig
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.request.DefaultClient
import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Authorization module providing objects used for creating authenticating the user
 */
@Module(includes = [NetworkAuthModule::class])
class AuthModule {


    /**
     * Lazy defers building Auth0Client until this builder is first requested.
     */
    @Provides
    @Singleton
    internal fun providesWebAuthProviderBuilder(account: Lazy<Auth0Client>): WebAuthProvider.a_2 {
        return WebAuthProvider.b(account.get())
    }


    /**
     * The Lazy dependencies are built on their first get() call rather than when AuthManager is
     * constructed.
     */
    @Provides
    @Singleton
    internal fun providesAuth(
        account: Lazy<Auth0Client>,
        webAuthBuilder: Lazy<WebAuthProvider.a_2>,
        credentialsManager: Lazy<CredentialsManager>,
        secureCredentialsManager: Lazy<SecureCredentialsManager>,
        settings: AppSettings,
        analytics: AnalyticsHub,
        context: Context,
        paywall: Lazy<PaywallViewModel>,
        accessTokenProvider: AuthToken,
        clearBookmarksUseCase: ClearBookmarksUseCase
    ): AuthManager {
        return AuthManager(
            account,
            webAuthBuilder,
            credentialsManager,
            secureCredentialsManager,
            settings,
            analytics,
            context,
            paywall,
            accessTokenProvider,
            clearBookmarksUseCase)
    }

    /**
     * The remote config values are used only when both clientId and domain are non-empty;
     * otherwise the client is built from the context.
     */
    @Provides
    @Singleton
    internal fun providesAuth0(context: Context, remoteConfig: RemoteConfig): Auth0Client {
        val clientId = remoteConfig.auth0ClientId()
        val domain = remoteConfig.auth0Domain()
        val messageSuffix = "clientId: " + clientId + " domain: " + domain

        WarnUtils.logWarning(this, "Auth0 from remote config  $messageSuffix")
        val createdAuth0 = if (!clientId.isNullOrEmpty() && !domain.isNullOrEmpty()) {
            Auth0Client(clientId, domain)
        } else {
            Auth0Client(context)
        }

        ArgumentChecks.requireNonNullText(this, "Auth0 created with  " +
                "clientId: " + createdAuth0.clientId +
                " domain: " + createdAuth0.domain)

        // The HTTP client is replaced before the instance is returned, so every consumer sees
        // DefaultClient.
        createdAuth0.setClient(DefaultClient())

        return createdAuth0
    }

    @Provides
    @Singleton
    internal fun providesAuthenticationAPIClient(account: Lazy<Auth0Client>): AuthenticationApiClient {
        // The lazy block is evaluated at once by value, so Auth0Client is resolved when this
        // provider runs.
        return lazy { AuthenticationApiClient(account.get()) }.value
    }


    @Provides
    @Singleton
    internal fun providesCredentialsManager(context: Context,
                                            authenticationAPIClient: AuthenticationApiClient): CredentialsManager {
        // Both credential managers share the singleton API client, but each gets its own
        // CryptoUtil.
        return CredentialsManager(authenticationAPIClient, CryptoUtil(context))
    }

    @Provides
    @Singleton
    internal fun providesSecureCredentialsManager(context: Context,
                                                  authenticationAPIClient: AuthenticationApiClient): SecureCredentialsManager {
        return SecureCredentialsManager(context, authenticationAPIClient, CryptoUtil(context))
    }

}
