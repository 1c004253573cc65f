/*
 * Builds an ApolloClient through NetworkModule, feeding it the OkHttpClient drawn from the
 * injected provider. get() resolves the OkHttpClient first and then hands it to the static
 * provideApolloClient, which code holding both objects can call directly.
 */
package mock;

import ch.welvalia.data.di.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.apollographql.apollo.ApolloClient;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApolloClient_Factory implements Factory<ApolloClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApolloClient_Factory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApolloClient get() {
    // The provider is asked on every call, so each new ApolloClient uses whatever OkHttpClient the
    // provider yields at that moment.
    return provideApolloClient(module, okHttpClientProvider.get());
  }

  public static ApolloClient_Factory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApolloClient_Factory(module, okHttpClientProvider);
  }

  public static ApolloClient provideApolloClient(NetworkModule module, OkHttpClient okHttpClient) {
    // A null from providesApolloClient turns into a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(module.providesApolloClient(okHttpClient));
  }
}
