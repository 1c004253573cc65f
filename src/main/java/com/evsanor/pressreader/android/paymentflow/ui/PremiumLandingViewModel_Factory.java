/*
 * Supplies PremiumLandingViewModel instances by collecting nine dependencies from providers and
 * passing them to the view model's constructor. create and the constructor only store the
 * providers. get resolves all nine on each call and forwards them to newInstance, which is the
 * only place here that calls the constructor. Argument order is the same in every method and must
 * match the view model's constructor. The nine types all differ, so a wrong order fails to compile
 * rather than passing a value to the wrong parameter.
 */
package com.evsanor.pressreader.android.paymentflow.ui;

import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.net.datasource.InAppDataSource;
import com.evsanor.pressreader.android.core.net.repository.IssueRepository;
import com.evsanor.pressreader.android.iap.BillingServiceFacade;
import com.evsanor.pressreader.android.paymentflow.PaymentDataDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PremiumLandingViewModel_Factory implements Factory<PremiumLandingViewModel> {
  /**
   * Holds one provider per view-model constructor argument, listed in that constructor's parameter
   * order. None of them is called before get runs.
   */
  private final Provider<IssueRepository> issueRepositoryProvider;

  private final Provider<BillingServiceFacade> billingServiceProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<InAppDataSource> inAppDataSourceProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  private final Provider<AnalyticsService> analyticsTrackerProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<NewspaperDbAdapter> newspaperDbAdapterProvider;

  private final Provider<PaymentDataDelegate> paymentDataDelegateProvider;

  /**
   * Only stores references, so building a factory has no effect on the dependencies themselves.
   */
  public PremiumLandingViewModel_Factory(Provider<IssueRepository> issueRepositoryProvider,
      Provider<BillingServiceFacade> billingServiceProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<InAppDataSource> inAppDataSourceProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<AnalyticsService> analyticsTrackerProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<NewspaperDbAdapter> newspaperDbAdapterProvider,
      Provider<PaymentDataDelegate> paymentDataDelegateProvider) {
    this.issueRepositoryProvider = issueRepositoryProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.inAppDataSourceProvider = inAppDataSourceProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.newspaperDbAdapterProvider = newspaperDbAdapterProvider;
    this.paymentDataDelegateProvider = paymentDataDelegateProvider;
  }

  /**
   * Calls all nine providers, left to right, on every invocation. If any one of them throws, those
   * after it are not called and no view model is built.
   */
  @Override
  public PremiumLandingViewModel get() {
    return newInstance(issueRepositoryProvider.get(), billingServiceProvider.get(), appConfigurationProvider.get(), inAppDataSourceProvider.get(), resourcesManagerProvider.get(), analyticsTrackerProvider.get(), serviceManagerProvider.get(), newspaperDbAdapterProvider.get(), paymentDataDelegateProvider.get());
  }

  /**
   * Static entry point that wraps the nine providers without calling any of them.
   */
  public static PremiumLandingViewModel_Factory create(
      Provider<IssueRepository> issueRepositoryProvider,
      Provider<BillingServiceFacade> billingServiceProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<InAppDataSource> inAppDataSourceProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<AnalyticsService> analyticsTrackerProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<NewspaperDbAdapter> newspaperDbAdapterProvider,
      Provider<PaymentDataDelegate> paymentDataDelegateProvider) {
    return new PremiumLandingViewModel_Factory(issueRepositoryProvider, billingServiceProvider, appConfigurationProvider, inAppDataSourceProvider, resourcesManagerProvider, analyticsTrackerProvider, serviceManagerProvider, newspaperDbAdapterProvider, paymentDataDelegateProvider);
  }

  /**
   * Builds the view model from ready-made values and skips the providers, using the same argument
   * order that get passes.
   */
  public static PremiumLandingViewModel newInstance(IssueRepository issueRepository,
      BillingServiceFacade billingService, AppConfiguration appConfiguration,
      InAppDataSource inAppDataSource, ResourcesManager resourcesManager,
      AnalyticsService analyticsTracker, ServiceManager serviceManager,
      NewspaperDbAdapter newspaperDbAdapter, PaymentDataDelegate paymentDataDelegate) {
    return new PremiumLandingViewModel(issueRepository, billingService, appConfiguration, inAppDataSource, resourcesManager, analyticsTracker, serviceManager, newspaperDbAdapter, paymentDataDelegate);
  }
}
