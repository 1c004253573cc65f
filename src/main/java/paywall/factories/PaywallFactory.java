/*
 * Builds the PaywallViewModel for Dagger by passing five inputs to PaywallModule.providesPaywall:
 * a SubscriptionStatusManager, a BuySubscriptionUseCase, a ContentMetaUseCase, a
 * PaywallTemplateGenerator and a FacebookEventTracker. Four of these are the types that
 * StateInfoFactory, BuySubscriptionUseCaseFactory, CallComposerWithOfflineUseCaseFactory and
 * FacebookAnalyticsFactory build. get() asks each provider once per call, in constructor order,
 * and keeps nothing.
 */
package paywall.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import paywall2.SubscriptionStatusManager;

import app.paywall.usecase.BuySubscriptionUseCase;

import paywall4.PaywallTemplateGenerator;

import app.core.PaywallViewModel;

import app.tracking.FacebookEventTracker;

import app.paywall.usecase2.ContentMetaUseCase;

public final class PaywallFactory implements Factory<PaywallViewModel> {
  private final PaywallModule module;
  /**
   * Yields the SubscriptionStatusManager, passed first.
   */
  private final Provider<SubscriptionStatusManager> apiProvider;
  /**
   * Yields the BuySubscriptionUseCase, passed second.
   */
  private final Provider<BuySubscriptionUseCase> subscriptionBuyerProvider;
  /**
   * Yields the ContentMetaUseCase, passed third.
   */
  private final Provider<ContentMetaUseCase> updatePriceProvider;
  /**
   * Yields the PaywallTemplateGenerator, passed fourth.
   */
  private final Provider<PaywallTemplateGenerator> composerProvider;
  private final Provider<FacebookEventTracker> analyticsProvider;

  public PaywallFactory(PaywallModule paywallModule,
      Provider<SubscriptionStatusManager> provider,
      Provider<BuySubscriptionUseCase> provider2,
      Provider<ContentMetaUseCase> provider3,
      Provider<PaywallTemplateGenerator> provider4,
      Provider<FacebookEventTracker> provider5) {
    this.module = paywallModule;
    this.apiProvider = provider;
    this.subscriptionBuyerProvider = provider2;
    this.updatePriceProvider = provider3;
    this.composerProvider = provider4;
    this.analyticsProvider = provider5;
  }

  public static PaywallFactory create(PaywallModule paywallModule,
      Provider<SubscriptionStatusManager> provider,
      Provider<BuySubscriptionUseCase> provider2,
      Provider<ContentMetaUseCase> provider3,
      Provider<PaywallTemplateGenerator> provider4,
      Provider<FacebookEventTracker> provider5) {
    return new PaywallFactory(paywallModule, provider, provider2, provider3, provider4, provider5);
  }

  public static PaywallViewModel providePaywall(PaywallModule paywallModule,
      SubscriptionStatusManager subscriptionStatusManager, BuySubscriptionUseCase buySubscriptionUseCase,
      ContentMetaUseCase contentMetaUseCase, PaywallTemplateGenerator paywallTemplateGenerator,
      FacebookEventTracker facebookEventTracker) {
    // checkNotNullFromProvides throws when providesPaywall returns null.
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesPaywall(subscriptionStatusManager,
            buySubscriptionUseCase, contentMetaUseCase, paywallTemplateGenerator,
            facebookEventTracker));
  }

  @Override // javax.inject.Provider
  public PaywallViewModel get() {
    return providePaywall(this.module, this.apiProvider.get(),
        this.subscriptionBuyerProvider.get(), this.updatePriceProvider.get(),
        this.composerProvider.get(), this.analyticsProvider.get());
  }
}
