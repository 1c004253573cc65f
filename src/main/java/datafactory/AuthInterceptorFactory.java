package datafactory;

import auth2.AuthToken;
import ch.welvalia.data.di.NetworkAuthModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * Dagger factory of NetworkAuthModule.providesAuthInterceptor, in the form of the module factories under di.factory.
 */
public final class AuthInterceptorFactory implements Factory {
   private final NetworkAuthModule module;
   private final Provider tokenProviderProvider;

   public AuthInterceptorFactory(NetworkAuthModule module, Provider tokenProviderProvider) {
      this.module = module;
      this.tokenProviderProvider = tokenProviderProvider;
   }

   @Override
   public Interceptor get() {
      return providesAuthInterceptor(this.module, (AuthToken)this.tokenProviderProvider.get());
   }

   public static final AuthInterceptorFactory create(NetworkAuthModule module, Provider tokenProviderProvider) {
      return new AuthInterceptorFactory(module, tokenProviderProvider);
   }

   public static final Interceptor providesAuthInterceptor(NetworkAuthModule module, AuthToken tokenProvider) {
      return Preconditions.checkNotNullFromProvides(module.providesAuthInterceptor(tokenProvider));
   }
}
