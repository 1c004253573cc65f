/*
 * Supplies the AuthenticationAPIClient from AuthModule, handing it a dagger Lazy instead of a
 * resolved value, so the module decides whether and when the wrapped dependency is built.
 */
package di.factory;

import com.auth0.android.authentication.AuthenticationAPIClient;

import ch.welvalia.di.module.AuthModule;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationApiClientFactory implements Factory {
   private final AuthModule module;
   private final Provider lazyProvider;

   public AuthenticationApiClientFactory(AuthModule module, Provider lazyProvider) {
      this.module = module;
      this.lazyProvider = lazyProvider;
   }

   /**
    * Wraps the provider with DoubleCheck.lazy on each get(), so the module receives a Lazy that
    * resolves the provider at most once, on its first get().
    */
   @Override
   public AuthenticationAPIClient get() {
      return provideAuthenticationApiClient(this.module, DoubleCheck.lazy(this.lazyProvider));
   }

   public static final AuthenticationApiClientFactory create(AuthModule module, Provider lazyProvider) {
      return new AuthenticationApiClientFactory(module, lazyProvider);
   }

   public static final AuthenticationAPIClient provideAuthenticationApiClient(AuthModule module, Lazy factoryProvider) {
      return Preconditions.checkNotNullFromProvides(module.providesAuthenticationAPIClient$app_release(factoryProvider));
   }
}
