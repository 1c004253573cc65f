/*
 * Builds a PriceUpdateProvider for Dagger from a SubscriptionUpdater through
 * PaywallModule.providesPriceUpdater; get() takes the updater from its provider on every call, and
 * the result is the input UpdatePriceUseCaseFactory needs.
 */
package paywall.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import paywall2.PriceUpdateProvider;

import subscriptions.SubscriptionUpdater;

public final class PriceUpdaterFactory implements Factory<PriceUpdateProvider> {
  private final PaywallModule module;
  /**
   * Yields the SubscriptionUpdater passed to the module.
   */
  private final Provider<SubscriptionUpdater> priceStoreProvider;

  public PriceUpdaterFactory(PaywallModule paywallModule,
      Provider<SubscriptionUpdater> provider) {
    this.module = paywallModule;
    this.priceStoreProvider = provider;
  }

  public static PriceUpdaterFactory create(PaywallModule paywallModule,
      Provider<SubscriptionUpdater> provider) {
    return new PriceUpdaterFactory(paywallModule, provider);
  }

  public static PriceUpdateProvider providePriceUpdater(PaywallModule paywallModule,
      SubscriptionUpdater subscriptionUpdater) {
    // checkNotNullFromProvides turns a null from the module into an exception.
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesPriceUpdater(subscriptionUpdater));
  }

  @Override // javax.inject.Provider
  public PriceUpdateProvider get() {
    return providePriceUpdater(this.module, this.priceStoreProvider.get());
  }
}
