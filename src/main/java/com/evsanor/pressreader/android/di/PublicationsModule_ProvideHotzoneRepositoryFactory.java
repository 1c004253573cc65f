/*
 * Supplies the HotzoneRepository binding: get() resolves a HotzoneController from its Provider and
 * passes it to PublicationsModule.provideHotzoneRepository, whose result must be non-null.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.hotzone.HotzoneController;
import com.evsanor.pressreader.android.settings.repository.HotzoneRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded here; no caching happens in this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PublicationsModule_ProvideHotzoneRepositoryFactory implements Factory<HotzoneRepository> {
  private final PublicationsModule module;

  /**
   * Resolved on every get() rather than once, so whether the controller is shared depends on that
   * provider.
   */
  private final Provider<HotzoneController> hotspotControllerProvider;

  public PublicationsModule_ProvideHotzoneRepositoryFactory(
      PublicationsModule module,
      Provider<HotzoneController> hotspotControllerProvider) {
    this.module = module;
    this.hotspotControllerProvider = hotspotControllerProvider;
  }

  @Override
  public HotzoneRepository get() {
    return provideHotzoneRepository(module, hotspotControllerProvider.get());
  }

  public static PublicationsModule_ProvideHotzoneRepositoryFactory create(
      PublicationsModule module,
      Provider<HotzoneController> hotspotControllerProvider) {
    return new PublicationsModule_ProvideHotzoneRepositoryFactory(module, hotspotControllerProvider);
  }

  public static HotzoneRepository provideHotzoneRepository(
      PublicationsModule instance,
      HotzoneController hotspotController) {
    // Throws NullPointerException if the module method returns null, because a provides method
    // must not yield null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideHotzoneRepository(hotspotController));
  }
}
