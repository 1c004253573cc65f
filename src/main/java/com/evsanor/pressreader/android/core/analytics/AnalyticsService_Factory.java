/*
 * Dagger factory that builds AnalyticsService from a set of AnalyticsTracker objects. get() takes
 * the current set from its provider and passes it to newInstance. The static create and
 * newInstance let a component build the factory or the service directly.
 */
package com.evsanor.pressreader.android.core.analytics;

import java.util.Set;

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
public final class AnalyticsService_Factory implements Factory<AnalyticsService> {
  private final Provider<Set<AnalyticsTracker>> registeredTrackersProvider;

  public AnalyticsService_Factory(Provider<Set<AnalyticsTracker>> registeredTrackersProvider) {
    this.registeredTrackersProvider = registeredTrackersProvider;
  }

  @Override
  public AnalyticsService get() {
    // Each call reads the provider again and makes a new service; this factory keeps no instance
    // itself, and the Singleton scope above is for the component to apply.
    return newInstance(registeredTrackersProvider.get());
  }

  public static AnalyticsService_Factory create(Provider<Set<AnalyticsTracker>> registeredTrackersProvider) {
    return new AnalyticsService_Factory(registeredTrackersProvider);
  }

  public static AnalyticsService newInstance(Set<AnalyticsTracker> registeredTrackers) {
    return new AnalyticsService(registeredTrackers);
  }
}
