/*
 * Builds AutoDeliveryViewModel instances for Dagger. get pulls a ResourcesManager from the stored
 * provider on each call and passes it to newInstance, so every get returns a new view model.
 * create and newInstance let other code build the factory, or a view model, without going through
 * the injection graph.
 */
package com.evsanor.pressreader.android.core.autodelivery.viewmodel;

import com.evsanor.pressreader.android.core.ResourcesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutoDeliveryViewModel_Factory implements Factory<AutoDeliveryViewModel> {
  private final Provider<ResourcesManager> resourcesManagerProvider;

  public AutoDeliveryViewModel_Factory(Provider<ResourcesManager> resourcesManagerProvider) {
    this.resourcesManagerProvider = resourcesManagerProvider;
  }

  @Override
  public AutoDeliveryViewModel get() {
    // A fresh ResourcesManager lookup happens on each call; any sharing depends on that provider's
    // scope.
    return newInstance(resourcesManagerProvider.get());
  }

  public static AutoDeliveryViewModel_Factory create(
      Provider<ResourcesManager> resourcesManagerProvider) {
    return new AutoDeliveryViewModel_Factory(resourcesManagerProvider);
  }

  public static AutoDeliveryViewModel newInstance(ResourcesManager resourcesManager) {
    return new AutoDeliveryViewModel(resourcesManager);
  }
}
