/*
 * Builds a FeaturedContentRemoteDataSource for Dagger from two providers, one for a
 * FeaturedContentServices and one for an OnlineServicesAccessTokenProvider. get() asks both
 * providers for their current instances and passes them to newInstance, so each call constructs a
 * new data source. create wraps the providers; newInstance builds one directly from ready
 * dependencies.
 */
package com.evsanor.pressreader.android.v3.featured.data.dataSource;

import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider;
import com.evsanor.pressreader.android.v3.featured.data.api.FeaturedContentServices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeaturedContentRemoteDataSource_Factory implements Factory<FeaturedContentRemoteDataSource> {
  private final Provider<FeaturedContentServices> featuredContentServicesProvider;

  private final Provider<OnlineServicesAccessTokenProvider> accessTokenProvider;

  public FeaturedContentRemoteDataSource_Factory(
      Provider<FeaturedContentServices> featuredContentServicesProvider,
      Provider<OnlineServicesAccessTokenProvider> accessTokenProvider) {
    this.featuredContentServicesProvider = featuredContentServicesProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public FeaturedContentRemoteDataSource get() {
    // Providers are read at each call, not in the constructor, so the data source gets whatever
    // they return when it is needed.
    return newInstance(featuredContentServicesProvider.get(), accessTokenProvider.get());
  }

  public static FeaturedContentRemoteDataSource_Factory create(
      Provider<FeaturedContentServices> featuredContentServicesProvider,
      Provider<OnlineServicesAccessTokenProvider> accessTokenProvider) {
    return new FeaturedContentRemoteDataSource_Factory(featuredContentServicesProvider, accessTokenProvider);
  }

  // Takes the dependencies themselves, so code that already holds them can build the data source
  // without providers.
  public static FeaturedContentRemoteDataSource newInstance(
      FeaturedContentServices featuredContentServices,
      OnlineServicesAccessTokenProvider accessTokenProvider) {
    return new FeaturedContentRemoteDataSource(featuredContentServices, accessTokenProvider);
  }
}
