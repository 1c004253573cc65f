/*
 * Builds PaywallUrlBuilder instances for Dagger from three dependencies: paywall config, paywall
 * preferences and an account. get() pulls one value from each stored provider and forwards them in
 * that order to newInstance, which is a plain constructor call. create() stores the providers
 * without calling them, so nothing is resolved until get(). No scope is recorded, so each get()
 * yields a separate builder.
 */
package pl.lordator.android.lib.paywall.price.helper;

import app.core.Account;
import app.core.PaywallConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import app.conversion.PaywallPreferences;
import app.subscription.PaywallUrlBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TemplateParamsProvider_Factory implements Factory<PaywallUrlBuilder> {
  private final Provider<PaywallConfig> paywallConfigurationProvider;

  private final Provider<PaywallPreferences> paywallPreferencesProvider;

  private final Provider<Account> accountProvider;

  public TemplateParamsProvider_Factory(
      Provider<PaywallConfig> paywallConfigurationProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider,
      Provider<Account> accountProvider) {
    this.paywallConfigurationProvider = paywallConfigurationProvider;
    this.paywallPreferencesProvider = paywallPreferencesProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public PaywallUrlBuilder get() {
    // Providers are queried in the order config, preferences, account, following argument
    // evaluation. If the account provider throws, the first two values have already been fetched
    // and are then dropped.
    return newInstance(paywallConfigurationProvider.get(), paywallPreferencesProvider.get(), accountProvider.get());
  }

  public static TemplateParamsProvider_Factory create(
      Provider<PaywallConfig> paywallConfigurationProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider, Provider<Account> accountProvider) {
    return new TemplateParamsProvider_Factory(paywallConfigurationProvider, paywallPreferencesProvider, accountProvider);
  }

  /**
   * The parameter order matches the PaywallUrlBuilder constructor, with the config first and the
   * account last.
   */
  public static PaywallUrlBuilder newInstance(PaywallConfig paywallConfiguration,
      PaywallPreferences paywallPreferences, Account account) {
    return new PaywallUrlBuilder(paywallConfiguration, paywallPreferences, account);
  }
}
