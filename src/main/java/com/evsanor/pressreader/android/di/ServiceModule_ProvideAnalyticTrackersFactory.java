/*
 * Supplies the set of AnalyticsTracker objects by first getting a DebugToConsoleTracker from its
 * provider and passing it to the module, which builds the set. The factory holds only the module
 * and that provider, and a null set is rejected.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker;
import com.evsanor.pressreader.android.core.analytics.DebugToConsoleTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvideAnalyticTrackersFactory implements Factory<Set<AnalyticsTracker>> {
  private final ServiceModule module;

  // Called on every get(), so each call may receive a different tracker, depending on that
  // provider's own scope.
  private final Provider<DebugToConsoleTracker> trackerProvider;

  public ServiceModule_ProvideAnalyticTrackersFactory(ServiceModule module,
      Provider<DebugToConsoleTracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Set<AnalyticsTracker> get() {
    // The tracker is fetched before the module call, so a failure in the provider stops the set
    // from being built.
    return provideAnalyticTrackers(module, trackerProvider.get());
  }

  public static ServiceModule_ProvideAnalyticTrackersFactory create(ServiceModule module,
      Provider<DebugToConsoleTracker> trackerProvider) {
    return new ServiceModule_ProvideAnalyticTrackersFactory(module, trackerProvider);
  }

  public static Set<AnalyticsTracker> provideAnalyticTrackers(ServiceModule instance,
      DebugToConsoleTracker tracker) {
    // Throws NullPointerException if the module returns null; an empty set passes.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticTrackers(tracker));
  }
}
