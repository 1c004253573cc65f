/*
 * Builds a CategoryAnalyticsTracker around an AnalyticsHub that is fetched from the stored
 * provider at the moment get() runs.
 */
package ch.welvalia.ui.activity.main;

import app.category.menu.CategoryAnalyticsTracker;
import ch.welvalia.internal.analytics.base.AnalyticsHub;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Singleton is recorded here only as metadata. This class caches nothing, so get() builds a new
 * CategoryAnalyticsTracker on every call.
 */
@ScopeMetadata(
    "javax.inject.Singleton"
)
@QualifierMetadata
@DaggerGenerated
public final class MainActivityAnalytics_Factory implements Factory<CategoryAnalyticsTracker> {
    private final Provider<AnalyticsHub> analyticsProvider;

    public MainActivityAnalytics_Factory(Provider<AnalyticsHub> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Asks the provider again on every call, then builds the tracker through newInstance.
     */
    @Override
    public CategoryAnalyticsTracker get() {
        return newInstance(analyticsProvider.get());
    }

    public static MainActivityAnalytics_Factory create(Provider<AnalyticsHub> analyticsProvider) {
        return new MainActivityAnalytics_Factory(analyticsProvider);
    }

    /**
     * Static, so code that already holds an AnalyticsHub can build a tracker without a provider.
     * get() also goes through here, so a change to the tracker's constructor needs updating only
     * here.
     */
    public static CategoryAnalyticsTracker newInstance(AnalyticsHub analytics) {
        return new CategoryAnalyticsTracker(analytics);
    }
}
