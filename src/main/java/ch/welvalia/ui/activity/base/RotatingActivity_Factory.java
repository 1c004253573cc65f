/*
 * Builds OrientationAwareActivity objects the same way BaseActivity_Factory builds its type: it
 * constructs one with the no-arg constructor, then sets the analytics, auth and review fields.
 * Those setters take a BaseActivity2, so OrientationAwareActivity has to extend it for this to
 * compile.
 */
package ch.welvalia.ui.activity.base;

import ch.welvalia.internal.analytics.base.AnalyticsHub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.review.ReviewPrompter;

import app.activity.OrientationAwareActivity;

import auth.AuthManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RotatingActivity_Factory implements Factory<OrientationAwareActivity> {
  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<AuthManager> authProvider;

  private final Provider<ReviewPrompter> welvaLiaAppReviewProvider;

  public RotatingActivity_Factory(Provider<AnalyticsHub> analyticsProvider,
      Provider<AuthManager> authProvider, Provider<ReviewPrompter> welvaLiaAppReviewProvider) {
    this.analyticsProvider = analyticsProvider;
    this.authProvider = authProvider;
    this.welvaLiaAppReviewProvider = welvaLiaAppReviewProvider;
  }

  @Override
  public OrientationAwareActivity get() {
    // Construction runs before any field is set, so OrientationAwareActivity's constructor has not
    // yet received the three injected values. A provider that throws leaves the instance
    // unreturned.
    OrientationAwareActivity instance = newInstance();
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
    BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, welvaLiaAppReviewProvider.get());
    return instance;
  }

  public static RotatingActivity_Factory create(Provider<AnalyticsHub> analyticsProvider,
      Provider<AuthManager> authProvider, Provider<ReviewPrompter> welvaLiaAppReviewProvider) {
    return new RotatingActivity_Factory(analyticsProvider, authProvider, welvaLiaAppReviewProvider);
  }

  /**
   * Returns a new object with no injection done.
   */
  public static OrientationAwareActivity newInstance() {
    return new OrientationAwareActivity();
  }
}
