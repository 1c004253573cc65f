/*
 * Assembles RecommendedPublicationRepository objects from six providers: a
 * FeaturedLocalDataSource, a FeaturedRemoteDataSource, a LibraryRepository, a PublicationMapper, a
 * PublicationItemMapper and a ResourcesManager. The constructor and create() store the providers.
 * get() draws one value from each and hands them to newInstance(), which calls the repository
 * constructor. Each get() call yields a separate repository. The argument order across get(),
 * create() and newInstance() mirrors the repository constructor and must stay aligned with it.
 */
package com.lanvinix.pressreader.android.data.repository;

import com.lanvinix.pressreader.android.data.api.mapper.publication.PublicationItemMapper;
import com.lanvinix.pressreader.android.data.database.mapper.publication.PublicationMapper;
import com.evsanor.pressreader.android.core.ResourcesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.catalog3.LibraryRepository;
import featured.data.FeaturedLocalDataSource;
import featured.data.FeaturedRemoteDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CatalogFeaturedDataRepository_Factory implements Factory<RecommendedPublicationRepository> {
  private final Provider<FeaturedLocalDataSource> featuredLocalDataSourceProvider;

  private final Provider<FeaturedRemoteDataSource> featuredRemoteDataSourceProvider;

  /**
   * Provides the LibraryRepository that the repository receives as its publicationLocalDataSource
   * argument.
   */
  private final Provider<LibraryRepository> publicationLocalDataSourceProvider;

  /**
   * PublicationItemLocalDtoMapper_Factory is one Factory of this type, and it builds a new
   * PublicationMapper on each get().
   */
  private final Provider<PublicationMapper> publicationItemLocalDtoMapperProvider;

  private final Provider<PublicationItemMapper> publicationEntityMapperProvider;

  private final Provider<ResourcesManager> resourceManagerProvider;

  /**
   * Stores the providers unchecked, so a null provider surfaces as a NullPointerException only
   * when get() runs.
   */
  public CatalogFeaturedDataRepository_Factory(
      Provider<FeaturedLocalDataSource> featuredLocalDataSourceProvider,
      Provider<FeaturedRemoteDataSource> featuredRemoteDataSourceProvider,
      Provider<LibraryRepository> publicationLocalDataSourceProvider,
      Provider<PublicationMapper> publicationItemLocalDtoMapperProvider,
      Provider<PublicationItemMapper> publicationEntityMapperProvider,
      Provider<ResourcesManager> resourceManagerProvider) {
    this.featuredLocalDataSourceProvider = featuredLocalDataSourceProvider;
    this.featuredRemoteDataSourceProvider = featuredRemoteDataSourceProvider;
    this.publicationLocalDataSourceProvider = publicationLocalDataSourceProvider;
    this.publicationItemLocalDtoMapperProvider = publicationItemLocalDtoMapperProvider;
    this.publicationEntityMapperProvider = publicationEntityMapperProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public RecommendedPublicationRepository get() {
    // Resolves the providers on every call. All six types differ, so putting any pair in the wrong
    // order is a compile error instead of a silent swap.
    return newInstance(featuredLocalDataSourceProvider.get(), featuredRemoteDataSourceProvider.get(), publicationLocalDataSourceProvider.get(), publicationItemLocalDtoMapperProvider.get(), publicationEntityMapperProvider.get(), resourceManagerProvider.get());
  }

  /**
   * Builds a new factory per call; nothing here caches the factory or its repositories.
   */
  public static CatalogFeaturedDataRepository_Factory create(
      Provider<FeaturedLocalDataSource> featuredLocalDataSourceProvider,
      Provider<FeaturedRemoteDataSource> featuredRemoteDataSourceProvider,
      Provider<LibraryRepository> publicationLocalDataSourceProvider,
      Provider<PublicationMapper> publicationItemLocalDtoMapperProvider,
      Provider<PublicationItemMapper> publicationEntityMapperProvider,
      Provider<ResourcesManager> resourceManagerProvider) {
    return new CatalogFeaturedDataRepository_Factory(featuredLocalDataSourceProvider, featuredRemoteDataSourceProvider, publicationLocalDataSourceProvider, publicationItemLocalDtoMapperProvider, publicationEntityMapperProvider, resourceManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold the six dependencies.
   */
  public static RecommendedPublicationRepository newInstance(
      FeaturedLocalDataSource featuredLocalDataSource,
      FeaturedRemoteDataSource featuredRemoteDataSource,
      LibraryRepository publicationLocalDataSource,
      PublicationMapper publicationItemLocalDtoMapper,
      PublicationItemMapper publicationEntityMapper, ResourcesManager resourceManager) {
    return new RecommendedPublicationRepository(featuredLocalDataSource, featuredRemoteDataSource, publicationLocalDataSource, publicationItemLocalDtoMapper, publicationEntityMapper, resourceManager);
  }
}
