/*
 * Fills the injectable fields of a DetailWebViewActivity after the activity object exists, because
 * the platform, not Dagger, constructs activities. It holds nine providers, and injectMembers
 * reads each one once and writes the result into the instance. The first three go through
 * BaseActivity_MembersInjector, the next four go through BaseWebViewActivity_MembersInjector, and
 * the last two, bookmarkManager and paywall, go through this class's own static setters. Fields
 * declared higher in the hierarchy are set first, so the subclass's own fields are assigned last.
 */
package ch.welvalia.ui.activity.webview;

import app.core.PaywallViewModel;

import app.review.ReviewPrompter;

import auth.AuthManager;

import bookmark.ui.BookmarkController;

import ch.welvalia.internal.analytics.base.AnalyticsHub;
import ch.welvalia.internal.remoteconfig.RemoteConfig;
import ch.welvalia.ui.activity.base.BaseActivity_MembersInjector;
import ch.welvalia.ui.activity.webview.base.BaseWebViewActivity_MembersInjector;
import ch.welvalia.ui.subscribe.MySubscriptionManager;
import ch.welvalia.ui.subscribe.SubscriptionButtonManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import subscription2.SubscriptionManager;

@QualifierMetadata
@DaggerGenerated
public final class DetailWebViewActivity_MembersInjector implements MembersInjector<DetailWebViewActivity> {
  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<AuthManager> authProvider;

  private final Provider<ReviewPrompter> welvaLiaAppReviewProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider;

  private final Provider<MySubscriptionManager> mySubscriptionManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<BookmarkController> bookmarkManagerProvider;

  private final Provider<PaywallViewModel> paywallProvider;

  public DetailWebViewActivity_MembersInjector(Provider<AnalyticsHub> analyticsProvider,
      Provider<AuthManager> authProvider, Provider<ReviewPrompter> welvaLiaAppReviewProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider,
      Provider<MySubscriptionManager> mySubscriptionManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<BookmarkController> bookmarkManagerProvider,
      Provider<PaywallViewModel> paywallProvider) {
		this.analyticsProvider = analyticsProvider;
		this.authProvider = authProvider;
		this.welvaLiaAppReviewProvider = welvaLiaAppReviewProvider;
		this.remoteConfigProvider = remoteConfigProvider;
		this.subscriptionButtonManagerProvider = subscriptionButtonManagerProvider;
		this.mySubscriptionManagerProvider = mySubscriptionManagerProvider;
		this.subscriptionManagerProvider = subscriptionManagerProvider;
		this.bookmarkManagerProvider = bookmarkManagerProvider;
		this.paywallProvider = paywallProvider;
	}

  /**
   * create returns the interface type, so callers depend only on MembersInjector. The nine
   * providers must be passed in the same order the constructor expects.
   */
  public static MembersInjector<DetailWebViewActivity> create(
      Provider<AnalyticsHub> analyticsProvider, Provider<AuthManager> authProvider,
      Provider<ReviewPrompter> welvaLiaAppReviewProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider,
      Provider<MySubscriptionManager> mySubscriptionManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<BookmarkController> bookmarkManagerProvider,
      Provider<PaywallViewModel> paywallProvider) {
    return new DetailWebViewActivity_MembersInjector(analyticsProvider, authProvider, welvaLiaAppReviewProvider, remoteConfigProvider, subscriptionButtonManagerProvider, mySubscriptionManagerProvider, subscriptionManagerProvider, bookmarkManagerProvider, paywallProvider);
  }

  /**
   * The annotation records which field this setter writes. The setter is a plain assignment with
   * no null check, so passing null leaves the field null.
   */
  @InjectedFieldSignature("ch.welvalia.ui.activity.webview.DetailWebViewActivity.bookmarkManager")
  public static void injectBookmarkManager(DetailWebViewActivity instance,
      BookmarkController bookmarkManager) {
    instance.bookmarkManager = bookmarkManager;
  }

  /**
   * Like injectBookmarkManager, this writes the paywall field directly, and the PaywallViewModel
   * type used here comes from the app.core package.
   */
  @InjectedFieldSignature("ch.welvalia.ui.activity.webview.DetailWebViewActivity.paywall")
  public static void injectPaywall(DetailWebViewActivity instance, PaywallViewModel paywall) {
    instance.paywall = paywall;
  }

  @Override
  public void injectMembers(DetailWebViewActivity instance) {
    // Each provider's get() runs once per injectMembers call, so whether two activities share a
    // dependency depends on how that provider is scoped, not on this class.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
    BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, welvaLiaAppReviewProvider.get());
    // The web-view base setters are static and take the instance directly, so this injector reuses
    // them instead of repeating the assignments.
    BaseWebViewActivity_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseWebViewActivity_MembersInjector.injectSubscriptionButtonManager(instance, subscriptionButtonManagerProvider.get());
    BaseWebViewActivity_MembersInjector.injectMySubscriptionManager(instance, mySubscriptionManagerProvider.get());
    BaseWebViewActivity_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    // The subclass's own fields go last, so if any provider above throws, these two fields stay
    // unset.
    injectBookmarkManager(instance, bookmarkManagerProvider.get());
    injectPaywall(instance, paywallProvider.get());
  }
}
