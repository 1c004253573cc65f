package datafactory;

import ch.welvalia.data.di.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Dagger factory of NetworkModule.providesOkHttpClient, in the form of the module factories under di.factory.
 */
public final class OkHttpClientFactory implements Factory {
   private final NetworkModule module;
   private final Provider authInterceptorProvider;

   public OkHttpClientFactory(NetworkModule module, Provider authInterceptorProvider) {
      this.module = module;
      this.authInterceptorProvider = authInterceptorProvider;
   }

   @Override
   public OkHttpClient get() {
      return providesOkHttpClient(this.module, (Interceptor)this.authInterceptorProvider.get());
   }

   public static final OkHttpClientFactory create(NetworkModule module, Provider authInterceptorProvider) {
      return new OkHttpClientFactory(module, authInterceptorProvider);
   }

   public static final OkHttpClient providesOkHttpClient(NetworkModule module, Interceptor authInterceptor) {
      return Preconditions.checkNotNullFromProvides(module.providesOkHttpClient(authInterceptor));
   }
}
