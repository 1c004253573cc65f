/*
 * Dagger factory that builds BooksRemoteDataSource from three injected dependencies. The component
 * hands its providers to create(). Each get() then asks every provider for a current instance and
 * passes the three to newInstance(), which calls the constructor in that fixed order. The scope
 * annotation carries no value, so nothing here caches the result, and every get() returns a new
 * data source.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.dataSource;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.catalog.books.data.api.BooksServices;
import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BooksRemoteDataSource_Factory implements Factory<BooksRemoteDataSource> {
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<BooksServices> booksServicesProvider;

  private final Provider<OnlineServicesAccessTokenProvider> onlineServicesAccessTokenProvider;

  public BooksRemoteDataSource_Factory(Provider<ServiceManager> serviceManagerProvider,
      Provider<BooksServices> booksServicesProvider,
      Provider<OnlineServicesAccessTokenProvider> onlineServicesAccessTokenProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
    this.booksServicesProvider = booksServicesProvider;
    this.onlineServicesAccessTokenProvider = onlineServicesAccessTokenProvider;
  }

  @Override
  public BooksRemoteDataSource get() {
    // Providers are resolved at call time, not in the constructor, so each dependency keeps
    // whatever lifetime the component gives it on every call.
    return newInstance(serviceManagerProvider.get(), booksServicesProvider.get(), onlineServicesAccessTokenProvider.get());
  }

  public static BooksRemoteDataSource_Factory create(
      Provider<ServiceManager> serviceManagerProvider,
      Provider<BooksServices> booksServicesProvider,
      Provider<OnlineServicesAccessTokenProvider> onlineServicesAccessTokenProvider) {
    return new BooksRemoteDataSource_Factory(serviceManagerProvider, booksServicesProvider, onlineServicesAccessTokenProvider);
  }

  /**
   * Static entry point that skips the providers, so generated code or tests can construct the data
   * source from ready objects.
   */
  public static BooksRemoteDataSource newInstance(ServiceManager serviceManager,
      BooksServices booksServices, OnlineServicesAccessTokenProvider onlineServicesAccessTokenProvider) {
    return new BooksRemoteDataSource(serviceManager, booksServices, onlineServicesAccessTokenProvider);
  }
}
