/*
 * Constructs CollectionsViewModel objects, which need both a ResourcesManager and an
 * AppConfiguration. The two values travel from their providers through get() into newInstance,
 * whose argument order must match the view model constructor. The public constructor and create
 * both just store the two providers.
 */
package com.evsanor.pressreader.android.oem.collections.vm;

import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CollectionsViewModel_Factory implements Factory<CollectionsViewModel> {
  /**
   * Read first on each get(), before the configuration provider.
   */
  private final Provider<ResourcesManager> resourcesManagerProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public CollectionsViewModel_Factory(Provider<ResourcesManager> resourcesManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public CollectionsViewModel get() {
    // Java evaluates arguments left to right, so the resources manager is fetched before the
    // configuration on each call, and every call yields a new view model.
    return newInstance(resourcesManagerProvider.get(), appConfigurationProvider.get());
  }

  public static CollectionsViewModel_Factory create(
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new CollectionsViewModel_Factory(resourcesManagerProvider, appConfigurationProvider);
  }

  public static CollectionsViewModel newInstance(ResourcesManager resourcesManager,
      AppConfiguration appConfiguration) {
    // Pass the manager first and the configuration second; newInstance forwards them unchanged to
    // the constructor.
    return new CollectionsViewModel(resourcesManager, appConfiguration);
  }
}
