/*
 * Builds NewOrderViewModel instances from eleven providers: network reachability, a service
 * manager, subscription and issue repositories, billing, a newspaper database adapter, hotzone
 * control, analytics, app configuration, user settings and co-branding use cases. The constructor
 * and create only store the providers. get pulls one value from each and passes them to
 * newInstance, which calls the view model's constructor. newInstance can also be called directly
 * with ready-made dependencies, skipping the providers entirely.
 */
package com.evsanor.pressreader.android.ui;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter;
import com.evsanor.pressreader.android.core.cobranding.domain.GetCoBrandingUseCases;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController;
import com.evsanor.pressreader.android.core.net.repository.IssueRepository;
import com.evsanor.pressreader.android.core.net.repository.SubscriptionsRepository;
import com.evsanor.pressreader.android.iap.BillingServiceFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewOrderViewModel_Factory implements Factory<NewOrderViewModel> {
  /**
   * Holds one Provider per constructor parameter of NewOrderViewModel, in parameter order. Nothing
   * is fetched from any of them until get runs.
   */
  private final Provider<ServiceReachability> serviceReachabilityProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  private final Provider<BillingServiceFacade> billingServiceProvider;

  private final Provider<IssueRepository> issueRepositoryProvider;

  private final Provider<NewspaperDbAdapter> newspaperAdapterProvider;

  private final Provider<HotzoneController> hotzoneControllerProvider;

  /**
   * Supplies the AnalyticsService that reaches the view model as its analyticsTracker argument.
   */
  private final Provider<AnalyticsService> analyticsTrackerProvider;

  private final Provider<AppConfiguration> applicationConfigurationProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<GetCoBrandingUseCases> getCoBrandingUseCasesProvider;

  /**
   * Stores the eleven providers without calling any of them, so an unavailable dependency surfaces
   * only when get is called.
   */
  public NewOrderViewModel_Factory(Provider<ServiceReachability> serviceReachabilityProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<BillingServiceFacade> billingServiceProvider,
      Provider<IssueRepository> issueRepositoryProvider,
      Provider<NewspaperDbAdapter> newspaperAdapterProvider,
      Provider<HotzoneController> hotzoneControllerProvider,
      Provider<AnalyticsService> analyticsTrackerProvider,
      Provider<AppConfiguration> applicationConfigurationProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<GetCoBrandingUseCases> getCoBrandingUseCasesProvider) {
    this.serviceReachabilityProvider = serviceReachabilityProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.issueRepositoryProvider = issueRepositoryProvider;
    this.newspaperAdapterProvider = newspaperAdapterProvider;
    this.hotzoneControllerProvider = hotzoneControllerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.getCoBrandingUseCasesProvider = getCoBrandingUseCasesProvider;
  }

  /**
   * Every call resolves all eleven providers again, left to right in constructor order, and
   * constructs a new view model. Two calls therefore give two distinct objects even if the
   * providers return shared dependencies. If any provider throws, no view model is built, and null
   * values are passed to the constructor unchecked.
   */
  @Override
  public NewOrderViewModel get() {
    return newInstance(serviceReachabilityProvider.get(), serviceManagerProvider.get(), subscriptionsRepositoryProvider.get(), billingServiceProvider.get(), issueRepositoryProvider.get(), newspaperAdapterProvider.get(), hotzoneControllerProvider.get(), analyticsTrackerProvider.get(), applicationConfigurationProvider.get(), userSettingsProvider.get(), getCoBrandingUseCasesProvider.get());
  }

  /**
   * Returns a fresh factory each time, the same as calling the constructor with these providers in
   * this order.
   */
  public static NewOrderViewModel_Factory create(
      Provider<ServiceReachability> serviceReachabilityProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<BillingServiceFacade> billingServiceProvider,
      Provider<IssueRepository> issueRepositoryProvider,
      Provider<NewspaperDbAdapter> newspaperAdapterProvider,
      Provider<HotzoneController> hotzoneControllerProvider,
      Provider<AnalyticsService> analyticsTrackerProvider,
      Provider<AppConfiguration> applicationConfigurationProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<GetCoBrandingUseCases> getCoBrandingUseCasesProvider) {
    return new NewOrderViewModel_Factory(serviceReachabilityProvider, serviceManagerProvider, subscriptionsRepositoryProvider, billingServiceProvider, issueRepositoryProvider, newspaperAdapterProvider, hotzoneControllerProvider, analyticsTrackerProvider, applicationConfigurationProvider, userSettingsProvider, getCoBrandingUseCasesProvider);
  }

  /**
   * Takes already-resolved dependencies in the constructor's parameter order and calls the
   * constructor directly. The eleven parameters all have distinct types, so passing them in the
   * wrong order fails to compile.
   */
  public static NewOrderViewModel newInstance(ServiceReachability serviceReachability,
      ServiceManager serviceManager, SubscriptionsRepository subscriptionsRepository,
      BillingServiceFacade billingService, IssueRepository issueRepository,
      NewspaperDbAdapter newspaperAdapter, HotzoneController hotzoneController,
      AnalyticsService analyticsTracker, AppConfiguration applicationConfiguration,
      UserSettings userSettings, GetCoBrandingUseCases getCoBrandingUseCases) {
    return new NewOrderViewModel(serviceReachability, serviceManager, subscriptionsRepository, billingService, issueRepository, newspaperAdapter, hotzoneController, analyticsTracker, applicationConfiguration, userSettings, getCoBrandingUseCases);
  }
}
