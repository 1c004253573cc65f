/*
 * Builds PublicationDetailsViewModel objects from four dependencies: a bundle repository, a
 * resources manager, the app configuration and a service manager. Providers for all four are
 * captured in the constructor, and nothing is resolved until get is called. Each get resolves the
 * four values in declaration order and passes them to newInstance, which forwards them to the view
 * model constructor unchanged. Since no instance is kept, each call yields a new view model.
 */
package com.evsanor.pressreader.android.publications.vm;

import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.catalog.bundles.BundleRepository;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PublicationDetailsViewModel_Factory implements Factory<PublicationDetailsViewModel> {
  // All four provider fields are final and set only in the constructor, so the factory's wiring
  // cannot change after it is built.
  private final Provider<BundleRepository> bundleRepositoryProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  public PublicationDetailsViewModel_Factory(
      Provider<BundleRepository> bundleRepositoryProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    this.bundleRepositoryProvider = bundleRepositoryProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public PublicationDetailsViewModel get() {
    // Providers are called left to right: bundle repository, resources manager, configuration,
    // then service manager. If one throws, no view model is built and any values already obtained
    // are dropped.
    return newInstance(bundleRepositoryProvider.get(), resourcesManagerProvider.get(), appConfigurationProvider.get(), serviceManagerProvider.get());
  }

  public static PublicationDetailsViewModel_Factory create(
      Provider<BundleRepository> bundleRepositoryProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    // Same effect as the public constructor. Argument order must match, but the four types are all
    // distinct, so a mismatched order fails to compile.
    return new PublicationDetailsViewModel_Factory(bundleRepositoryProvider, resourcesManagerProvider, appConfigurationProvider, serviceManagerProvider);
  }

  public static PublicationDetailsViewModel newInstance(BundleRepository bundleRepository,
      ResourcesManager resourcesManager, AppConfiguration appConfiguration,
      ServiceManager serviceManager) {
    // Lets callers with concrete objects, for example a test, create the view model without any
    // providers.
    return new PublicationDetailsViewModel(bundleRepository, resourcesManager, appConfiguration, serviceManager);
  }
}
