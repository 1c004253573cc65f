/*
 * Supplies ready BaseActivity2 objects. Each get call constructs a new instance with newInstance
 * and then sets its three injected fields through BaseActivity_MembersInjector, asking each stored
 * provider once.
 */
package ch.welvalia.ui.activity.base;

import ch.welvalia.internal.analytics.base.AnalyticsHub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.review.ReviewPrompter;

import app.activity.BaseActivity2;

import auth.AuthManager;

/**
 * Builds a BaseActivity2 by no-arg construction followed by field injection. The constructor
 * therefore runs while analytics, auth and welvaLiaAppReview are still null.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseActivity_Factory implements Factory<BaseActivity2> {
  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<AuthManager> authProvider;

  private final Provider<ReviewPrompter> welvaLiaAppReviewProvider;

  public BaseActivity_Factory(Provider<AnalyticsHub> analyticsProvider,
      Provider<AuthManager> authProvider, Provider<ReviewPrompter> welvaLiaAppReviewProvider) {
    this.analyticsProvider = analyticsProvider;
    this.authProvider = authProvider;
    this.welvaLiaAppReviewProvider = welvaLiaAppReviewProvider;
  }

  @Override
  public BaseActivity2 get() {
    // Injection can only follow construction, since the setters need the instance. If any provider
    // throws, the partly injected object is never returned.
    BaseActivity2 instance = newInstance();
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
    BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, welvaLiaAppReviewProvider.get());
    return instance;
  }

  public static BaseActivity_Factory create(Provider<AnalyticsHub> analyticsProvider,
      Provider<AuthManager> authProvider, Provider<ReviewPrompter> welvaLiaAppReviewProvider) {
    return new BaseActivity_Factory(analyticsProvider, authProvider, welvaLiaAppReviewProvider);
  }

  /**
   * Plain constructor call with no injection, so a caller using this directly gets an object whose
   * three injected fields have not been set.
   */
  public static BaseActivity2 newInstance() {
    return new BaseActivity2();
  }
}
