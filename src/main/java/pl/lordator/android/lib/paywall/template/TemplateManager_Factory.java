/*
 * Wires a PaywallTemplateGenerator out of four providers: PaywallConfig,
 * SubscriptionAccessChecker, Account and AccessResolver. get() resolves all four left to right, as
 * Java evaluates arguments, and forwards them to newInstance, which passes them to the constructor
 * in the same order. create() and the constructor merely store the providers, so nothing is
 * resolved until get() runs, and every get() builds a new generator from freshly fetched values.
 */
package pl.lordator.android.lib.paywall.template;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.core.Account;

import app.core.PaywallConfig;

import app.paywall.access.AccessResolver;

import billing.subscription.SubscriptionAccessChecker;

import paywall4.PaywallTemplateGenerator;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TemplateManager_Factory implements Factory<PaywallTemplateGenerator> {
  private final Provider<PaywallConfig> paywallConfigurationProvider;

  private final Provider<SubscriptionAccessChecker> playAccessVerifierProvider;

  // The Account is read at get() time, so a generator reflects whichever Account the provider
  // returns when it is built, not when the factory was created.
  private final Provider<Account> accountProvider;

  // Supplies the AccessResolver, the fourth constructor argument; AccessResolver objects are also
  // what TemplateResultGenerator_Factory produces.
  private final Provider<AccessResolver> templateResultGeneratorProvider;

  public TemplateManager_Factory(Provider<PaywallConfig> paywallConfigurationProvider,
      Provider<SubscriptionAccessChecker> playAccessVerifierProvider,
      Provider<Account> accountProvider,
      Provider<AccessResolver> templateResultGeneratorProvider) {
    this.paywallConfigurationProvider = paywallConfigurationProvider;
    this.playAccessVerifierProvider = playAccessVerifierProvider;
    this.accountProvider = accountProvider;
    this.templateResultGeneratorProvider = templateResultGeneratorProvider;
  }

  @Override
  public PaywallTemplateGenerator get() {
    // If any provider throws, the exception propagates and no generator is built; providers to its
    // left have already been queried by then.
    return newInstance(paywallConfigurationProvider.get(), playAccessVerifierProvider.get(), accountProvider.get(), templateResultGeneratorProvider.get());
  }

  public static TemplateManager_Factory create(
      Provider<PaywallConfig> paywallConfigurationProvider,
      Provider<SubscriptionAccessChecker> playAccessVerifierProvider,
      Provider<Account> accountProvider,
      Provider<AccessResolver> templateResultGeneratorProvider) {
    return new TemplateManager_Factory(paywallConfigurationProvider, playAccessVerifierProvider, accountProvider, templateResultGeneratorProvider);
  }

  public static PaywallTemplateGenerator newInstance(PaywallConfig paywallConfiguration,
      SubscriptionAccessChecker playAccessVerifier, Account account,
      AccessResolver templateResultGenerator) {
    // Argument order must match the PaywallTemplateGenerator constructor; the four parameter types
    // differ, so a swap would fail to compile rather than misroute a value.
    return new PaywallTemplateGenerator(paywallConfiguration, playAccessVerifier, account, templateResultGenerator);
  }
}
