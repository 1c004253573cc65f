/*
 * Builds and holds the app's service object graph with Dagger. A Builder collects module
 * instances, requiring ServiceModule and AdvertisementModule and creating the rest with
 * no-argument constructors, then constructs ServiceComponentImpl. Its constructor wires every
 * provider field once, in dependency order, and wraps most of them in DoubleCheck so each such
 * binding is built on its first get() and reused for the life of the component. The provide
 * accessors return those cached instances, or call a module method directly for bindings that have
 * no cache. The inject methods fill the fields of objects created elsewhere, such as views,
 * presenters, Session, ServiceLocator and TrialBannerController, from the same providers.
 */
package com.evsanor.pressreader.android.di;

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
 * The only entry point into the graph. The outer class has no state and cannot be instantiated;
 * callers go through builder(). The unchecked and rawtypes suppression covers the raw Provider
 * cast used when the page-view analytics repository is bound in initialize.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerServiceComponent {
  // Private so that a component can only come from builder().build().
  private DaggerServiceComponent() {
  }

  // Each call returns a new, empty Builder. Two builders, or two build() calls, give two separate
  // graphs, each with its own singletons, so a singleton is only shared inside one
  // ServiceComponentImpl.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the modules the graph reads from. Setters may be called in any order and more than
  // once; the last value wins. Validation and defaults happen only in build().
  public static final class Builder {
    /**
     * Required: build() throws IllegalStateException if this is still null. It supplies the
     * Context that most bindings depend on, plus many module-provided bindings.
     */
    private ServiceModule serviceModule;

    /**
     * Optional, like netModule, apiModule, navigationControllerModule, articleLayoutManagerModule
     * and baseCoreModule: build() fills a null with a new no-argument instance.
     */
    private PaymentFlowModule paymentFlowModule;

    private NetModule netModule;

    private ApiModule apiModule;

    private NavigationControllerModule navigationControllerModule;

    /**
     * Required, like serviceModule: build() has no default for it.
     */
    private AdvertisementModule advertisementModule;

    private ArticleLayoutManagerModule articleLayoutManagerModule;

    private BaseCoreModule baseCoreModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null argument, so a module that
     * has been set can't be reset to null through a setter. Returning this allows chained calls.
     * The other setters follow the same rule.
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

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder navigationControllerModule(NavigationControllerModule navigationControllerModule) {
      this.navigationControllerModule = Preconditions.checkNotNull(navigationControllerModule);
      return this;
    }

    /**
     * Must be called before build(), because AdvertisementModule has no default.
     */
    public Builder advertisementModule(AdvertisementModule advertisementModule) {
      this.advertisementModule = Preconditions.checkNotNull(advertisementModule);
      return this;
    }

    public Builder articleLayoutManagerModule(ArticleLayoutManagerModule articleLayoutManagerModule) {
      this.articleLayoutManagerModule = Preconditions.checkNotNull(articleLayoutManagerModule);
      return this;
    }

    public Builder baseCoreModule(BaseCoreModule baseCoreModule) {
      this.baseCoreModule = Preconditions.checkNotNull(baseCoreModule);
      return this;
    }

    /**
     * Checks run in a fixed order. If both required modules are missing, the exception names
     * ServiceModule, since it is checked first. Defaults are written back into the builder's own
     * fields, so a second build() reuses the same module objects but returns a new component with
     * new singletons.
     */
    public ServiceComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when the field is
      // null, before anything else is created.
      Preconditions.checkBuilderRequirement(serviceModule, ServiceModule.class);
      if (paymentFlowModule == null) {
        this.paymentFlowModule = new PaymentFlowModule();
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (navigationControllerModule == null) {
        this.navigationControllerModule = new NavigationControllerModule();
      }
      // This check comes after four optional defaults have been filled in. A failed build()
      // therefore still leaves those default modules stored in the builder.
      Preconditions.checkBuilderRequirement(advertisementModule, AdvertisementModule.class);
      if (articleLayoutManagerModule == null) {
        this.articleLayoutManagerModule = new ArticleLayoutManagerModule();
      }
      if (baseCoreModule == null) {
        this.baseCoreModule = new BaseCoreModule();
      }
      // Arguments must follow the constructor's parameter order: paymentFlowModule comes before
      // netModule here, as it does in the constructor signature.
      return new ServiceComponentImpl(serviceModule, paymentFlowModule, netModule, apiModule, navigationControllerModule, advertisementModule, articleLayoutManagerModule, baseCoreModule);
    }
  }

  // Holds one provider per binding. Provider fields are non-final only because initialize assigns
  // them rather than the constructor. After construction none is reassigned, so every later get()
  // goes through the same provider objects.
  private static final class ServiceComponentImpl implements ServiceComponent {
    private final ServiceComponentImpl serviceComponentImpl = this;

    /**
     * Field order carries no meaning; only the assignment order in initialize matters, and there
     * getContextProvider is set first.
     */
    private Provider<AppConfiguration> appConfigurationProvider;

    /**
     * Not cached: each get() asks ServiceModule for the Context again.
     */
    private Provider<Context> getContextProvider;

    private Provider<GeneralInfo> generalInfoProvider;

    private Provider<UserSettings> userSettingsProvider;

    private Provider<DatabaseHelper> databaseHelperProvider;

    private Provider<SubscriptionsCacheDataSource> subscriptionsCacheDataSourceProvider;

    private Provider<ServiceManager> serviceManagerProvider;

    private Provider<Migrator> provideAccountSettingsMigratorProvider;

    private Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider;

    private Provider<ReachabilityService> reachabilityServiceProvider;

    private Provider<ServiceReachability> serviceReachabilityProvider;

    private Provider<UserNotification> userNotificationProvider;

    private Provider<AppConfigurationRCURepository> appConfigurationRCURepositoryProvider;

    private Provider<HotzoneController> hotzoneControllerProvider;

    private Provider<DebugToConsoleTracker> debugToConsoleTrackerProvider;

    /**
     * The module's whole collection of trackers; it feeds the Set multibinding below as a single
     * collection contribution.
     */
    private Provider<Set<AnalyticsTracker>> provideAnalyticTrackersProvider;

    /**
     * The Set<AnalyticsTracker> multibinding that AnalyticsService receives, assembled from
     * provideAnalyticTrackersProvider.
     */
    private Provider<Set<AnalyticsTracker>> setOfAnalyticsTrackerProvider;

    private Provider<AnalyticsService> analyticsServiceProvider;

    private Provider<AutoTranslationRepository> autoTranslationRepositoryProvider;

    private Provider<ServiceMapper> provideServiceMapperProvider;

    private Provider<ResourceUrlDownloader> resourceUrlDownloaderProvider;

    private Provider<ResourcesManager> provideResourcesManagerProvider;

    private Provider<PermissionHelperWrapper> providePermissionHelperWrapperProvider;

    private Provider<DateFormatWrapper> provideDateFormatWrapperProvider;

    private Provider<LocalFtsSearchDbAdapter> provideSearchDbAdapterProvider;

    /**
     * The concrete crash report service; provideCrashReportServiceProvider hands it to
     * ServiceModule, which returns the CrashReportService that callers see.
     */
    private Provider<FabricCrashReportService> fabricCrashReportServiceProvider;

    private Provider<CrashReportService> provideCrashReportServiceProvider;

    private Provider<SubscriptionRepository> provideSubscriptionRepositoryProvider;

    private Provider<GeneralAppInfo> providesGeneralAppInfoProvider;

    private Provider<DqRequestHelper> provideDqRequestHelperProvider;

    private Provider<AdsRepository> adsRepositoryProvider;

    private Provider<ClientConfigRepository> clientConfigRepositoryProvider;

    private Provider<AppDeviceConfigurationJson> appDeviceConfigurationJsonProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<OnlineServicesRetrofitProvider> provideOnlineServicesRetrofitProvider;

    private Provider<PageViewAnalyticsService> providePageViewAnalyticsServiceProvider;

    /**
     * Unscoped; each get() would build a new repository. Consumers use
     * providePageViewAnalyticsRepository$core_releaseProvider, which wraps it so that one instance
     * is shared.
     */
    private Provider<PageViewAnalyticsRepositoryImpl> pageViewAnalyticsRepositoryImplProvider;

    private Provider<PageViewAnalyticsRepository> providePageViewAnalyticsRepository$core_releaseProvider;

    private Provider<MyLibraryCatalog> myLibraryCatalogProvider;

    private Provider<NightEditionStorage> nightEditionStorageProvider;

    private Provider<NightEditionRepository> nightEditionRepositoryProvider;

    private Provider<NewspaperGroupDbAdapter> newspaperGroupDbAdapterProvider;

    private Provider<NewspaperDbAdapter> newspaperDbAdapterProvider;

    private Provider<DownloadedArticlesDbAdapter> provideDownloadedArticleDbAdapterProvider;

    private Provider<BundleRepository> bundleRepositoryProvider;

    /**
     * Two providers of the same type, told apart only by the module method that fills them. Every
     * feed data provider injected here receives the background one, and the UI one only leaves
     * through provideUiArticlePreviewLayoutManager().
     */
    private Provider<ArticlePreviewLayoutManager> providesUiArticlePreviewLayoutManagerProvider;

    private Provider<ArticlePreviewLayoutManager> providesBackgroundArticlePreviewLayoutManagerProvider;

    private Provider<ReadArticlesApi> readArticlesApiProvider;

    private Provider<ReadingMapService> readingMapServiceProvider;

    private Provider<TranslationController> translationControllerProvider;

    private Provider<CollectionsDataService> collectionsDataServiceProvider;

    private Provider<CommentDataService> commentDataServiceProvider;

    private Provider<SocialDataService> socialDataServiceProvider;

    private Provider<AdvertisementFramework> advertisementFrameworkProvider;

    private Provider<NewspapersToCountriesDbAdapter> newspapersToCountriesDbAdapterProvider;

    private Provider<NewspapersToCategoriesDbAdapter> newspapersToCategoriesDbAdapterProvider;

    private Provider<NavigationController> provideNavigationControllerProvider;

    private Provider<NavigationBarController> provideNavigationBarControllerProvider;

    private Provider<DownloadedArticlesRepository> downloadedArticlesRepositoryProvider;

    private Provider<AnalyticTrackerService> analyticTrackerServiceProvider;

    private Provider<UserDataSource> userDataSourceProvider;

    private Provider<DqResponseCache> dqResponseCacheProvider;

    private Provider<XmlNodeToUserSocialProfileMapper> xmlNodeToUserSocialProfileMapperProvider;

    private Provider<XmlNodeToUserProfileSparseArray> xmlNodeToUserProfileSparseArrayProvider;

    private Provider<XmlNodeToUpdateAccountStatusCCMapper> xmlNodeToUpdateAccountStatusCCMapperProvider;

    private Provider<UserProfileRepository> userProfileRepositoryProvider;

    private Provider<AppConfigurationRCUAdapter> appConfigurationRCUAdapterProvider;

    private Provider<DeepLinking> deepLinkingProvider;

    private Provider<SubscriptionsDataSource> subscriptionsDataSourceProvider;

    private Provider<TrialEligibilityService> provideTrialEligibilityServiceProvider;

    private Provider<XmlNodeToSubscriptionListMapper> xmlNodeToSubscriptionListMapperProvider;

    private Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

    /**
     * Only these five modules are kept as fields, because accessor and inject methods call their
     * methods directly after construction. ApiModule, ArticleLayoutManagerModule and
     * BaseCoreModule are read only inside initialize, where the factories capture them.
     */
    private final ServiceModule serviceModule;

    private final NetModule netModule;

    private final PaymentFlowModule paymentFlowModule;

    private final AdvertisementModule advertisementModule;

    private final NavigationControllerModule navigationControllerModule;

    /**
     * Stores the modules first and then wires the providers. Accessor methods read the stored
     * fields, while initialize reads only its parameters.
     */
    private ServiceComponentImpl(ServiceModule serviceModuleParam,
        PaymentFlowModule paymentFlowModuleParam, NetModule netModuleParam, ApiModule apiModule,
        NavigationControllerModule navigationControllerModuleParam,
        AdvertisementModule advertisementModuleParam,
        ArticleLayoutManagerModule articleLayoutManagerModule, BaseCoreModule baseCoreModule) {
      this.serviceModule = serviceModuleParam;
      this.netModule = netModuleParam;
      this.paymentFlowModule = paymentFlowModuleParam;
      this.advertisementModule = advertisementModuleParam;
      this.navigationControllerModule = navigationControllerModuleParam;
      // Runs inside the constructor so that no accessor or inject method can run before the
      // providers are assigned and meet a null field.
      initialize(serviceModuleParam, paymentFlowModuleParam, netModuleParam, apiModule, navigationControllerModuleParam, advertisementModuleParam, articleLayoutManagerModule, baseCoreModule);

    }

    /**
     * Builds a new tracker on each call, sharing the HotzoneController singleton. Only
     * provideAnalyticTrackers2 uses it, so the trackers it returns are never the ones
     * debugToConsoleTrackerProvider creates for the set inside AnalyticsService.
     */
    private DebugToConsoleTracker debugToConsoleTracker() {
      return new DebugToConsoleTracker(hotzoneControllerProvider.get());
    }

    /**
     * Has the same inputs as deepLinkingProvider but caches nothing: each call builds a new
     * DeepLinking and a new ApplyRadianAccessUseCase, while the three other inputs are the
     * component-wide singletons.
     */
    private DeepLinking deepLinking() {
      return new DeepLinking(appConfigurationProvider.get(), myLibraryCatalogProvider.get(), provideResourcesManagerProvider.get(), new ApplyRadianAccessUseCase());
    }

    /**
     * Each factory's create call captures the current value of the provider fields it is given, so
     * a provider must be assigned before any later line passes it on. For example, if the
     * appConfigurationProvider line ran before getContextProvider was set, the factory would hold
     * null and its first get() would throw NullPointerException. Nothing is constructed here;
     * DoubleCheck defers each object to the first get() and caches it from then on.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ServiceModule serviceModuleParam,
        final PaymentFlowModule paymentFlowModuleParam, final NetModule netModuleParam,
        final ApiModule apiModule, final NavigationControllerModule navigationControllerModuleParam,
        final AdvertisementModule advertisementModuleParam,
        final ArticleLayoutManagerModule articleLayoutManagerModule,
        final BaseCoreModule baseCoreModule) {
      // Left unwrapped, so the Context is fetched from the module on every request.
      this.getContextProvider = ServiceModule_GetContextFactory.create(serviceModuleParam);
      // DoubleCheck.provider creates AppConfiguration on the first get() and returns that same
      // object afterwards. Each DoubleCheck-wrapped binding below behaves the same way.
      this.appConfigurationProvider = DoubleCheck.provider(AppConfiguration_Factory.create(getContextProvider));
      this.generalInfoProvider = DoubleCheck.provider(GeneralInfo_Factory.create(getContextProvider));
      // UserSettings depends on the AppConfiguration and GeneralInfo singletons, so its first
      // get() also builds those two if they don't exist yet.
      this.userSettingsProvider = DoubleCheck.provider(UserSettings_Factory.create(getContextProvider, appConfigurationProvider, generalInfoProvider));
      this.databaseHelperProvider = DoubleCheck.provider(DatabaseHelper_Factory.create(getContextProvider, userSettingsProvider, generalInfoProvider, appConfigurationProvider));
      // Takes no inputs. The single cache instance is shared by ServiceManager on the next line
      // and by SubscriptionsRepository at the end of this method, so both see the same cached
      // data.
      this.subscriptionsCacheDataSourceProvider = DoubleCheck.provider(SubscriptionsCacheDataSource_Factory.create());
      // Many later bindings take serviceManagerProvider, so the first get() of any of them also
      // builds the DatabaseHelper, UserSettings, GeneralInfo and AppConfiguration chain behind
      // ServiceManager.
      this.serviceManagerProvider = DoubleCheck.provider(ServiceManager_Factory.create(getContextProvider, databaseHelperProvider, generalInfoProvider, appConfigurationProvider, subscriptionsCacheDataSourceProvider));
      // Unscoped. DeviceAuthorizationManager keeps whatever migrator it gets when it is built,
      // while provideAccountSettingsMigrator() asks the module again on every call.
      this.provideAccountSettingsMigratorProvider = ServiceModule_ProvideAccountSettingsMigratorFactory.create(serviceModuleParam);
      this.deviceAuthorizationManagerProvider = DoubleCheck.provider(DeviceAuthorizationManager_Factory.create(userSettingsProvider, generalInfoProvider, serviceManagerProvider, provideAccountSettingsMigratorProvider));
      this.reachabilityServiceProvider = DoubleCheck.provider(ReachabilityService_Factory.create(appConfigurationProvider));
      this.serviceReachabilityProvider = DoubleCheck.provider(ServiceReachability_Factory.create(reachabilityServiceProvider, serviceManagerProvider));
      this.userNotificationProvider = DoubleCheck.provider(UserNotification_Factory.create());
      this.appConfigurationRCURepositoryProvider = DoubleCheck.provider(AppConfigurationRCURepository_Factory.create(getContextProvider, serviceManagerProvider));
      // HotzoneController needs reachability, configuration, settings, notification and the RCU
      // repository, so all of these are assigned above it.
      this.hotzoneControllerProvider = DoubleCheck.provider(HotzoneController_Factory.create(getContextProvider, serviceReachabilityProvider, appConfigurationProvider, userSettingsProvider, userNotificationProvider, appConfigurationRCURepositoryProvider));
      // Unscoped; a new DebugToConsoleTracker each time the tracker collection is requested
      // through this chain.
      this.debugToConsoleTrackerProvider = DebugToConsoleTracker_Factory.create(hotzoneControllerProvider);
      this.provideAnalyticTrackersProvider = ServiceModule_ProvideAnalyticTrackersFactory.create(serviceModuleParam, debugToConsoleTrackerProvider);
      // The builder is sized for 0 single-element providers and 1 collection provider. Each get()
      // produces a new set from the module's collection. Because AnalyticsService is cached, only
      // its first get() reads the set.
      this.setOfAnalyticsTrackerProvider = SetFactory.<AnalyticsTracker>builder(0, 1).addCollectionProvider(provideAnalyticTrackersProvider).build();
      this.analyticsServiceProvider = DoubleCheck.provider(AnalyticsService_Factory.create(setOfAnalyticsTrackerProvider));
      // Translation settings depend on AnalyticsService, which pulls in HotzoneController and much
      // of the graph on first use.
      this.autoTranslationRepositoryProvider = DoubleCheck.provider(AutoTranslationRepository_Factory.create(appConfigurationProvider, userSettingsProvider, analyticsServiceProvider));
      this.provideServiceMapperProvider = DoubleCheck.provider(ServiceModule_ProvideServiceMapperFactory.create(serviceModuleParam, getContextProvider));
      this.resourceUrlDownloaderProvider = DoubleCheck.provider(ResourceUrlDownloader_Factory.create(getContextProvider, generalInfoProvider, serviceManagerProvider));
      this.provideResourcesManagerProvider = DoubleCheck.provider(BaseCoreModule_ProvideResourcesManagerFactory.create(baseCoreModule, getContextProvider));
      this.providePermissionHelperWrapperProvider = DoubleCheck.provider(BaseCoreModule_ProvidePermissionHelperWrapperFactory.create(baseCoreModule, getContextProvider));
      this.provideDateFormatWrapperProvider = DoubleCheck.provider(BaseCoreModule_ProvideDateFormatWrapperFactory.create(baseCoreModule, getContextProvider));
      this.provideSearchDbAdapterProvider = DoubleCheck.provider(ServiceModule_ProvideSearchDbAdapterFactory.create(serviceModuleParam, databaseHelperProvider));
      this.fabricCrashReportServiceProvider = DoubleCheck.provider(FabricCrashReportService_Factory.create(appConfigurationProvider));
      this.provideCrashReportServiceProvider = DoubleCheck.provider(ServiceModule_ProvideCrashReportServiceFactory.create(serviceModuleParam, fabricCrashReportServiceProvider));
      this.provideSubscriptionRepositoryProvider = DoubleCheck.provider(ServiceModule_ProvideSubscriptionRepositoryFactory.create(serviceModuleParam, getContextProvider, serviceManagerProvider));
      this.providesGeneralAppInfoProvider = DoubleCheck.provider(ServiceModule_ProvidesGeneralAppInfoFactory.create(serviceModuleParam));
      // The DqRequestHelper singleton is built from the Context, GeneralAppInfo and the
      // ServiceMapper, and is later shared by UserDataSource, SubscriptionsDataSource and the
      // issue data source.
      this.provideDqRequestHelperProvider = DoubleCheck.provider(ServiceModule_ProvideDqRequestHelperFactory.create(serviceModuleParam, getContextProvider, providesGeneralAppInfoProvider, provideServiceMapperProvider));
      this.adsRepositoryProvider = DoubleCheck.provider(AdsRepository_Factory.create(getContextProvider, appConfigurationProvider, serviceManagerProvider));
      this.clientConfigRepositoryProvider = DoubleCheck.provider(ClientConfigRepository_Factory.create(getContextProvider, serviceManagerProvider));
      // Unscoped; its only consumer here is the page-view analytics repository, which is cached,
      // so in practice it is built once.
      this.appDeviceConfigurationJsonProvider = AppDeviceConfigurationJson_Factory.create(getContextProvider);
      // One Gson instance, shared by the online services provider and NightEditionStorage.
      this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(apiModule));
      this.provideOnlineServicesRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideOnlineServicesRetrofitProviderFactory.create(apiModule, getContextProvider, generalInfoProvider, provideGsonProvider));
      this.providePageViewAnalyticsServiceProvider = DoubleCheck.provider(ApiModule_ProvidePageViewAnalyticsServiceFactory.create(apiModule, provideOnlineServicesRetrofitProvider));
      // Unscoped; it becomes shared only through the DoubleCheck wrapper on the next line.
      this.pageViewAnalyticsRepositoryImplProvider = PageViewAnalyticsRepositoryImpl_Factory.create(appDeviceConfigurationJsonProvider, providePageViewAnalyticsServiceProvider, serviceManagerProvider, serviceReachabilityProvider);
      // The raw cast lets the implementation's provider serve as the PageViewAnalyticsRepository
      // binding. Wrapping it once means the accessor and ServiceLocator both receive the same
      // instance.
      this.providePageViewAnalyticsRepository$core_releaseProvider = DoubleCheck.provider((Provider) pageViewAnalyticsRepositoryImplProvider);
      this.myLibraryCatalogProvider = DoubleCheck.provider(MyLibraryCatalog_Factory.create(serviceManagerProvider));
      // Unscoped; the NightEditionRepository singleton is its only consumer, so one storage object
      // is created when that repository is first requested.
      this.nightEditionStorageProvider = NightEditionStorage_Factory.create(getContextProvider, provideGsonProvider);
      this.nightEditionRepositoryProvider = DoubleCheck.provider(NightEditionRepository_Factory.create(nightEditionStorageProvider));
      this.newspaperGroupDbAdapterProvider = DoubleCheck.provider(NewspaperGroupDbAdapter_Factory.create(databaseHelperProvider));
      // NewspaperDbAdapter needs the night edition repository and the group adapter, so both are
      // assigned on the lines above it.
      this.newspaperDbAdapterProvider = DoubleCheck.provider(NewspaperDbAdapter_Factory.create(serviceManagerProvider, nightEditionRepositoryProvider, appConfigurationProvider, newspaperGroupDbAdapterProvider));
      this.provideDownloadedArticleDbAdapterProvider = DoubleCheck.provider(ServiceModule_ProvideDownloadedArticleDbAdapterFactory.create(serviceModuleParam, databaseHelperProvider));
      this.bundleRepositoryProvider = DoubleCheck.provider(BundleRepository_Factory.create(getContextProvider, provideSubscriptionRepositoryProvider));
      // Both layout managers come from the same module and Context but through different module
      // methods, so they are separate singletons.
      this.providesUiArticlePreviewLayoutManagerProvider = DoubleCheck.provider(ArticleLayoutManagerModule_ProvidesUiArticlePreviewLayoutManagerFactory.create(articleLayoutManagerModule, getContextProvider));
      this.providesBackgroundArticlePreviewLayoutManagerProvider = DoubleCheck.provider(ArticleLayoutManagerModule_ProvidesBackgroundArticlePreviewLayoutManagerFactory.create(articleLayoutManagerModule, getContextProvider));
      // Unscoped; only ReadingMapService uses it, and that service is cached.
      this.readArticlesApiProvider = ReadArticlesApi_Factory.create(serviceReachabilityProvider);
      this.readingMapServiceProvider = DoubleCheck.provider(ReadingMapService_Factory.create(readArticlesApiProvider));
      this.translationControllerProvider = DoubleCheck.provider(TranslationController_Factory.create(serviceReachabilityProvider, hotzoneControllerProvider, appConfigurationProvider, autoTranslationRepositoryProvider));
      this.collectionsDataServiceProvider = DoubleCheck.provider(CollectionsDataService_Factory.create());
      this.commentDataServiceProvider = DoubleCheck.provider(CommentDataService_Factory.create(serviceManagerProvider));
      this.socialDataServiceProvider = DoubleCheck.provider(SocialDataService_Factory.create());
      // Unscoped. ServiceLocator reaches it through a Lazy, while provideAdvertisementFramework()
      // and ArticleDetailsView call the module method directly instead.
      this.advertisementFrameworkProvider = AdvertisementModule_AdvertisementFrameworkFactory.create(advertisementModuleParam, appConfigurationProvider);
      this.newspapersToCountriesDbAdapterProvider = DoubleCheck.provider(NewspapersToCountriesDbAdapter_Factory.create());
      this.newspapersToCategoriesDbAdapterProvider = DoubleCheck.provider(NewspapersToCategoriesDbAdapter_Factory.create());
      // Both navigation bindings are unscoped; what each get() returns depends only on
      // NavigationControllerModule.
      this.provideNavigationControllerProvider = NavigationControllerModule_ProvideNavigationControllerFactory.create(navigationControllerModuleParam);
      this.provideNavigationBarControllerProvider = NavigationControllerModule_ProvideNavigationBarControllerFactory.create(navigationControllerModuleParam);
      this.downloadedArticlesRepositoryProvider = DoubleCheck.provider(DownloadedArticlesRepository_Factory.create(provideDownloadedArticleDbAdapterProvider));
      this.analyticTrackerServiceProvider = DoubleCheck.provider(AnalyticTrackerService_Factory.create(getContextProvider));
      this.userDataSourceProvider = DoubleCheck.provider(UserDataSource_Factory.create(provideDqRequestHelperProvider, providesGeneralAppInfoProvider));
      this.dqResponseCacheProvider = DoubleCheck.provider(DqResponseCache_Factory.create());
      this.xmlNodeToUserSocialProfileMapperProvider = DoubleCheck.provider(XmlNodeToUserSocialProfileMapper_Factory.create());
      this.xmlNodeToUserProfileSparseArrayProvider = DoubleCheck.provider(XmlNodeToUserProfileSparseArray_Factory.create());
      this.xmlNodeToUpdateAccountStatusCCMapperProvider = DoubleCheck.provider(XmlNodeToUpdateAccountStatusCCMapper_Factory.create());
      this.userProfileRepositoryProvider = DoubleCheck.provider(UserProfileRepository_Factory.create(userDataSourceProvider, dqResponseCacheProvider, xmlNodeToUserSocialProfileMapperProvider, xmlNodeToUserProfileSparseArrayProvider, xmlNodeToUpdateAccountStatusCCMapperProvider));
      this.appConfigurationRCUAdapterProvider = DoubleCheck.provider(AppConfigurationRCUAdapter_Factory.create(getContextProvider, appConfigurationProvider, appConfigurationRCURepositoryProvider));
      // Unscoped; each get() builds a new DeepLinking with a new ApplyRadianAccessUseCase.
      this.deepLinkingProvider = DeepLinking_Factory.create(appConfigurationProvider, myLibraryCatalogProvider, provideResourcesManagerProvider, ApplyRadianAccessUseCase_Factory.create());
      this.subscriptionsDataSourceProvider = DoubleCheck.provider(SubscriptionsDataSource_Factory.create(provideDqRequestHelperProvider));
      // Unscoped; each get() asks netModule for a TrialEligibilityService built on the
      // ServiceManager singleton.
      this.provideTrialEligibilityServiceProvider = NetModule_ProvideTrialEligibilityServiceFactory.create(netModuleParam, serviceManagerProvider);
      this.xmlNodeToSubscriptionListMapperProvider = DoubleCheck.provider(XmlNodeToSubscriptionListMapper_Factory.create());
      // Must come last among its dependencies: it combines the remote data source, the cache
      // shared with ServiceManager, the trial service provider, the list mapper and
      // AppConfiguration.
      this.subscriptionsRepositoryProvider = DoubleCheck.provider(SubscriptionsRepository_Factory.create(subscriptionsDataSourceProvider, subscriptionsCacheDataSourceProvider, provideTrialEligibilityServiceProvider, xmlNodeToSubscriptionListMapperProvider, appConfigurationProvider));
    }

    /**
     * Returns the cached ServiceManager; the first call anywhere builds it and its dependencies.
     */
    @Override
    public ServiceManager provideServiceManager() {
      return serviceManagerProvider.get();
    }

    @Override
    public ServiceMapper provideServiceMapper() {
      return provideServiceMapperProvider.get();
    }

    @Override
    public DeviceAuthorizationManager provideDeviceAuthorizationManager() {
      return deviceAuthorizationManagerProvider.get();
    }

    @Override
    public DqRequestHelper provideDqRequestHelper() {
      return provideDqRequestHelperProvider.get();
    }

    @Override
    public UserSettings provideUserSettings() {
      return userSettingsProvider.get();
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
    public PageViewAnalyticsRepository providePageViewAnalyticsRepository() {
      return providePageViewAnalyticsRepository$core_releaseProvider.get();
    }

    /**
     * Calls the module directly, which is the same path getContextProvider takes; no instance is
     * cached here.
     */
    @Override
    public Context provideContext() {
      return ServiceModule_GetContextFactory.getContext(serviceModule);
    }

    @Override
    public AnalyticsService provideAnalyticsService() {
      return analyticsServiceProvider.get();
    }

    @Override
    public CrashReportService provideCrashReportService() {
      return provideCrashReportServiceProvider.get();
    }

    /**
     * Asks the module on every call, so this may return a different object than the one
     * DeviceAuthorizationManager received.
     */
    @Override
    public Migrator provideAccountSettingsMigrator() {
      return ServiceModule_ProvideAccountSettingsMigratorFactory.provideAccountSettingsMigrator(serviceModule);
    }

    /**
     * Bypasses provideNavigationControllerProvider and calls the module each time. The navigation
     * bar accessor below does the same.
     */
    @Override
    public NavigationController provideNavigationController() {
      return NavigationControllerModule_ProvideNavigationControllerFactory.provideNavigationController(navigationControllerModule);
    }

    @Override
    public NavigationBarController provideNavigationBarController() {
      return NavigationControllerModule_ProvideNavigationBarControllerFactory.provideNavigationBarController(navigationControllerModule);
    }

    @Override
    public IssueDataSource provideIssueDataSource() {
      // Builds a new IssueDataSource on every call. Only its inputs, AppConfiguration, GeneralInfo
      // and DqRequestHelper, are singletons; the Context comes straight from the module.
      return ServiceModule_ProvideIssueDataSourceFactory.provideIssueDataSource(serviceModule, appConfigurationProvider.get(), ServiceModule_GetContextFactory.getContext(serviceModule), generalInfoProvider.get(), provideDqRequestHelperProvider.get());
    }

    @Override
    public IssueRepository provideIssueRepository() {
      // A new IssueRepository on each call, with a fresh data source from
      // provideIssueDataSource(), the PaymentFlowModule mapper and a new
      // XmlNodeToIssueAccessStatusMapper. Callers that need one shared repository must keep the
      // returned instance themselves.
      return ServiceModule_ProvideIssueRepositoryFactory.provideIssueRepository(serviceModule, provideIssueDataSource(), PaymentFlowModule_ProvideMapperFactory.provideMapper(paymentFlowModule), new XmlNodeToIssueAccessStatusMapper());
    }

    @Override
    public SubscriptionRepository provideSubscriptionRepository() {
      return provideSubscriptionRepositoryProvider.get();
    }

    @Override
    public BundleRepository provideBundleRepository() {
      return bundleRepositoryProvider.get();
    }

    @Override
    public Set<AnalyticsTracker> provideAnalyticTrackers() {
      // Each call builds a new set from a new module result, with 1 as the builder's expected
      // size. The result is not the set inside AnalyticsService, so changes to it do not reach
      // that service.
      return SetBuilder.<AnalyticsTracker>newSetBuilder(1).addAll(provideAnalyticTrackers2()).build();
    }

    private Set<AnalyticsTracker> provideAnalyticTrackers2() {
      // Hands the module a freshly built DebugToConsoleTracker rather than one from
      // debugToConsoleTrackerProvider.
      return ServiceModule_ProvideAnalyticTrackersFactory.provideAnalyticTrackers(serviceModule, debugToConsoleTracker());
    }

    @Override
    public DatabaseHelper provideDatabaseHelper() {
      return databaseHelperProvider.get();
    }

    @Override
    public TrialEligibilityService provideTrialEligibilityService() {
      // Creates a trial service through netModule on each call, using the cached ServiceManager;
      // TrialBannerController gets its instance this way too.
      return NetModule_ProvideTrialEligibilityServiceFactory.provideTrialEligibilityService(netModule, serviceManagerProvider.get());
    }

    @Override
    public ArticlePreviewLayoutManager provideUiArticlePreviewLayoutManager() {
      // The UI layout manager; the feed data providers injected below get the background one
      // instead.
      return providesUiArticlePreviewLayoutManagerProvider.get();
    }

    @Override
    public ArticlePreviewLayoutManager provideBackgroundArticlePreviewLayoutManager() {
      return providesBackgroundArticlePreviewLayoutManagerProvider.get();
    }

    @Override
    public AutoTranslationRepository provideAutoTranslationRepository() {
      return autoTranslationRepositoryProvider.get();
    }

    @Override
    public AppConfiguration provideAppConfiguration() {
      return appConfigurationProvider.get();
    }

    /**
     * A new UserRepository, built only from the Context, on each call. Each ArticleDetailsView
     * therefore gets its own instance.
     */
    private UserRepository userRepository() {
      return new UserRepository(ServiceModule_GetContextFactory.getContext(serviceModule));
    }

    @Override
    public GeneralInfo provideGeneralInfo() {
      return generalInfoProvider.get();
    }

    @Override
    public HotzoneController provideHotzoneController() {
      return hotzoneControllerProvider.get();
    }

    @Override
    public AdsRepository provideAdsRepository() {
      return adsRepositoryProvider.get();
    }

    @Override
    public ClientConfigRepository provideClientConfigRepository() {
      return clientConfigRepositoryProvider.get();
    }

    @Override
    public DateFormatWrapper provideDateFormatWrapper() {
      return provideDateFormatWrapperProvider.get();
    }

    @Override
    public GeneralAppInfo provideGeneralAppInfo() {
      return providesGeneralAppInfoProvider.get();
    }

    @Override
    public PermissionHelperWrapper providePermissionHelperWrapper() {
      return providePermissionHelperWrapperProvider.get();
    }

    @Override
    public ResourcesManager provideResourcesManager() {
      return provideResourcesManagerProvider.get();
    }

    @Override
    public MyLibraryCatalog provideMyLibraryCatalog() {
      return myLibraryCatalogProvider.get();
    }

    @Override
    public AdvertisementFramework provideAdvertisementFramework() {
      // Calls the module each time with the cached AppConfiguration; any reuse depends on the
      // module, not on this component.
      return AdvertisementModule_AdvertisementFrameworkFactory.advertisementFramework(advertisementModule, appConfigurationProvider.get());
    }

    @Override
    public ResourceUrlDownloader provideResourceUrlDownloader() {
      return resourceUrlDownloaderProvider.get();
    }

    /**
     * Leaves the argument unchanged: no member is assigned to a ServiceReachability here.
     */
    @Override
    public void inject(ServiceReachability reachability) {
    }

    @Override
    public void inject(AddCommentView addCommentView) {
      // Delegates to the private helper, which sets the fields and returns the same instance; the
      // return value is dropped. The inject overloads below follow this pattern.
      injectAddCommentView(addCommentView);
    }

    @Override
    public void inject(ArticleCollectionsPresenter baseCollectionsPresenter) {
      injectArticleCollectionsPresenter(baseCollectionsPresenter);
    }

    @Override
    public void inject(ArticleDetailsView articleDetailsView) {
      injectArticleDetailsView(articleDetailsView);
    }

    @Override
    public void inject(ArticleToolsBlock articleToolsBlock) {
      injectArticleToolsBlock(articleToolsBlock);
    }

    @Override
    public void inject(ArticleVotePresenter articleVotePresenter) {
      injectArticleVotePresenter(articleVotePresenter);
    }

    @Override
    public void inject(BaseCommentsThreadView baseCommentsThreadView) {
      injectBaseCommentsThreadView(baseCommentsThreadView);
    }

    @Override
    public void inject(CategoryDataProvider categoryDataProvider) {
      injectCategoryDataProvider(categoryDataProvider);
    }

    @Override
    public void inject(CollectionDataProvider collectionDataProvider) {
      injectCollectionDataProvider(collectionDataProvider);
    }

    @Override
    public void inject(DeviceAuthorizationChecker deviceAuthorizationChecker) {
      injectDeviceAuthorizationChecker(deviceAuthorizationChecker);
    }

    @Override
    public void inject(HomeFeedDataProvider homeFeedDataProvider) {
      injectHomeFeedDataProvider(homeFeedDataProvider);
    }

    @Override
    public void inject(PageSetCollectionsPresenter pageSetCollectionsPresenter) {
      injectPageSetCollectionsPresenter(pageSetCollectionsPresenter);
    }

    @Override
    public void inject(ProfileFeedDataProvider profileFeedDataProvider) {
      injectProfileFeedDataProvider(profileFeedDataProvider);
    }

    @Override
    public void inject(ServiceLocator serviceLocator) {
      injectServiceLocator(serviceLocator);
    }

    @Override
    public void inject(Session session) {
      injectSession(session);
    }

    @Override
    public void inject(SmartPopupWindow smartPopupWindow) {
      injectSmartPopupWindow(smartPopupWindow);
    }

    @Override
    public void inject(TextViewFeedDataProvider textViewFeedDataProvider) {
      injectTextViewFeedDataProvider(textViewFeedDataProvider);
    }

    @Override
    public void inject(TrialBannerController trialBannerController) {
      injectTrialBannerController(trialBannerController);
    }

    @Override
    public void inject(OAuthAuthorizationDialog oAuthAuthorizationDialog) {
      injectOAuthAuthorizationDialog(oAuthAuthorizationDialog);
    }

    /**
     * Leaves the argument unchanged, as do the SubscriptionRepository, PageViewAnalyticsRepository
     * and OrderHelperBuilder overloads below.
     */
    @Override
    public void inject(OfflineActionsDataProvider offlineActionsDataProvider) {
    }

    @Override
    public void inject(SubscriptionRepository subscriptionRepository) {
    }

    @Override
    public void inject(PageViewAnalyticsRepository pageViewAnalyticsRepository) {
    }

    @Override
    public void inject(OrderHelperBuilder orderHelperBuilder) {
    }

    private AddCommentView injectAddCommentView(AddCommentView instance) {
      AddCommentView_MembersInjector.injectMCommentService(instance, commentDataServiceProvider.get());
      return instance;
    }

    private ArticleCollectionsPresenter injectArticleCollectionsPresenter(
        ArticleCollectionsPresenter instance) {
      CollectionsPresenter_MembersInjector.injectMCollectionsService(instance, collectionsDataServiceProvider.get());
      return instance;
    }

    /**
     * Fields are set one after another, and each get() may build its chain on first use. The
     * advertisement framework and UserRepository are new for each view; the bundle, subscription,
     * reading map, ads and translation objects are shared singletons.
     */
    private ArticleDetailsView injectArticleDetailsView(ArticleDetailsView instance) {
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
     * Every dependency here is a cached singleton, so all tool blocks share the same collections
     * service, configuration, settings and ServiceManager.
     */
    private ArticleToolsBlock injectArticleToolsBlock(ArticleToolsBlock instance) {
      ArticleToolsBlock_MembersInjector.injectCollectionsService(instance, collectionsDataServiceProvider.get());
      ArticleToolsBlock_MembersInjector.injectConfig(instance, appConfigurationProvider.get());
      ArticleToolsBlock_MembersInjector.injectUserSettings(instance, userSettingsProvider.get());
      ArticleToolsBlock_MembersInjector.injectServiceManager(instance, serviceManagerProvider.get());
      return instance;
    }

    private ArticleVotePresenter injectArticleVotePresenter(ArticleVotePresenter instance) {
      ArticleVotePresenter_MembersInjector.injectMSocialService(instance, socialDataServiceProvider.get());
      return instance;
    }

    private BaseCommentsThreadView injectBaseCommentsThreadView(BaseCommentsThreadView instance) {
      BaseCommentsThreadView_MembersInjector.injectMCommentsService(instance, commentDataServiceProvider.get());
      BaseCommentsThreadView_MembersInjector.injectMAppConfiguration(instance, appConfigurationProvider.get());
      return instance;
    }

    private CategoryDataProvider injectCategoryDataProvider(CategoryDataProvider instance) {
      // Feed data providers all receive the background layout manager, one shared instance across
      // categories, collections, home, profile and text feeds.
      CategoryDataProvider_MembersInjector.injectMLayoutManager(instance, providesBackgroundArticlePreviewLayoutManagerProvider.get());
      return instance;
    }

    private CollectionDataProvider injectCollectionDataProvider(CollectionDataProvider instance) {
      CollectionDataProvider_MembersInjector.injectMLayoutManager(instance, providesBackgroundArticlePreviewLayoutManagerProvider.get());
      return instance;
    }

    private DeviceAuthorizationChecker injectDeviceAuthorizationChecker(
        DeviceAuthorizationChecker instance) {
      DeviceAuthorizationChecker_MembersInjector.injectManager(instance, deviceAuthorizationManagerProvider.get());
      DeviceAuthorizationChecker_MembersInjector.injectMServiceManager(instance, serviceManagerProvider.get());
      DeviceAuthorizationChecker_MembersInjector.injectMGeneralInfo(instance, generalInfoProvider.get());
      DeviceAuthorizationChecker_MembersInjector.injectMUserSettings(instance, userSettingsProvider.get());
      // Calls the module directly, so each injected checker receives whatever NavigationController
      // the module returns at that moment.
      DeviceAuthorizationChecker_MembersInjector.injectNavigationController(instance, NavigationControllerModule_ProvideNavigationControllerFactory.provideNavigationController(navigationControllerModule));
      return instance;
    }

    private HomeFeedDataProvider injectHomeFeedDataProvider(HomeFeedDataProvider instance) {
      HomeFeedDataProvider_MembersInjector.injectMLayoutManager(instance, providesBackgroundArticlePreviewLayoutManagerProvider.get());
      return instance;
    }

    private PageSetCollectionsPresenter injectPageSetCollectionsPresenter(
        PageSetCollectionsPresenter instance) {
      CollectionsPresenter_MembersInjector.injectMCollectionsService(instance, collectionsDataServiceProvider.get());
      return instance;
    }

    private ProfileFeedDataProvider injectProfileFeedDataProvider(ProfileFeedDataProvider instance) {
      ProfileFeedDataProvider_MembersInjector.injectMLayoutManager(instance, providesBackgroundArticlePreviewLayoutManagerProvider.get());
      return instance;
    }

    /**
     * Eager get() calls (database helper, analytics, crash reporting, translation, general info,
     * collections, ads, subscriptions, page-view analytics) build those objects and their chains
     * during injection. Each DoubleCheck.lazy defers creation until the locator first calls get()
     * on it, and then caches the result inside that Lazy.
     */
    private ServiceLocator injectServiceLocator(ServiceLocator instance) {
      ServiceLocator_MembersInjector.injectMContext(instance, ServiceModule_GetContextFactory.getContext(serviceModule));
      // A Lazy over a cached provider returns the component-wide singleton, so all locators see
      // the same UserSettings.
      ServiceLocator_MembersInjector.injectMUserSettings(instance, DoubleCheck.lazy(userSettingsProvider));
      ServiceLocator_MembersInjector.injectMDatabaseHelper(instance, databaseHelperProvider.get());
      ServiceLocator_MembersInjector.injectMyLibraryCatalog(instance, DoubleCheck.lazy(myLibraryCatalogProvider));
      ServiceLocator_MembersInjector.injectMResourceUrlDownloader(instance, DoubleCheck.lazy(resourceUrlDownloaderProvider));
      // A Lazy over an unscoped provider holds one instance per Lazy, so each injected
      // ServiceLocator gets its own AdvertisementFramework; the same holds for the navigation
      // controllers and the deep linker below.
      ServiceLocator_MembersInjector.injectMAdvertisementFramework(instance, DoubleCheck.lazy(advertisementFrameworkProvider));
      ServiceLocator_MembersInjector.injectMUserNotification(instance, DoubleCheck.lazy(userNotificationProvider));
      ServiceLocator_MembersInjector.injectMAppConfiguration(instance, DoubleCheck.lazy(appConfigurationProvider));
      ServiceLocator_MembersInjector.injectNewspapersToCountriesDbAdapter(instance, DoubleCheck.lazy(newspapersToCountriesDbAdapterProvider));
      ServiceLocator_MembersInjector.injectNewspapersToCategoriesDbAdapter(instance, DoubleCheck.lazy(newspapersToCategoriesDbAdapterProvider));
      ServiceLocator_MembersInjector.injectMNavigationController(instance, DoubleCheck.lazy(provideNavigationControllerProvider));
      ServiceLocator_MembersInjector.injectMNavBarController(instance, DoubleCheck.lazy(provideNavigationBarControllerProvider));
      ServiceLocator_MembersInjector.injectMNewspaperDbAdapter(instance, DoubleCheck.lazy(newspaperDbAdapterProvider));
      ServiceLocator_MembersInjector.injectMNewspaperGroupDbAdapter(instance, DoubleCheck.lazy(newspaperGroupDbAdapterProvider));
      ServiceLocator_MembersInjector.injectMSearchDbAdapter(instance, DoubleCheck.lazy(provideSearchDbAdapterProvider));
      ServiceLocator_MembersInjector.injectMDownloadedArticlesRepository(instance, DoubleCheck.lazy(downloadedArticlesRepositoryProvider));
      // Injected eagerly, so injecting the locator builds AnalyticsService with its tracker set
      // and HotzoneController if they don't exist yet.
      ServiceLocator_MembersInjector.injectMAnalyticsTracker(instance, analyticsServiceProvider.get());
      ServiceLocator_MembersInjector.injectMCrashReportService(instance, provideCrashReportServiceProvider.get());
      ServiceLocator_MembersInjector.injectMCustomAnalyticsTracker(instance, DoubleCheck.lazy(analyticTrackerServiceProvider));
      ServiceLocator_MembersInjector.injectMReadingMapService(instance, DoubleCheck.lazy(readingMapServiceProvider));
      ServiceLocator_MembersInjector.injectMHotzoneController(instance, DoubleCheck.lazy(hotzoneControllerProvider));
      // Also eager; it pulls in reachability, HotzoneController, AppConfiguration and
      // AutoTranslationRepository at injection time.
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
      // Goes through the wrapped provider, so the locator shares the repository returned by
      // providePageViewAnalyticsRepository().
      ServiceLocator_MembersInjector.injectMPageViewAnalyticsRepository(instance, providePageViewAnalyticsRepository$core_releaseProvider.get());
      ServiceLocator_MembersInjector.injectClientConfigRepository(instance, DoubleCheck.lazy(clientConfigRepositoryProvider));
      ServiceLocator_MembersInjector.injectAppConfigurationOnlineRepository(instance, DoubleCheck.lazy(appConfigurationRCURepositoryProvider));
      ServiceLocator_MembersInjector.injectAppConfigurationRCUAdapter(instance, DoubleCheck.lazy(appConfigurationRCUAdapterProvider));
      ServiceLocator_MembersInjector.injectDeepLinker(instance, DoubleCheck.lazy(deepLinkingProvider));
      return instance;
    }

    private Session injectSession(Session instance) {
      // Session receives the same UserSettings and AnalyticsService singletons as ServiceLocator,
      // so settings changes made through one are seen by the other.
      Session_MembersInjector.injectMSettings(instance, userSettingsProvider.get());
      Session_MembersInjector.injectMAnalyticsTracker(instance, analyticsServiceProvider.get());
      return instance;
    }

    private SmartPopupWindow injectSmartPopupWindow(SmartPopupWindow instance) {
      SmartPopupWindow_MembersInjector.injectMCollectionsService(instance, collectionsDataServiceProvider.get());
      SmartPopupWindow_MembersInjector.injectMAppConfiguration(instance, appConfigurationProvider.get());
      return instance;
    }

    private TextViewFeedDataProvider injectTextViewFeedDataProvider(
        TextViewFeedDataProvider instance) {
      TextViewFeedDataProvider_MembersInjector.injectLayoutManager(instance, providesBackgroundArticlePreviewLayoutManagerProvider.get());
      return instance;
    }

    private TrialBannerController injectTrialBannerController(TrialBannerController instance) {
      // A trial service built for this controller alone, separate from the cached
      // SubscriptionsRepository and UserProfileRepository it also receives.
      TrialBannerController_MembersInjector.injectMTrialService(instance, provideTrialEligibilityService());
      TrialBannerController_MembersInjector.injectMSubscriptionsRepository(instance, subscriptionsRepositoryProvider.get());
      TrialBannerController_MembersInjector.injectMUserRepository(instance, userProfileRepositoryProvider.get());
      return instance;
    }

    private OAuthAuthorizationDialog injectOAuthAuthorizationDialog(
        OAuthAuthorizationDialog instance) {
      // Each dialog gets a new DeepLinking from deepLinking(), not the instance a ServiceLocator's
      // Lazy holds.
      OAuthAuthorizationDialog_MembersInjector.injectDeepLinking(instance, deepLinking());
      return instance;
    }
  }
}
