/*
 * Wires the application's service graph. A Builder collects module instances, and build passes
 * them to OemServiceComponentImpl, whose initialize links one Provider per binding in dependency
 * order without creating any service yet. Most bindings are wrapped in DoubleCheck, so each object
 * is built on its first get and then shared for the component's lifetime. The remaining bindings
 * call their factory or module method again on each request. Callers get objects in two ways:
 * provision methods return a bound instance, and inject methods hand an existing object to a
 * members injector that fills its fields from the same providers, some eagerly and some as Lazy
 * handles.
 */
package com.evsanor.pressreader.android.oem.di;

import android.content.Context;

import com.google.gson.Gson;
import com.evsanor.pressreader.android.banners.TrialBannerController;
import com.evsanor.pressreader.android.banners.TrialBannerController_MembersInjector;
import com.evsanor.pressreader.android.core.DatabaseHelper;
import com.evsanor.pressreader.android.core.DatabaseHelper_Factory;
import com.evsanor.pressreader.android.core.DateFormatWrapper;
import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.ServiceManager_Factory;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.ServiceReachability_Factory;
import com.evsanor.pressreader.android.core.Session;
import com.evsanor.pressreader.android.core.Session_MembersInjector;
import com.evsanor.pressreader.android.core.UserNotification;
import com.evsanor.pressreader.android.core.UserNotification_Factory;
import com.evsanor.pressreader.android.core.advertisement.AdsRepository;
import com.evsanor.pressreader.android.core.advertisement.AdsRepository_Factory;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService_Factory;
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker;
import com.evsanor.pressreader.android.core.analytics.DebugToConsoleTracker;
import com.evsanor.pressreader.android.core.analytics.DebugToConsoleTracker_Factory;
import com.evsanor.pressreader.android.core.analytics.customprofiles.AnalyticTrackerService;
import com.evsanor.pressreader.android.core.analytics.customprofiles.AnalyticTrackerService_Factory;
import com.evsanor.pressreader.android.core.analytics.readingmap.ReadingMapService;
import com.evsanor.pressreader.android.core.analytics.readingmap.ReadingMapService_Factory;
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationChecker;
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationChecker_MembersInjector;
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager;
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager_Factory;
import com.evsanor.pressreader.android.core.auth.migration.Migrator;
import com.evsanor.pressreader.android.core.catalog.DownloadedArticlesRepository;
import com.evsanor.pressreader.android.core.catalog.DownloadedArticlesRepository_Factory;
import com.evsanor.pressreader.android.core.catalog.NightEditionRepository;
import com.evsanor.pressreader.android.core.catalog.NightEditionRepository_Factory;
import com.evsanor.pressreader.android.core.catalog.NightEditionStorage;
import com.evsanor.pressreader.android.core.catalog.NightEditionStorage_Factory;
import com.evsanor.pressreader.android.core.catalog.bundles.BundleRepository;
import com.evsanor.pressreader.android.core.catalog.bundles.BundleRepository_Factory;
import com.evsanor.pressreader.android.core.catalog.trx.DownloadedArticlesDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter_Factory;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperGroupDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperGroupDbAdapter_Factory;
import com.evsanor.pressreader.android.core.catalog.trx.NewspapersToCategoriesDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspapersToCategoriesDbAdapter_Factory;
import com.evsanor.pressreader.android.core.catalog.trx.NewspapersToCountriesDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspapersToCountriesDbAdapter_Factory;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.AppConfigurationRCUAdapter;
import com.evsanor.pressreader.android.core.configuration.AppConfigurationRCUAdapter_Factory;
import com.evsanor.pressreader.android.core.configuration.AppConfigurationRCURepository;
import com.evsanor.pressreader.android.core.configuration.AppConfigurationRCURepository_Factory;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration_Factory;
import com.evsanor.pressreader.android.core.configuration.AppDeviceConfigurationJson;
import com.evsanor.pressreader.android.core.configuration.AppDeviceConfigurationJson_Factory;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo_Factory;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.configuration.UserSettings_Factory;
import com.evsanor.pressreader.android.core.crashreporting.CrashReportService;
import com.evsanor.pressreader.android.core.crashreporting.FabricCrashReportService;
import com.evsanor.pressreader.android.core.crashreporting.FabricCrashReportService_Factory;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController_Factory;
import com.evsanor.pressreader.android.core.hotzone.domain.ApplyRadianAccessUseCase;
import com.evsanor.pressreader.android.core.hotzone.domain.ApplyRadianAccessUseCase_Factory;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog_Factory;
import com.evsanor.pressreader.android.core.net.ReachabilityService;
import com.evsanor.pressreader.android.core.net.ReachabilityService_Factory;
import com.evsanor.pressreader.android.core.net.ReadArticlesApi;
import com.evsanor.pressreader.android.core.net.ReadArticlesApi_Factory;
import com.evsanor.pressreader.android.core.net.TrialEligibilityService;
import com.evsanor.pressreader.android.core.net.api.PageViewAnalyticsService;
import com.evsanor.pressreader.android.core.net.datasource.IssueDataSource;
import com.evsanor.pressreader.android.core.net.datasource.SubscriptionsDataSource;
import com.evsanor.pressreader.android.core.net.datasource.SubscriptionsDataSource_Factory;
import com.evsanor.pressreader.android.core.net.datasource.UserDataSource;
import com.evsanor.pressreader.android.core.net.datasource.UserDataSource_Factory;
import com.evsanor.pressreader.android.core.net.datasource.cache.DqResponseCache;
import com.evsanor.pressreader.android.core.net.datasource.cache.DqResponseCache_Factory;
import com.evsanor.pressreader.android.core.net.datasource.cache.SubscriptionsCacheDataSource;
import com.evsanor.pressreader.android.core.net.datasource.cache.SubscriptionsCacheDataSource_Factory;
import com.evsanor.pressreader.android.core.net.di.ApiModule;
import com.evsanor.pressreader.android.core.net.di.ApiModule_ProvideGsonFactory;
import com.evsanor.pressreader.android.core.net.di.ApiModule_ProvideOnlineServicesRetrofitProviderFactory;
import com.evsanor.pressreader.android.core.net.di.ApiModule_ProvidePageViewAnalyticsServiceFactory;
import com.evsanor.pressreader.android.core.net.di.NetModule;
import com.evsanor.pressreader.android.core.net.di.NetModule_ProvideTrialEligibilityServiceFactory;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToIssueAccessStatusMapper;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToSubscriptionListMapper;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToSubscriptionListMapper_Factory;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUpdateAccountStatusCCMapper;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUpdateAccountStatusCCMapper_Factory;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUserProfileSparseArray;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUserProfileSparseArray_Factory;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUserSocialProfileMapper;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUserSocialProfileMapper_Factory;
import com.evsanor.pressreader.android.core.net.provider.OnlineServicesRetrofitProvider;
import com.evsanor.pressreader.android.core.net.repository.IssueRepository;
import com.evsanor.pressreader.android.core.net.repository.SubscriptionsRepository;
import com.evsanor.pressreader.android.core.net.repository.SubscriptionsRepository_Factory;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository_Factory;
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository;
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository_Factory;
import com.evsanor.pressreader.android.core.repository.PageViewAnalyticsRepository;
import com.evsanor.pressreader.android.core.repository.PageViewAnalyticsRepositoryImpl;
import com.evsanor.pressreader.android.core.repository.PageViewAnalyticsRepositoryImpl_Factory;
import com.evsanor.pressreader.android.core.repository.SubscriptionRepository;
import com.evsanor.pressreader.android.core.repository.UserRepository;
import com.evsanor.pressreader.android.core.resources.ResourceUrlDownloader;
import com.evsanor.pressreader.android.core.resources.ResourceUrlDownloader_Factory;
import com.evsanor.pressreader.android.core.translation.AutoTranslationRepository;
import com.evsanor.pressreader.android.core.translation.AutoTranslationRepository_Factory;
import com.evsanor.pressreader.android.core.translation.TranslationController;
import com.evsanor.pressreader.android.core.translation.TranslationController_Factory;
import com.evsanor.pressreader.android.deeplinking.DeepLinking;
import com.evsanor.pressreader.android.deeplinking.DeepLinking_Factory;
import com.evsanor.pressreader.android.di.AdvertisementModule;
import com.evsanor.pressreader.android.di.AdvertisementModule_AdvertisementFrameworkFactory;
import com.evsanor.pressreader.android.di.ArticleLayoutManagerModule;
import com.evsanor.pressreader.android.di.ArticleLayoutManagerModule_ProvidesBackgroundArticlePreviewLayoutManagerFactory;
import com.evsanor.pressreader.android.di.ArticleLayoutManagerModule_ProvidesUiArticlePreviewLayoutManagerFactory;
import com.evsanor.pressreader.android.di.BaseCoreModule;
import com.evsanor.pressreader.android.di.BaseCoreModule_ProvideDateFormatWrapperFactory;
import com.evsanor.pressreader.android.di.BaseCoreModule_ProvidePermissionHelperWrapperFactory;
import com.evsanor.pressreader.android.di.BaseCoreModule_ProvideResourcesManagerFactory;
import com.evsanor.pressreader.android.di.PaymentFlowModule;
import com.evsanor.pressreader.android.di.PaymentFlowModule_ProvideMapperFactory;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.di.ServiceLocator_MembersInjector;
import com.evsanor.pressreader.android.di.ServiceModule;
import com.evsanor.pressreader.android.di.ServiceModule_GetContextFactory;
import com.evsanor.pressreader.android.di.ServiceModule_ProvideAccountSettingsMigratorFactory;
import com.evsanor.pressreader.android.di.ServiceModule_ProvideAnalyticTrackersFactory;
import com.evsanor.pressreader.android.di.ServiceModule_ProvideCrashReportServiceFactory;
import com.evsanor.pressreader.android.di.ServiceModule_ProvideDownloadedArticleDbAdapterFactory;
import com.evsanor.pressreader.android.di.ServiceModule_ProvideDqRequestHelperFactory;
import com.evsanor.pressreader.android.di.ServiceModule_ProvideIssueDataSourceFactory;
import com.evsanor.pressreader.android.di.ServiceModule_ProvideIssueRepositoryFactory;
import com.evsanor.pressreader.android.di.ServiceModule_ProvideSearchDbAdapterFactory;
import com.evsanor.pressreader.android.di.ServiceModule_ProvideServiceMapperFactory;
import com.evsanor.pressreader.android.di.ServiceModule_ProvideSubscriptionRepositoryFactory;
import com.evsanor.pressreader.android.di.ServiceModule_ProvidesGeneralAppInfoFactory;
import com.evsanor.pressreader.android.mylibrary.OrderHelperBuilder;
import com.evsanor.pressreader.android.navigation.NavigationBarController;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.network.config.GeneralAppInfo;
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper;
import com.evsanor.pressreader.android.network.requesthelper.ServiceMapper;
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView_MembersInjector;
import com.evsanor.pressreader.android.reading.nativeflow.SmartPopupWindow;
import com.evsanor.pressreader.android.reading.nativeflow.SmartPopupWindow_MembersInjector;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.CategoryDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.CategoryDataProvider_MembersInjector;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.CollectionDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.CollectionDataProvider_MembersInjector;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.HomeFeedDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.HomeFeedDataProvider_MembersInjector;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.ProfileFeedDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.ProfileFeedDataProvider_MembersInjector;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.TextViewFeedDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.TextViewFeedDataProvider_MembersInjector;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;
import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentView_MembersInjector;
import com.evsanor.pressreader.android.reading.nativeflow.comments.BaseCommentsThreadView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.BaseCommentsThreadView_MembersInjector;
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.CollectionsDataService;
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.CollectionsDataService_Factory;
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.CommentDataService;
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.CommentDataService_Factory;
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.SocialDataService;
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.SocialDataService_Factory;
import com.evsanor.pressreader.android.reading.nativeflow.offline.OfflineActionsDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock_MembersInjector;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleVotePresenter;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleVotePresenter_MembersInjector;
import com.evsanor.pressreader.android.reading.nativeflow.views.presenter.ArticleCollectionsPresenter;
import com.evsanor.pressreader.android.reading.nativeflow.views.presenter.CollectionsPresenter_MembersInjector;
import com.evsanor.pressreader.android.reading.nativeflow.views.presenter.PageSetCollectionsPresenter;
import com.evsanor.pressreader.android.search.LocalFtsSearchDbAdapter;
import com.evsanor.pressreader.android.socialSignIn.OAuthAuthorizationDialog;
import com.evsanor.pressreader.android.socialSignIn.OAuthAuthorizationDialog_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;
import dagger.internal.SetFactory;

import java.util.Set;

/**
 * Entry point for callers: start with builder(), set at least the service and advertisement
 * modules, and call build to get an OemServiceComponent. Each build call yields an independent
 * graph with its own set of singleton instances, so two components never share a ServiceManager or
 * DatabaseHelper.
 */
@DaggerGenerated
public final class DaggerOemServiceComponent {

    /**
     * Private, so the class only serves as a holder for builder() and the nested types; it carries
     * no state of its own.
     */
    private DaggerOemServiceComponent() {
    }

    /**
     * Returns a new Builder on every call, so module choices made on one builder never carry over
     * to another.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds one Provider field per binding plus the four modules that provision and injection
     * methods still call directly after construction. The navigation, layout, base core and API
     * modules are needed only while initialize wires the providers, so they are not kept in
     * fields.
     */
    private static final class OemServiceComponentImpl implements OemServiceComponent {
        /**
         * Read later only by provideIssueRepository, which asks it for a mapper on every call.
         */
        private final PaymentFlowModule paymentFlowModule;

        /**
         * Kept because several provision methods (context, migrator, issue data source and
         * repository) call ServiceModule methods directly instead of going through a provider.
         */
        private final ServiceModule serviceModule;

        /**
         * Kept for provideTrialEligibilityService, which calls the module method directly on each
         * request.
         */
        private final NetModule netModule;

        /**
         * Kept for provideAdvertisementFramework, which bypasses advertisementFrameworkProvider
         * and calls the module itself.
         */
        private final AdvertisementModule advertisementModule;

        private final OemServiceComponentImpl oemServiceComponentImpl = this;

        /**
         * Memoized and read by most bindings below; its first get builds the AppConfiguration from
         * the context, and every later get returns that same object.
         */
        private Provider<AppConfiguration> appConfigurationProvider;

        /**
         * Not memoized: each get asks the ServiceModule for its context again, so every consumer
         * receives whatever that module method returns at that moment.
         */
        private Provider<Context> getContextProvider;

        private Provider<GeneralInfo> generalInfoProvider;

        private Provider<UserSettings> userSettingsProvider;

        /**
         * Memoized; it is the shared base for ServiceManager, the newspaper group adapter, the
         * search adapter and the downloaded-articles adapter, so all of them work on one helper.
         */
        private Provider<DatabaseHelper> databaseHelperProvider;

        /**
         * Shared by two consumers, ServiceManager and SubscriptionsRepository, so both hold the
         * same cache data source instance and see each other's cached state.
         */
        private Provider<SubscriptionsCacheDataSource> subscriptionsCacheDataSourceProvider;

        /**
         * The most widely used binding: navigation, reachability, repositories, comments and the
         * article tools all take this one memoized ServiceManager.
         */
        private Provider<ServiceManager> serviceManagerProvider;

        private Provider<Gson> provideGsonProvider;

        /**
         * Unscoped, but its only consumer here is the memoized NightEditionRepository, so in
         * practice one storage object is built per component.
         */
        private Provider<NightEditionStorage> nightEditionStorageProvider;

        private Provider<NightEditionRepository> nightEditionRepositoryProvider;

        private Provider<NewspaperGroupDbAdapter> newspaperGroupDbAdapterProvider;

        private Provider<NewspaperDbAdapter> newspaperDbAdapterProvider;

        private Provider<ReachabilityService> reachabilityServiceProvider;

        /**
         * Memoized wrapper over ReachabilityService and ServiceManager; the navigation controller,
         * hotzone controller, translation controller, read-articles API and page-view repository
         * all share it.
         */
        private Provider<ServiceReachability> serviceReachabilityProvider;

        private Provider<ClientConfigRepository> clientConfigRepositoryProvider;

        private Provider<NavigationController> provideNavigationControllerProvider;

        private Provider<NavigationBarController> provideNavBarControllerProvider;

        /**
         * Unscoped: every get re-runs the module's migrator method. DeviceAuthorizationManager is
         * memoized, so through the graph it asks only once.
         */
        private Provider<Migrator> provideAccountSettingsMigratorProvider;

        private Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider;

        private Provider<UserNotification> userNotificationProvider;

        private Provider<AppConfigurationRCURepository> appConfigurationRCURepositoryProvider;

        /**
         * Memoized; it depends on reachability, configuration, user settings, user notification
         * and the RCU configuration repository, and it also feeds the debug analytics tracker, so
         * building analytics can trigger all of these.
         */
        private Provider<HotzoneController> hotzoneControllerProvider;

        private Provider<DebugToConsoleTracker> debugToConsoleTrackerProvider;

        /**
         * Two providers of the same set type: this one calls the module method with a
         * DebugToConsoleTracker, and the next one is a SetFactory that flattens that collection
         * into the set handed to AnalyticsService.
         */
        private Provider<Set<AnalyticsTracker>> provideAnalyticTrackersProvider;

        private Provider<Set<AnalyticsTracker>> setOfAnalyticsTrackerProvider;

        private Provider<AnalyticsService> analyticsServiceProvider;

        private Provider<AutoTranslationRepository> autoTranslationRepositoryProvider;

        private Provider<ServiceMapper> provideServiceMapperProvider;

        private Provider<ResourceUrlDownloader> resourceUrlDownloaderProvider;

        private Provider<ResourcesManager> provideResourcesManagerProvider;

        private Provider<PermissionHelperWrapper> providePermissionHelperWrapperProvider;

        private Provider<DateFormatWrapper> provideDateFormatWrapperProvider;

        private Provider<LocalFtsSearchDbAdapter> provideSearchDbAdapterProvider;

        private Provider<FabricCrashReportService> fabricCrashReportServiceProvider;

        private Provider<CrashReportService> provideCrashReportServiceProvider;

        private Provider<SubscriptionRepository> provideSubscriptionRepositoryProvider;

        private Provider<GeneralAppInfo> providesGeneralAppInfoProvider;

        private Provider<DqRequestHelper> provideDqRequestHelperProvider;

        private Provider<AdsRepository> adsRepositoryProvider;

        private Provider<AppDeviceConfigurationJson> appDeviceConfigurationJsonProvider;

        private Provider<OnlineServicesRetrofitProvider> provideOnlineServicesRetrofitProvider;

        private Provider<PageViewAnalyticsService> providePageViewAnalyticsServiceProvider;

        /**
         * Unscoped implementation factory; it is reached only through the memoized interface
         * binding on the next field, which makes the page-view repository a single shared
         * instance.
         */
        private Provider<PageViewAnalyticsRepositoryImpl> pageViewAnalyticsRepositoryImplProvider;

        private Provider<PageViewAnalyticsRepository> providePageViewAnalyticsRepository$core_releaseProvider;

        private Provider<MyLibraryCatalog> myLibraryCatalogProvider;

        private Provider<BundleRepository> bundleRepositoryProvider;

        /**
         * The UI and background layout managers are separate memoized bindings from the same
         * module; requesting one never builds the other.
         */
        private Provider<ArticlePreviewLayoutManager> providesUiArticlePreviewLayoutManagerProvider;

        private Provider<ArticlePreviewLayoutManager> providesBackgroundArticlePreviewLayoutManagerProvider;

        private Provider<ReadArticlesApi> readArticlesApiProvider;

        private Provider<ReadingMapService> readingMapServiceProvider;

        private Provider<TranslationController> translationControllerProvider;

        private Provider<CollectionsDataService> collectionsDataServiceProvider;

        private Provider<CommentDataService> commentDataServiceProvider;

        private Provider<SocialDataService> socialDataServiceProvider;

        /**
         * Unscoped module binding. Only ServiceLocator uses this provider, through a Lazy, while
         * provideAdvertisementFramework calls the module method directly instead.
         */
        private Provider<AdvertisementFramework> advertisementFrameworkProvider;

        private Provider<NewspapersToCountriesDbAdapter> newspapersToCountriesDbAdapterProvider;

        private Provider<NewspapersToCategoriesDbAdapter> newspapersToCategoriesDbAdapterProvider;

        private Provider<DownloadedArticlesDbAdapter> provideDownloadedArticleDbAdapterProvider;

        private Provider<DownloadedArticlesRepository> downloadedArticlesRepositoryProvider;

        private Provider<AnalyticTrackerService> analyticTrackerServiceProvider;

        private Provider<UserDataSource> userDataSourceProvider;

        private Provider<DqResponseCache> dqResponseCacheProvider;

        private Provider<XmlNodeToUserSocialProfileMapper> xmlNodeToUserSocialProfileMapperProvider;

        private Provider<XmlNodeToUserProfileSparseArray> xmlNodeToUserProfileSparseArrayProvider;

        private Provider<XmlNodeToUpdateAccountStatusCCMapper> xmlNodeToUpdateAccountStatusCCMapperProvider;

        /**
         * Memoized; both ServiceLocator (as a Lazy) and TrialBannerController receive this same
         * UserProfileRepository.
         */
        private Provider<UserProfileRepository> userProfileRepositoryProvider;

        private Provider<AppConfigurationRCUAdapter> appConfigurationRCUAdapterProvider;

        /**
         * Unscoped: each get constructs a new DeepLinking with a new ApplyRadianAccessUseCase,
         * though the configuration, catalog and resources singletons it receives are shared.
         */
        private Provider<DeepLinking> deepLinkingProvider;

        private Provider<SubscriptionsDataSource> subscriptionsDataSourceProvider;

        /**
         * Unscoped: each get re-runs the NetModule method with the shared ServiceManager; its only
         * consumer in the graph is the memoized SubscriptionsRepository.
         */
        private Provider<TrialEligibilityService> provideTrialEligibilityServiceProvider;

        private Provider<XmlNodeToSubscriptionListMapper> xmlNodeToSubscriptionListMapperProvider;

        /**
         * Memoized and built last in initialize because it needs the data source, the shared
         * subscriptions cache, the trial service, the list mapper and AppConfiguration.
         */
        private Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

        /**
         * Stores the modules that later methods need, then wires all providers. Nothing is
         * constructed here, so an exception thrown by a service constructor surfaces on the first
         * get, provision call or inject that needs it, not when build returns.
         */
        private OemServiceComponentImpl(ServiceModule serviceModuleParam,
            PaymentFlowModule paymentFlowModuleParam, NetModule netModuleParam,
            OemNavigationControllerModule oemNavigationControllerModuleParam,
            AdvertisementModule advertisementModuleParam,
            ArticleLayoutManagerModule articleLayoutManagerModuleParam,
            BaseCoreModule baseCoreModuleParam, ApiModule apiModuleParam) {
            this.serviceModule = serviceModuleParam;
            this.advertisementModule = advertisementModuleParam;
            this.netModule = netModuleParam;
            this.paymentFlowModule = paymentFlowModuleParam;
            initialize(serviceModuleParam, paymentFlowModuleParam, netModuleParam, oemNavigationControllerModuleParam, advertisementModuleParam, articleLayoutManagerModuleParam, baseCoreModuleParam, apiModuleParam);

        }

        private DebugToConsoleTracker debugToConsoleTracker() {
            return new DebugToConsoleTracker(hotzoneControllerProvider.get());
        }

        private DeepLinking deepLinking() {
            return new DeepLinking(appConfigurationProvider.get(), myLibraryCatalogProvider.get(), provideResourcesManagerProvider.get(), new ApplyRadianAccessUseCase());
        }

        /**
         * Assigns each provider field in an order where every field is set before any later
         * factory reads it. The factories capture the provider objects passed to them, so moving a
         * line above one of its inputs would hand that factory a null field. Only providers are
         * created here; DoubleCheck defers each object until it is first requested.
         */
        private void initialize(final ServiceModule serviceModuleParam,
            final PaymentFlowModule paymentFlowModuleParam, final NetModule netModuleParam,
            final OemNavigationControllerModule oemNavigationControllerModuleParam,
            final AdvertisementModule advertisementModuleParam,
            final ArticleLayoutManagerModule articleLayoutManagerModuleParam,
            final BaseCoreModule baseCoreModuleParam, final ApiModule apiModuleParam) {
            // Set first because most factories below take the context provider as an input.
            this.getContextProvider = ServiceModule_GetContextFactory.create(serviceModuleParam);
            // DoubleCheck memoizes the factory: the first get builds the configuration under a
            // lock, and later calls from any thread return the same object without rebuilding it.
            this.appConfigurationProvider = DoubleCheck.provider(AppConfiguration_Factory.create(getContextProvider));
            this.generalInfoProvider = DoubleCheck.provider(GeneralInfo_Factory.create(getContextProvider));
            // Needs AppConfiguration and GeneralInfo, so it follows both. Example: if nothing has
            // been requested yet, the first userSettingsProvider.get() builds AppConfiguration and
            // GeneralInfo first, then UserSettings, and all three stay cached.
            this.userSettingsProvider = DoubleCheck.provider(UserSettings_Factory.create(getContextProvider, appConfigurationProvider, generalInfoProvider));
            this.databaseHelperProvider = DoubleCheck.provider(DatabaseHelper_Factory.create(getContextProvider, userSettingsProvider, generalInfoProvider, appConfigurationProvider));
            this.subscriptionsCacheDataSourceProvider = DoubleCheck.provider(SubscriptionsCacheDataSource_Factory.create());
            // The first get here builds, if not yet present, AppConfiguration, GeneralInfo,
            // UserSettings, DatabaseHelper and the subscriptions cache, then ServiceManager
            // itself, because each of those inputs is resolved when ServiceManager is constructed.
            this.serviceManagerProvider = DoubleCheck.provider(ServiceManager_Factory.create(getContextProvider, databaseHelperProvider, generalInfoProvider, appConfigurationProvider, subscriptionsCacheDataSourceProvider));
            // Memoized Gson, so night-edition storage and the online services Retrofit provider
            // share one instance.
            this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(apiModuleParam));
            this.nightEditionStorageProvider = NightEditionStorage_Factory.create(getContextProvider, provideGsonProvider);
            this.nightEditionRepositoryProvider = DoubleCheck.provider(NightEditionRepository_Factory.create(nightEditionStorageProvider));
            this.newspaperGroupDbAdapterProvider = DoubleCheck.provider(NewspaperGroupDbAdapter_Factory.create(databaseHelperProvider));
            // NewspaperDbAdapter takes the night-edition repository and the group adapter, so both
            // must be assigned on the lines just above it.
            this.newspaperDbAdapterProvider = DoubleCheck.provider(NewspaperDbAdapter_Factory.create(serviceManagerProvider, nightEditionRepositoryProvider, appConfigurationProvider, newspaperGroupDbAdapterProvider));
            this.reachabilityServiceProvider = DoubleCheck.provider(ReachabilityService_Factory.create(appConfigurationProvider));
            this.serviceReachabilityProvider = DoubleCheck.provider(ServiceReachability_Factory.create(reachabilityServiceProvider, serviceManagerProvider));
            this.clientConfigRepositoryProvider = DoubleCheck.provider(ClientConfigRepository_Factory.create(getContextProvider, serviceManagerProvider));
            // The navigation controller depends on six bindings including NewspaperDbAdapter and
            // ServiceReachability; it must be wired after all of them, and the nav bar controller
            // on the next line must follow it.
            this.provideNavigationControllerProvider = DoubleCheck.provider(OemNavigationControllerModule_ProvideNavigationControllerFactory.create(oemNavigationControllerModuleParam, getContextProvider, appConfigurationProvider, serviceManagerProvider, newspaperDbAdapterProvider, serviceReachabilityProvider, clientConfigRepositoryProvider));
            this.provideNavBarControllerProvider = DoubleCheck.provider(OemNavigationControllerModule_ProvideNavBarControllerFactory.create(oemNavigationControllerModuleParam, appConfigurationProvider, provideNavigationControllerProvider));
            this.provideAccountSettingsMigratorProvider = ServiceModule_ProvideAccountSettingsMigratorFactory.create(serviceModuleParam);
            // The migrator provider passed here is unscoped, but because this manager is memoized
            // the migrator method runs only when the manager is first built.
            this.deviceAuthorizationManagerProvider = DoubleCheck.provider(DeviceAuthorizationManager_Factory.create(userSettingsProvider, generalInfoProvider, serviceManagerProvider, provideAccountSettingsMigratorProvider));
            this.userNotificationProvider = DoubleCheck.provider(UserNotification_Factory.create());
            this.appConfigurationRCURepositoryProvider = DoubleCheck.provider(AppConfigurationRCURepository_Factory.create(getContextProvider, serviceManagerProvider));
            // Assigned before the analytics bindings because the debug tracker on the next line
            // takes this provider.
            this.hotzoneControllerProvider = DoubleCheck.provider(HotzoneController_Factory.create(getContextProvider, serviceReachabilityProvider, appConfigurationProvider, userSettingsProvider, userNotificationProvider, appConfigurationRCURepositoryProvider));
            // Unscoped tracker factory feeding the module's tracker set; since that set is read
            // only by the memoized AnalyticsService, the graph builds one tracker for it.
            this.debugToConsoleTrackerProvider = DebugToConsoleTracker_Factory.create(hotzoneControllerProvider);
            this.provideAnalyticTrackersProvider = ServiceModule_ProvideAnalyticTrackersFactory.create(serviceModuleParam, debugToConsoleTrackerProvider);
            // Built with room for zero single providers and one collection provider; the resulting
            // factory's get calls the module collection and merges its elements into a set.
            this.setOfAnalyticsTrackerProvider = (SetFactory.<AnalyticsTracker>builder(0, 1).addCollectionProvider(provideAnalyticTrackersProvider)).build();
            // AnalyticsService reads the tracker set once, when it is first built, because the
            // DoubleCheck wrapper calls the SetFactory only on that first request.
            this.analyticsServiceProvider = DoubleCheck.provider(AnalyticsService_Factory.create(setOfAnalyticsTrackerProvider));
            // AutoTranslationRepository takes AnalyticsService, so its first get also builds the
            // tracker set and, through the debug tracker, the HotzoneController.
            this.autoTranslationRepositoryProvider = DoubleCheck.provider(AutoTranslationRepository_Factory.create(appConfigurationProvider, userSettingsProvider, analyticsServiceProvider));
            this.provideServiceMapperProvider = DoubleCheck.provider(ServiceModule_ProvideServiceMapperFactory.create(serviceModuleParam, getContextProvider));
            this.resourceUrlDownloaderProvider = DoubleCheck.provider(ResourceUrlDownloader_Factory.create(getContextProvider, generalInfoProvider, serviceManagerProvider));
            // These three BaseCoreModule bindings are memoized, so ResourcesManager, the
            // permission helper and the date format wrapper are each built once from the context.
            this.provideResourcesManagerProvider = DoubleCheck.provider(BaseCoreModule_ProvideResourcesManagerFactory.create(baseCoreModuleParam, getContextProvider));
            this.providePermissionHelperWrapperProvider = DoubleCheck.provider(BaseCoreModule_ProvidePermissionHelperWrapperFactory.create(baseCoreModuleParam, getContextProvider));
            this.provideDateFormatWrapperProvider = DoubleCheck.provider(BaseCoreModule_ProvideDateFormatWrapperFactory.create(baseCoreModuleParam, getContextProvider));
            this.provideSearchDbAdapterProvider = DoubleCheck.provider(ServiceModule_ProvideSearchDbAdapterFactory.create(serviceModuleParam, databaseHelperProvider));
            this.fabricCrashReportServiceProvider = DoubleCheck.provider(FabricCrashReportService_Factory.create(appConfigurationProvider));
            // The module receives the memoized FabricCrashReportService and its return value is
            // memoized in turn, so every consumer shares one CrashReportService.
            this.provideCrashReportServiceProvider = DoubleCheck.provider(ServiceModule_ProvideCrashReportServiceFactory.create(serviceModuleParam, fabricCrashReportServiceProvider));
            // This SubscriptionRepository binding is separate from the SubscriptionsRepository
            // wired at the end of this method; BundleRepository, ServiceLocator and
            // ArticleDetailsView use this one.
            this.provideSubscriptionRepositoryProvider = DoubleCheck.provider(ServiceModule_ProvideSubscriptionRepositoryFactory.create(serviceModuleParam, getContextProvider, serviceManagerProvider));
            this.providesGeneralAppInfoProvider = DoubleCheck.provider(ServiceModule_ProvidesGeneralAppInfoFactory.create(serviceModuleParam));
            // DqRequestHelper needs GeneralAppInfo and ServiceMapper, both assigned above; it is
            // then shared by UserDataSource, SubscriptionsDataSource and provideIssueDataSource.
            this.provideDqRequestHelperProvider = DoubleCheck.provider(ServiceModule_ProvideDqRequestHelperFactory.create(serviceModuleParam, getContextProvider, providesGeneralAppInfoProvider, provideServiceMapperProvider));
            this.adsRepositoryProvider = DoubleCheck.provider(AdsRepository_Factory.create(getContextProvider, appConfigurationProvider, serviceManagerProvider));
            // Unscoped, but read only by the page-view repository factory below, whose result is
            // memoized, so one instance is built.
            this.appDeviceConfigurationJsonProvider = AppDeviceConfigurationJson_Factory.create(getContextProvider);
            this.provideOnlineServicesRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideOnlineServicesRetrofitProviderFactory.create(apiModuleParam, getContextProvider, generalInfoProvider, provideGsonProvider));
            // The Retrofit provider and page-view service are memoized, so one client setup built
            // from context, GeneralInfo and Gson serves the page-view analytics path.
            this.providePageViewAnalyticsServiceProvider = DoubleCheck.provider(ApiModule_ProvidePageViewAnalyticsServiceFactory.create(apiModuleParam, provideOnlineServicesRetrofitProvider));
            this.pageViewAnalyticsRepositoryImplProvider = PageViewAnalyticsRepositoryImpl_Factory.create(appDeviceConfigurationJsonProvider, providePageViewAnalyticsServiceProvider, serviceManagerProvider, serviceReachabilityProvider);
            // The raw Provider cast lets the implementation factory stand in for the interface
            // binding; DoubleCheck then makes the interface binding a singleton even though the
            // implementation factory itself is not.
            this.providePageViewAnalyticsRepository$core_releaseProvider = DoubleCheck.provider((Provider) pageViewAnalyticsRepositoryImplProvider);
            this.myLibraryCatalogProvider = DoubleCheck.provider(MyLibraryCatalog_Factory.create(serviceManagerProvider));
            // BundleRepository takes the module-provided SubscriptionRepository from above, so
            // that line must stay earlier.
            this.bundleRepositoryProvider = DoubleCheck.provider(BundleRepository_Factory.create(getContextProvider, provideSubscriptionRepositoryProvider));
            this.providesUiArticlePreviewLayoutManagerProvider = DoubleCheck.provider(ArticleLayoutManagerModule_ProvidesUiArticlePreviewLayoutManagerFactory.create(articleLayoutManagerModuleParam, getContextProvider));
            this.providesBackgroundArticlePreviewLayoutManagerProvider = DoubleCheck.provider(ArticleLayoutManagerModule_ProvidesBackgroundArticlePreviewLayoutManagerFactory.create(articleLayoutManagerModuleParam, getContextProvider));
            // Unscoped API factory, read only by the memoized ReadingMapService on the next line,
            // so one API object is built per component.
            this.readArticlesApiProvider = ReadArticlesApi_Factory.create(serviceReachabilityProvider);
            this.readingMapServiceProvider = DoubleCheck.provider(ReadingMapService_Factory.create(readArticlesApiProvider));
            // TranslationController needs reachability, the hotzone controller, configuration and
            // auto translation, so it sits after all four assignments.
            this.translationControllerProvider = DoubleCheck.provider(TranslationController_Factory.create(serviceReachabilityProvider, hotzoneControllerProvider, appConfigurationProvider, autoTranslationRepositoryProvider));
            // These three data services are memoized, so every view or presenter injected below
            // shares one collections, comment or social service.
            this.collectionsDataServiceProvider = DoubleCheck.provider(CollectionsDataService_Factory.create());
            this.commentDataServiceProvider = DoubleCheck.provider(CommentDataService_Factory.create(serviceManagerProvider));
            this.socialDataServiceProvider = DoubleCheck.provider(SocialDataService_Factory.create());
            // Unscoped: each get re-runs the module method with the shared AppConfiguration.
            this.advertisementFrameworkProvider = AdvertisementModule_AdvertisementFrameworkFactory.create(advertisementModuleParam, appConfigurationProvider);
            this.newspapersToCountriesDbAdapterProvider = DoubleCheck.provider(NewspapersToCountriesDbAdapter_Factory.create());
            this.newspapersToCategoriesDbAdapterProvider = DoubleCheck.provider(NewspapersToCategoriesDbAdapter_Factory.create());
            // The downloaded-articles adapter comes from ServiceModule but is built on the shared
            // DatabaseHelper, like the search adapter.
            this.provideDownloadedArticleDbAdapterProvider = DoubleCheck.provider(ServiceModule_ProvideDownloadedArticleDbAdapterFactory.create(serviceModuleParam, databaseHelperProvider));
            this.downloadedArticlesRepositoryProvider = DoubleCheck.provider(DownloadedArticlesRepository_Factory.create(provideDownloadedArticleDbAdapterProvider));
            this.analyticTrackerServiceProvider = DoubleCheck.provider(AnalyticTrackerService_Factory.create(getContextProvider));
            this.userDataSourceProvider = DoubleCheck.provider(UserDataSource_Factory.create(provideDqRequestHelperProvider, providesGeneralAppInfoProvider));
            this.dqResponseCacheProvider = DoubleCheck.provider(DqResponseCache_Factory.create());
            this.xmlNodeToUserSocialProfileMapperProvider = DoubleCheck.provider(XmlNodeToUserSocialProfileMapper_Factory.create());
            this.xmlNodeToUserProfileSparseArrayProvider = DoubleCheck.provider(XmlNodeToUserProfileSparseArray_Factory.create());
            this.xmlNodeToUpdateAccountStatusCCMapperProvider = DoubleCheck.provider(XmlNodeToUpdateAccountStatusCCMapper_Factory.create());
            // UserProfileRepository combines the user data source, a response cache and three XML
            // mappers, all memoized, so the cache it holds is the one DqResponseCache of this
            // component.
            this.userProfileRepositoryProvider = DoubleCheck.provider(UserProfileRepository_Factory.create(userDataSourceProvider, dqResponseCacheProvider, xmlNodeToUserSocialProfileMapperProvider, xmlNodeToUserProfileSparseArrayProvider, xmlNodeToUpdateAccountStatusCCMapperProvider));
            this.appConfigurationRCUAdapterProvider = DoubleCheck.provider(AppConfigurationRCUAdapter_Factory.create(getContextProvider, appConfigurationProvider, appConfigurationRCURepositoryProvider));
            // Same construction as deepLinking(), but as a provider; ServiceLocator wraps it in a
            // Lazy, which keeps the first DeepLinking it builds.
            this.deepLinkingProvider = DeepLinking_Factory.create(appConfigurationProvider, myLibraryCatalogProvider, provideResourcesManagerProvider, ApplyRadianAccessUseCase_Factory.create());
            this.subscriptionsDataSourceProvider = DoubleCheck.provider(SubscriptionsDataSource_Factory.create(provideDqRequestHelperProvider));
            this.provideTrialEligibilityServiceProvider = NetModule_ProvideTrialEligibilityServiceFactory.create(netModuleParam, serviceManagerProvider);
            this.xmlNodeToSubscriptionListMapperProvider = DoubleCheck.provider(XmlNodeToSubscriptionListMapper_Factory.create());
            // Assigned last because it needs the subscriptions data source, the cache shared with
            // ServiceManager, the trial service and the list mapper, all set above.
            this.subscriptionsRepositoryProvider = DoubleCheck.provider(SubscriptionsRepository_Factory.create(subscriptionsDataSourceProvider, subscriptionsCacheDataSourceProvider, provideTrialEligibilityServiceProvider, xmlNodeToSubscriptionListMapperProvider, appConfigurationProvider));
        }

        /**
         * Returns nothing but fills the ServiceLocator's fields through injectServiceLocator;
         * calling it again on the same object sets the same singletons and new Lazy handles.
         */
        @Override
        public void inject(ServiceLocator serviceLocator) {
            injectServiceLocator(serviceLocator);
        }

        /**
         * No members are set for this type, so the call leaves the instance unchanged; the same
         * holds for the other inject overloads with empty bodies.
         */
        @Override
        public void inject(ServiceReachability serviceReachability) {
        }

        /**
         * Eager injection: all five dependencies are resolved now, so the first call builds the
         * device authorization manager and navigation controller chains if they do not exist yet.
         */
        @Override
        public void inject(DeviceAuthorizationChecker deviceAuthorizationChecker) {
            injectDeviceAuthorizationChecker(deviceAuthorizationChecker);
        }

        /**
         * Both dependencies are memoized, so every Session shares the same UserSettings and
         * AnalyticsService.
         */
        @Override
        public void inject(Session session) {
            injectSession(session);
        }

        /**
         * The trial service comes from a separate module call, not from the one
         * SubscriptionsRepository received, so the banner and the repository may hold different
         * service objects.
         */
        @Override
        public void inject(TrialBannerController trialBannerController) {
            injectTrialBannerController(trialBannerController);
        }

        @Override
        public void inject(PageViewAnalyticsRepository pageViewAnalyticsRepository) {
        }

        @Override
        public void inject(SubscriptionRepository subscriptionRepository) {
        }

        /**
         * Each injection gets a fresh module call for the advertisement framework and a new
         * UserRepository, beside five shared singletons.
         */
        @Override
        public void inject(ArticleDetailsView articleDetailsView) {
            injectArticleDetailsView(articleDetailsView);
        }

        @Override
        public void inject(OrderHelperBuilder orderHelperBuilder) {
        }

        /**
         * This and the other feed data providers below all receive the shared background layout
         * manager, never the UI one.
         */
        @Override
        public void inject(CollectionDataProvider collectionDataProvider) {
            injectCollectionDataProvider(collectionDataProvider);
        }

        @Override
        public void inject(ProfileFeedDataProvider profileFeedDataProvider) {
            injectProfileFeedDataProvider(profileFeedDataProvider);
        }

        @Override
        public void inject(HomeFeedDataProvider homeFeedDataProvider) {
            injectHomeFeedDataProvider(homeFeedDataProvider);
        }

        @Override
        public void inject(CategoryDataProvider categoryDataProvider) {
            injectCategoryDataProvider(categoryDataProvider);
        }

        @Override
        public void inject(TextViewFeedDataProvider textViewFeedDataProvider) {
            injectTextViewFeedDataProvider(textViewFeedDataProvider);
        }

        @Override
        public void inject(OfflineActionsDataProvider offlineActionsDataProvider) {
        }

        /**
         * Both collection presenters go through CollectionsPresenter_MembersInjector and get the
         * same CollectionsDataService singleton.
         */
        @Override
        public void inject(ArticleCollectionsPresenter articleCollectionsPresenter) {
            injectArticleCollectionsPresenter(articleCollectionsPresenter);
        }

        @Override
        public void inject(PageSetCollectionsPresenter pageSetCollectionsPresenter) {
            injectPageSetCollectionsPresenter(pageSetCollectionsPresenter);
        }

        @Override
        public void inject(SmartPopupWindow smartPopupWindow) {
            injectSmartPopupWindow(smartPopupWindow);
        }

        /**
         * Comment thread views share the one CommentDataService with AddCommentView.
         */
        @Override
        public void inject(BaseCommentsThreadView baseCommentsThreadView) {
            injectBaseCommentsThreadView(baseCommentsThreadView);
        }

        @Override
        public void inject(AddCommentView addCommentView) {
            injectAddCommentView(addCommentView);
        }

        @Override
        public void inject(ArticleVotePresenter articleVotePresenter) {
            injectArticleVotePresenter(articleVotePresenter);
        }

        @Override
        public void inject(ArticleToolsBlock articleToolsBlock) {
            injectArticleToolsBlock(articleToolsBlock);
        }

        /**
         * Each dialog gets a newly built DeepLinking from deepLinking(), not the one cached in any
         * ServiceLocator.
         */
        @Override
        public void inject(OAuthAuthorizationDialog oAuthAuthorizationDialog) {
            injectOAuthAuthorizationDialog(oAuthAuthorizationDialog);
        }

        /**
         * Bypasses advertisementFrameworkProvider and calls the module method directly, so every
         * call re-runs it with the memoized AppConfiguration.
         */
        @Override
        public AdvertisementFramework provideAdvertisementFramework() {
            return AdvertisementModule_AdvertisementFrameworkFactory.advertisementFramework(advertisementModule, appConfigurationProvider.get());
        }

        /**
         * Re-runs the module method on every call; the component keeps no copy of the migrator.
         */
        @Override
        public Migrator provideAccountSettingsMigrator() {
            return ServiceModule_ProvideAccountSettingsMigratorFactory.provideAccountSettingsMigrator(serviceModule);
        }

        /**
         * Reads the context straight from ServiceModule each time instead of through
         * getContextProvider; both reach the same module method.
         */
        @Override
        public Context provideContext() {
            return ServiceModule_GetContextFactory.getContext(serviceModule);
        }

        /**
         * Like most provision methods below, returns the component-wide singleton, building it and
         * its inputs on first use.
         */
        @Override
        public AppConfiguration provideAppConfiguration() {
            return appConfigurationProvider.get();
        }

        @Override
        public UserSettings provideUserSettings() {
            return userSettingsProvider.get();
        }

        @Override
        public DatabaseHelper provideDatabaseHelper() {
            return databaseHelperProvider.get();
        }

        @Override
        public ServiceManager provideServiceManager() {
            return serviceManagerProvider.get();
        }

        @Override
        public NavigationController provideNavigationController() {
            return provideNavigationControllerProvider.get();
        }

        @Override
        public MyLibraryCatalog provideMyLibraryCatalog() {
            return myLibraryCatalogProvider.get();
        }

        /**
         * Returns the AnalyticsService built around the SetFactory tracker set, not the set that
         * provideAnalyticTrackers returns.
         */
        @Override
        public AnalyticsService provideAnalyticsService() {
            return analyticsServiceProvider.get();
        }

        @Override
        public ResourceUrlDownloader provideResourceUrlDownloader() {
            return resourceUrlDownloaderProvider.get();
        }

        @Override
        public NewspaperDbAdapter provideNewspaperDbAdapter() {
            return newspaperDbAdapterProvider.get();
        }

        @Override
        public LocalFtsSearchDbAdapter provideLocalFtsSearchDbAdapter() {
            return provideSearchDbAdapterProvider.get();
        }

        @Override
        public PermissionHelperWrapper providePermissionHelperWrapper() {
            return providePermissionHelperWrapperProvider.get();
        }

        @Override
        public CrashReportService provideCrashReportService() {
            return provideCrashReportServiceProvider.get();
        }

        @Override
        public SubscriptionRepository provideSubscriptionRepository() {
            return provideSubscriptionRepositoryProvider.get();
        }

        @Override
        public AdsRepository provideAdsRepository() {
            return adsRepositoryProvider.get();
        }

        /**
         * Returns the memoized interface binding, which wraps a single
         * PageViewAnalyticsRepositoryImpl.
         */
        @Override
        public PageViewAnalyticsRepository providePageViewAnalyticsRepository() {
            return providePageViewAnalyticsRepository$core_releaseProvider.get();
        }

        @Override
        public BundleRepository provideBundleRepository() {
            return bundleRepositoryProvider.get();
        }

        @Override
        public ArticlePreviewLayoutManager provideBackgroundArticlePreviewLayoutManager() {
            return providesBackgroundArticlePreviewLayoutManagerProvider.get();
        }

        @Override
        public ArticlePreviewLayoutManager provideUiArticlePreviewLayoutManager() {
            return providesUiArticlePreviewLayoutManagerProvider.get();
        }

        @Override
        public AutoTranslationRepository provideAutoTranslationRepository() {
            return autoTranslationRepositoryProvider.get();
        }

        /**
         * Not memoized: each call re-runs the NetModule method with the shared ServiceManager,
         * separately from provideTrialEligibilityServiceProvider.
         */
        @Override
        public TrialEligibilityService provideTrialEligibilityService() {
            return NetModule_ProvideTrialEligibilityServiceFactory.provideTrialEligibilityService(netModule, serviceManagerProvider.get());
        }

        @Override
        public ServiceMapper provideServiceMapper() {
            return provideServiceMapperProvider.get();
        }

        @Override
        public ResourcesManager provideResourcesManager() {
            return provideResourcesManagerProvider.get();
        }

        @Override
        public DateFormatWrapper provideDateFormatWrapper() {
            return provideDateFormatWrapperProvider.get();
        }

        @Override
        public DeviceAuthorizationManager provideDeviceAuthorizationManager() {
            return deviceAuthorizationManagerProvider.get();
        }

        @Override
        public GeneralInfo provideGeneralInfo() {
            return generalInfoProvider.get();
        }

        @Override
        public GeneralAppInfo provideGeneralAppInfo() {
            return providesGeneralAppInfoProvider.get();
        }

        @Override
        public ClientConfigRepository provideClientConfigRepository() {
            return clientConfigRepositoryProvider.get();
        }

        /**
         * Builds a new set on every call: the module receives a freshly constructed
         * DebugToConsoleTracker, and the builder's estimated size of 1 only presizes storage, so
         * extra elements from the module are still added.
         */
        @Override
        public Set<AnalyticsTracker> provideAnalyticTrackers() {
            return SetBuilder.<AnalyticsTracker>newSetBuilder(1).addAll(provideAnalyticTrackersWithDebugConsole()).build();
        }

        @Override
        public NavigationBarController provideNavigationBarController() {
            return provideNavBarControllerProvider.get();
        }

        @Override
        public DqRequestHelper provideDqRequestHelper() {
            return provideDqRequestHelperProvider.get();
        }

        /**
         * Not memoized: each call builds a data source from the shared configuration, GeneralInfo
         * and DqRequestHelper plus the module's context.
         */
        @Override
        public IssueDataSource provideIssueDataSource() {
            return ServiceModule_ProvideIssueDataSourceFactory.provideIssueDataSource(serviceModule, appConfigurationProvider.get(), ServiceModule_GetContextFactory.getContext(serviceModule), generalInfoProvider.get(), provideDqRequestHelperProvider.get());
        }

        /**
         * Each call builds a new IssueRepository over a new IssueDataSource, a mapper from
         * PaymentFlowModule and a new XmlNodeToIssueAccessStatusMapper; a caller that needs one
         * shared repository has to keep the result.
         */
        @Override
        public IssueRepository provideIssueRepository() {
            return ServiceModule_ProvideIssueRepositoryFactory.provideIssueRepository(serviceModule, provideIssueDataSource(), PaymentFlowModule_ProvideMapperFactory.provideMapper(paymentFlowModule), new XmlNodeToIssueAccessStatusMapper());
        }

        @Override
        public HotzoneController provideHotzoneController() {
            return hotzoneControllerProvider.get();
        }

        /**
         * Sets 36 members in two styles. Plain values are resolved now, so this call builds
         * DatabaseHelper, AnalyticsService, crash reporting, TranslationController and the other
         * values passed with get. Lazy values wrap providers and defer construction until the
         * locator first calls get on them.
         */
        private ServiceLocator injectServiceLocator(ServiceLocator instance) {
            // The context comes from the module directly rather than through a memoized provider.
            ServiceLocator_MembersInjector.injectMContext(instance, ServiceModule_GetContextFactory.getContext(serviceModule));
            // DoubleCheck.lazy over a memoized provider returns the component-wide singleton on
            // first get, so the locator and eager consumers see the same UserSettings.
            ServiceLocator_MembersInjector.injectMUserSettings(instance, DoubleCheck.lazy(userSettingsProvider));
            ServiceLocator_MembersInjector.injectMDatabaseHelper(instance, databaseHelperProvider.get());
            ServiceLocator_MembersInjector.injectMyLibraryCatalog(instance, DoubleCheck.lazy(myLibraryCatalogProvider));
            ServiceLocator_MembersInjector.injectMResourceUrlDownloader(instance, DoubleCheck.lazy(resourceUrlDownloaderProvider));
            // DoubleCheck.lazy over an unscoped provider caches the first value inside that Lazy
            // only, so this locator keeps one AdvertisementFramework while another locator would
            // get its own.
            ServiceLocator_MembersInjector.injectMAdvertisementFramework(instance, DoubleCheck.lazy(advertisementFrameworkProvider));
            ServiceLocator_MembersInjector.injectMUserNotification(instance, DoubleCheck.lazy(userNotificationProvider));
            ServiceLocator_MembersInjector.injectMAppConfiguration(instance, DoubleCheck.lazy(appConfigurationProvider));
            ServiceLocator_MembersInjector.injectNewspapersToCountriesDbAdapter(instance, DoubleCheck.lazy(newspapersToCountriesDbAdapterProvider));
            ServiceLocator_MembersInjector.injectNewspapersToCategoriesDbAdapter(instance, DoubleCheck.lazy(newspapersToCategoriesDbAdapterProvider));
            ServiceLocator_MembersInjector.injectMNavigationController(instance, DoubleCheck.lazy(provideNavigationControllerProvider));
            ServiceLocator_MembersInjector.injectMNavBarController(instance, DoubleCheck.lazy(provideNavBarControllerProvider));
            ServiceLocator_MembersInjector.injectMNewspaperDbAdapter(instance, DoubleCheck.lazy(newspaperDbAdapterProvider));
            ServiceLocator_MembersInjector.injectMNewspaperGroupDbAdapter(instance, DoubleCheck.lazy(newspaperGroupDbAdapterProvider));
            ServiceLocator_MembersInjector.injectMSearchDbAdapter(instance, DoubleCheck.lazy(provideSearchDbAdapterProvider));
            ServiceLocator_MembersInjector.injectMDownloadedArticlesRepository(instance, DoubleCheck.lazy(downloadedArticlesRepositoryProvider));
            // Resolved eagerly, which builds the tracker set, the debug tracker and the
            // HotzoneController chain if they are not built yet.
            ServiceLocator_MembersInjector.injectMAnalyticsTracker(instance, analyticsServiceProvider.get());
            ServiceLocator_MembersInjector.injectMCrashReportService(instance, provideCrashReportServiceProvider.get());
            ServiceLocator_MembersInjector.injectMCustomAnalyticsTracker(instance, DoubleCheck.lazy(analyticTrackerServiceProvider));
            ServiceLocator_MembersInjector.injectMReadingMapService(instance, DoubleCheck.lazy(readingMapServiceProvider));
            ServiceLocator_MembersInjector.injectMHotzoneController(instance, DoubleCheck.lazy(hotzoneControllerProvider));
            // Resolved eagerly; its first get pulls ServiceReachability, HotzoneController,
            // AppConfiguration and AutoTranslationRepository, which in turn needs
            // AnalyticsService.
            ServiceLocator_MembersInjector.injectMTranslationController(instance, translationControllerProvider.get());
            ServiceLocator_MembersInjector.injectMGeneralInfo(instance, generalInfoProvider.get());
            ServiceLocator_MembersInjector.injectMServiceManager(instance, DoubleCheck.lazy(serviceManagerProvider));
            ServiceLocator_MembersInjector.injectMServiceReachable(instance, DoubleCheck.lazy(serviceReachabilityProvider));
            ServiceLocator_MembersInjector.injectMDeviceAuthorizationManager(instance, DoubleCheck.lazy(deviceAuthorizationManagerProvider));
            ServiceLocator_MembersInjector.injectMCollectionsDataService(instance, collectionsDataServiceProvider.get());
            ServiceLocator_MembersInjector.injectMUserProfileRepository(instance, DoubleCheck.lazy(userProfileRepositoryProvider));
            ServiceLocator_MembersInjector.injectMLayoutManagerBackground(instance, DoubleCheck.lazy(providesBackgroundArticlePreviewLayoutManagerProvider));
            ServiceLocator_MembersInjector.injectMAdsRepository(instance, adsRepositoryProvider.get());
            ServiceLocator_MembersInjector.injectMSubscriptionRepository(instance, provideSubscriptionRepositoryProvider.get());
            // Resolved eagerly, so injecting the locator also builds the Retrofit provider and
            // page-view service behind this repository.
            ServiceLocator_MembersInjector.injectMPageViewAnalyticsRepository(instance, providePageViewAnalyticsRepository$core_releaseProvider.get());
            ServiceLocator_MembersInjector.injectClientConfigRepository(instance, DoubleCheck.lazy(clientConfigRepositoryProvider));
            ServiceLocator_MembersInjector.injectAppConfigurationOnlineRepository(instance, DoubleCheck.lazy(appConfigurationRCURepositoryProvider));
            ServiceLocator_MembersInjector.injectAppConfigurationRCUAdapter(instance, DoubleCheck.lazy(appConfigurationRCUAdapterProvider));
            // Like the advertisement framework above, this Lazy holds on to the first DeepLinking
            // built from the unscoped provider.
            ServiceLocator_MembersInjector.injectDeepLinker(instance, DoubleCheck.lazy(deepLinkingProvider));
            return instance;
        }

        private DeviceAuthorizationChecker injectDeviceAuthorizationChecker(
            DeviceAuthorizationChecker instance) {
            DeviceAuthorizationChecker_MembersInjector.injectManager(instance, deviceAuthorizationManagerProvider.get());
            DeviceAuthorizationChecker_MembersInjector.injectMServiceManager(instance, serviceManagerProvider.get());
            DeviceAuthorizationChecker_MembersInjector.injectMGeneralInfo(instance, generalInfoProvider.get());
            DeviceAuthorizationChecker_MembersInjector.injectMUserSettings(instance, userSettingsProvider.get());
            DeviceAuthorizationChecker_MembersInjector.injectNavigationController(instance, provideNavigationControllerProvider.get());
            return instance;
        }

        private Session injectSession(Session instance) {
            Session_MembersInjector.injectMSettings(instance, userSettingsProvider.get());
            Session_MembersInjector.injectMAnalyticsTracker(instance, analyticsServiceProvider.get());
            return instance;
        }

        private TrialBannerController injectTrialBannerController(TrialBannerController instance) {
            // Calls the provision method, so each banner injection triggers a new module call for
            // the trial service.
            TrialBannerController_MembersInjector.injectMTrialService(instance, provideTrialEligibilityService());
            TrialBannerController_MembersInjector.injectMSubscriptionsRepository(instance, subscriptionsRepositoryProvider.get());
            // This user-repository field receives the memoized UserProfileRepository, whereas
            // ArticleDetailsView gets a new UserRepository.
            TrialBannerController_MembersInjector.injectMUserRepository(instance, userProfileRepositoryProvider.get());
            return instance;
        }

        private ArticleDetailsView injectArticleDetailsView(ArticleDetailsView instance) {
            // provideAdvertisementFramework runs the module method again for each view injected.
            ArticleDetailsView_MembersInjector.injectAdvertisementViewBuilder(instance, provideAdvertisementFramework());
            ArticleDetailsView_MembersInjector.injectMBundleRepository(instance, bundleRepositoryProvider.get());
            ArticleDetailsView_MembersInjector.injectMUserRepository(instance, userRepository());
            ArticleDetailsView_MembersInjector.injectMSubscriptionRepository(instance, provideSubscriptionRepositoryProvider.get());
            ArticleDetailsView_MembersInjector.injectMReadingMapService(instance, readingMapServiceProvider.get());
            ArticleDetailsView_MembersInjector.injectMAdsRepository(instance, adsRepositoryProvider.get());
            ArticleDetailsView_MembersInjector.injectTranslationController(instance, translationControllerProvider.get());
            return instance;
        }

        /**
         * Builds a new UserRepository from the module's context on every call; no instance is
         * cached.
         */
        private UserRepository userRepository() {
            return new UserRepository(ServiceModule_GetContextFactory.getContext(serviceModule));
        }

        private CollectionDataProvider injectCollectionDataProvider(
            CollectionDataProvider instance) {
            CollectionDataProvider_MembersInjector.injectMLayoutManager(instance, providesBackgroundArticlePreviewLayoutManagerProvider.get());
            return instance;
        }

        private ProfileFeedDataProvider injectProfileFeedDataProvider(
            ProfileFeedDataProvider instance) {
            ProfileFeedDataProvider_MembersInjector.injectMLayoutManager(instance, providesBackgroundArticlePreviewLayoutManagerProvider.get());
            return instance;
        }

        private HomeFeedDataProvider injectHomeFeedDataProvider(HomeFeedDataProvider instance) {
            HomeFeedDataProvider_MembersInjector.injectMLayoutManager(instance, providesBackgroundArticlePreviewLayoutManagerProvider.get());
            return instance;
        }

        private CategoryDataProvider injectCategoryDataProvider(CategoryDataProvider instance) {
            CategoryDataProvider_MembersInjector.injectMLayoutManager(instance, providesBackgroundArticlePreviewLayoutManagerProvider.get());
            return instance;
        }

        private TextViewFeedDataProvider injectTextViewFeedDataProvider(
            TextViewFeedDataProvider instance) {
            TextViewFeedDataProvider_MembersInjector.injectLayoutManager(instance, providesBackgroundArticlePreviewLayoutManagerProvider.get());
            return instance;
        }

        private ArticleCollectionsPresenter injectArticleCollectionsPresenter(
            ArticleCollectionsPresenter instance) {
            CollectionsPresenter_MembersInjector.injectMCollectionsService(instance, collectionsDataServiceProvider.get());
            return instance;
        }

        private PageSetCollectionsPresenter injectPageSetCollectionsPresenter(
            PageSetCollectionsPresenter instance) {
            CollectionsPresenter_MembersInjector.injectMCollectionsService(instance, collectionsDataServiceProvider.get());
            return instance;
        }

        /**
         * The popup shares the same CollectionsDataService as the presenters and the article tools
         * block.
         */
        private SmartPopupWindow injectSmartPopupWindow(SmartPopupWindow instance) {
            SmartPopupWindow_MembersInjector.injectMCollectionsService(instance, collectionsDataServiceProvider.get());
            SmartPopupWindow_MembersInjector.injectMAppConfiguration(instance, appConfigurationProvider.get());
            return instance;
        }

        private BaseCommentsThreadView injectBaseCommentsThreadView(BaseCommentsThreadView instance) {
            BaseCommentsThreadView_MembersInjector.injectMCommentsService(instance, commentDataServiceProvider.get());
            BaseCommentsThreadView_MembersInjector.injectMAppConfiguration(instance, appConfigurationProvider.get());
            return instance;
        }

        private AddCommentView injectAddCommentView(AddCommentView instance) {
            AddCommentView_MembersInjector.injectMCommentService(instance, commentDataServiceProvider.get());
            return instance;
        }

        private ArticleVotePresenter injectArticleVotePresenter(ArticleVotePresenter instance) {
            ArticleVotePresenter_MembersInjector.injectMSocialService(instance, socialDataServiceProvider.get());
            return instance;
        }

        /**
         * Helper for provideAnalyticTrackers: passes a new DebugToConsoleTracker to the module, so
         * each call's set is built around a different tracker object from the one AnalyticsService
         * holds.
         */
        private Set<AnalyticsTracker> provideAnalyticTrackersWithDebugConsole() {
            return ServiceModule_ProvideAnalyticTrackersFactory.provideAnalyticTrackers(serviceModule, debugToConsoleTracker());
        }

        /**
         * Receives four shared singletons; the ServiceManager get may build the whole database and
         * configuration chain if this is the first use.
         */
        private ArticleToolsBlock injectArticleToolsBlock(ArticleToolsBlock instance) {
            ArticleToolsBlock_MembersInjector.injectCollectionsService(instance, collectionsDataServiceProvider.get());
            ArticleToolsBlock_MembersInjector.injectConfig(instance, appConfigurationProvider.get());
            ArticleToolsBlock_MembersInjector.injectUserSettings(instance, userSettingsProvider.get());
            ArticleToolsBlock_MembersInjector.injectServiceManager(instance, serviceManagerProvider.get());
            return instance;
        }

        private OAuthAuthorizationDialog injectOAuthAuthorizationDialog(
            OAuthAuthorizationDialog instance) {
            OAuthAuthorizationDialog_MembersInjector.injectDeepLinking(instance, deepLinking());
            return instance;
        }
    }

    /**
     * Collects module instances before build; fields stay null until set, and build fills the
     * unset optional ones with default instances.
     */
    public static final class Builder {
        private ServiceModule serviceModule;

        private PaymentFlowModule paymentFlowModule;

        private NetModule netModule;

        private OemNavigationControllerModule oemNavigationControllerModule;

        private AdvertisementModule advertisementModule;

        private ArticleLayoutManagerModule articleLayoutManagerModule;

        private BaseCoreModule baseCoreModule;

        private ApiModule apiModule;

        private Builder() {
        }

        /**
         * checkNotNull makes a null argument fail here with a NullPointerException instead of at
         * build time; every setter below does the same.
         */
        public Builder serviceModule(ServiceModule serviceModule) {
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }

        public Builder paymentFlowModule(PaymentFlowModule paymentFlowModule) {
            this.paymentFlowModule = Preconditions.checkNotNull(paymentFlowModule);
            return this;
        }

        public Builder netModule(NetModule netModule) {
            this.netModule = Preconditions.checkNotNull(netModule);
            return this;
        }

        public Builder oemNavigationControllerModule(
            OemNavigationControllerModule oemNavigationControllerModule) {
            this.oemNavigationControllerModule = Preconditions.checkNotNull(oemNavigationControllerModule);
            return this;
        }

        public Builder advertisementModule(AdvertisementModule advertisementModule) {
            this.advertisementModule = Preconditions.checkNotNull(advertisementModule);
            return this;
        }

        public Builder articleLayoutManagerModule(
            ArticleLayoutManagerModule articleLayoutManagerModule) {
            this.articleLayoutManagerModule = Preconditions.checkNotNull(articleLayoutManagerModule);
            return this;
        }

        public Builder baseCoreModule(BaseCoreModule baseCoreModule) {
            this.baseCoreModule = Preconditions.checkNotNull(baseCoreModule);
            return this;
        }

        public Builder apiModule(ApiModule apiModule) {
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        /**
         * serviceModule and advertisementModule have no default: checkBuilderRequirement throws
         * IllegalStateException when either was never set. Defaults are stored back into the
         * builder, so a second build reuses the same default module objects but still returns a
         * separate component with its own singletons.
         */
        public OemServiceComponent build() {
            Preconditions.checkBuilderRequirement(serviceModule, ServiceModule.class);
            if (paymentFlowModule == null) {
                this.paymentFlowModule = new PaymentFlowModule();
            }
            if (netModule == null) {
                this.netModule = new NetModule();
            }
            if (oemNavigationControllerModule == null) {
                this.oemNavigationControllerModule = new OemNavigationControllerModule();
            }
            // Checked after three defaults were already written into the builder, so a failure
            // here still leaves those defaults in place for a later build.
            Preconditions.checkBuilderRequirement(advertisementModule, AdvertisementModule.class);
            if (articleLayoutManagerModule == null) {
                this.articleLayoutManagerModule = new ArticleLayoutManagerModule();
            }
            if (baseCoreModule == null) {
                this.baseCoreModule = new BaseCoreModule();
            }
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            // Every argument is non-null here, either set by the caller or defaulted above, and
            // the order matches the implementation constructor's parameters.
            return new OemServiceComponentImpl(serviceModule, paymentFlowModule, netModule, oemNavigationControllerModule, advertisementModule, articleLayoutManagerModule, baseCoreModule, apiModule);
        }
    }
}
