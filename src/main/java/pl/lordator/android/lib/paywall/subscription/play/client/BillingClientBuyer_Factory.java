/*
 * Supplies SubscriptionPurchaser instances to Dagger by combining a billing client connection, a
 * BuySubscriptionLogger, paywall config and paywall preferences. get() resolves the four providers
 * on each call and passes them to newInstance, which is a direct constructor call. create() only
 * stores the providers. Nothing is cached here, so each get() returns a new purchaser, which is
 * the type PlaySubscriptionBuyer_Factory takes as its first dependency.
 */
package pl.lordator.android.lib.paywall.subscription.play.client;

import app.billing.BillingClientConnection;
import app.billing.SubscriptionPurchaser;
import app.core.PaywallConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import analytics.BuySubscriptionLogger;
import app.conversion.PaywallPreferences;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BillingClientBuyer_Factory implements Factory<SubscriptionPurchaser> {
  /**
   * BillingClientConnection_Factory produces this same dependency type and records Singleton
   * scope, so this provider can hand one shared connection to many purchasers.
   */
  private final Provider<BillingClientConnection> billingClientConnectionProvider;

  private final Provider<BuySubscriptionLogger> buySubscriptionLoggerProvider;

  private final Provider<PaywallConfig> paywallConfigurationProvider;

  private final Provider<PaywallPreferences> paywallPreferencesProvider;

  /**
   * Keeps the four providers unresolved; none of them is called until get().
   */
  public BillingClientBuyer_Factory(
      Provider<BillingClientConnection> billingClientConnectionProvider,
      Provider<BuySubscriptionLogger> buySubscriptionLoggerProvider,
      Provider<PaywallConfig> paywallConfigurationProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider) {
    this.billingClientConnectionProvider = billingClientConnectionProvider;
    this.buySubscriptionLoggerProvider = buySubscriptionLoggerProvider;
    this.paywallConfigurationProvider = paywallConfigurationProvider;
    this.paywallPreferencesProvider = paywallPreferencesProvider;
  }

  @Override
  public SubscriptionPurchaser get() {
    // The providers are called in the order connection, logger, config, preferences, matching the
    // constructor argument order.
    return newInstance(billingClientConnectionProvider.get(), buySubscriptionLoggerProvider.get(), paywallConfigurationProvider.get(), paywallPreferencesProvider.get());
  }

  public static BillingClientBuyer_Factory create(
      Provider<BillingClientConnection> billingClientConnectionProvider,
      Provider<BuySubscriptionLogger> buySubscriptionLoggerProvider,
      Provider<PaywallConfig> paywallConfigurationProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider) {
    return new BillingClientBuyer_Factory(billingClientConnectionProvider, buySubscriptionLoggerProvider, paywallConfigurationProvider, paywallPreferencesProvider);
  }

  /**
   * All four parameters have distinct types, so a misordered call fails to compile rather than
   * passing a value into the wrong slot.
   */
  public static SubscriptionPurchaser newInstance(BillingClientConnection billingClientConnection,
      BuySubscriptionLogger buySubscriptionLogger, PaywallConfig paywallConfiguration,
      PaywallPreferences paywallPreferences) {
    return new SubscriptionPurchaser(billingClientConnection, buySubscriptionLogger, paywallConfiguration, paywallPreferences);
  }
}
