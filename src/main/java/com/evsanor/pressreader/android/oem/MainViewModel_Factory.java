/*
 * Builds MainViewModel objects for Dagger. The four providers are stored at construction, and each
 * get() takes one value from every provider in the order configuration, settings, service manager,
 * device authorization manager, then passes them to the view model's constructor. The static
 * create and newInstance methods split the same two steps: one wraps providers, and the other
 * takes ready values.
 */
package com.evsanor.pressreader.android.oem;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.UserSettings;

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
    "rawtypes"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider;

  // Providers are stored without null checks, so a null one only shows up as a
  // NullPointerException when get() runs.
  public MainViewModel_Factory(Provider<AppConfiguration> appConfigurationProvider,
      Provider<UserSettings> userSettingsProvider, Provider<ServiceManager> serviceManagerProvider,
      Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.deviceAuthorizationManagerProvider = deviceAuthorizationManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // Every call asks each provider again and builds a new view model. Whether the four
    // dependencies are shared between calls depends on how the providers were bound.
    return newInstance(appConfigurationProvider.get(), userSettingsProvider.get(), serviceManagerProvider.get(), deviceAuthorizationManagerProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider) {
    return new MainViewModel_Factory(appConfigurationProvider, userSettingsProvider, serviceManagerProvider, deviceAuthorizationManagerProvider);
  }

  // Callers that already hold the dependencies, such as tests, can build the view model here
  // without wrapping them in providers.
  public static MainViewModel newInstance(AppConfiguration appConfiguration,
      UserSettings userSettings, ServiceManager serviceManager,
      DeviceAuthorizationManager deviceAuthorizationManager) {
    return new MainViewModel(appConfiguration, userSettings, serviceManager, deviceAuthorizationManager);
  }
}
