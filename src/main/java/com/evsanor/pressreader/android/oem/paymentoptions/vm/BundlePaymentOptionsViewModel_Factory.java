/*
 * Constructs BundlePaymentOptionsViewModel objects from nine dependencies: bundle and issue
 * repositories, resources, a billing facade, app configuration, in-app data, user settings, a
 * payment data delegate and analytics. The constructor stores one provider per dependency. get
 * resolves all nine in turn and forwards them to the static newInstance, which calls the view
 * model constructor. A new view model is made on each get, while whether the nine dependencies are
 * shared depends on their bindings. create builds the factory from the same nine providers.
 */
package com.evsanor.pressreader.android.oem.paymentoptions.vm;

import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.catalog.bundles.BundleRepository;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BundlePaymentOptionsViewModel_Factory implements Factory<BundlePaymentOptionsViewModel> {
    // The nine provider fields follow the view model constructor's parameter order. The
    // constructor, create and newInstance use that same order, so a new dependency has to be added
    // at the same position in each of them.
    private final Provider<BundleRepository> bundleRepositoryProvider;

    private final Provider<ResourcesManager> resourcesManagerProvider;

    private final Provider<IssueRepository> issueRepositoryProvider;

    // Supplies the BillingServiceFacade that the view model receives as its billingService
    // argument.
    private final Provider<BillingServiceFacade> billingServiceProvider;

    private final Provider<AppConfiguration> appConfigurationProvider;

    private final Provider<InAppDataSource> inAppDataSourceProvider;

    private final Provider<UserSettings> userSettingsProvider;

    private final Provider<PaymentDataDelegate> paymentDataDelegateProvider;

    // Supplies the AnalyticsService passed as the last constructor argument, under the name
    // analyticsTracker.
    private final Provider<AnalyticsService> analyticsTrackerProvider;

    // Only stores the providers; nothing is resolved until get is called, so building the factory
    // creates no dependency.
    public BundlePaymentOptionsViewModel_Factory(Provider<BundleRepository> bundleRepositoryProvider,
            Provider<ResourcesManager> resourcesManagerProvider,
            Provider<IssueRepository> issueRepositoryProvider,
            Provider<BillingServiceFacade> billingServiceProvider,
            Provider<AppConfiguration> appConfigurationProvider,
            Provider<InAppDataSource> inAppDataSourceProvider,
            Provider<UserSettings> userSettingsProvider,
            Provider<PaymentDataDelegate> paymentDataDelegateProvider,
            Provider<AnalyticsService> analyticsTrackerProvider) {
        this.bundleRepositoryProvider = bundleRepositoryProvider;
        this.resourcesManagerProvider = resourcesManagerProvider;
        this.issueRepositoryProvider = issueRepositoryProvider;
        this.billingServiceProvider = billingServiceProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.inAppDataSourceProvider = inAppDataSourceProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.paymentDataDelegateProvider = paymentDataDelegateProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    // Every provider is asked for a value on each call, in declaration order, before the view
    // model exists. If any provider throws, the exception propagates and no view model is created,
    // though providers resolved earlier in the same call have already run.
    @Override
    public BundlePaymentOptionsViewModel get() {
        return newInstance(bundleRepositoryProvider.get(), resourcesManagerProvider.get(), issueRepositoryProvider.get(), billingServiceProvider.get(), appConfigurationProvider.get(), inAppDataSourceProvider.get(), userSettingsProvider.get(), paymentDataDelegateProvider.get(), analyticsTrackerProvider.get());
    }

    // Returns a new factory on each call; it does the same as the constructor with the same nine
    // providers in the same order.
    public static BundlePaymentOptionsViewModel_Factory create(
            Provider<BundleRepository> bundleRepositoryProvider,
            Provider<ResourcesManager> resourcesManagerProvider,
            Provider<IssueRepository> issueRepositoryProvider,
            Provider<BillingServiceFacade> billingServiceProvider,
            Provider<AppConfiguration> appConfigurationProvider,
            Provider<InAppDataSource> inAppDataSourceProvider,
            Provider<UserSettings> userSettingsProvider,
            Provider<PaymentDataDelegate> paymentDataDelegateProvider,
            Provider<AnalyticsService> analyticsTrackerProvider) {
        return new BundlePaymentOptionsViewModel_Factory(bundleRepositoryProvider, resourcesManagerProvider, issueRepositoryProvider, billingServiceProvider, appConfigurationProvider, inAppDataSourceProvider, userSettingsProvider, paymentDataDelegateProvider, analyticsTrackerProvider);
    }

    // Each of the nine parameter types is distinct, so passing arguments in the wrong order fails
    // to compile instead of mixing up dependencies. No argument is checked for null here, so a
    // null from any provider reaches the view model constructor unchanged.
    public static BundlePaymentOptionsViewModel newInstance(BundleRepository bundleRepository,
            ResourcesManager resourcesManager, IssueRepository issueRepository,
            BillingServiceFacade billingService, AppConfiguration appConfiguration,
            InAppDataSource inAppDataSource, UserSettings userSettings,
            PaymentDataDelegate paymentDataDelegate, AnalyticsService analyticsTracker) {
        return new BundlePaymentOptionsViewModel(bundleRepository, resourcesManager, issueRepository, billingService, appConfiguration, inAppDataSource, userSettings, paymentDataDelegate, analyticsTracker);
    }
}
