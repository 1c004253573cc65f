/*
 * Creates PublicationItemMapper instances for Dagger, each wired to a ProfileRepository drawn from
 * the injected provider. The factory holds nothing beyond that provider reference, so one factory
 * can serve any number of get() calls, each yielding a separate mapper.
 */
package com.lanvinix.pressreader.android.data.api.mapper.publication;

import app.catalog3.ProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PublicationEntityMapper_Factory implements Factory<PublicationItemMapper> {
  private final Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider;

  public PublicationEntityMapper_Factory(
      Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider) {
    this.catalogResourcesRemoteDataSourceProvider = catalogResourcesRemoteDataSourceProvider;
  }

  @Override
  public PublicationItemMapper get() {
    return newInstance(catalogResourcesRemoteDataSourceProvider.get());
  }

  public static PublicationEntityMapper_Factory create(
      Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider) {
    // Returns a fresh factory per call, unlike the dependency-free BookMapper factory that hands
    // out a shared instance, because each one captures its own provider.
    return new PublicationEntityMapper_Factory(catalogResourcesRemoteDataSourceProvider);
  }

  public static PublicationItemMapper newInstance(
      ProfileRepository catalogResourcesRemoteDataSource) {
    return new PublicationItemMapper(catalogResourcesRemoteDataSource);
  }
}
