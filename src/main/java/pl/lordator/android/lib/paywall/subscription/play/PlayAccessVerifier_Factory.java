/*
 * Creates SubscriptionAccessChecker objects for Dagger from a billing client connection, paywall
 * preferences and a PaywallConfigUpdater. The factory holds only providers. get() resolves all
 * three on each call and hands them to newInstance, which invokes the constructor, while create()
 * is a static shorthand for the constructor. With empty scope metadata every get() returns a new
 * checker, but each checker's connection is whatever the connection provider returns, so several
 * checkers can share one connection.
 */
package pl.lordator.android.lib.paywall.subscription.play;

import app.billing.BillingClientConnection;
import app.paywall2.PaywallConfigUpdater;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import billing.subscription.SubscriptionAccessChecker;
import app.conversion.PaywallPreferences;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayAccessVerifier_Factory implements Factory<SubscriptionAccessChecker> {
  private final Provider<BillingClientConnection> billingClientConnectionProvider;

  private final Provider<PaywallPreferences> paywallPreferencesProvider;

  /**
   * The field and parameter are named for a fetcher, but the declared type is
   * PaywallConfigUpdater, and that type is what decides what gets injected.
   */
  private final Provider<PaywallConfigUpdater> paywallConfigFetcherProvider;

  public PlayAccessVerifier_Factory(
      Provider<BillingClientConnection> billingClientConnectionProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider,
      Provider<PaywallConfigUpdater> paywallConfigFetcherProvider) {
    this.billingClientConnectionProvider = billingClientConnectionProvider;
    this.paywallPreferencesProvider = paywallPreferencesProvider;
    this.paywallConfigFetcherProvider = paywallConfigFetcherProvider;
  }

  @Override
  public SubscriptionAccessChecker get() {
    // The providers are called in argument order: connection, preferences, then config updater.
    return newInstance(billingClientConnectionProvider.get(), paywallPreferencesProvider.get(), paywallConfigFetcherProvider.get());
  }

  public static PlayAccessVerifier_Factory create(
      Provider<BillingClientConnection> billingClientConnectionProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider,
      Provider<PaywallConfigUpdater> paywallConfigFetcherProvider) {
    return new PlayAccessVerifier_Factory(billingClientConnectionProvider, paywallPreferencesProvider, paywallConfigFetcherProvider);
  }

  /**
   * A static entry point that skips providers altogether, for callers that already hold all three
   * dependencies.
   */
  public static SubscriptionAccessChecker newInstance(
      BillingClientConnection billingClientConnection, PaywallPreferences paywallPreferences,
      PaywallConfigUpdater paywallConfigFetcher) {
    return new SubscriptionAccessChecker(billingClientConnection, paywallPreferences, paywallConfigFetcher);
  }
}
