/*
 * Creates EmailConsentViewModel objects from a service manager and an analytics service, each
 * taken from a provider held since construction. get() reads both providers and forwards the
 * values to newInstance, which calls the constructor.
 */
package com.evsanor.pressreader.android.accounts.authorization.fragments;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EmailConsentViewModel_Factory implements Factory<EmailConsentViewModel> {
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<AnalyticsService> analyticsTrackerProvider;

  public EmailConsentViewModel_Factory(Provider<ServiceManager> serviceManagerProvider,
      Provider<AnalyticsService> analyticsTrackerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Each call returns a fresh view model; the service manager is fetched before the analytics
   * service, so a failure in the first provider skips the second.
   */
  @Override
  public EmailConsentViewModel get() {
    return newInstance(serviceManagerProvider.get(), analyticsTrackerProvider.get());
  }

  public static EmailConsentViewModel_Factory create(
      Provider<ServiceManager> serviceManagerProvider,
      Provider<AnalyticsService> analyticsTrackerProvider) {
    return new EmailConsentViewModel_Factory(serviceManagerProvider, analyticsTrackerProvider);
  }

  /**
   * This can be used without providers when both dependencies are already at hand.
   */
  public static EmailConsentViewModel newInstance(ServiceManager serviceManager,
      AnalyticsService analyticsTracker) {
    return new EmailConsentViewModel(serviceManager, analyticsTracker);
  }
}
