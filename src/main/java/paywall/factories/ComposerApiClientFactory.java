/*
 * Builds a TemplateApiClient for Dagger by handing a PaywallConfig, SubscriptionAccessChecker,
 * Account and AccessResolver to PaywallModule.providesComposerApiClient. get() resolves all four
 * providers afresh on each call and passes them in constructor order; the static provide method
 * does the same with ready values and rejects a null result from the module.
 */
package paywall.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import billing.subscription.SubscriptionAccessChecker;

import app.core.Account;
import app.core.PaywallConfig;

import paywall.template.TemplateApiClient;

import app.paywall.access.AccessResolver;

public final class ComposerApiClientFactory implements Factory<TemplateApiClient> {
  private final PaywallModule module;
  private final Provider<PaywallConfig> configProvider;
  /**
   * Yields the SubscriptionAccessChecker; apiConfigProvider below yields the Account and
   * templateGeneratorProvider the AccessResolver.
   */
  private final Provider<SubscriptionAccessChecker> requestProvider;
  private final Provider<Account> apiConfigProvider;
  private final Provider<AccessResolver> templateGeneratorProvider;

  public ComposerApiClientFactory(PaywallModule paywallModule, Provider<PaywallConfig> provider,
      Provider<SubscriptionAccessChecker> provider2, Provider<Account> provider3,
      Provider<AccessResolver> provider4) {
    this.module = paywallModule;
    this.configProvider = provider;
    this.requestProvider = provider2;
    this.apiConfigProvider = provider3;
    this.templateGeneratorProvider = provider4;
  }

  public static ComposerApiClientFactory create(PaywallModule paywallModule,
      Provider<PaywallConfig> provider, Provider<SubscriptionAccessChecker> provider2,
      Provider<Account> provider3, Provider<AccessResolver> provider4) {
    return new ComposerApiClientFactory(paywallModule, provider, provider2, provider3,
        provider4);
  }

  public static TemplateApiClient provideComposerApiClient(PaywallModule paywallModule,
      PaywallConfig paywallConfig, SubscriptionAccessChecker subscriptionAccessChecker,
      Account account, AccessResolver accessResolver) {
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesComposerApiClient(paywallConfig,
            subscriptionAccessChecker, account, accessResolver));
  }

  @Override // javax.inject.Provider
  public TemplateApiClient get() {
    // Each provider is asked once per call, so a provider that builds new objects gives a fresh
    // set each time.
    return provideComposerApiClient(this.module, this.configProvider.get(),
        this.requestProvider.get(), this.apiConfigProvider.get(),
        this.templateGeneratorProvider.get());
  }
}
