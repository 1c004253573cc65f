/*
 * Creates AboutViewModel objects from two providers, one for GeneralInfo and one for
 * AppConfiguration. get resolves both and forwards them to newInstance, which calls the
 * constructor. create and the constructor only keep the providers.
 */
package com.evsanor.pressreader.android.ui.about;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<GeneralInfo> generalInfoProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public AboutViewModel_Factory(Provider<GeneralInfo> generalInfoProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.generalInfoProvider = generalInfoProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  /**
   * Resolves general info before app configuration on every call and returns a new AboutViewModel
   * each time. If either provider throws, nothing is constructed.
   */
  @Override
  public AboutViewModel get() {
    return newInstance(generalInfoProvider.get(), appConfigurationProvider.get());
  }

  public static AboutViewModel_Factory create(Provider<GeneralInfo> generalInfoProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new AboutViewModel_Factory(generalInfoProvider, appConfigurationProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold both values.
   */
  public static AboutViewModel newInstance(GeneralInfo generalInfo,
      AppConfiguration appConfiguration) {
    return new AboutViewModel(generalInfo, appConfiguration);
  }
}
