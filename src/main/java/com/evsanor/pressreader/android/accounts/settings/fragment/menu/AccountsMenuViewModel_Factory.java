/*
 * Creates AccountsMenuViewModel instances from six providers. get() reads every provider once, in
 * declaration order, and hands the values to newInstance, which calls the view model constructor
 * with them in the same order. Each get() therefore returns a new view model holding the values
 * current at that call. create() wraps the providers in a factory, and newInstance skips providers
 * altogether.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.menu;

import com.evsanor.pressreader.android.accounts.mapper.account.AccountPmMapper;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.repository.SubscriptionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountsMenuViewModel_Factory implements Factory<AccountsMenuViewModel> {
  private final Provider<AccountPmMapper> accountPmMapperProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<ServiceReachability> serviceReachabilityProvider;

  /**
   * Supplies the value passed as analyticsTracker, the last constructor argument.
   */
  private final Provider<AnalyticsService> analyticsTrackerProvider;

  /**
   * Only stores the six providers and calls none of them, so a failing or unbound dependency
   * surfaces when get() runs.
   */
  public AccountsMenuViewModel_Factory(Provider<AccountPmMapper> accountPmMapperProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<ServiceReachability> serviceReachabilityProvider,
      Provider<AnalyticsService> analyticsTrackerProvider) {
    this.accountPmMapperProvider = accountPmMapperProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.serviceReachabilityProvider = serviceReachabilityProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public AccountsMenuViewModel get() {
    // The six arguments go in by position: accountPmMapper, userSettings, serviceManager,
    // subscriptionRepository, serviceReachability, analyticsTracker. All six types differ, so a
    // wrong order fails to compile. Adding a constructor parameter needs a new provider field, a
    // new parameter in the constructor, create and newInstance, and a new slot here.
    return newInstance(accountPmMapperProvider.get(), userSettingsProvider.get(), serviceManagerProvider.get(), subscriptionRepositoryProvider.get(), serviceReachabilityProvider.get(), analyticsTrackerProvider.get());
  }

  public static AccountsMenuViewModel_Factory create(
      Provider<AccountPmMapper> accountPmMapperProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<ServiceReachability> serviceReachabilityProvider,
      Provider<AnalyticsService> analyticsTrackerProvider) {
    return new AccountsMenuViewModel_Factory(accountPmMapperProvider, userSettingsProvider, serviceManagerProvider, subscriptionRepositoryProvider, serviceReachabilityProvider, analyticsTrackerProvider);
  }

  /**
   * Passes its arguments straight to the constructor with no null checks, so a null argument
   * reaches AccountsMenuViewModel unchanged.
   */
  public static AccountsMenuViewModel newInstance(AccountPmMapper accountPmMapper,
      UserSettings userSettings, ServiceManager serviceManager,
      SubscriptionRepository subscriptionRepository, ServiceReachability serviceReachability,
      AnalyticsService analyticsTracker) {
    return new AccountsMenuViewModel(accountPmMapper, userSettings, serviceManager, subscriptionRepository, serviceReachability, analyticsTracker);
  }
}
