/*
 * Assembles CategoryRepositoryImpl objects from nine providers: an ArticleRepository, a
 * ProfileRepository, a UserProfileRepository, a ServiceReachability, a HotzoneController, a
 * ResourcesManager, a LibraryRepository, an ArticleMapper and a CatalogRootItemMapper. The
 * constructor and create() only store the providers. get() resolves all nine and forwards them to
 * newInstance(), which invokes the CategoryRepositoryImpl constructor. Every get() call produces
 * its own repository instance. The nine arguments keep one fixed order across the constructor,
 * get(), create() and newInstance(), and that order matches the repository constructor.
 */
package com.lanvinix.pressreader.android.data.repository;

import com.lanvinix.pressreader.android.data.database.mapper.ArticleMapper;
import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.catalog2.CatalogRootItemMapper;
import app.catalog3.ArticleRepository;
import app.catalog3.LibraryRepository;
import app.catalog3.ProfileRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CatalogFilterDataRepository_Factory implements Factory<CategoryRepositoryImpl> {
  /**
   * ArticleRepository provider feeding the repository's remoteDataSource parameter.
   */
  private final Provider<ArticleRepository> remoteDataSourceProvider;

  /**
   * ProfileRepository provider; the field name follows the catalogResourcesRemoteDataSource
   * parameter it fills, not the type.
   */
  private final Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<ServiceReachability> serviceReachabilityProvider;

  private final Provider<HotzoneController> hotzoneControllerProvider;

  private final Provider<ResourcesManager> resourceManagerProvider;

  /**
   * LibraryRepository provider for the localDataSource parameter.
   */
  private final Provider<LibraryRepository> localDataSourceProvider;

  /**
   * ArticleMapper is the type CatalogRootItemCategoryLocalDtoMapper_Factory builds, a new one per
   * get().
   */
  private final Provider<ArticleMapper> catalogRootLocalItemMapperProvider;

  private final Provider<CatalogRootItemMapper> catalogRootItemMapperProvider;

  /**
   * There are no null checks, so a null provider is accepted here and fails with a
   * NullPointerException on the first get().
   */
  public CatalogFilterDataRepository_Factory(Provider<ArticleRepository> remoteDataSourceProvider,
      Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<ServiceReachability> serviceReachabilityProvider,
      Provider<HotzoneController> hotzoneControllerProvider,
      Provider<ResourcesManager> resourceManagerProvider,
      Provider<LibraryRepository> localDataSourceProvider,
      Provider<ArticleMapper> catalogRootLocalItemMapperProvider,
      Provider<CatalogRootItemMapper> catalogRootItemMapperProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.catalogResourcesRemoteDataSourceProvider = catalogResourcesRemoteDataSourceProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.serviceReachabilityProvider = serviceReachabilityProvider;
    this.hotzoneControllerProvider = hotzoneControllerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.catalogRootLocalItemMapperProvider = catalogRootLocalItemMapperProvider;
    this.catalogRootItemMapperProvider = catalogRootItemMapperProvider;
  }

  @Override
  public CategoryRepositoryImpl get() {
    // Makes nine provider calls per get(), in constructor order. The nine types are all distinct,
    // so any misplaced argument breaks compilation rather than mixing up dependencies.
    return newInstance(remoteDataSourceProvider.get(), catalogResourcesRemoteDataSourceProvider.get(), userProfileRepositoryProvider.get(), serviceReachabilityProvider.get(), hotzoneControllerProvider.get(), resourceManagerProvider.get(), localDataSourceProvider.get(), catalogRootLocalItemMapperProvider.get(), catalogRootItemMapperProvider.get());
  }

  /**
   * Returns a new factory on each call, holding the nine providers given.
   */
  public static CatalogFilterDataRepository_Factory create(
      Provider<ArticleRepository> remoteDataSourceProvider,
      Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<ServiceReachability> serviceReachabilityProvider,
      Provider<HotzoneController> hotzoneControllerProvider,
      Provider<ResourcesManager> resourceManagerProvider,
      Provider<LibraryRepository> localDataSourceProvider,
      Provider<ArticleMapper> catalogRootLocalItemMapperProvider,
      Provider<CatalogRootItemMapper> catalogRootItemMapperProvider) {
    return new CatalogFilterDataRepository_Factory(remoteDataSourceProvider, catalogResourcesRemoteDataSourceProvider, userProfileRepositoryProvider, serviceReachabilityProvider, hotzoneControllerProvider, resourceManagerProvider, localDataSourceProvider, catalogRootLocalItemMapperProvider, catalogRootItemMapperProvider);
  }

  /**
   * Builds the repository straight from ready objects, skipping providers, for places where the
   * nine dependencies are already at hand.
   */
  public static CategoryRepositoryImpl newInstance(ArticleRepository remoteDataSource,
      ProfileRepository catalogResourcesRemoteDataSource,
      UserProfileRepository userProfileRepository, ServiceReachability serviceReachability,
      HotzoneController hotzoneController, ResourcesManager resourceManager,
      LibraryRepository localDataSource, ArticleMapper catalogRootLocalItemMapper,
      CatalogRootItemMapper catalogRootItemMapper) {
    return new CategoryRepositoryImpl(remoteDataSource, catalogResourcesRemoteDataSource, userProfileRepository, serviceReachability, hotzoneController, resourceManager, localDataSource, catalogRootLocalItemMapper, catalogRootItemMapper);
  }
}
