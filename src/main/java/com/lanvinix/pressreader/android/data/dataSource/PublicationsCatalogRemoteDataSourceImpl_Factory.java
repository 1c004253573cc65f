/*
 * Creates CatalogRepositoryImpl instances from a CatalogApi and an
 * OnlineServicesAccessTokenProvider, each supplied through an injected Provider. The two providers
 * are stored at construction and read on every get(), so each request yields a new repository
 * built from whatever those providers currently return. The static newInstance does the
 * construction and can be called directly with concrete dependencies.
 */
package com.lanvinix.pressreader.android.data.dataSource;

import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider;

import catalog.api.CatalogApi;

import app.catalog3.CatalogRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PublicationsCatalogRemoteDataSourceImpl_Factory implements Factory<CatalogRepositoryImpl> {
  private final Provider<CatalogApi> publicationsCatalogServicesProvider;

  private final Provider<OnlineServicesAccessTokenProvider> accessTokenProvider;

  public PublicationsCatalogRemoteDataSourceImpl_Factory(
      Provider<CatalogApi> publicationsCatalogServicesProvider,
      Provider<OnlineServicesAccessTokenProvider> accessTokenProvider) {
    this.publicationsCatalogServicesProvider = publicationsCatalogServicesProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public CatalogRepositoryImpl get() {
    // The catalog API is resolved first, then the access token provider; an exception from either
    // provider propagates out of get() before any repository is created.
    return newInstance(publicationsCatalogServicesProvider.get(), accessTokenProvider.get());
  }

  public static PublicationsCatalogRemoteDataSourceImpl_Factory create(
      Provider<CatalogApi> publicationsCatalogServicesProvider,
      Provider<OnlineServicesAccessTokenProvider> accessTokenProvider) {
    return new PublicationsCatalogRemoteDataSourceImpl_Factory(publicationsCatalogServicesProvider, accessTokenProvider);
  }

  public static CatalogRepositoryImpl newInstance(CatalogApi publicationsCatalogServices,
      OnlineServicesAccessTokenProvider accessTokenProvider) {
    return new CatalogRepositoryImpl(publicationsCatalogServices, accessTokenProvider);
  }
}
