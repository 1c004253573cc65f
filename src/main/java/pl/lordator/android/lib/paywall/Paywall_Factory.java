/*
 * Builds PaywallViewModel objects from five dependencies. The constructor and the static create
 * method only store Provider handles. Nothing is resolved until get() runs: it asks each provider
 * once, in parameter order, and passes the results to newInstance. newInstance is the single place
 * that calls the PaywallViewModel constructor. It can also be called directly with dependencies
 * that already exist, which skips the providers entirely.
 */
package pl.lordator.android.lib.paywall;

import app.paywall.usecase2.ContentMetaUseCase;
import app.core.PaywallViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import paywall2.SubscriptionStatusManager;
import app.paywall.usecase.BuySubscriptionUseCase;
import paywall4.PaywallTemplateGenerator;
import app.tracking.FacebookEventTracker;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Paywall_Factory implements Factory<PaywallViewModel> {
  /**
   * The field holds a Provider handle rather than a resolved value, so each get() call receives
   * whatever the binding supplies at that moment.
   */
  private final Provider<SubscriptionStatusManager> stateInfoProvider;

  private final Provider<BuySubscriptionUseCase> buySubscriptionUseCaseProvider;

  private final Provider<ContentMetaUseCase> callComposerWithOfflineUseCaseProvider;

  private final Provider<PaywallTemplateGenerator> templateManagerProvider;

  private final Provider<FacebookEventTracker> facebookAnalyticsProvider;

  public Paywall_Factory(Provider<SubscriptionStatusManager> stateInfoProvider,
      Provider<BuySubscriptionUseCase> buySubscriptionUseCaseProvider,
      Provider<ContentMetaUseCase> callComposerWithOfflineUseCaseProvider,
      Provider<PaywallTemplateGenerator> templateManagerProvider,
      Provider<FacebookEventTracker> facebookAnalyticsProvider) {
    this.stateInfoProvider = stateInfoProvider;
    this.buySubscriptionUseCaseProvider = buySubscriptionUseCaseProvider;
    this.callComposerWithOfflineUseCaseProvider = callComposerWithOfflineUseCaseProvider;
    this.templateManagerProvider = templateManagerProvider;
    this.facebookAnalyticsProvider = facebookAnalyticsProvider;
  }

  @Override
  public PaywallViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in this order. If
    // one throws, the later ones are not called and no view model is built. Each successful call
    // constructs a new PaywallViewModel.
    return newInstance(
        stateInfoProvider.get(),
        buySubscriptionUseCaseProvider.get(),
        callComposerWithOfflineUseCaseProvider.get(),
        templateManagerProvider.get(),
        facebookAnalyticsProvider.get());
  }

  public static Paywall_Factory create(Provider<SubscriptionStatusManager> stateInfoProvider,
      Provider<BuySubscriptionUseCase> buySubscriptionUseCaseProvider,
      Provider<ContentMetaUseCase> callComposerWithOfflineUseCaseProvider,
      Provider<PaywallTemplateGenerator> templateManagerProvider,
      Provider<FacebookEventTracker> facebookAnalyticsProvider) {
    return new Paywall_Factory(stateInfoProvider, buySubscriptionUseCaseProvider, callComposerWithOfflineUseCaseProvider, templateManagerProvider, facebookAnalyticsProvider);
  }

  /**
   * Values go to the constructor unchanged and in the same order it declares them. A null returned
   * by a provider therefore reaches the view model as null.
   */
  public static PaywallViewModel newInstance(SubscriptionStatusManager stateInfo,
      BuySubscriptionUseCase buySubscriptionUseCase,
      ContentMetaUseCase callComposerWithOfflineUseCase, PaywallTemplateGenerator templateManager,
      FacebookEventTracker facebookAnalytics) {
    return new PaywallViewModel(stateInfo, buySubscriptionUseCase, callComposerWithOfflineUseCase, templateManager, facebookAnalytics);
  }
}
