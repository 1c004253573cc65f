/*
 * Supplies an AuthToken by calling providesAccessTokenProvider on NetworkAuthModule. get() and the
 * static provideAccessToken share that one path, so code that already holds a module can skip the
 * factory object.
 */
package mock;

import ch.welvalia.data.di.NetworkAuthModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import auth2.AuthToken;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccessTokenProvider_Factory implements Factory<AuthToken> {
  private final NetworkAuthModule module;

  public AccessTokenProvider_Factory(NetworkAuthModule module) {
    this.module = module;
  }

  @Override
  public AuthToken get() {
    return provideAccessToken(module);
  }

  public static AccessTokenProvider_Factory create(NetworkAuthModule module) {
    return new AccessTokenProvider_Factory(module);
  }

  public static AuthToken provideAccessToken(NetworkAuthModule module) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // token never leaves this method.
    return Preconditions.checkNotNullFromProvides(module.providesAccessTokenProvider());
  }
}
