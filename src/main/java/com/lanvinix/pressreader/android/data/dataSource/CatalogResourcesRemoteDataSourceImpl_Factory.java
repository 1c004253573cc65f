/*
 * Supplies ImageUrlProvider objects to the dependency graph, each built from a ServiceManager
 * obtained through the injected provider. No caching happens here: repeated get() calls create
 * separate ImageUrlProvider instances, and the ServiceManager provider is consulted each time.
 */
package com.lanvinix.pressreader.android.data.dataSource;

import com.evsanor.pressreader.android.core.ServiceManager;

import app.catalog3.ImageUrlProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CatalogResourcesRemoteDataSourceImpl_Factory implements Factory<ImageUrlProvider> {
  private final Provider<ServiceManager> serviceManagerProvider;

  public CatalogResourcesRemoteDataSourceImpl_Factory(
      Provider<ServiceManager> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public ImageUrlProvider get() {
    return newInstance(serviceManagerProvider.get());
  }

  public static CatalogResourcesRemoteDataSourceImpl_Factory create(
      Provider<ServiceManager> serviceManagerProvider) {
    return new CatalogResourcesRemoteDataSourceImpl_Factory(serviceManagerProvider);
  }

  /**
   * Entry point for callers that already have a ServiceManager and do not need the Provider
   * indirection.
   */
  public static ImageUrlProvider newInstance(ServiceManager serviceManager) {
    return new ImageUrlProvider(serviceManager);
  }
}
