/*
 * Sets the advertisement framework on an OemHubFlowBlockViewHolderFactory. injectMembers takes a
 * value from the provider on each call and writes it to the factory's advertisementViewBuilder
 * field. The static helper does the same write with a value passed in directly, and create wraps a
 * provider in a new injector.
 */
package com.evsanor.pressreader.android.oem.reading.nativeflow.vh;

import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OemHubFlowBlockViewHolderFactory_MembersInjector implements MembersInjector<OemHubFlowBlockViewHolderFactory> {
  /**
   * Read on every injectMembers call, so each instance gets whatever the provider returns at that
   * moment.
   */
  private final Provider<AdvertisementFramework> advertisementViewBuilderProvider;

  public OemHubFlowBlockViewHolderFactory_MembersInjector(
      Provider<AdvertisementFramework> advertisementViewBuilderProvider) {
    this.advertisementViewBuilderProvider = advertisementViewBuilderProvider;
  }

  public static MembersInjector<OemHubFlowBlockViewHolderFactory> create(
      Provider<AdvertisementFramework> advertisementViewBuilderProvider) {
    return new OemHubFlowBlockViewHolderFactory_MembersInjector(advertisementViewBuilderProvider);
  }

  @Override
  public void injectMembers(OemHubFlowBlockViewHolderFactory instance) {
    injectAdvertisementViewBuilder(instance, advertisementViewBuilderProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.reading.nativeflow.vh.OemHubFlowBlockViewHolderFactory.advertisementViewBuilder")
  public static void injectAdvertisementViewBuilder(OemHubFlowBlockViewHolderFactory instance,
      AdvertisementFramework advertisementViewBuilder) {
    // Writes the field directly, so the field must be accessible from this package.
    instance.advertisementViewBuilder = advertisementViewBuilder;
  }
}
