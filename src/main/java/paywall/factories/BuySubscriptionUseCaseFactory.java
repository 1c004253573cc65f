/*
 * Builds a BuySubscriptionUseCase for Dagger by passing a SubscriptionBuyer and a ThreadExecutor
 * to PaywallModule.providesBuySubscriptionUseCase. The static create and provide methods let
 * generated code use it with or without an instance; get() pulls both dependencies from their
 * providers on each call and holds no result of its own.
 */
package paywall.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import billing.subscription.SubscriptionBuyer;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import app.paywall.usecase.BuySubscriptionUseCase;

import concurrent.ThreadExecutor;

public final class BuySubscriptionUseCaseFactory implements Factory<BuySubscriptionUseCase> {
  private final PaywallModule module;
  private final Provider<SubscriptionBuyer> subscriptionBuyerProvider;
  /**
   * Yields the ThreadExecutor, passed second to the module.
   */
  private final Provider<ThreadExecutor> walletProvider;

  public BuySubscriptionUseCaseFactory(PaywallModule paywallModule,
      Provider<SubscriptionBuyer> provider, Provider<ThreadExecutor> provider2) {
    this.module = paywallModule;
    this.subscriptionBuyerProvider = provider;
    this.walletProvider = provider2;
  }

  public static BuySubscriptionUseCaseFactory create(PaywallModule paywallModule,
      Provider<SubscriptionBuyer> provider, Provider<ThreadExecutor> provider2) {
    return new BuySubscriptionUseCaseFactory(paywallModule, provider, provider2);
  }

  public static BuySubscriptionUseCase provideBuySubscriptionUseCase(PaywallModule paywallModule,
      SubscriptionBuyer subscriptionBuyer, ThreadExecutor threadExecutor) {
    // A null return from the module becomes an exception here instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesBuySubscriptionUseCase(subscriptionBuyer,
            threadExecutor));
  }

  @Override // javax.inject.Provider
  public BuySubscriptionUseCase get() {
    return provideBuySubscriptionUseCase(this.module, this.subscriptionBuyerProvider.get(),
        this.walletProvider.get());
  }
}
