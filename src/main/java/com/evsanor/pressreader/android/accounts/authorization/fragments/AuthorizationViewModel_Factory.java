/*
 * Builds AuthorizationViewModel objects from six dependencies, each supplied by a javax.inject
 * provider captured at construction. get() pulls one value from every provider in a fixed order:
 * analytics, configuration, general info, service manager, device authorization manager, then
 * client config repository. It passes them to newInstance, which calls the view-model constructor
 * in that same order. create is a static wrapper over the constructor, and newInstance lets a
 * caller that already holds the six values build a view model without any provider.
 */
package com.evsanor.pressreader.android.accounts.authorization.fragments;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AuthorizationViewModel_Factory implements Factory<AuthorizationViewModel> {
  /**
   * The providers are read only inside get(), so they are kept for the factory's whole life and
   * queried anew on every call.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<GeneralInfo> generalInfoProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider;

  private final Provider<ClientConfigRepository> clientConfigRepositoryProvider;

  public AuthorizationViewModel_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<GeneralInfo> generalInfoProvider, Provider<ServiceManager> serviceManagerProvider,
      Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider,
      Provider<ClientConfigRepository> clientConfigRepositoryProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.generalInfoProvider = generalInfoProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.deviceAuthorizationManagerProvider = deviceAuthorizationManagerProvider;
    this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
  }

  /**
   * Every call yields a new AuthorizationViewModel, since newInstance always uses new, so two
   * calls give two distinct objects even if the providers return the same dependencies. If any
   * get() throws, the later providers are not queried and no view model is made.
   */
  @Override
  public AuthorizationViewModel get() {
    return newInstance(analyticsServiceProvider.get(), appConfigurationProvider.get(), generalInfoProvider.get(), serviceManagerProvider.get(), deviceAuthorizationManagerProvider.get(), clientConfigRepositoryProvider.get());
  }

  public static AuthorizationViewModel_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<GeneralInfo> generalInfoProvider, Provider<ServiceManager> serviceManagerProvider,
      Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider,
      Provider<ClientConfigRepository> clientConfigRepositoryProvider) {
    return new AuthorizationViewModel_Factory(analyticsServiceProvider, appConfigurationProvider, generalInfoProvider, serviceManagerProvider, deviceAuthorizationManagerProvider, clientConfigRepositoryProvider);
  }

  /**
   * Parameter order must match the AuthorizationViewModel constructor; all six types differ, so a
   * wrong order fails to compile rather than silently swapping values.
   */
  public static AuthorizationViewModel newInstance(AnalyticsService analyticsService,
      AppConfiguration appConfiguration, GeneralInfo generalInfo,
      ServiceManager serviceManager,
      DeviceAuthorizationManager deviceAuthorizationManager,
      ClientConfigRepository clientConfigRepository) {
    return new AuthorizationViewModel(analyticsService, appConfiguration, generalInfo, serviceManager, deviceAuthorizationManager, clientConfigRepository);
  }
}
