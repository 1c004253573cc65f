/*
 * Creates AccountsViewModel instances from five providers. get() reads each provider once, in
 * field order, and passes the values to newInstance, which calls the view model constructor
 * positionally, so each get() yields a new view model. create() builds the factory from the same
 * providers, and newInstance lets callers supply ready values without any providers.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.list;

import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager;
import com.evsanor.pressreader.android.core.net.TrialEligibilityService;
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountsViewModel_Factory implements Factory<AccountsViewModel> {
  private final Provider<ServiceReachability> serviceReachabilityProvider;

  private final Provider<TrialEligibilityService> trialEligibilityServiceProvider;

  private final Provider<AnalyticsService> analyticsTrackerProvider;

  private final Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider;

  /**
   * Supplies a ClientConfigRepository, which goes into the constructor's fifth argument,
   * socialSignInManager.
   */
  private final Provider<ClientConfigRepository> socialSignInManagerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get()
   * runs, and a failing provider throws from get() rather than here.
   */
  public AccountsViewModel_Factory(Provider<ServiceReachability> serviceReachabilityProvider,
      Provider<TrialEligibilityService> trialEligibilityServiceProvider,
      Provider<AnalyticsService> analyticsTrackerProvider,
      Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider,
      Provider<ClientConfigRepository> socialSignInManagerProvider) {
    this.serviceReachabilityProvider = serviceReachabilityProvider;
    this.trialEligibilityServiceProvider = trialEligibilityServiceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.deviceAuthorizationManagerProvider = deviceAuthorizationManagerProvider;
    this.socialSignInManagerProvider = socialSignInManagerProvider;
  }

  @Override
  public AccountsViewModel get() {
    // Argument order must match the AccountsViewModel constructor: serviceReachability,
    // trialEligibilityService, analyticsTracker, deviceAuthorizationManager, then
    // socialSignInManager. All five types differ, so a misordered call fails to compile, but any
    // change to the constructor's parameters means updating this call and newInstance together.
    return newInstance(serviceReachabilityProvider.get(), trialEligibilityServiceProvider.get(), analyticsTrackerProvider.get(), deviceAuthorizationManagerProvider.get(), socialSignInManagerProvider.get());
  }

  public static AccountsViewModel_Factory create(
      Provider<ServiceReachability> serviceReachabilityProvider,
      Provider<TrialEligibilityService> trialEligibilityServiceProvider,
      Provider<AnalyticsService> analyticsTrackerProvider,
      Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider,
      Provider<ClientConfigRepository> socialSignInManagerProvider) {
    return new AccountsViewModel_Factory(serviceReachabilityProvider, trialEligibilityServiceProvider, analyticsTrackerProvider, deviceAuthorizationManagerProvider, socialSignInManagerProvider);
  }

  public static AccountsViewModel newInstance(ServiceReachability serviceReachability,
      TrialEligibilityService trialEligibilityService, AnalyticsService analyticsTracker,
      DeviceAuthorizationManager deviceAuthorizationManager,
      ClientConfigRepository socialSignInManager) {
    // Performs no null checks; whatever the caller passes reaches the constructor unchanged.
    return new AccountsViewModel(serviceReachability, trialEligibilityService, analyticsTracker, deviceAuthorizationManager, socialSignInManager);
  }
}
