/*
 * Supplies PurchaseRemoteDataSource from BooksModule, needing only a ServiceManager. The bound
 * type is one of the five inputs the BooksRepository factory resolves. Singleton scope is recorded
 * as metadata, but each get() here calls the module again.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.repository.datasource.PurchaseRemoteDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BooksModule_ProvidePurchaseRemoteDataSourceFactory implements Factory<PurchaseRemoteDataSource> {
  private final BooksModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  public BooksModule_ProvidePurchaseRemoteDataSourceFactory(BooksModule module,
      Provider<ServiceManager> serviceManagerProvider) {
    this.module = module;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public PurchaseRemoteDataSource get() {
    // The ServiceManager is fetched from its provider on every call rather than once at
    // construction.
    return providePurchaseRemoteDataSource(module, serviceManagerProvider.get());
  }

  public static BooksModule_ProvidePurchaseRemoteDataSourceFactory create(BooksModule module,
      Provider<ServiceManager> serviceManagerProvider) {
    return new BooksModule_ProvidePurchaseRemoteDataSourceFactory(module, serviceManagerProvider);
  }

  public static PurchaseRemoteDataSource providePurchaseRemoteDataSource(BooksModule instance,
      ServiceManager serviceManager) {
    // The module's result is null-checked by Dagger, which throws a NullPointerException when
    // nothing is returned.
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseRemoteDataSource(serviceManager));
  }
}
