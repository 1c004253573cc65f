/*
 * Creates SubscriptionStatusManager objects from six dependencies: a Play subscription status use
 * case, PaywallPreferences, the Account, PaywallConfig, a PaywallConfigUpdater and an
 * AnalyticsReporter. Only the Provider handles are kept. get() resolves all six in parameter order
 * and passes them to newInstance, which calls the SubscriptionStatusManager constructor.
 * Paywall_Factory asks for a SubscriptionStatusManager before its other four dependencies.
 */
package pl.lordator.android.lib.paywall.price;

import app.paywall2.PaywallConfigUpdater;
import app.core.Account;
import app.core.PaywallConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.conversion.PaywallPreferences;
import paywall2.SubscriptionStatusManager;
import app.paywall.usecase.GetPlaySubscriptionStatusUseCase;
import app.tracking.AnalyticsReporter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StateInfo_Factory implements Factory<SubscriptionStatusManager> {
  private final Provider<GetPlaySubscriptionStatusUseCase> getPlaySubscriptionStatusUseCaseProvider;

  private final Provider<PaywallPreferences> paywallPreferencesProvider;

  private final Provider<Account> accountProvider;

  private final Provider<PaywallConfig> paywallConfigurationProvider;

  /**
   * This is the same type that PaywallConfigFetcher_Factory produces, and that factory's get()
   * needs four further dependencies of its own.
   */
  private final Provider<PaywallConfigUpdater> paywallConfigFetcherProvider;

  /**
   * This is the type FirebaseUserPropertyManager_Factory builds. PaywallPreferences, Account and
   * PaywallConfig also appear among that factory's inputs.
   */
  private final Provider<AnalyticsReporter> firebaseUserPropertyManagerProvider;

  public StateInfo_Factory(
      Provider<GetPlaySubscriptionStatusUseCase> getPlaySubscriptionStatusUseCaseProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider,
      Provider<Account> accountProvider,
      Provider<PaywallConfig> paywallConfigurationProvider,
      Provider<PaywallConfigUpdater> paywallConfigFetcherProvider,
      Provider<AnalyticsReporter> firebaseUserPropertyManagerProvider) {
    this.getPlaySubscriptionStatusUseCaseProvider = getPlaySubscriptionStatusUseCaseProvider;
    this.paywallPreferencesProvider = paywallPreferencesProvider;
    this.accountProvider = accountProvider;
    this.paywallConfigurationProvider = paywallConfigurationProvider;
    this.paywallConfigFetcherProvider = paywallConfigFetcherProvider;
    this.firebaseUserPropertyManagerProvider = firebaseUserPropertyManagerProvider;
  }

  @Override
  public SubscriptionStatusManager get() {
    // The six providers are queried left to right. If any throws, the later ones are skipped and
    // nothing is constructed. Every successful call returns a new manager.
    return newInstance(
        getPlaySubscriptionStatusUseCaseProvider.get(),
        paywallPreferencesProvider.get(),
        accountProvider.get(),
        paywallConfigurationProvider.get(),
        paywallConfigFetcherProvider.get(),
        firebaseUserPropertyManagerProvider.get());
  }

  public static StateInfo_Factory create(
      Provider<GetPlaySubscriptionStatusUseCase> getPlaySubscriptionStatusUseCaseProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider,
      Provider<Account> accountProvider,
      Provider<PaywallConfig> paywallConfigurationProvider,
      Provider<PaywallConfigUpdater> paywallConfigFetcherProvider,
      Provider<AnalyticsReporter> firebaseUserPropertyManagerProvider) {
    return new StateInfo_Factory(getPlaySubscriptionStatusUseCaseProvider, paywallPreferencesProvider, accountProvider, paywallConfigurationProvider, paywallConfigFetcherProvider, firebaseUserPropertyManagerProvider);
  }

  /**
   * Forwards the six values unchanged and in constructor order, so callers can build a manager
   * without providers.
   */
  public static SubscriptionStatusManager newInstance(
      GetPlaySubscriptionStatusUseCase getPlaySubscriptionStatusUseCase,
      PaywallPreferences paywallPreferences, Account account,
      PaywallConfig paywallConfiguration, PaywallConfigUpdater paywallConfigFetcher,
      AnalyticsReporter firebaseUserPropertyManager) {
    return new SubscriptionStatusManager(getPlaySubscriptionStatusUseCase, paywallPreferences, account, paywallConfiguration, paywallConfigFetcher, firebaseUserPropertyManager);
  }
}
