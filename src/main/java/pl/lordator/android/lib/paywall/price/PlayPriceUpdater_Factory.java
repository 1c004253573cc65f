/*
 * Turns a SubscriptionUpdater into a BillingPriceUpdateProvider. The constructor or create stores
 * the single provider, and it is read only when get() runs. newInstance then wraps the resolved
 * updater in a new BillingPriceUpdateProvider.
 */
package pl.lordator.android.lib.paywall.price;

import subscriptions.SubscriptionUpdater;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import paywall2.BillingPriceUpdateProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayPriceUpdater_Factory implements Factory<BillingPriceUpdateProvider> {
  private final Provider<SubscriptionUpdater> billingClientPriceUpdaterProvider;

  public PlayPriceUpdater_Factory(
      Provider<SubscriptionUpdater> billingClientPriceUpdaterProvider) {
    this.billingClientPriceUpdaterProvider = billingClientPriceUpdaterProvider;
  }

  @Override
  public BillingPriceUpdateProvider get() {
    // Each call builds a fresh BillingPriceUpdateProvider around whatever updater the provider
    // returns at that moment.
    return newInstance(billingClientPriceUpdaterProvider.get());
  }

  public static PlayPriceUpdater_Factory create(
      Provider<SubscriptionUpdater> billingClientPriceUpdaterProvider) {
    return new PlayPriceUpdater_Factory(billingClientPriceUpdaterProvider);
  }

  public static BillingPriceUpdateProvider newInstance(
      SubscriptionUpdater billingClientPriceUpdater) {
    return new BillingPriceUpdateProvider(billingClientPriceUpdater);
  }
}
