/*
 * Wires Auth0 login into the graph through an Auth0 account built from remote config, the web
 * login builder, one API client and two credential managers built on it, and the AuthManager that
 * receives all of these. Every provider here is a singleton. Most dependencies reach AuthManager
 * as dagger.Lazy, so their providers run only when it calls get(). Auth0 itself is still resolved
 * as soon as the login builder or the API client is provided. Including NetworkAuthModule brings
 * its bindings in wherever this module is installed.
 */
package ch.welvalia.di.module

import android.content.Context
import com.auth0.android.Auth0
import app.bookmarks.ClearBookmarksUseCase
import app.core.PaywallViewModel
import com.auth0.android.authentication.AuthenticationAPIClient
import app.log.ArgumentChecks
import app.log.WarnUtils
import com.auth0.android.authentication.storage.SharedPreferencesStorage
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
     * Lazy defers building Auth0 until this builder is first requested.
     */
    @Provides
    @Singleton
    internal fun providesWebAuthProviderBuilder(account: Lazy<Auth0>): WebAuthProvider.Builder {
        return WebAuthProvider.login(account.get())
    }


    /**
     * The Lazy wrappers mean that building AuthManager does not force Auth0, the login builder,
     * the credential managers or the paywall view model; each of these is created on its first
     * get().
     */
    @Provides
    @Singleton
    internal fun providesAuth(
        account: Lazy<Auth0>,
        webAuthBuilder: Lazy<WebAuthProvider.Builder>,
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

    @Provides
    @Singleton
    internal fun providesAuth0(context: Context, remoteConfig: RemoteConfig): Auth0 {
        // Either value may be null or empty, and both must be present before they are used.
        val clientId = remoteConfig.auth0ClientId()
        val domain = remoteConfig.auth0Domain()
        val messageSuffix = "clientId: " + clientId + " domain: " + domain

        WarnUtils.logWarning(this, "Auth0 from remote config  $messageSuffix")
        // Example: if clientId is set but domain is empty, the check fails and Auth0(context) is
        // used, which the Auth0 SDK configures from the app's string resources.
        val createdAuth0 = if (!clientId.isNullOrEmpty() && !domain.isNullOrEmpty()) {
            Auth0(clientId, domain)
        } else {
            Auth0(context)
        }

        ArgumentChecks.requireNonNullText(this, "Auth0 created with  " +
                "clientId: " + createdAuth0.clientId +
                " domain: " + createdAuth0.getDomainUrl())

        // Set before returning, so every consumer of this singleton, including the API client
        // below, works with the same networking client.
        createdAuth0.networkingClient = DefaultClient()

        return createdAuth0
    }

    @Provides
    @Singleton
    internal fun providesAuthenticationAPIClient(account: Lazy<Auth0>): AuthenticationAPIClient {
        // The lazy block is evaluated at once by value, so Auth0 is resolved when this
        // provider runs.
        return lazy { AuthenticationAPIClient(account.get()) }.value
    }


    @Provides
    @Singleton
    internal fun providesCredentialsManager(context: Context,
                                            authenticationAPIClient: AuthenticationAPIClient): CredentialsManager {
        // Both credential managers share the singleton API client, but each gets its own
        // storage.
        return CredentialsManager(authenticationAPIClient, SharedPreferencesStorage(context))
    }

    @Provides
    @Singleton
    internal fun providesSecureCredentialsManager(context: Context,
                                                  authenticationAPIClient: AuthenticationAPIClient): SecureCredentialsManager {
        return SecureCredentialsManager(context, authenticationAPIClient, SharedPreferencesStorage(context))
    }

}
