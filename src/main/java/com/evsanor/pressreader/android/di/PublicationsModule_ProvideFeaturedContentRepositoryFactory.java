/*
 * Produces the FeaturedContentRepository from three inputs: a featured-content remote source, the
 * AppConfiguration and a HotzoneController. get() fetches them from their providers and passes
 * them in that order to PublicationsModule.provideFeaturedContentRepository. Calling the
 * constructor or create only stores references, so dependency lookup waits until the first get().
 * The result goes through Dagger's null check, so a null repository is never handed out. Singleton
 * scope is recorded only as metadata, and this class keeps no instance.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController;
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository;
import com.evsanor.pressreader.android.v3.featured.data.dataSource.FeaturedContentRemoteDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PublicationsModule_ProvideFeaturedContentRepositoryFactory implements Factory<FeaturedContentRepository> {
  private final PublicationsModule module;

  private final Provider<FeaturedContentRemoteDataSource> featuredContentRemoteDataSourceProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<HotzoneController> hotspotControllerProvider;

  /**
   * A null provider passed here is not checked and would fail only when get() calls it.
   */
  public PublicationsModule_ProvideFeaturedContentRepositoryFactory(PublicationsModule module,
      Provider<FeaturedContentRemoteDataSource> featuredContentRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<HotzoneController> hotspotControllerProvider) {
    this.module = module;
    this.featuredContentRemoteDataSourceProvider = featuredContentRemoteDataSourceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.hotspotControllerProvider = hotspotControllerProvider;
  }

  @Override
  public FeaturedContentRepository get() {
    // The remote source, the configuration and the controller are resolved in that order. A
    // failure part-way leaves the later providers uncalled.
    return provideFeaturedContentRepository(module, featuredContentRemoteDataSourceProvider.get(), appConfigurationProvider.get(), hotspotControllerProvider.get());
  }

  public static PublicationsModule_ProvideFeaturedContentRepositoryFactory create(
      PublicationsModule module,
      Provider<FeaturedContentRemoteDataSource> featuredContentRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<HotzoneController> hotspotControllerProvider) {
    return new PublicationsModule_ProvideFeaturedContentRepositoryFactory(module, featuredContentRemoteDataSourceProvider, appConfigurationProvider, hotspotControllerProvider);
  }

  public static FeaturedContentRepository provideFeaturedContentRepository(
      PublicationsModule instance,
      FeaturedContentRemoteDataSource featuredContentRemoteDataSource,
      AppConfiguration appConfiguration, HotzoneController hotspotController) {
    // For callers that already have all three values; the module's return value still passes
    // through the null check.
    return Preconditions.checkNotNullFromProvides(instance.provideFeaturedContentRepository(featuredContentRemoteDataSource, appConfiguration, hotspotController));
  }
}
