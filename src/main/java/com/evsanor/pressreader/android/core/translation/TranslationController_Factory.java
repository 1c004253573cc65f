/*
 * Creates TranslationController objects for Dagger from four providers: service reachability,
 * hotzone controller, app configuration and the auto-translation repository. get resolves all four
 * in turn and passes them to newInstance, which calls the controller's constructor directly.
 * create builds the factory from the providers without resolving anything. The factory keeps no
 * instance of its own, so the Singleton scope named in its metadata has to be applied by whatever
 * holds the factory.
 */
package com.evsanor.pressreader.android.core.translation;

import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TranslationController_Factory implements Factory<TranslationController> {
  private final Provider<ServiceReachability> reachabilityServiceProvider;

  private final Provider<HotzoneController> hotzoneControllerProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<AutoTranslationRepository> autoTranslationRepositoryProvider;

  public TranslationController_Factory(Provider<ServiceReachability> reachabilityServiceProvider,
      Provider<HotzoneController> hotzoneControllerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AutoTranslationRepository> autoTranslationRepositoryProvider) {
    this.reachabilityServiceProvider = reachabilityServiceProvider;
    this.hotzoneControllerProvider = hotzoneControllerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.autoTranslationRepositoryProvider = autoTranslationRepositoryProvider;
  }

  @Override
  public TranslationController get() {
    // Each get resolves every provider once, in constructor order, and returns a new controller;
    // if a provider throws, construction stops before the constructor runs.
    return newInstance(reachabilityServiceProvider.get(), hotzoneControllerProvider.get(), appConfigurationProvider.get(), autoTranslationRepositoryProvider.get());
  }

  public static TranslationController_Factory create(
      Provider<ServiceReachability> reachabilityServiceProvider,
      Provider<HotzoneController> hotzoneControllerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AutoTranslationRepository> autoTranslationRepositoryProvider) {
    return new TranslationController_Factory(reachabilityServiceProvider, hotzoneControllerProvider, appConfigurationProvider, autoTranslationRepositoryProvider);
  }

  /**
   * Callers that already hold the four dependencies can build a controller here without going
   * through providers.
   */
  public static TranslationController newInstance(ServiceReachability reachabilityService,
      HotzoneController hotzoneController, AppConfiguration appConfiguration,
      AutoTranslationRepository autoTranslationRepository) {
    return new TranslationController(reachabilityService, hotzoneController, appConfiguration, autoTranslationRepository);
  }
}
