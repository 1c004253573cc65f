/*
 * Produces a FeaturedContentRepository through OemPublicationsModule, combining a
 * FeaturedContentRemoteDataSource, an AppConfiguration and a HotzoneController. get() resolves the
 * three providers and passes their values, with the module, to the static
 * provideFeaturedContentRepository. That method calls the module and refuses a null result. The
 * annotation records singleton scope, while this class itself returns whatever the module builds
 * on each call.
 */
package com.evsanor.pressreader.android.oem.di;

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

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OemPublicationsModule_ProvideFeaturedContentRepositoryFactory implements Factory<FeaturedContentRepository> {
  private final OemPublicationsModule module;

  /**
   * Supplies the remote data source that becomes the first argument of the module method.
   */
  private final Provider<FeaturedContentRemoteDataSource> featuredContentRemoteDataSourceProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * Supplies the HotzoneController passed as the module method's last argument.
   */
  private final Provider<HotzoneController> hotspotControllerProvider;

  public OemPublicationsModule_ProvideFeaturedContentRepositoryFactory(
      OemPublicationsModule module,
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
    // Data source, configuration and hotzone controller are obtained in that order, each by a
    // fresh provider call, before the module is consulted.
    return provideFeaturedContentRepository(module, featuredContentRemoteDataSourceProvider.get(), appConfigurationProvider.get(), hotspotControllerProvider.get());
  }

  public static OemPublicationsModule_ProvideFeaturedContentRepositoryFactory create(
      OemPublicationsModule module,
      Provider<FeaturedContentRemoteDataSource> featuredContentRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<HotzoneController> hotspotControllerProvider) {
    return new OemPublicationsModule_ProvideFeaturedContentRepositoryFactory(module, featuredContentRemoteDataSourceProvider, appConfigurationProvider, hotspotControllerProvider);
  }

  public static FeaturedContentRepository provideFeaturedContentRepository(
      OemPublicationsModule instance,
      FeaturedContentRemoteDataSource featuredContentRemoteDataSource,
      AppConfiguration appConfiguration, HotzoneController hotzoneController) {
    // Throws NullPointerException if the module method returns null, so a repository handed out
    // from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeaturedContentRepository(featuredContentRemoteDataSource, appConfiguration, hotzoneController));
  }
}
