/*
 * Builds AccountDetailsViewModel for Dagger from five providers. The factory keeps the providers,
 * and each get() asks every one of them for a value and passes the values to the view model's
 * constructor in a fixed order. The static create() makes a factory from providers, while
 * newInstance() skips the providers and builds the view model from values already in hand. Both
 * paths end in the same constructor call.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.details;

import com.evsanor.pressreader.android.accounts.interaction.GetAuthUrlUseCase;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The factory itself caches nothing, so every get() builds a new view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountDetailsViewModel_Factory implements Factory<AccountDetailsViewModel> {
  /**
   * The providers are held rather than their values, so no dependency is resolved until get()
   * runs.
   */
  private final Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider;
  private final Provider<AppConfiguration> appConfigurationProvider;
  private final Provider<AnalyticsService> analyticsTrackerProvider;
  private final Provider<GetAuthUrlUseCase> getAuthUrlUseCaseProvider;
  private final Provider<ClientConfigRepository> clientConfigRepositoryProvider;

  public AccountDetailsViewModel_Factory(Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider, Provider<AppConfiguration> appConfigurationProvider, Provider<AnalyticsService> analyticsTrackerProvider, Provider<GetAuthUrlUseCase> getAuthUrlUseCaseProvider, Provider<ClientConfigRepository> clientConfigRepositoryProvider) {
    this.deviceAuthorizationManagerProvider = deviceAuthorizationManagerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.getAuthUrlUseCaseProvider = getAuthUrlUseCaseProvider;
    this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
  }

  @Override
  public AccountDetailsViewModel get() {
    // Calls each provider once per get(), in constructor parameter order. A provider that throws
    // stops the build, since nothing here catches.
    return newInstance(deviceAuthorizationManagerProvider.get(), appConfigurationProvider.get(), analyticsTrackerProvider.get(), getAuthUrlUseCaseProvider.get(), clientConfigRepositoryProvider.get());
  }

  /**
   * Wraps the given providers without calling them, so a null provider only fails later, at get().
   */
  public static AccountDetailsViewModel_Factory create(Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider, Provider<AppConfiguration> appConfigurationProvider, Provider<AnalyticsService> analyticsTrackerProvider, Provider<GetAuthUrlUseCase> getAuthUrlUseCaseProvider, Provider<ClientConfigRepository> clientConfigRepositoryProvider) {
    return new AccountDetailsViewModel_Factory(deviceAuthorizationManagerProvider, appConfigurationProvider, analyticsTrackerProvider, getAuthUrlUseCaseProvider, clientConfigRepositoryProvider);
  }

  /**
   * Serves callers that resolve the dependencies themselves; get() also routes through here, so a
   * change to the constructor needs only this call updated.
   */
  public static AccountDetailsViewModel newInstance(DeviceAuthorizationManager deviceAuthorizationManager, AppConfiguration appConfiguration, AnalyticsService analyticsTracker, GetAuthUrlUseCase getAuthUrlUseCase, ClientConfigRepository clientConfigRepository) {
    return new AccountDetailsViewModel(deviceAuthorizationManager, appConfiguration, analyticsTracker, getAuthUrlUseCase, clientConfigRepository);
  }
}
