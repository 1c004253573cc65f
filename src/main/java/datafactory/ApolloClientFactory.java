package datafactory;

import ch.welvalia.data.di.NetworkModule;
import com.apollographql.apollo.ApolloClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Dagger factory of NetworkModule.providesApolloClient, in the form of the module factories under di.factory.
 */
public final class ApolloClientFactory implements Factory {
   private final NetworkModule module;
   private final Provider okHttpClientProvider;

   public ApolloClientFactory(NetworkModule module, Provider okHttpClientProvider) {
      this.module = module;
      this.okHttpClientProvider = okHttpClientProvider;
   }

   @Override
   public ApolloClient get() {
      return providesApolloClient(this.module, (OkHttpClient)this.okHttpClientProvider.get());
   }

   public static final ApolloClientFactory create(NetworkModule module, Provider okHttpClientProvider) {
      return new ApolloClientFactory(module, okHttpClientProvider);
   }

   public static final ApolloClient providesApolloClient(NetworkModule module, OkHttpClient okHttpClient) {
      return Preconditions.checkNotNullFromProvides(module.providesApolloClient(okHttpClient));
   }
}
