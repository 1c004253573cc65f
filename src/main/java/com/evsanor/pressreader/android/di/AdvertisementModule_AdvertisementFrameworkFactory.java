/*
 * Supplies an AdvertisementFramework for injection: get() takes the current AppConfiguration from
 * its provider and passes it to AdvertisementModule.advertisementFramework. The static
 * advertisementFramework helper holds the construction and the null check, so code that already
 * has a configuration can build the framework without this factory instance.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata is empty, so nothing here caches. Each get() call fetches the configuration
 * again and asks the module for a fresh result.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisementModule_AdvertisementFrameworkFactory implements Factory<AdvertisementFramework> {
  private final AdvertisementModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public AdvertisementModule_AdvertisementFrameworkFactory(AdvertisementModule module,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public AdvertisementFramework get() {
    return advertisementFramework(module, appConfigurationProvider.get());
  }

  public static AdvertisementModule_AdvertisementFrameworkFactory create(AdvertisementModule module,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new AdvertisementModule_AdvertisementFrameworkFactory(module, appConfigurationProvider);
  }

  public static AdvertisementFramework advertisementFramework(AdvertisementModule instance,
      AppConfiguration appConfiguration) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // injected consumers never see a null framework.
    return Preconditions.checkNotNullFromProvides(instance.advertisementFramework(appConfiguration));
  }
}
