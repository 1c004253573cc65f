/*
 * Builds a SubscriptionBuyer for Dagger from a SubscriptionPurchaser, a SubscriptionStatusManager
 * and a FacebookEventTracker through PaywallModule.providesSubscriptionBuyer. get() resolves the
 * three providers on each call, in constructor order; the status manager and tracker are the types
 * StateInfoFactory and FacebookAnalyticsFactory build, and the SubscriptionBuyer produced is what
 * BuySubscriptionUseCaseFactory consumes.
 */
package paywall.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import paywall2.SubscriptionStatusManager;

import billing.subscription.SubscriptionBuyer;

import app.billing.SubscriptionPurchaser;

import app.tracking.FacebookEventTracker;

public final class SubscriptionBuyerFactory implements Factory<SubscriptionBuyer> {
  private final PaywallModule module;
  /**
   * Yields the SubscriptionPurchaser, passed first.
   */
  private final Provider<SubscriptionPurchaser> billingClientProvider;
  /**
   * Yields the SubscriptionStatusManager, passed second.
   */
  private final Provider<SubscriptionStatusManager> stateInfoProvider;
  /**
   * Yields the FacebookEventTracker, passed last.
   */
  private final Provider<FacebookEventTracker> analyticsProvider;

  public SubscriptionBuyerFactory(PaywallModule paywallModule,
      Provider<SubscriptionPurchaser> provider,
      Provider<SubscriptionStatusManager> provider2,
      Provider<FacebookEventTracker> provider3) {
    this.module = paywallModule;
    this.billingClientProvider = provider;
    this.stateInfoProvider = provider2;
    this.analyticsProvider = provider3;
  }

  public static SubscriptionBuyerFactory create(PaywallModule paywallModule,
      Provider<SubscriptionPurchaser> provider, Provider<SubscriptionStatusManager> provider2,
      Provider<FacebookEventTracker> provider3) {
    return new SubscriptionBuyerFactory(paywallModule, provider, provider2, provider3);
  }

  public static SubscriptionBuyer provideSubscriptionBuyer(PaywallModule paywallModule,
      SubscriptionPurchaser subscriptionPurchaser, SubscriptionStatusManager subscriptionStatusManager,
      FacebookEventTracker facebookEventTracker) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesSubscriptionBuyer(subscriptionPurchaser,
            subscriptionStatusManager, facebookEventTracker));
  }

  @Override // javax.inject.Provider
  public SubscriptionBuyer get() {
    return provideSubscriptionBuyer(this.module, this.billingClientProvider.get(),
        this.stateInfoProvider.get(), this.analyticsProvider.get());
  }
}
