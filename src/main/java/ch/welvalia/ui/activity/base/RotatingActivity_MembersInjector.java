/*
 * Injects an existing OrientationAwareActivity with the three fields it inherits from
 * BaseActivity2, each taken from one of the stored providers. The class has no setters of its own,
 * so every write goes through BaseActivity_MembersInjector's static setters.
 */
package ch.welvalia.ui.activity.base;

import ch.welvalia.internal.analytics.base.AnalyticsHub;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.review.ReviewPrompter;

import app.activity.OrientationAwareActivity;

import auth.AuthManager;

@QualifierMetadata
@DaggerGenerated
public final class RotatingActivity_MembersInjector implements MembersInjector<OrientationAwareActivity> {
  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<AuthManager> authProvider;

  private final Provider<ReviewPrompter> welvaLiaAppReviewProvider;

  public RotatingActivity_MembersInjector(Provider<AnalyticsHub> analyticsProvider,
      Provider<AuthManager> authProvider, Provider<ReviewPrompter> welvaLiaAppReviewProvider) {
    this.analyticsProvider = analyticsProvider;
    this.authProvider = authProvider;
    this.welvaLiaAppReviewProvider = welvaLiaAppReviewProvider;
  }

  public static MembersInjector<OrientationAwareActivity> create(
      Provider<AnalyticsHub> analyticsProvider, Provider<AuthManager> authProvider,
      Provider<ReviewPrompter> welvaLiaAppReviewProvider) {
    return new RotatingActivity_MembersInjector(analyticsProvider, authProvider, welvaLiaAppReviewProvider);
  }

  @Override
  public void injectMembers(OrientationAwareActivity instance) {
    // Repeats the sequence of BaseActivity_MembersInjector.injectMembers. The shared setters keep
    // the writes identical, but a change in order or in which fields are set is not picked up
    // here, so the two must be kept in step.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
    BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, welvaLiaAppReviewProvider.get());
  }
}
