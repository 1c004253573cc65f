/*
 * Supplies AnalyticsReporter instances built from an Android Context, the Account, the
 * PaywallConfig and PaywallPreferences. The constructor and create only keep the four Provider
 * handles. get() resolves them in parameter order and passes the values to newInstance, which
 * constructs the reporter.
 */
package pl.lordator.android.lib.paywall.analytics;

import android.content.Context;

import app.core.Account;
import app.core.PaywallConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.conversion.PaywallPreferences;
import app.tracking.AnalyticsReporter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseUserPropertyManager_Factory implements Factory<AnalyticsReporter> {
  private final Provider<Context> contextProvider;

  private final Provider<Account> accountProvider;

  private final Provider<PaywallConfig> paywallConfigurationProvider;

  private final Provider<PaywallPreferences> paywallPreferencesProvider;

  public FirebaseUserPropertyManager_Factory(Provider<Context> contextProvider,
      Provider<Account> accountProvider, Provider<PaywallConfig> paywallConfigurationProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
    this.paywallConfigurationProvider = paywallConfigurationProvider;
    this.paywallPreferencesProvider = paywallPreferencesProvider;
  }

  @Override
  public AnalyticsReporter get() {
    // Every call produces a fresh AnalyticsReporter. Whether reporters share a Context, Account or
    // preferences object depends on what the providers return, not on this class.
    return newInstance(
        contextProvider.get(),
        accountProvider.get(),
        paywallConfigurationProvider.get(),
        paywallPreferencesProvider.get());
  }

  public static FirebaseUserPropertyManager_Factory create(Provider<Context> contextProvider,
      Provider<Account> accountProvider, Provider<PaywallConfig> paywallConfigurationProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider) {
    return new FirebaseUserPropertyManager_Factory(contextProvider, accountProvider, paywallConfigurationProvider, paywallPreferencesProvider);
  }

  /**
   * Builds a reporter without providers when all four dependencies already exist. The arguments
   * reach the constructor in the same order, with no checks.
   */
  public static AnalyticsReporter newInstance(Context context, Account account,
      PaywallConfig paywallConfiguration, PaywallPreferences paywallPreferences) {
    return new AnalyticsReporter(context, account, paywallConfiguration, paywallPreferences);
  }
}
