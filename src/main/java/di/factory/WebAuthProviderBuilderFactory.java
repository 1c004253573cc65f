/*
 * Supplies a WebAuthProvider.Builder from AuthModule, passing a dagger Lazy built from the stored
 * provider, so the module can defer resolving that dependency until it calls get() on it.
 */
package di.factory;

import ch.welvalia.di.module.AuthModule;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebAuthProviderBuilderFactory implements Factory {
   private final AuthModule module;
   private final Provider lazyProvider;

   public WebAuthProviderBuilderFactory(AuthModule module, Provider lazyProvider) {
      this.module = module;
      this.lazyProvider = lazyProvider;
   }

   /**
    * DoubleCheck.lazy is applied on every call; the resulting Lazy resolves the provider at most
    * once, on its first get().
    */
   @Override
   public com.auth0.android.provider.WebAuthProvider.Builder get() {
      return provideWebAuthProviderBuilder(this.module, DoubleCheck.lazy(this.lazyProvider));
   }

   public static final WebAuthProviderBuilderFactory create(AuthModule module, Provider lazyProvider) {
      return new WebAuthProviderBuilderFactory(module, lazyProvider);
   }

   public static final com.auth0.android.provider.WebAuthProvider.Builder provideWebAuthProviderBuilder(AuthModule module, Lazy factoryProvider) {
      return Preconditions.checkNotNullFromProvides(module.providesWebAuthProviderBuilder$app_release(factoryProvider));
   }
}
