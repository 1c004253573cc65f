/*
 * Builds GetCoBrandingUseCases from a CoBrandingConfigurationRepository provider and a
 * HotzoneController provider. get() resolves the repository first and the controller second, then
 * passes both to newInstance. The factory holds only the two providers, so each get() constructs a
 * new use-case object.
 */
package com.evsanor.pressreader.android.core.cobranding.domain;

import com.evsanor.pressreader.android.core.cobranding.data.CoBrandingConfigurationRepository;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetCoBrandingUseCases_Factory implements Factory<GetCoBrandingUseCases> {
  // Typed to the CoBrandingConfigurationRepository interface rather than a concrete class, so
  // whichever implementation the component binds is what the use case receives.
  private final Provider<CoBrandingConfigurationRepository> coBrandingConfigurationRepositoryProvider;

  private final Provider<HotzoneController> hotzoneControllerProvider;

  @Override
  public GetCoBrandingUseCases get() {
    // Both providers are queried on every call, in argument order. A provider that itself builds
    // new objects therefore yields new dependencies each time.
    return newInstance(coBrandingConfigurationRepositoryProvider.get(), hotzoneControllerProvider.get());
  }

  public GetCoBrandingUseCases_Factory(
      Provider<CoBrandingConfigurationRepository> coBrandingConfigurationRepositoryProvider,
      Provider<HotzoneController> hotzoneControllerProvider) {
    this.coBrandingConfigurationRepositoryProvider = coBrandingConfigurationRepositoryProvider;
    this.hotzoneControllerProvider = hotzoneControllerProvider;
  }

  public static GetCoBrandingUseCases_Factory create(
      Provider<CoBrandingConfigurationRepository> coBrandingConfigurationRepositoryProvider,
      Provider<HotzoneController> hotzoneControllerProvider) {
    return new GetCoBrandingUseCases_Factory(coBrandingConfigurationRepositoryProvider, hotzoneControllerProvider);
  }

  // Static path for building the use case when both dependencies are already in hand.
  public static GetCoBrandingUseCases newInstance(
      CoBrandingConfigurationRepository coBrandingConfigurationRepository,
      HotzoneController hotzoneController) {
    return new GetCoBrandingUseCases(coBrandingConfigurationRepository, hotzoneController);
  }
}
