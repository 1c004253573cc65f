/*
 * Supplies SubscriptionUpdater objects to Dagger by pairing a billing client connection with
 * paywall preferences. Each get() call asks both providers for a value and passes them to
 * newInstance, which calls the constructor directly. create() only wraps the two providers, so no
 * dependency is resolved until get() runs.
 */
package pl.lordator.android.lib.paywall.price.billingclient;

import app.billing.BillingClientConnection;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import app.conversion.PaywallPreferences;
import subscriptions.SubscriptionUpdater;

/**
 * The scope metadata is empty, so this factory caches nothing and every get() returns a new
 * SubscriptionUpdater.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BillingClientPriceUpdater_Factory implements Factory<SubscriptionUpdater> {
  private final Provider<BillingClientConnection> billingClientConnectionProvider;

  private final Provider<PaywallPreferences> paywallPreferencesProvider;

  public BillingClientPriceUpdater_Factory(
      Provider<BillingClientConnection> billingClientConnectionProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider) {
    this.billingClientConnectionProvider = billingClientConnectionProvider;
    this.paywallPreferencesProvider = paywallPreferencesProvider;
  }

  @Override
  public SubscriptionUpdater get() {
    // Java evaluates arguments left to right, so the connection provider is queried before the
    // preferences provider on every call.
    return newInstance(billingClientConnectionProvider.get(), paywallPreferencesProvider.get());
  }

  public static BillingClientPriceUpdater_Factory create(
      Provider<BillingClientConnection> billingClientConnectionProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider) {
    return new BillingClientPriceUpdater_Factory(billingClientConnectionProvider, paywallPreferencesProvider);
  }

  /**
   * Lets code that already holds both dependencies build an instance without providers. This
   * method does not check either value for null before handing it to the constructor.
   */
  public static SubscriptionUpdater newInstance(BillingClientConnection billingClientConnection,
      PaywallPreferences paywallPreferences) {
    return new SubscriptionUpdater(billingClientConnection, paywallPreferences);
  }
}
