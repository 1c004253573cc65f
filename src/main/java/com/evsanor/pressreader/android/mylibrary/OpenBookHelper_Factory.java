/*
 * Dagger factory that builds an OpenBookHelper from a BooksRepository and a ServiceManager. get()
 * asks both providers on every call, so whether instances are shared depends on the providers.
 * create only wraps the providers, and newInstance calls the constructor directly with ready
 * values.
 */
package com.evsanor.pressreader.android.mylibrary;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OpenBookHelper_Factory implements Factory<OpenBookHelper> {
  private final Provider<BooksRepository> booksRepositoryProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  public OpenBookHelper_Factory(Provider<BooksRepository> booksRepositoryProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    this.booksRepositoryProvider = booksRepositoryProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public OpenBookHelper get() {
    // Provider values are fetched here on each call rather than once at construction.
    return newInstance(booksRepositoryProvider.get(), serviceManagerProvider.get());
  }

  public static OpenBookHelper_Factory create(Provider<BooksRepository> booksRepositoryProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    return new OpenBookHelper_Factory(booksRepositoryProvider, serviceManagerProvider);
  }

  public static OpenBookHelper newInstance(BooksRepository booksRepository,
      ServiceManager serviceManager) {
    return new OpenBookHelper(booksRepository, serviceManager);
  }
}
