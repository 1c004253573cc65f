/*
 * Builds an AuthManager for Dagger by passing its stored providers to AuthModule's providesAuth
 * method. The static create method and the constructor only store the module and the eleven
 * providers. The work happens in get(), which resolves the plain dependencies, wraps the rest as
 * Lazy, and checks that the module did not return null.
 */
package modulefactory;

import android.content.Context;

import app.bookmarks.ClearBookmarksUseCase;
import app.core.PaywallViewModel;
import auth.AuthManager;
import auth2.AuthToken;
import ch.welvalia.data.settings.AppSettings;
import ch.welvalia.di.module.AuthModule;
import ch.welvalia.internal.analytics.base.AnalyticsHub;
import com.auth0.android.Auth0;
import com.auth0.android.authentication.storage.CredentialsManager;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.auth0.android.provider.WebAuthProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AuthModule.providesAuth. The Auth0 client, web login builder, credential
 * stores and paywall reach AuthManager as Lazy, built on their first use.
 */
public final class AuthManagerFactory implements Factory<AuthManager> {
  /**
   * The module whose providesAuth method builds the manager; this factory only gathers that
   * method's arguments.
   */
  private final AuthModule module;
  /**
   * This provider and the next three, plus the paywall one, are only wrapped with DoubleCheck.lazy
   * in get(). The others are resolved on each get() call.
   */
  private final Provider<Auth0> auth0Provider;
  private final Provider<WebAuthProvider.Builder> webAuthBuilderProvider;
  private final Provider<CredentialsManager> credentialsManagerProvider;
  private final Provider<SecureCredentialsManager> secureCredentialsManagerProvider;
  private final Provider<AppSettings> settingsProvider;
  private final Provider<AnalyticsHub> analyticsProvider;
  private final Provider<Context> contextProvider;
  private final Provider<PaywallViewModel> paywallProvider;
  private final Provider<AuthToken> accessTokenProvider;
  private final Provider<ClearBookmarksUseCase> clearBookmarksUseCaseProvider;

  /**
   * Resolves nothing, so building the factory creates none of the dependencies; they are first
   * touched in get().
   */
  public AuthManagerFactory(AuthModule module, Provider<Auth0> auth0Provider,
      Provider<WebAuthProvider.Builder> webAuthBuilderProvider,
      Provider<CredentialsManager> credentialsManagerProvider,
      Provider<SecureCredentialsManager> secureCredentialsManagerProvider,
      Provider<AppSettings> settingsProvider, Provider<AnalyticsHub> analyticsProvider,
      Provider<Context> contextProvider, Provider<PaywallViewModel> paywallProvider,
      Provider<AuthToken> accessTokenProvider,
      Provider<ClearBookmarksUseCase> clearBookmarksUseCaseProvider) {
    this.module = module;
    this.auth0Provider = auth0Provider;
    this.webAuthBuilderProvider = webAuthBuilderProvider;
    this.credentialsManagerProvider = credentialsManagerProvider;
    this.secureCredentialsManagerProvider = secureCredentialsManagerProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.paywallProvider = paywallProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.clearBookmarksUseCaseProvider = clearBookmarksUseCaseProvider;
  }

  @Override
  public AuthManager get() {
    // The arguments follow providesAuth's parameter order, with lazy and eager ones mixed.
    // checkNotNullFromProvides throws a NullPointerException if the module hands back null, since
    // a provides method may not yield null unless it is marked nullable.
    return Preconditions.checkNotNullFromProvides(module.providesAuth$app_release(
        DoubleCheck.lazy(auth0Provider), DoubleCheck.lazy(webAuthBuilderProvider),
        DoubleCheck.lazy(credentialsManagerProvider), DoubleCheck.lazy(secureCredentialsManagerProvider),
        settingsProvider.get(), analyticsProvider.get(), contextProvider.get(),
        DoubleCheck.lazy(paywallProvider), accessTokenProvider.get(), clearBookmarksUseCaseProvider.get()));
  }

  /**
   * Same as calling the constructor with the same argument order; it adds no checks and no
   * caching.
   */
  public static AuthManagerFactory create(AuthModule module, Provider<Auth0> auth0Provider,
      Provider<WebAuthProvider.Builder> webAuthBuilderProvider,
      Provider<CredentialsManager> credentialsManagerProvider,
      Provider<SecureCredentialsManager> secureCredentialsManagerProvider,
      Provider<AppSettings> settingsProvider, Provider<AnalyticsHub> analyticsProvider,
      Provider<Context> contextProvider, Provider<PaywallViewModel> paywallProvider,
      Provider<AuthToken> accessTokenProvider,
      Provider<ClearBookmarksUseCase> clearBookmarksUseCaseProvider) {
    return new AuthManagerFactory(module, auth0Provider, webAuthBuilderProvider, credentialsManagerProvider,
        secureCredentialsManagerProvider, settingsProvider, analyticsProvider, contextProvider,
        paywallProvider, accessTokenProvider, clearBookmarksUseCaseProvider);
  }
}
