/*
 * Builds MainNavigator instances for Dagger from four providers: AnalyticsHub,
 * CategoryAnalyticsTracker, MySubscriptionManager and RemoteConfig. The constructor and create
 * only store the providers, and nothing is resolved until get() runs. get() pulls one value from
 * each provider in argument order and passes them to newInstance. newInstance holds the single
 * constructor call, so a change to MainNavigator's constructor parameters must be mirrored there
 * and in both provider lists.
 */
package ch.welvalia.ui.activity.main.navigation;

import app.category.menu.CategoryAnalyticsTracker;

import ch.welvalia.internal.analytics.base.AnalyticsHub;
import ch.welvalia.internal.remoteconfig.RemoteConfig;
import ch.welvalia.ui.subscribe.MySubscriptionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope here is metadata only, because this class keeps no instance and every get()
 * call builds a new MainNavigator.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BottomNavigationPresenter_Factory implements Factory<MainNavigator> {
  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<CategoryAnalyticsTracker> activityAnalyticsProvider;

  private final Provider<MySubscriptionManager> mySubscriptionManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public BottomNavigationPresenter_Factory(Provider<AnalyticsHub> analyticsProvider,
      Provider<CategoryAnalyticsTracker> activityAnalyticsProvider,
      Provider<MySubscriptionManager> mySubscriptionManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
		this.analyticsProvider = analyticsProvider;
		this.activityAnalyticsProvider = activityAnalyticsProvider;
		this.mySubscriptionManagerProvider = mySubscriptionManagerProvider;
		this.remoteConfigProvider = remoteConfigProvider;
	}

  @Override
  public MainNavigator get() {
    // Providers are queried left to right at call time, so a provider that throws stops the build
    // before the MainNavigator constructor runs.
    return newInstance(analyticsProvider.get(), activityAnalyticsProvider.get(), mySubscriptionManagerProvider.get(), remoteConfigProvider.get());
  }

  public static BottomNavigationPresenter_Factory create(
      Provider<AnalyticsHub> analyticsProvider,
      Provider<CategoryAnalyticsTracker> activityAnalyticsProvider,
      Provider<MySubscriptionManager> mySubscriptionManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new BottomNavigationPresenter_Factory(analyticsProvider, activityAnalyticsProvider, mySubscriptionManagerProvider, remoteConfigProvider);
  }

  public static MainNavigator newInstance(AnalyticsHub analytics,
      CategoryAnalyticsTracker activityAnalytics, MySubscriptionManager mySubscriptionManager,
      RemoteConfig remoteConfig) {
    return new MainNavigator(analytics, activityAnalytics, mySubscriptionManager, remoteConfig);
  }
}
