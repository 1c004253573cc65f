/*
 * Sets the three fields BaseActivity2 declares for analytics, auth and app review. injectMembers
 * fetches one value from each stored provider and hands it to the matching static setter. The
 * public static setters are also called on their own by the factories and by the injectors for
 * types derived from BaseActivity2, so in this code every write to these fields goes through them.
 */
package ch.welvalia.ui.activity.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.review.ReviewPrompter;

import app.activity.BaseActivity2;

import auth.AuthManager;

import ch.welvalia.internal.analytics.base.AnalyticsHub;

@QualifierMetadata
@DaggerGenerated
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity2> {
  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<AuthManager> authProvider;

  private final Provider<ReviewPrompter> welvaLiaAppReviewProvider;

  public BaseActivity_MembersInjector(Provider<AnalyticsHub> analyticsProvider,
      Provider<AuthManager> authProvider, Provider<ReviewPrompter> welvaLiaAppReviewProvider) {
    this.analyticsProvider = analyticsProvider;
    this.authProvider = authProvider;
    this.welvaLiaAppReviewProvider = welvaLiaAppReviewProvider;
  }

  public static MembersInjector<BaseActivity2> create(Provider<AnalyticsHub> analyticsProvider,
      Provider<AuthManager> authProvider, Provider<ReviewPrompter> welvaLiaAppReviewProvider) {
    return new BaseActivity_MembersInjector(analyticsProvider, authProvider, welvaLiaAppReviewProvider);
  }

  @Override
  public void injectMembers(BaseActivity2 instance) {
    // The order analytics, auth, review matches the factories and the subclass injectors. Each
    // provider is asked exactly once per call.
    injectAnalytics(instance, analyticsProvider.get());
    injectAuth(instance, authProvider.get());
    injectWelvaLiaAppReview(instance, welvaLiaAppReviewProvider.get());
  }

  /**
   * The field is written from a different package, so BaseActivity2.analytics must stay public.
   * The same holds for auth and welvaLiaAppReview.
   */
  @InjectedFieldSignature("ch.welvalia.ui.activity.base.BaseActivity.analytics")
  public static void injectAnalytics(BaseActivity2 instance, AnalyticsHub analytics) {
    instance.analytics = analytics;
  }

  /**
   * Stores the argument without a check, null included, overwriting any earlier value.
   */
  @InjectedFieldSignature("ch.welvalia.ui.activity.base.BaseActivity.auth")
  public static void injectAuth(BaseActivity2 instance, AuthManager auth) {
    instance.auth = auth;
  }

  @InjectedFieldSignature("ch.welvalia.ui.activity.base.BaseActivity.welvaLiaAppReview")
  public static void injectWelvaLiaAppReview(BaseActivity2 instance,
      ReviewPrompter welvaLiaAppReview) {
    // Same unchecked overwrite as the two setters above.
    instance.welvaLiaAppReview = welvaLiaAppReview;
  }
}
