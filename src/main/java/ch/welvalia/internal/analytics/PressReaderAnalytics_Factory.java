/*
 * Dagger factory that builds a PdfReadingTracker from an AnalyticsHub provider; get resolves the
 * hub on each call and hands it to newInstance.
 */
package ch.welvalia.internal.analytics;

import analytics.PdfReadingTracker;

import ch.welvalia.internal.analytics.base.AnalyticsHub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PressReaderAnalytics_Factory implements Factory<PdfReadingTracker> {
  private final Provider<AnalyticsHub> analyticsProvider;

  public PressReaderAnalytics_Factory(Provider<AnalyticsHub> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PdfReadingTracker get() {
    // The hub is fetched eagerly, unlike a Lazy wrapper, so building the tracker also obtains the
    // hub; every call returns a new tracker.
    return newInstance(analyticsProvider.get());
  }

  public static PressReaderAnalytics_Factory create(Provider<AnalyticsHub> analyticsProvider) {
    return new PressReaderAnalytics_Factory(analyticsProvider);
  }

  public static PdfReadingTracker newInstance(AnalyticsHub analytics) {
    return new PdfReadingTracker(analytics);
  }
}
