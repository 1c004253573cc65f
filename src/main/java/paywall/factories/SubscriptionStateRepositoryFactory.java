/*
 * Obtains a SubscriptionProvider from PaywallModule.providesSubscriptionStateRepository given a
 * SubscriptionRepository2, fetching the repository from its provider on every get() and keeping
 * nothing between calls. The SubscriptionProvider produced is the input
 * GetPlaySubscriptionStatusUseCaseFactory needs.
 */
package paywall.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import billing.subscription.SubscriptionRepository2;

import app.paywall.usecase.SubscriptionProvider;

/**
 * Dagger factory for SubscriptionProvider, backed by a SubscriptionRepository2.
 */
public final class SubscriptionStateRepositoryFactory implements Factory<SubscriptionProvider> {
  private final PaywallModule module;
  /**
   * Yields the SubscriptionRepository2 passed to the module.
   */
  private final Provider<SubscriptionRepository2> storeProvider;

  public SubscriptionStateRepositoryFactory(PaywallModule paywallModule,
      Provider<SubscriptionRepository2> provider) {
    this.module = paywallModule;
    this.storeProvider = provider;
  }

  public static SubscriptionStateRepositoryFactory create(PaywallModule paywallModule,
      Provider<SubscriptionRepository2> provider) {
    return new SubscriptionStateRepositoryFactory(paywallModule, provider);
  }

  public static SubscriptionProvider provideSubscriptionStateRepository(
      PaywallModule paywallModule, SubscriptionRepository2 subscriptionRepository) {
    // A null from the module fails here with an exception.
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesSubscriptionStateRepository(
            subscriptionRepository));
  }

  @Override // javax.inject.Provider
  public SubscriptionProvider get() {
    return provideSubscriptionStateRepository(this.module, this.storeProvider.get());
  }
}
