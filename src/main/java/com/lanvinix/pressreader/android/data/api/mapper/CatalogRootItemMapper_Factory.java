/*
 * Builds a CatalogRootItemMapper for Dagger's object graph from a ProfileRepository supplied by an
 * injected Provider. Graph code either keeps a factory from create() and calls get(), which asks
 * the provider for a repository each time and passes it to newInstance, or calls newInstance
 * directly with a repository it already holds.
 */
package com.lanvinix.pressreader.android.data.api.mapper;

import app.catalog2.CatalogRootItemMapper;

import app.catalog3.ProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CatalogRootItemMapper_Factory implements Factory<CatalogRootItemMapper> {
  /**
   * Queried once per get() call; the factory itself stores no repository, only this provider
   * reference.
   */
  private final Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider;

  public CatalogRootItemMapper_Factory(
      Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider) {
    this.catalogResourcesRemoteDataSourceProvider = catalogResourcesRemoteDataSourceProvider;
  }

  @Override
  public CatalogRootItemMapper get() {
    return newInstance(catalogResourcesRemoteDataSourceProvider.get());
  }

  public static CatalogRootItemMapper_Factory create(
      Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider) {
    return new CatalogRootItemMapper_Factory(catalogResourcesRemoteDataSourceProvider);
  }

  public static CatalogRootItemMapper newInstance(
      ProfileRepository catalogResourcesRemoteDataSource) {
    return new CatalogRootItemMapper(catalogResourcesRemoteDataSource);
  }
}
