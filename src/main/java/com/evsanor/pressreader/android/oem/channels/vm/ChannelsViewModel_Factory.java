/*
 * Builds ChannelsViewModel instances from a ResourcesManager supplied through a provider. get()
 * fetches the manager and hands it to newInstance, the only place here that calls the view model's
 * constructor. create wraps a provider in a factory for callers that need a Factory object.
 */
package com.evsanor.pressreader.android.oem.channels.vm;

import com.evsanor.pressreader.android.core.ResourcesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChannelsViewModel_Factory implements Factory<ChannelsViewModel> {
  private final Provider<ResourcesManager> resourceManagerProvider;

  public ChannelsViewModel_Factory(Provider<ResourcesManager> resourceManagerProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public ChannelsViewModel get() {
    // No caching: every get() asks the provider again and constructs a new view model.
    return newInstance(resourceManagerProvider.get());
  }

  public static ChannelsViewModel_Factory create(
      Provider<ResourcesManager> resourceManagerProvider) {
    return new ChannelsViewModel_Factory(resourceManagerProvider);
  }

  public static ChannelsViewModel newInstance(ResourcesManager resourceManager) {
    return new ChannelsViewModel(resourceManager);
  }
}
