/*
 * Builds the SubscriptionStatusManager for Dagger by handing six inputs to
 * PaywallModule.providesStateInfo: a GetPlaySubscriptionStatusUseCase, an Account,
 * PaywallPreferences, a PaywallConfig, a PaywallConfigUpdater and an AnalyticsReporter. get()
 * pulls all six from their providers on each call and passes them in constructor order. The
 * manager it produces is an input to both PaywallFactory and SubscriptionBuyerFactory.
 */
package paywall.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import app.conversion.PaywallPreferences;

import paywall2.SubscriptionStatusManager;

import app.paywall.usecase.GetPlaySubscriptionStatusUseCase;

import app.core.Account;
import app.core.PaywallConfig;

import app.tracking.AnalyticsReporter;

import app.paywall2.PaywallConfigUpdater;

public final class StateInfoFactory implements Factory<SubscriptionStatusManager> {
  private final PaywallModule module;
  /**
   * Yields the GetPlaySubscriptionStatusUseCase, passed first.
   */
  private final Provider<GetPlaySubscriptionStatusUseCase> subscriptionStatusProvider;
  /**
   * Yields the Account, passed second; the PaywallConfig comes from apiConfigProvider.
   */
  private final Provider<Account> configProvider;
  /**
   * Yields the PaywallPreferences, passed third.
   */
  private final Provider<PaywallPreferences> preferencesProvider;
  /**
   * Yields the PaywallConfig, passed fourth.
   */
  private final Provider<PaywallConfig> apiConfigProvider;
  /**
   * Yields the PaywallConfigUpdater, passed fifth.
   */
  private final Provider<PaywallConfigUpdater> purchaseProvider;
  /**
   * Yields the AnalyticsReporter, passed last.
   */
  private final Provider<AnalyticsReporter> analyticsProvider;

  public StateInfoFactory(PaywallModule paywallModule,
      Provider<GetPlaySubscriptionStatusUseCase> provider, Provider<Account> provider2,
      Provider<PaywallPreferences> provider3, Provider<PaywallConfig> provider4,
      Provider<PaywallConfigUpdater> provider5, Provider<AnalyticsReporter> provider6) {
    this.module = paywallModule;
    this.subscriptionStatusProvider = provider;
    this.configProvider = provider2;
    this.preferencesProvider = provider3;
    this.apiConfigProvider = provider4;
    this.purchaseProvider = provider5;
    this.analyticsProvider = provider6;
  }

  public static StateInfoFactory create(PaywallModule paywallModule,
      Provider<GetPlaySubscriptionStatusUseCase> provider, Provider<Account> provider2,
      Provider<PaywallPreferences> provider3, Provider<PaywallConfig> provider4,
      Provider<PaywallConfigUpdater> provider5, Provider<AnalyticsReporter> provider6) {
    return new StateInfoFactory(paywallModule, provider, provider2, provider3, provider4,
        provider5, provider6);
  }

  public static SubscriptionStatusManager provideStateInfo(PaywallModule paywallModule,
      GetPlaySubscriptionStatusUseCase getPlaySubscriptionStatusUseCase, Account account,
      PaywallPreferences paywallPreferences, PaywallConfig paywallConfig,
      PaywallConfigUpdater paywallConfigUpdater, AnalyticsReporter analyticsReporter) {
    // A null from providesStateInfo becomes an exception here.
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesStateInfo(getPlaySubscriptionStatusUseCase,
            account, paywallPreferences, paywallConfig, paywallConfigUpdater, analyticsReporter));
  }

  @Override // javax.inject.Provider
  public SubscriptionStatusManager get() {
    return provideStateInfo(this.module, this.subscriptionStatusProvider.get(),
        this.configProvider.get(), this.preferencesProvider.get(),
        this.apiConfigProvider.get(), this.purchaseProvider.get(),
        this.analyticsProvider.get());
  }
}
