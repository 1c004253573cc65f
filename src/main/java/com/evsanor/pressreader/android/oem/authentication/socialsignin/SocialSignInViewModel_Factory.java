/*
 * Builds SocialSignInViewModel objects for Dagger from four providers: client configuration
 * repository, service manager, general info and analytics service. The constructor and create only
 * store the providers. Each get() reads one value from every provider in that order and passes
 * them to newInstance, which calls the view model's constructor in the same argument order.
 */
package com.evsanor.pressreader.android.oem.authentication.socialsignin;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialSignInViewModel_Factory implements Factory<SocialSignInViewModel> {
  private final Provider<ClientConfigRepository> clientConfigRepositoryProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<GeneralInfo> generalInfoProvider;

  // Holds the AnalyticsService source under the analyticsTracker name, which newInstance also uses
  // for its parameter.
  private final Provider<AnalyticsService> analyticsTrackerProvider;

  public SocialSignInViewModel_Factory(
      Provider<ClientConfigRepository> clientConfigRepositoryProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<GeneralInfo> generalInfoProvider,
      Provider<AnalyticsService> analyticsTrackerProvider) {
    this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.generalInfoProvider = generalInfoProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public SocialSignInViewModel get() {
    // Every call builds a new view model and asks each provider again. If one provider throws, no
    // view model is created and the values already fetched are dropped.
    return newInstance(clientConfigRepositoryProvider.get(), serviceManagerProvider.get(), generalInfoProvider.get(), analyticsTrackerProvider.get());
  }

  public static SocialSignInViewModel_Factory create(
      Provider<ClientConfigRepository> clientConfigRepositoryProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<GeneralInfo> generalInfoProvider,
      Provider<AnalyticsService> analyticsTrackerProvider) {
    return new SocialSignInViewModel_Factory(clientConfigRepositoryProvider, serviceManagerProvider, generalInfoProvider, analyticsTrackerProvider);
  }

  // Usable without any provider, for example to build the view model directly with chosen
  // dependencies.
  public static SocialSignInViewModel newInstance(
      ClientConfigRepository clientConfigRepository, ServiceManager serviceManager,
      GeneralInfo generalInfo, AnalyticsService analyticsTracker) {
    return new SocialSignInViewModel(clientConfigRepository, serviceManager, generalInfo, analyticsTracker);
  }
}
