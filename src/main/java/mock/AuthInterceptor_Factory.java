/*
 * Turns an AuthToken into an OkHttp Interceptor through NetworkAuthModule. get() fetches the token
 * from its provider and passes it to the static provideAuthInterceptor, which calls the module and
 * returns the checked result.
 */
package mock;

import ch.welvalia.data.di.NetworkAuthModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import auth2.AuthToken;

import okhttp3.Interceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthInterceptor_Factory implements Factory<Interceptor> {
  private final NetworkAuthModule module;

  // Yields the AuthToken handed to the module; nothing is stored, so the token is fetched again on
  // every get().
  private final Provider<AuthToken> accessTokenProvider;

  public AuthInterceptor_Factory(NetworkAuthModule module,
      Provider<AuthToken> accessTokenProvider) {
    this.module = module;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public Interceptor get() {
    return provideAuthInterceptor(module, accessTokenProvider.get());
  }

  public static AuthInterceptor_Factory create(NetworkAuthModule module,
      Provider<AuthToken> accessTokenProvider) {
    return new AuthInterceptor_Factory(module, accessTokenProvider);
  }

  public static Interceptor provideAuthInterceptor(NetworkAuthModule module,
      AuthToken accessTokenProvider) {
    // If providesAuthInterceptor returns null, checkNotNullFromProvides throws a
    // NullPointerException rather than letting a null interceptor out.
    return Preconditions.checkNotNullFromProvides(module.providesAuthInterceptor(accessTokenProvider));
  }
}
