/*
 * Builds PaymentDataDelegate instances for the dependency-injection graph from seven providers:
 * bundles, subscriptions, trial eligibility, billing, app configuration, user profile and user
 * settings. The constructor only stores the providers. Each get call asks every provider for a
 * value, in constructor-parameter order, and passes the results to newInstance, which calls the
 * PaymentDataDelegate constructor directly. Whether two get calls receive the same repository or
 * settings object depends on how each provider is scoped, not on this class.
 */
package com.evsanor.pressreader.android.paymentflow;

import com.evsanor.pressreader.android.core.catalog.bundles.BundleRepository;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.net.TrialEligibilityService;
import com.evsanor.pressreader.android.core.net.repository.SubscriptionsRepository;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;
import com.evsanor.pressreader.android.iap.BillingServiceFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentDataDelegate_Factory implements Factory<PaymentDataDelegate> {
  /**
   * Providers are held unresolved, so creating the factory touches none of the repositories or the
   * billing service; they are reached only when get runs.
   */
  private final Provider<BundleRepository> bundleRepositoryProvider;

  private final Provider<SubscriptionsRepository> subscriptionRepositoryProvider;

  private final Provider<TrialEligibilityService> trialEligibilityServiceProvider;

  private final Provider<BillingServiceFacade> billingServiceProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<UserSettings> userSettingsProvider;

  /**
   * All seven parameters have distinct types, so passing them in the wrong order fails to compile
   * rather than wiring the wrong dependency.
   */
  public PaymentDataDelegate_Factory(Provider<BundleRepository> bundleRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionRepositoryProvider,
      Provider<TrialEligibilityService> trialEligibilityServiceProvider,
      Provider<BillingServiceFacade> billingServiceProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UserSettings> userSettingsProvider) {
    this.bundleRepositoryProvider = bundleRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.trialEligibilityServiceProvider = trialEligibilityServiceProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public PaymentDataDelegate get() {
    // The providers are read left to right. If one throws, the later providers are never asked and
    // no PaymentDataDelegate is built, so a failing billing provider leaves configuration and
    // settings unread.
    return newInstance(bundleRepositoryProvider.get(), subscriptionRepositoryProvider.get(), trialEligibilityServiceProvider.get(), billingServiceProvider.get(), appConfigurationProvider.get(), userProfileRepositoryProvider.get(), userSettingsProvider.get());
  }

  /**
   * Same as calling the constructor; it gives callers a static entry point and returns a new
   * factory on every call.
   */
  public static PaymentDataDelegate_Factory create(
      Provider<BundleRepository> bundleRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionRepositoryProvider,
      Provider<TrialEligibilityService> trialEligibilityServiceProvider,
      Provider<BillingServiceFacade> billingServiceProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UserSettings> userSettingsProvider) {
    return new PaymentDataDelegate_Factory(bundleRepositoryProvider, subscriptionRepositoryProvider, trialEligibilityServiceProvider, billingServiceProvider, appConfigurationProvider, userProfileRepositoryProvider, userSettingsProvider);
  }

  /**
   * Skips the providers entirely, so callers that already hold the seven dependencies, such as get
   * above, can build a delegate from plain objects.
   */
  public static PaymentDataDelegate newInstance(BundleRepository bundleRepository,
      SubscriptionsRepository subscriptionRepository,
      TrialEligibilityService trialEligibilityService, BillingServiceFacade billingService,
      AppConfiguration appConfiguration, UserProfileRepository userProfileRepository,
      UserSettings userSettings) {
    return new PaymentDataDelegate(bundleRepository, subscriptionRepository, trialEligibilityService, billingService, appConfiguration, userProfileRepository, userSettings);
  }
}
