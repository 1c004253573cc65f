/*
 * Builds an OkHttpClient through NetworkModule from an Interceptor supplied by a provider. get()
 * resolves the interceptor and passes it to the static provideOkHttpClient, which calls the module
 * and null-checks the client.
 */
package mock;

import ch.welvalia.data.di.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OkHttpClient_Factory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Interceptor> interceptorProvider;

  public OkHttpClient_Factory(NetworkModule module, Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched on every call, so each client gets whatever the provider yields
    // at that moment.
    return provideOkHttpClient(module, interceptorProvider.get());
  }

  public static OkHttpClient_Factory create(NetworkModule module,
      Provider<Interceptor> interceptorProvider) {
    return new OkHttpClient_Factory(module, interceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule module, Interceptor interceptor) {
    // Throws a NullPointerException instead of returning a null client.
    return Preconditions.checkNotNullFromProvides(module.providesOkHttpClient(interceptor));
  }
}
