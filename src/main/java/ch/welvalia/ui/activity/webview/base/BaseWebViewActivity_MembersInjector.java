/*
 * Fills the injectable fields of a PaywallActivity from seven providers after the activity already
 * exists. injectMembers reads each provider once and assigns the values in a fixed order.
 * Analytics, auth and the review prompter go through BaseActivity_MembersInjector. Remote config,
 * the subscription button manager, MySubscriptionManager and SubscriptionManager then go through
 * this class's static setters. Those setters are public and static so that other injectors, such
 * as the one for DetailWebViewActivity, can reuse them rather than repeat the field writes.
 */
package ch.welvalia.ui.activity.webview.base;

import viewmodel.PaywallViewModel;

import app.review.ReviewPrompter;

import auth.AuthManager;

import ch.welvalia.internal.analytics.base.AnalyticsHub;
import ch.welvalia.internal.remoteconfig.RemoteConfig;
import ch.welvalia.ui.activity.base.BaseActivity_MembersInjector;
import ch.welvalia.ui.subscribe.MySubscriptionManager;
import ch.welvalia.ui.subscribe.SubscriptionButtonManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import paywall.PaywallActivity;

import javax.inject.Provider;

import subscription2.SubscriptionManager;

@QualifierMetadata
@DaggerGenerated
public final class BaseWebViewActivity_MembersInjector<VM extends PaywallViewModel> implements MembersInjector<PaywallActivity> {
  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<AuthManager> authProvider;

  private final Provider<ReviewPrompter> welvaLiaAppReviewProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider;

  private final Provider<MySubscriptionManager> mySubscriptionManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public BaseWebViewActivity_MembersInjector(Provider<AnalyticsHub> analyticsProvider,
      Provider<AuthManager> authProvider, Provider<ReviewPrompter> welvaLiaAppReviewProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider,
      Provider<MySubscriptionManager> mySubscriptionManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
		this.analyticsProvider = analyticsProvider;
		this.authProvider = authProvider;
		this.welvaLiaAppReviewProvider = welvaLiaAppReviewProvider;
		this.remoteConfigProvider = remoteConfigProvider;
		this.subscriptionButtonManagerProvider = subscriptionButtonManagerProvider;
		this.mySubscriptionManagerProvider = mySubscriptionManagerProvider;
		this.subscriptionManagerProvider = subscriptionManagerProvider;
	}

  /**
   * create wraps the providers without reading them, so no dependency is resolved until
   * injectMembers runs.
   */
  public static <VM extends PaywallViewModel> MembersInjector<PaywallActivity> create(
      Provider<AnalyticsHub> analyticsProvider, Provider<AuthManager> authProvider,
      Provider<ReviewPrompter> welvaLiaAppReviewProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider,
      Provider<MySubscriptionManager> mySubscriptionManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new BaseWebViewActivity_MembersInjector<>(analyticsProvider, authProvider, welvaLiaAppReviewProvider, remoteConfigProvider, subscriptionButtonManagerProvider, mySubscriptionManagerProvider, subscriptionManagerProvider);
  }

  /**
   * This is a plain field assignment with no null check and no check that the field was already
   * set, so calling it twice overwrites the earlier value.
   */
  @InjectedFieldSignature("ch.welvalia.ui.activity.webview.base.BaseWebViewActivity.mySubscriptionManager")
  public static <VM extends PaywallViewModel> void injectMySubscriptionManager(
      PaywallActivity instance, MySubscriptionManager mySubscriptionManager) {
    instance.mySubscriptionManager = mySubscriptionManager;
  }

  /**
   * The annotation's string names the field this setter writes, and the write itself is the
   * assignment below.
   */
  @InjectedFieldSignature("ch.welvalia.ui.activity.webview.base.BaseWebViewActivity.remoteConfig")
  public static <VM extends PaywallViewModel> void injectRemoteConfig(PaywallActivity instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  @InjectedFieldSignature("ch.welvalia.ui.activity.webview.base.BaseWebViewActivity.subscriptionButtonManager")
  public static <VM extends PaywallViewModel> void injectSubscriptionButtonManager(
      PaywallActivity instance, SubscriptionButtonManager subscriptionButtonManager) {
    instance.subscriptionButtonManager = subscriptionButtonManager;
  }

  /**
   * SubscriptionManager here is the subscription2 type, distinct from the MySubscriptionManager
   * set by injectMySubscriptionManager, and injectMembers fills both fields.
   */
  @InjectedFieldSignature("ch.welvalia.ui.activity.webview.base.BaseWebViewActivity.subscriptionManager")
  public static <VM extends PaywallViewModel> void injectSubscriptionManager(
      PaywallActivity instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  @Override
  public void injectMembers(PaywallActivity instance) {
    // BaseActivity fields are set before the web-view fields, so a provider that throws leaves
    // every later field unset.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
    BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, welvaLiaAppReviewProvider.get());
    // From here on the setters of this class are used, so renaming one of these fields means
    // updating both its setter and the annotation string above it.
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectSubscriptionButtonManager(instance, subscriptionButtonManagerProvider.get());
    injectMySubscriptionManager(instance, mySubscriptionManagerProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
  }
}
