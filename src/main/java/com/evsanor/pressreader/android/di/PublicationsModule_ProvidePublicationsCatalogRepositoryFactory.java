/*
 * Connects PublicationsModule.providePublicationsCatalogRepository to the injection graph. The
 * factory holds the module and a Provider of PublicationsCatalogRemoteDataSource, resolves the
 * data source on each get(), and returns the module's repository after a non-null check. The
 * constructor and create() only store the two references.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.v3.catalog.data.PublicationsCatalogRepository;
import com.evsanor.pressreader.android.v3.catalog.data.dataSource.PublicationsCatalogRemoteDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PublicationsModule_ProvidePublicationsCatalogRepositoryFactory implements Factory<PublicationsCatalogRepository> {
  private final PublicationsModule module;

  /**
   * Not resolved in the constructor, so building this factory does not create the remote data
   * source; that happens only when get() runs.
   */
  private final Provider<PublicationsCatalogRemoteDataSource> publicationsCatalogRemoteDataSourceProvider;

  public PublicationsModule_ProvidePublicationsCatalogRepositoryFactory(
      PublicationsModule module,
      Provider<PublicationsCatalogRemoteDataSource> publicationsCatalogRemoteDataSourceProvider) {
    this.module = module;
    this.publicationsCatalogRemoteDataSourceProvider = publicationsCatalogRemoteDataSourceProvider;
  }

  @Override
  public PublicationsCatalogRepository get() {
    // Delegates to the static method below, so the injected path and the direct-call path share
    // the same null check.
    return providePublicationsCatalogRepository(module, publicationsCatalogRemoteDataSourceProvider.get());
  }

  public static PublicationsModule_ProvidePublicationsCatalogRepositoryFactory create(
      PublicationsModule module,
      Provider<PublicationsCatalogRemoteDataSource> publicationsCatalogRemoteDataSourceProvider) {
    return new PublicationsModule_ProvidePublicationsCatalogRepositoryFactory(module, publicationsCatalogRemoteDataSourceProvider);
  }

  public static PublicationsCatalogRepository providePublicationsCatalogRepository(
      PublicationsModule instance,
      PublicationsCatalogRemoteDataSource publicationsCatalogRemoteDataSource) {
    // A null result throws NullPointerException here rather than reaching consumers of the
    // repository.
    return Preconditions.checkNotNullFromProvides(
        instance.providePublicationsCatalogRepository(publicationsCatalogRemoteDataSource));
  }
}
