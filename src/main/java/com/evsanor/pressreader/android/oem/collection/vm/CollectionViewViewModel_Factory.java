/*
 * Creates CollectionViewViewModel objects from a ResourcesManager. get() reads the manager from
 * its provider and passes it to the static newInstance, which only calls the constructor. create
 * is the static way to build this factory around a provider.
 */
package com.evsanor.pressreader.android.oem.collection.vm;

import com.evsanor.pressreader.android.core.ResourcesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CollectionViewViewModel_Factory implements Factory<CollectionViewViewModel> {
  private final Provider<ResourcesManager> resourcesManagerProvider;

  public CollectionViewViewModel_Factory(Provider<ResourcesManager> resourcesManagerProvider) {
    this.resourcesManagerProvider = resourcesManagerProvider;
  }

  @Override
  public CollectionViewViewModel get() {
    // Each call constructs a distinct view model, even when the provider returns the same manager.
    return newInstance(resourcesManagerProvider.get());
  }

  public static CollectionViewViewModel_Factory create(
      Provider<ResourcesManager> resourcesManagerProvider) {
    return new CollectionViewViewModel_Factory(resourcesManagerProvider);
  }

  public static CollectionViewViewModel newInstance(ResourcesManager resourcesManager) {
    return new CollectionViewViewModel(resourcesManager);
  }
}
