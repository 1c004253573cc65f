/*
 * Assembles RecentlyReadRepository objects from six providers: an ArticleRepository, a
 * PublicationItemMapper, a LibraryRepository, a ResourcesManager, a PublicationMapper and a
 * PublicationInfoMapper. The constructor and create() only store the providers. get() pulls one
 * value from each and hands them to newInstance(), which calls the repository constructor, so
 * every get() builds a separate repository. The same argument order runs through the constructor,
 * get(), create() and newInstance() and matches the repository constructor.
 */
package com.lanvinix.pressreader.android.data.repository;

import com.lanvinix.pressreader.android.data.api.mapper.publication.PublicationItemMapper;
import com.lanvinix.pressreader.android.data.database.mapper.publication.PublicationInfoMapper;
import com.lanvinix.pressreader.android.data.database.mapper.publication.PublicationMapper;
import com.evsanor.pressreader.android.core.ResourcesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.catalog3.ArticleRepository;
import app.catalog3.LibraryRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CatalogRecentlyReadDataRepository_Factory implements Factory<RecentlyReadRepository> {
  private final Provider<ArticleRepository> remoteDataSourceProvider;

  private final Provider<PublicationItemMapper> publicationEntityMapperProvider;

  private final Provider<LibraryRepository> localDataSourceProvider;

  private final Provider<ResourcesManager> resourceManagerProvider;

  /**
   * PublicationMapper values of the kind PublicationItemLocalDtoMapper_Factory creates, a new one
   * per get().
   */
  private final Provider<PublicationMapper> publicationItemLocalDtoMapperProvider;

  /**
   * PublicationInfoMapper is what RecentlyReadLocalDtoMapper_Factory builds; the field name
   * follows the recentlyReadLocalDtoMapper parameter it fills.
   */
  private final Provider<PublicationInfoMapper> recentlyReadLocalDtoMapperProvider;

  /**
   * There are no null checks on the providers, so a null one surfaces as a NullPointerException at
   * the first get().
   */
  public CatalogRecentlyReadDataRepository_Factory(
      Provider<ArticleRepository> remoteDataSourceProvider,
      Provider<PublicationItemMapper> publicationEntityMapperProvider,
      Provider<LibraryRepository> localDataSourceProvider,
      Provider<ResourcesManager> resourceManagerProvider,
      Provider<PublicationMapper> publicationItemLocalDtoMapperProvider,
      Provider<PublicationInfoMapper> recentlyReadLocalDtoMapperProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.publicationEntityMapperProvider = publicationEntityMapperProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.publicationItemLocalDtoMapperProvider = publicationItemLocalDtoMapperProvider;
    this.recentlyReadLocalDtoMapperProvider = recentlyReadLocalDtoMapperProvider;
  }

  @Override
  public RecentlyReadRepository get() {
    // Queries the providers afresh on each call. The six types are distinct, so swapping two
    // arguments fails compilation instead of mixing up dependencies.
    return newInstance(remoteDataSourceProvider.get(), publicationEntityMapperProvider.get(), localDataSourceProvider.get(), resourceManagerProvider.get(), publicationItemLocalDtoMapperProvider.get(), recentlyReadLocalDtoMapperProvider.get());
  }

  /**
   * Creates a new factory per call; nothing here caches factories or repositories.
   */
  public static CatalogRecentlyReadDataRepository_Factory create(
      Provider<ArticleRepository> remoteDataSourceProvider,
      Provider<PublicationItemMapper> publicationEntityMapperProvider,
      Provider<LibraryRepository> localDataSourceProvider,
      Provider<ResourcesManager> resourceManagerProvider,
      Provider<PublicationMapper> publicationItemLocalDtoMapperProvider,
      Provider<PublicationInfoMapper> recentlyReadLocalDtoMapperProvider) {
    return new CatalogRecentlyReadDataRepository_Factory(remoteDataSourceProvider, publicationEntityMapperProvider, localDataSourceProvider, resourceManagerProvider, publicationItemLocalDtoMapperProvider, recentlyReadLocalDtoMapperProvider);
  }

  /**
   * Builds the repository from ready objects, without providers.
   */
  public static RecentlyReadRepository newInstance(ArticleRepository remoteDataSource,
      PublicationItemMapper publicationEntityMapper, LibraryRepository localDataSource,
      ResourcesManager resourceManager, PublicationMapper publicationItemLocalDtoMapper,
      PublicationInfoMapper recentlyReadLocalDtoMapper) {
    return new RecentlyReadRepository(remoteDataSource, publicationEntityMapper, localDataSource, resourceManager, publicationItemLocalDtoMapper, recentlyReadLocalDtoMapper);
  }
}
