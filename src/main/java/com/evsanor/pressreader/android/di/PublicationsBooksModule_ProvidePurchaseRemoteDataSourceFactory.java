/*
 * Supplies a PurchaseRemoteDataSource by handing the ServiceManager from its provider to
 * PublicationsBooksModule.providePurchaseRemoteDataSource; ServiceManager is its only dependency.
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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PublicationsBooksModule_ProvidePurchaseRemoteDataSourceFactory implements Factory<PurchaseRemoteDataSource> {
  private final PublicationsBooksModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  /**
   * Only references are saved, and the ServiceManager provider is not called during construction.
   */
  public PublicationsBooksModule_ProvidePurchaseRemoteDataSourceFactory(
      PublicationsBooksModule module, Provider<ServiceManager> serviceManagerProvider) {
    this.module = module;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public PurchaseRemoteDataSource get() {
    // The ServiceManager is resolved afresh for every get(), and the module method runs each time.
    return providePurchaseRemoteDataSource(module, serviceManagerProvider.get());
  }

  public static PublicationsBooksModule_ProvidePurchaseRemoteDataSourceFactory create(
      PublicationsBooksModule module, Provider<ServiceManager> serviceManagerProvider) {
    return new PublicationsBooksModule_ProvidePurchaseRemoteDataSourceFactory(module, serviceManagerProvider);
  }

  public static PurchaseRemoteDataSource providePurchaseRemoteDataSource(
      PublicationsBooksModule instance, ServiceManager serviceManager) {
    // A null purchase source from the module is turned into a NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseRemoteDataSource(serviceManager));
  }
}
