/*
 * Fills the injected fields of a SplashActivity from six providers. Analytics, auth and the review
 * prompter go through BaseActivity_MembersInjector's static helpers. The prefetch strategy,
 * push-open handler and consent controller are written by this class's own helpers. injectMembers
 * resolves each provider once per call, starting with the three base helpers.
 */
package ch.welvalia.ui.activity;

import auth.AuthManager;

import ch.welvalia.internal.analytics.base.AnalyticsHub;
import ch.welvalia.ui.activity.base.BaseActivity_MembersInjector;

import consent.ConsentController;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import prefetch.PrefetchStrategy;

import push.PushOpenHandler;

import app.review.ReviewPrompter;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  // Providers are stored unresolved and queried only inside injectMembers.
  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<AuthManager> authProvider;

  private final Provider<ReviewPrompter> welvaLiaAppReviewProvider;

  private final Provider<PrefetchStrategy> prefetchStrategyProvider;

  private final Provider<PushOpenHandler> pushOpenHandlerProvider;

  private final Provider<ConsentController> consentRouterProvider;

  public SplashActivity_MembersInjector(Provider<AnalyticsHub> analyticsProvider,
      Provider<AuthManager> authProvider,
      Provider<ReviewPrompter> welvaLiaAppReviewProvider,
      Provider<PrefetchStrategy> prefetchStrategyProvider,
      Provider<PushOpenHandler> pushOpenHandlerProvider,
      Provider<ConsentController> consentRouterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.authProvider = authProvider;
    this.welvaLiaAppReviewProvider = welvaLiaAppReviewProvider;
    this.prefetchStrategyProvider = prefetchStrategyProvider;
    this.pushOpenHandlerProvider = pushOpenHandlerProvider;
    this.consentRouterProvider = consentRouterProvider;
  }

  // Returns a new injector typed as MembersInjector<SplashActivity>; it resolves nothing itself.
  public static MembersInjector<SplashActivity> create(Provider<AnalyticsHub> analyticsProvider,
      Provider<AuthManager> authProvider,
      Provider<ReviewPrompter> welvaLiaAppReviewProvider,
      Provider<PrefetchStrategy> prefetchStrategyProvider,
      Provider<PushOpenHandler> pushOpenHandlerProvider,
      Provider<ConsentController> consentRouterProvider) {
    return new SplashActivity_MembersInjector(analyticsProvider, authProvider, welvaLiaAppReviewProvider, prefetchStrategyProvider, pushOpenHandlerProvider, consentRouterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // These three calls use the same helpers as GalleryActivity_MembersInjector, so a change to
    // how those fields are set affects both activities.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
    BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, welvaLiaAppReviewProvider.get());
    // This class's own fields follow in constructor order: prefetch strategy, push-open handler,
    // consent controller. If a provider throws, the fields after it stay unset.
    injectPrefetchStrategy(instance, prefetchStrategyProvider.get());
    injectPushOpenHandler(instance, pushOpenHandlerProvider.get());
    injectConsentRouter(instance, consentRouterProvider.get());
  }

  // Each helper writes one field directly, named in its annotation. Being public and static, it
  // can be called on a SplashActivity without an injector instance.
  @InjectedFieldSignature("ch.welvalia.ui.activity.SplashActivity.prefetchStrategy")
  public static void injectPrefetchStrategy(SplashActivity instance,
      PrefetchStrategy prefetchStrategy) {
    instance.prefetchStrategy = prefetchStrategy;
  }

  @InjectedFieldSignature("ch.welvalia.ui.activity.SplashActivity.pushOpenHandler")
  public static void injectPushOpenHandler(SplashActivity instance,
      PushOpenHandler pushOpenHandler) {
    instance.pushOpenHandler = pushOpenHandler;
  }

  // Writes the ConsentController value into consentRouter as the last injection step.
  @InjectedFieldSignature("ch.welvalia.ui.activity.SplashActivity.consentRouter")
  public static void injectConsentRouter(SplashActivity instance, ConsentController consentRouter) {
    instance.consentRouter = consentRouter;
  }
}
