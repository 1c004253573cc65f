/*
 * Builds RegistrationViewModel instances from five providers, one for each constructor parameter.
 * The constructor and create only store the providers and call none of them. Each get() asks every
 * provider anew and passes the results to newInstance, so every call yields a new view model.
 * newInstance is the single place the view model's constructor is called, and it can be used with
 * instances already in hand.
 */
package com.evsanor.pressreader.android.accounts.registration.fragment;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.UserSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  /**
   * The five providers are asked only inside get(), never when the factory is built.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;
  private final Provider<AppConfiguration> appConfigurationProvider;
  private final Provider<GeneralInfo> generalInfoProvider;
  private final Provider<UserSettings> userSettingsProvider;
  private final Provider<ServiceManager> serviceManagerProvider;

  public RegistrationViewModel_Factory(Provider<AnalyticsService> analyticsServiceProvider, Provider<AppConfiguration> appConfigurationProvider, Provider<GeneralInfo> generalInfoProvider, Provider<UserSettings> userSettingsProvider, Provider<ServiceManager> serviceManagerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.generalInfoProvider = generalInfoProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // The arguments follow the constructor's order: analytics, app configuration, general info,
    // user settings, service manager.
    return newInstance(analyticsServiceProvider.get(), appConfigurationProvider.get(), generalInfoProvider.get(), userSettingsProvider.get(), serviceManagerProvider.get());
  }

  /**
   * Same as the constructor; it exists so callers need not use new.
   */
  public static RegistrationViewModel_Factory create(Provider<AnalyticsService> analyticsServiceProvider, Provider<AppConfiguration> appConfigurationProvider, Provider<GeneralInfo> generalInfoProvider, Provider<UserSettings> userSettingsProvider, Provider<ServiceManager> serviceManagerProvider) {
    return new RegistrationViewModel_Factory(analyticsServiceProvider, appConfigurationProvider, generalInfoProvider, userSettingsProvider, serviceManagerProvider);
  }

  /**
   * A plain constructor call; the caller supplies the five resolved instances.
   */
  public static RegistrationViewModel newInstance(AnalyticsService analyticsService, AppConfiguration appConfiguration, GeneralInfo generalInfo, UserSettings userSettings, ServiceManager serviceManager) {
    return new RegistrationViewModel(analyticsService, appConfiguration, generalInfo, userSettings, serviceManager);
  }
}
