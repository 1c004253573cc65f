/*
 * Builds the CoBrandingConfigurationRepository from a remote co-branding configuration source and
 * a HotzoneController. Both are resolved from providers in get() and passed to
 * PublicationsModule.provideCoBrandingConfigurationRepository. Creating the factory only stores
 * the module and the providers. The null check on the module's result is the only validation this
 * class performs.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.cobranding.data.CoBrandingConfigurationRepository;
import com.evsanor.pressreader.android.core.cobranding.data.datasource.CoBrandingConfigurationRemoteDataSource;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PublicationsModule_ProvideCoBrandingConfigurationRepositoryFactory implements Factory<CoBrandingConfigurationRepository> {
  private final PublicationsModule module;

  private final Provider<CoBrandingConfigurationRemoteDataSource> coBrandingConfigurationRemoteDataSourceProvider;

  /**
   * Supplies the HotzoneController the repository receives; on each get() it is resolved after the
   * remote source.
   */
  private final Provider<HotzoneController> hotspotControllerProvider;

  public PublicationsModule_ProvideCoBrandingConfigurationRepositoryFactory(
      PublicationsModule module,
      Provider<CoBrandingConfigurationRemoteDataSource> coBrandingConfigurationRemoteDataSourceProvider,
      Provider<HotzoneController> hotspotControllerProvider) {
    this.module = module;
    this.coBrandingConfigurationRemoteDataSourceProvider = coBrandingConfigurationRemoteDataSourceProvider;
    this.hotspotControllerProvider = hotspotControllerProvider;
  }

  @Override
  public CoBrandingConfigurationRepository get() {
    // The remote source is resolved first and the controller second, following argument order. If
    // either provider throws, no repository is built.
    return provideCoBrandingConfigurationRepository(module, coBrandingConfigurationRemoteDataSourceProvider.get(), hotspotControllerProvider.get());
  }

  public static PublicationsModule_ProvideCoBrandingConfigurationRepositoryFactory create(
      PublicationsModule module,
      Provider<CoBrandingConfigurationRemoteDataSource> coBrandingConfigurationRemoteDataSourceProvider,
      Provider<HotzoneController> hotspotControllerProvider) {
    return new PublicationsModule_ProvideCoBrandingConfigurationRepositoryFactory(module, coBrandingConfigurationRemoteDataSourceProvider, hotspotControllerProvider);
  }

  public static CoBrandingConfigurationRepository provideCoBrandingConfigurationRepository(
      PublicationsModule instance,
      CoBrandingConfigurationRemoteDataSource coBrandingConfigurationRemoteDataSource,
      HotzoneController hotspotController) {
    // A null from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideCoBrandingConfigurationRepository(coBrandingConfigurationRemoteDataSource, hotspotController));
  }
}
