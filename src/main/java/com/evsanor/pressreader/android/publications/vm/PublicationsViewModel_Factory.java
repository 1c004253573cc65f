/*
 * Builds a PublicationsViewModel on demand: get() asks the stored AppConfiguration provider for a
 * value and passes it to newInstance, which calls the view model constructor. create is a static
 * route to the constructor, and newInstance serves callers that already hold an AppConfiguration.
 */
package com.evsanor.pressreader.android.publications.vm;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PublicationsViewModel_Factory implements Factory<PublicationsViewModel> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  public PublicationsViewModel_Factory(Provider<AppConfiguration> appConfigurationProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public PublicationsViewModel get() {
    // Nothing is cached, so every call constructs a new view model; whether the AppConfiguration
    // is shared depends on the provider's own scope.
    return newInstance(appConfigurationProvider.get());
  }

  public static PublicationsViewModel_Factory create(
      Provider<AppConfiguration> appConfigurationProvider) {
    return new PublicationsViewModel_Factory(appConfigurationProvider);
  }

  public static PublicationsViewModel newInstance(AppConfiguration appConfiguration) {
    return new PublicationsViewModel(appConfiguration);
  }
}
