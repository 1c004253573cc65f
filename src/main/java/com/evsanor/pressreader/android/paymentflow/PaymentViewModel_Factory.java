/*
 * Builds PaymentViewModel instances from eight providers: issue repository, billing, app
 * configuration, in-app data source, resources, user settings, a PaymentDataDelegate and an
 * analytics service. The constructor stores the providers, and each get call draws one value from
 * each in parameter order and hands them to newInstance, which calls the PaymentViewModel
 * constructor. The PaymentDataDelegate argument has the same type that PaymentDataDelegate_Factory
 * in this package produces, so the view model depends on a delegate built from its own set of
 * repositories.
 */
package com.evsanor.pressreader.android.paymentflow;

import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.net.datasource.InAppDataSource;
import com.evsanor.pressreader.android.core.net.repository.IssueRepository;
import com.evsanor.pressreader.android.iap.BillingServiceFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<IssueRepository> issueRepositoryProvider;

  private final Provider<BillingServiceFacade> billingServiceProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<InAppDataSource> inAppDataSourceProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<PaymentDataDelegate> paymentDataDelegateProvider;

  /**
   * Despite the tracker name, this provider supplies an AnalyticsService, and get passes it as the
   * last constructor argument.
   */
  private final Provider<AnalyticsService> analyticsTrackerProvider;

  /**
   * Every provider type differs, so a reordered argument list does not compile; adding a
   * dependency means changing this constructor, create, get and newInstance together.
   */
  public PaymentViewModel_Factory(Provider<IssueRepository> issueRepositoryProvider,
      Provider<BillingServiceFacade> billingServiceProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<InAppDataSource> inAppDataSourceProvider,
      Provider<ResourcesManager> resourcesManagerProvider, Provider<UserSettings> userSettingsProvider,
      Provider<PaymentDataDelegate> paymentDataDelegateProvider,
      Provider<AnalyticsService> analyticsTrackerProvider) {
    this.issueRepositoryProvider = issueRepositoryProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.inAppDataSourceProvider = inAppDataSourceProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.paymentDataDelegateProvider = paymentDataDelegateProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public PaymentViewModel get() {
    // Eight provider reads happen in a fixed order. An exception from any provider, for example
    // the delegate provider, stops the call before the analytics provider is read, and no view
    // model is created.
    return newInstance(issueRepositoryProvider.get(), billingServiceProvider.get(), appConfigurationProvider.get(), inAppDataSourceProvider.get(), resourcesManagerProvider.get(), userSettingsProvider.get(), paymentDataDelegateProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Returns a fresh factory around the given providers each time; nothing is cached here.
   */
  public static PaymentViewModel_Factory create(
      Provider<IssueRepository> issueRepositoryProvider,
      Provider<BillingServiceFacade> billingServiceProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<InAppDataSource> inAppDataSourceProvider,
      Provider<ResourcesManager> resourcesManagerProvider, Provider<UserSettings> userSettingsProvider,
      Provider<PaymentDataDelegate> paymentDataDelegateProvider,
      Provider<AnalyticsService> analyticsTrackerProvider) {
    return new PaymentViewModel_Factory(issueRepositoryProvider, billingServiceProvider, appConfigurationProvider, inAppDataSourceProvider, resourcesManagerProvider, userSettingsProvider, paymentDataDelegateProvider, analyticsTrackerProvider);
  }

  /**
   * Builds the view model directly from ready instances, with no provider lookups, and passes them
   * in the exact order the PaymentViewModel constructor expects.
   */
  public static PaymentViewModel newInstance(IssueRepository issueRepository,
      BillingServiceFacade billingService, AppConfiguration appConfiguration,
      InAppDataSource inAppDataSource, ResourcesManager resourcesManager,
      UserSettings userSettings, PaymentDataDelegate paymentDataDelegate,
      AnalyticsService analyticsTracker) {
    return new PaymentViewModel(issueRepository, billingService, appConfiguration, inAppDataSource, resourcesManager, userSettings, paymentDataDelegate, analyticsTracker);
  }
}
