/*
 * Builds PublicationCategoryRepository objects for Dagger from eight providers: ArticleRepository,
 * LibraryRepository and ProfileRepository, four mappers, and a ResourcesManager. The constructor
 * and create only store the providers. get pulls one value from each provider and hands them to
 * newInstance, which calls the repository constructor with the arguments in the same order. The
 * only state is the provider references, which never change after construction.
 */
package com.lanvinix.pressreader.android.data.repository;

import app.catalog2.CatalogRootItemMapper;

import app.catalog3.ArticleRepository;
import app.catalog3.LibraryRepository;
import app.catalog3.ProfileRepository;

import com.evsanor.pressreader.android.core.ResourcesManager;

import com.lanvinix.pressreader.android.data.api.mapper.publication.PublicationItemMapper;
import com.lanvinix.pressreader.android.data.database.mapper.ArticleMapper;
import com.lanvinix.pressreader.android.data.database.mapper.publication.PublicationMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier and scope metadata annotations carry no values here, and the warning suppression
 * covers the raw and unchecked generic types used by the Dagger runtime.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatalogRootDataRepository_Factory implements Factory<PublicationCategoryRepository> {
  // Each field name is the matching newInstance parameter name plus "Provider", not the name of
  // the provided type. For example, this one supplies an ArticleRepository as remoteDataSource.
  // Match fields to constructor slots by position and type, not by name.
  private final Provider<ArticleRepository> remoteDataSourceProvider;

  private final Provider<LibraryRepository> localDataSourceProvider;

  private final Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider;

  private final Provider<CatalogRootItemMapper> catalogRootItemMapperProvider;

  private final Provider<PublicationItemMapper> publicationEntityMapperProvider;

  // Supplies a PublicationMapper even though it is named after a local DTO mapper. It fills the
  // sixth constructor slot.
  private final Provider<PublicationMapper> publicationItemLocalDtoMapperProvider;

  private final Provider<ArticleMapper> catalogRootItemCategoryLocalDtoMapperProvider;

  private final Provider<ResourcesManager> resourceManagerProvider;

  // Stores the providers without calling them, so no dependency is created or looked up until get
  // runs.
  public CatalogRootDataRepository_Factory(Provider<ArticleRepository> remoteDataSourceProvider,
      Provider<LibraryRepository> localDataSourceProvider,
      Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider,
      Provider<CatalogRootItemMapper> catalogRootItemMapperProvider,
      Provider<PublicationItemMapper> publicationEntityMapperProvider,
      Provider<PublicationMapper> publicationItemLocalDtoMapperProvider,
      Provider<ArticleMapper> catalogRootItemCategoryLocalDtoMapperProvider,
      Provider<ResourcesManager> resourceManagerProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.catalogResourcesRemoteDataSourceProvider = catalogResourcesRemoteDataSourceProvider;
    this.catalogRootItemMapperProvider = catalogRootItemMapperProvider;
    this.publicationEntityMapperProvider = publicationEntityMapperProvider;
    this.publicationItemLocalDtoMapperProvider = publicationItemLocalDtoMapperProvider;
    this.catalogRootItemCategoryLocalDtoMapperProvider = catalogRootItemCategoryLocalDtoMapperProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  // Calls every provider's get in field order on each call, then builds a new repository. Whether
  // the dependencies themselves are reused depends on how each provider is bound. If a provider
  // throws, its exception propagates and no repository is built.
  @Override
  public PublicationCategoryRepository get() {
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), catalogResourcesRemoteDataSourceProvider.get(), catalogRootItemMapperProvider.get(), publicationEntityMapperProvider.get(), publicationItemLocalDtoMapperProvider.get(), catalogRootItemCategoryLocalDtoMapperProvider.get(), resourceManagerProvider.get());
  }

  // Static wiring entry point. It returns a new factory on every call, unlike the parameterless
  // factories in this code, which hand out one holder instance.
  public static CatalogRootDataRepository_Factory create(
      Provider<ArticleRepository> remoteDataSourceProvider,
      Provider<LibraryRepository> localDataSourceProvider,
      Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider,
      Provider<CatalogRootItemMapper> catalogRootItemMapperProvider,
      Provider<PublicationItemMapper> publicationEntityMapperProvider,
      Provider<PublicationMapper> publicationItemLocalDtoMapperProvider,
      Provider<ArticleMapper> catalogRootItemCategoryLocalDtoMapperProvider,
      Provider<ResourcesManager> resourceManagerProvider) {
    return new CatalogRootDataRepository_Factory(remoteDataSourceProvider, localDataSourceProvider, catalogResourcesRemoteDataSourceProvider, catalogRootItemMapperProvider, publicationEntityMapperProvider, publicationItemLocalDtoMapperProvider, catalogRootItemCategoryLocalDtoMapperProvider, resourceManagerProvider);
  }

  // Builds the repository directly from objects that are already resolved. get delegates here, so
  // both paths share the same constructor call and argument order.
  public static PublicationCategoryRepository newInstance(ArticleRepository remoteDataSource,
      LibraryRepository localDataSource, ProfileRepository catalogResourcesRemoteDataSource,
      CatalogRootItemMapper catalogRootItemMapper,
      PublicationItemMapper publicationEntityMapper,
      PublicationMapper publicationItemLocalDtoMapper,
      ArticleMapper catalogRootItemCategoryLocalDtoMapper, ResourcesManager resourceManager) {
    return new PublicationCategoryRepository(remoteDataSource, localDataSource, catalogResourcesRemoteDataSource, catalogRootItemMapper, publicationEntityMapper, publicationItemLocalDtoMapper, catalogRootItemCategoryLocalDtoMapper, resourceManager);
  }
}
