/*
 * Assembles FavoritePublicationRepository objects from seven providers: a
 * FavoriteRemoteDataSource, a FavoriteLocalDataSource, a ResourcesManager, an ArticleRepository, a
 * LibraryRepository, a PublicationMapper and a PublicationItemMapper. create() and the constructor
 * only store the providers. get() resolves all seven and forwards them to newInstance(), which
 * calls the repository constructor. Each get() builds a separate repository, so any sharing
 * between results depends on what the providers return. The argument order in get(), create() and
 * newInstance() must match the repository constructor's parameter order.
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

import app.catalog3.ArticleRepository;
import app.catalog3.LibraryRepository;
import favorites.FavoriteLocalDataSource;
import favorites.FavoriteRemoteDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CatalogFavoriteDataRepository_Factory implements Factory<FavoritePublicationRepository> {
  private final Provider<FavoriteRemoteDataSource> favoriteRemoteDataSourceProvider;

  private final Provider<FavoriteLocalDataSource> favoriteLocalDataSourceProvider;

  private final Provider<ResourcesManager> resourceManagerProvider;

  /**
   * Supplies the ArticleRepository passed in the repository's publicationRemoteDataSource slot;
   * the field name follows that parameter, not the type.
   */
  private final Provider<ArticleRepository> publicationRemoteDataSourceProvider;

  private final Provider<LibraryRepository> publicationLocalDataSourceProvider;

  /**
   * PublicationMapper is the type PublicationItemLocalDtoMapper_Factory produces, and that factory
   * builds a new one on each get().
   */
  private final Provider<PublicationMapper> publicationItemLocalDtoMapperProvider;

  private final Provider<PublicationItemMapper> publicationEntityMapperProvider;

  /**
   * Keeps the providers as given, with no null checks, so a null one fails only later, inside
   * get().
   */
  public CatalogFavoriteDataRepository_Factory(
      Provider<FavoriteRemoteDataSource> favoriteRemoteDataSourceProvider,
      Provider<FavoriteLocalDataSource> favoriteLocalDataSourceProvider,
      Provider<ResourcesManager> resourceManagerProvider,
      Provider<ArticleRepository> publicationRemoteDataSourceProvider,
      Provider<LibraryRepository> publicationLocalDataSourceProvider,
      Provider<PublicationMapper> publicationItemLocalDtoMapperProvider,
      Provider<PublicationItemMapper> publicationEntityMapperProvider) {
    this.favoriteRemoteDataSourceProvider = favoriteRemoteDataSourceProvider;
    this.favoriteLocalDataSourceProvider = favoriteLocalDataSourceProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.publicationRemoteDataSourceProvider = publicationRemoteDataSourceProvider;
    this.publicationLocalDataSourceProvider = publicationLocalDataSourceProvider;
    this.publicationItemLocalDtoMapperProvider = publicationItemLocalDtoMapperProvider;
    this.publicationEntityMapperProvider = publicationEntityMapperProvider;
  }

  @Override
  public FavoritePublicationRepository get() {
    // Calls the providers in the same order as the constructor parameters. All seven types differ,
    // so swapping two arguments would stop compilation rather than silently mix up dependencies.
    return newInstance(favoriteRemoteDataSourceProvider.get(), favoriteLocalDataSourceProvider.get(), resourceManagerProvider.get(), publicationRemoteDataSourceProvider.get(), publicationLocalDataSourceProvider.get(), publicationItemLocalDtoMapperProvider.get(), publicationEntityMapperProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the mapper factories, which share one instance.
   */
  public static CatalogFavoriteDataRepository_Factory create(
      Provider<FavoriteRemoteDataSource> favoriteRemoteDataSourceProvider,
      Provider<FavoriteLocalDataSource> favoriteLocalDataSourceProvider,
      Provider<ResourcesManager> resourceManagerProvider,
      Provider<ArticleRepository> publicationRemoteDataSourceProvider,
      Provider<LibraryRepository> publicationLocalDataSourceProvider,
      Provider<PublicationMapper> publicationItemLocalDtoMapperProvider,
      Provider<PublicationItemMapper> publicationEntityMapperProvider) {
    return new CatalogFavoriteDataRepository_Factory(favoriteRemoteDataSourceProvider, favoriteLocalDataSourceProvider, resourceManagerProvider, publicationRemoteDataSourceProvider, publicationLocalDataSourceProvider, publicationItemLocalDtoMapperProvider, publicationEntityMapperProvider);
  }

  /**
   * Lets callers that already hold the seven objects build the repository without any providers.
   */
  public static FavoritePublicationRepository newInstance(
      FavoriteRemoteDataSource favoriteRemoteDataSource,
      FavoriteLocalDataSource favoriteLocalDataSource, ResourcesManager resourceManager,
      ArticleRepository publicationRemoteDataSource,
      LibraryRepository publicationLocalDataSource,
      PublicationMapper publicationItemLocalDtoMapper,
      PublicationItemMapper publicationEntityMapper) {
    return new FavoritePublicationRepository(favoriteRemoteDataSource, favoriteLocalDataSource, resourceManager, publicationRemoteDataSource, publicationLocalDataSource, publicationItemLocalDtoMapper, publicationEntityMapper);
  }
}
