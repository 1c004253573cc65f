/*
 * Fills the dependency fields of a ServiceLocator from a fixed set of thirty-six javax.inject
 * providers, implementing Dagger's MembersInjector contract. The providers are captured once,
 * through the constructor or the static create factory, and are read again on every injectMembers
 * call. That call writes the fields one after another, delegating to one static setter per field.
 * Ten fields receive an instance taken from its provider straight away; the other twenty-six
 * receive a Dagger Lazy built with DoubleCheck.lazy, so those objects are obtained only when the
 * ServiceLocator first calls get on them.
 */
package com.evsanor.pressreader.android.di;

import android.content.Context;

import com.evsanor.pressreader.android.core.DatabaseHelper;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.UserNotification;
import com.evsanor.pressreader.android.core.advertisement.AdsRepository;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.analytics.customprofiles.AnalyticTrackerService;
import com.evsanor.pressreader.android.core.analytics.readingmap.ReadingMapService;
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager;
import com.evsanor.pressreader.android.core.catalog.DownloadedArticlesRepository;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperGroupDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspapersToCategoriesDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspapersToCountriesDbAdapter;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.AppConfigurationRCUAdapter;
import com.evsanor.pressreader.android.core.configuration.AppConfigurationRCURepository;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.crashreporting.CrashReportService;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository;
import com.evsanor.pressreader.android.core.repository.PageViewAnalyticsRepository;
import com.evsanor.pressreader.android.core.repository.SubscriptionRepository;
import com.evsanor.pressreader.android.core.resources.ResourceUrlDownloader;
import com.evsanor.pressreader.android.core.translation.TranslationController;
import com.evsanor.pressreader.android.deeplinking.DeepLinking;
import com.evsanor.pressreader.android.navigation.NavigationBarController;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.CollectionsDataService;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;
import com.evsanor.pressreader.android.search.LocalFtsSearchDbAdapter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * QualifierMetadata names the qualifier annotations used on the injected members; only Named is
 * listed, which matches the single Named annotation on the background layout-manager setter
 * further down.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ServiceLocator_MembersInjector implements MembersInjector<ServiceLocator> {
  /**
   * Provider fields are final and assigned only in the constructor, so one injector always works
   * with the same providers. Each injectMembers call consults them again, so whether two injected
   * ServiceLocator objects share an instance depends on how each provider behaves, not on this
   * class.
   */
  private final Provider<Context> mContextProvider;

  /**
   * Used only through DoubleCheck.lazy in injectMembers, so this provider is not called during
   * injection; its get first runs when the ServiceLocator asks its Lazy for the settings.
   */
  private final Provider<UserSettings> mUserSettingsProvider;

  /**
   * Read eagerly: injectMembers calls get on this provider, so the database helper exists before
   * injection moves on to the fields after it.
   */
  private final Provider<DatabaseHelper> mDatabaseHelperProvider;

  private final Provider<MyLibraryCatalog> myLibraryCatalogProvider;

  private final Provider<ResourceUrlDownloader> mResourceUrlDownloaderProvider;

  private final Provider<AdvertisementFramework> mAdvertisementFrameworkProvider;

  private final Provider<UserNotification> mUserNotificationProvider;

  private final Provider<AppConfiguration> mAppConfigurationProvider;

  private final Provider<NewspapersToCountriesDbAdapter> newspapersToCountriesDbAdapterProvider;

  private final Provider<NewspapersToCategoriesDbAdapter> newspapersToCategoriesDbAdapterProvider;

  private final Provider<NavigationController> mNavigationControllerProvider;

  private final Provider<NavigationBarController> mNavBarControllerProvider;

  private final Provider<NewspaperDbAdapter> mNewspaperDbAdapterProvider;

  private final Provider<NewspaperGroupDbAdapter> mNewspaperGroupDbAdapterProvider;

  private final Provider<LocalFtsSearchDbAdapter> mSearchDbAdapterProvider;

  private final Provider<DownloadedArticlesRepository> mDownloadedArticlesRepositoryProvider;

  /**
   * Read eagerly, as is the crash-report provider below, so both services are obtained during
   * injection rather than on first use.
   */
  private final Provider<AnalyticsService> mAnalyticsTrackerProvider;

  private final Provider<CrashReportService> mCrashReportServiceProvider;

  private final Provider<AnalyticTrackerService> mCustomAnalyticsTrackerProvider;

  private final Provider<ReadingMapService> mReadingMapServiceProvider;

  private final Provider<HotzoneController> mHotzoneControllerProvider;

  private final Provider<TranslationController> mTranslationControllerProvider;

  private final Provider<GeneralInfo> mGeneralInfoProvider;

  private final Provider<ServiceManager> mServiceManagerProvider;

  private final Provider<ServiceReachability> mServiceReachableProvider;

  private final Provider<DeviceAuthorizationManager> mDeviceAuthorizationManagerProvider;

  private final Provider<CollectionsDataService> mCollectionsDataServiceProvider;

  private final Provider<UserProfileRepository> mUserProfileRepositoryProvider;

  /**
   * Must be the provider for the ArticlePreviewLayoutManager bound under the Named qualifier
   * BackgroundLayoutManager, because the setter that writes its field carries that qualifier; the
   * type alone does not tell it apart from other layout-manager bindings.
   */
  private final Provider<ArticlePreviewLayoutManager> mLayoutManagerBackgroundProvider;

  private final Provider<AdsRepository> mAdsRepositoryProvider;

  private final Provider<SubscriptionRepository> mSubscriptionRepositoryProvider;

  private final Provider<PageViewAnalyticsRepository> mPageViewAnalyticsRepositoryProvider;

  private final Provider<ClientConfigRepository> clientConfigRepositoryProvider;

  /**
   * Feeds the field appConfigurationOnlineRepository even though its element type is
   * AppConfigurationRCURepository; the setter and its signature annotation refer to the field
   * name, not the type name.
   */
  private final Provider<AppConfigurationRCURepository> appConfigurationOnlineRepositoryProvider;

  private final Provider<AppConfigurationRCUAdapter> appConfigurationRCUAdapterProvider;

  private final Provider<DeepLinking> deepLinkerProvider;

  /**
   * Stores the providers without checking or calling any of them, so building the injector creates
   * none of the dependencies. Nothing here checks for null, so a null provider goes unnoticed
   * until injectMembers reaches it. The parameter order is the one create forwards, and the two
   * must stay in step.
   */
  public ServiceLocator_MembersInjector(Provider<Context> mContextProvider,
      Provider<UserSettings> mUserSettingsProvider,
      Provider<DatabaseHelper> mDatabaseHelperProvider,
      Provider<MyLibraryCatalog> myLibraryCatalogProvider,
      Provider<ResourceUrlDownloader> mResourceUrlDownloaderProvider,
      Provider<AdvertisementFramework> mAdvertisementFrameworkProvider,
      Provider<UserNotification> mUserNotificationProvider,
      Provider<AppConfiguration> mAppConfigurationProvider,
      Provider<NewspapersToCountriesDbAdapter> newspapersToCountriesDbAdapterProvider,
      Provider<NewspapersToCategoriesDbAdapter> newspapersToCategoriesDbAdapterProvider,
      Provider<NavigationController> mNavigationControllerProvider,
      Provider<NavigationBarController> mNavBarControllerProvider,
      Provider<NewspaperDbAdapter> mNewspaperDbAdapterProvider,
      Provider<NewspaperGroupDbAdapter> mNewspaperGroupDbAdapterProvider,
      Provider<LocalFtsSearchDbAdapter> mSearchDbAdapterProvider,
      Provider<DownloadedArticlesRepository> mDownloadedArticlesRepositoryProvider,
      Provider<AnalyticsService> mAnalyticsTrackerProvider,
      Provider<CrashReportService> mCrashReportServiceProvider,
      Provider<AnalyticTrackerService> mCustomAnalyticsTrackerProvider,
      Provider<ReadingMapService> mReadingMapServiceProvider,
      Provider<HotzoneController> mHotzoneControllerProvider,
      Provider<TranslationController> mTranslationControllerProvider,
      Provider<GeneralInfo> mGeneralInfoProvider, Provider<ServiceManager> mServiceManagerProvider,
      Provider<ServiceReachability> mServiceReachableProvider,
      Provider<DeviceAuthorizationManager> mDeviceAuthorizationManagerProvider,
      Provider<CollectionsDataService> mCollectionsDataServiceProvider,
      Provider<UserProfileRepository> mUserProfileRepositoryProvider,
      Provider<ArticlePreviewLayoutManager> mLayoutManagerBackgroundProvider,
      Provider<AdsRepository> mAdsRepositoryProvider,
      Provider<SubscriptionRepository> mSubscriptionRepositoryProvider,
      Provider<PageViewAnalyticsRepository> mPageViewAnalyticsRepositoryProvider,
      Provider<ClientConfigRepository> clientConfigRepositoryProvider,
      Provider<AppConfigurationRCURepository> appConfigurationOnlineRepositoryProvider,
      Provider<AppConfigurationRCUAdapter> appConfigurationRCUAdapterProvider,
      Provider<DeepLinking> deepLinkerProvider) {
    // Plain one-to-one assignments. Each provider has a distinct element type, so swapping two
    // arguments at a call site fails to compile rather than silently sending a dependency to the
    // wrong field.
    this.mContextProvider = mContextProvider;
    this.mUserSettingsProvider = mUserSettingsProvider;
    this.mDatabaseHelperProvider = mDatabaseHelperProvider;
    this.myLibraryCatalogProvider = myLibraryCatalogProvider;
    this.mResourceUrlDownloaderProvider = mResourceUrlDownloaderProvider;
    this.mAdvertisementFrameworkProvider = mAdvertisementFrameworkProvider;
    this.mUserNotificationProvider = mUserNotificationProvider;
    this.mAppConfigurationProvider = mAppConfigurationProvider;
    this.newspapersToCountriesDbAdapterProvider = newspapersToCountriesDbAdapterProvider;
    this.newspapersToCategoriesDbAdapterProvider = newspapersToCategoriesDbAdapterProvider;
    this.mNavigationControllerProvider = mNavigationControllerProvider;
    this.mNavBarControllerProvider = mNavBarControllerProvider;
    this.mNewspaperDbAdapterProvider = mNewspaperDbAdapterProvider;
    this.mNewspaperGroupDbAdapterProvider = mNewspaperGroupDbAdapterProvider;
    this.mSearchDbAdapterProvider = mSearchDbAdapterProvider;
    this.mDownloadedArticlesRepositoryProvider = mDownloadedArticlesRepositoryProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mCrashReportServiceProvider = mCrashReportServiceProvider;
    this.mCustomAnalyticsTrackerProvider = mCustomAnalyticsTrackerProvider;
    this.mReadingMapServiceProvider = mReadingMapServiceProvider;
    this.mHotzoneControllerProvider = mHotzoneControllerProvider;
    this.mTranslationControllerProvider = mTranslationControllerProvider;
    this.mGeneralInfoProvider = mGeneralInfoProvider;
    this.mServiceManagerProvider = mServiceManagerProvider;
    this.mServiceReachableProvider = mServiceReachableProvider;
    this.mDeviceAuthorizationManagerProvider = mDeviceAuthorizationManagerProvider;
    this.mCollectionsDataServiceProvider = mCollectionsDataServiceProvider;
    this.mUserProfileRepositoryProvider = mUserProfileRepositoryProvider;
    this.mLayoutManagerBackgroundProvider = mLayoutManagerBackgroundProvider;
    this.mAdsRepositoryProvider = mAdsRepositoryProvider;
    this.mSubscriptionRepositoryProvider = mSubscriptionRepositoryProvider;
    this.mPageViewAnalyticsRepositoryProvider = mPageViewAnalyticsRepositoryProvider;
    this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
    this.appConfigurationOnlineRepositoryProvider = appConfigurationOnlineRepositoryProvider;
    this.appConfigurationRCUAdapterProvider = appConfigurationRCUAdapterProvider;
    this.deepLinkerProvider = deepLinkerProvider;
  }

  /**
   * Forwards its thirty-six arguments unchanged to the constructor. It returns the result typed as
   * the MembersInjector interface, so callers depend only on injectMembers and not on this
   * concrete class.
   */
  public static MembersInjector<ServiceLocator> create(Provider<Context> mContextProvider,
      Provider<UserSettings> mUserSettingsProvider,
      Provider<DatabaseHelper> mDatabaseHelperProvider,
      Provider<MyLibraryCatalog> myLibraryCatalogProvider,
      Provider<ResourceUrlDownloader> mResourceUrlDownloaderProvider,
      Provider<AdvertisementFramework> mAdvertisementFrameworkProvider,
      Provider<UserNotification> mUserNotificationProvider,
      Provider<AppConfiguration> mAppConfigurationProvider,
      Provider<NewspapersToCountriesDbAdapter> newspapersToCountriesDbAdapterProvider,
      Provider<NewspapersToCategoriesDbAdapter> newspapersToCategoriesDbAdapterProvider,
      Provider<NavigationController> mNavigationControllerProvider,
      Provider<NavigationBarController> mNavBarControllerProvider,
      Provider<NewspaperDbAdapter> mNewspaperDbAdapterProvider,
      Provider<NewspaperGroupDbAdapter> mNewspaperGroupDbAdapterProvider,
      Provider<LocalFtsSearchDbAdapter> mSearchDbAdapterProvider,
      Provider<DownloadedArticlesRepository> mDownloadedArticlesRepositoryProvider,
      Provider<AnalyticsService> mAnalyticsTrackerProvider,
      Provider<CrashReportService> mCrashReportServiceProvider,
      Provider<AnalyticTrackerService> mCustomAnalyticsTrackerProvider,
      Provider<ReadingMapService> mReadingMapServiceProvider,
      Provider<HotzoneController> mHotzoneControllerProvider,
      Provider<TranslationController> mTranslationControllerProvider,
      Provider<GeneralInfo> mGeneralInfoProvider, Provider<ServiceManager> mServiceManagerProvider,
      Provider<ServiceReachability> mServiceReachableProvider,
      Provider<DeviceAuthorizationManager> mDeviceAuthorizationManagerProvider,
      Provider<CollectionsDataService> mCollectionsDataServiceProvider,
      Provider<UserProfileRepository> mUserProfileRepositoryProvider,
      Provider<ArticlePreviewLayoutManager> mLayoutManagerBackgroundProvider,
      Provider<AdsRepository> mAdsRepositoryProvider,
      Provider<SubscriptionRepository> mSubscriptionRepositoryProvider,
      Provider<PageViewAnalyticsRepository> mPageViewAnalyticsRepositoryProvider,
      Provider<ClientConfigRepository> clientConfigRepositoryProvider,
      Provider<AppConfigurationRCURepository> appConfigurationOnlineRepositoryProvider,
      Provider<AppConfigurationRCUAdapter> appConfigurationRCUAdapterProvider,
      Provider<DeepLinking> deepLinkerProvider) {
    // No caching happens here: every call builds a new injector around the given providers.
    return new ServiceLocator_MembersInjector(mContextProvider, mUserSettingsProvider, mDatabaseHelperProvider, myLibraryCatalogProvider, mResourceUrlDownloaderProvider, mAdvertisementFrameworkProvider, mUserNotificationProvider, mAppConfigurationProvider, newspapersToCountriesDbAdapterProvider, newspapersToCategoriesDbAdapterProvider, mNavigationControllerProvider, mNavBarControllerProvider, mNewspaperDbAdapterProvider, mNewspaperGroupDbAdapterProvider, mSearchDbAdapterProvider, mDownloadedArticlesRepositoryProvider, mAnalyticsTrackerProvider, mCrashReportServiceProvider, mCustomAnalyticsTrackerProvider, mReadingMapServiceProvider, mHotzoneControllerProvider, mTranslationControllerProvider, mGeneralInfoProvider, mServiceManagerProvider, mServiceReachableProvider, mDeviceAuthorizationManagerProvider, mCollectionsDataServiceProvider, mUserProfileRepositoryProvider, mLayoutManagerBackgroundProvider, mAdsRepositoryProvider, mSubscriptionRepositoryProvider, mPageViewAnalyticsRepositoryProvider, clientConfigRepositoryProvider, appConfigurationOnlineRepositoryProvider, appConfigurationRCUAdapterProvider, deepLinkerProvider);
  }

  /**
   * Runs the whole injection for one ServiceLocator, writing the fields strictly in the order of
   * the statements below. Eager entries call get immediately, so if one of those providers throws,
   * the exception leaves this method: every field after that point stays unset, while fields
   * already written keep their values. Lazy entries do not invoke their providers here, so
   * construction failures for those types appear later, on the first get.
   */
  @Override
  public void injectMembers(ServiceLocator instance) {
    // The context is taken eagerly and stored as a plain reference, so the ServiceLocator holds it
    // from the moment injection passes this line.
    injectMContext(instance, mContextProvider.get());
    // DoubleCheck.lazy wraps the provider in a Lazy that calls the provider on the first get and
    // returns that same object on every later get of that Lazy. The settings are therefore created
    // at most once per wrapper, and only on demand.
    injectMUserSettings(instance, DoubleCheck.lazy(mUserSettingsProvider));
    // The database helper is an eager field, obtained now from its provider rather than through a
    // Lazy.
    injectMDatabaseHelper(instance, mDatabaseHelperProvider.get());
    // From here down to the downloaded-articles repository, every entry is lazy, so this stretch
    // of injection builds wrappers only and runs no provider.
    injectMyLibraryCatalog(instance, DoubleCheck.lazy(myLibraryCatalogProvider));
    injectMResourceUrlDownloader(instance, DoubleCheck.lazy(mResourceUrlDownloaderProvider));
    injectMAdvertisementFramework(instance, DoubleCheck.lazy(mAdvertisementFrameworkProvider));
    injectMUserNotification(instance, DoubleCheck.lazy(mUserNotificationProvider));
    injectMAppConfiguration(instance, DoubleCheck.lazy(mAppConfigurationProvider));
    injectNewspapersToCountriesDbAdapter(instance, DoubleCheck.lazy(newspapersToCountriesDbAdapterProvider));
    injectNewspapersToCategoriesDbAdapter(instance, DoubleCheck.lazy(newspapersToCategoriesDbAdapterProvider));
    injectMNavigationController(instance, DoubleCheck.lazy(mNavigationControllerProvider));
    injectMNavBarController(instance, DoubleCheck.lazy(mNavBarControllerProvider));
    injectMNewspaperDbAdapter(instance, DoubleCheck.lazy(mNewspaperDbAdapterProvider));
    injectMNewspaperGroupDbAdapter(instance, DoubleCheck.lazy(mNewspaperGroupDbAdapterProvider));
    injectMSearchDbAdapter(instance, DoubleCheck.lazy(mSearchDbAdapterProvider));
    injectMDownloadedArticlesRepository(instance, DoubleCheck.lazy(mDownloadedArticlesRepositoryProvider));
    // Analytics and crash-report services are read eagerly, back to back. For example, if the
    // crash-report provider throws, mAnalyticsTracker has already been set, but
    // mCustomAnalyticsTracker and everything after it have not.
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    injectMCrashReportService(instance, mCrashReportServiceProvider.get());
    // The custom analytics tracker is lazy even though the AnalyticsService just before it is
    // eager; the two are separate fields with separate providers.
    injectMCustomAnalyticsTracker(instance, DoubleCheck.lazy(mCustomAnalyticsTrackerProvider));
    injectMReadingMapService(instance, DoubleCheck.lazy(mReadingMapServiceProvider));
    injectMHotzoneController(instance, DoubleCheck.lazy(mHotzoneControllerProvider));
    // Translation controller and general info are eager while their neighbours are lazy. Turning
    // one of them into a Lazy means changing the field type in ServiceLocator and the parameter of
    // its setter below as well.
    injectMTranslationController(instance, mTranslationControllerProvider.get());
    injectMGeneralInfo(instance, mGeneralInfoProvider.get());
    // Service manager, reachability and device authorization are all deferred; none of their
    // providers runs until the ServiceLocator calls get on the matching field.
    injectMServiceManager(instance, DoubleCheck.lazy(mServiceManagerProvider));
    injectMServiceReachable(instance, DoubleCheck.lazy(mServiceReachableProvider));
    injectMDeviceAuthorizationManager(instance, DoubleCheck.lazy(mDeviceAuthorizationManagerProvider));
    // The collections data service is eager, so it is built here, between two lazy entries.
    injectMCollectionsDataService(instance, mCollectionsDataServiceProvider.get());
    injectMUserProfileRepository(instance, DoubleCheck.lazy(mUserProfileRepositoryProvider));
    // The Lazy passed here wraps the provider for the BackgroundLayoutManager-named layout
    // manager; no layout manager is built until the ServiceLocator asks for it.
    injectMLayoutManagerBackground(instance, DoubleCheck.lazy(mLayoutManagerBackgroundProvider));
    // The ads, subscription and page-view analytics repositories are obtained eagerly, in that
    // order, and are the last eager entries in the sequence.
    injectMAdsRepository(instance, mAdsRepositoryProvider.get());
    injectMSubscriptionRepository(instance, mSubscriptionRepositoryProvider.get());
    injectMPageViewAnalyticsRepository(instance, mPageViewAnalyticsRepositoryProvider.get());
    // The last four fields are all lazy, so once injection passes the page-view repository it
    // creates no further objects.
    injectClientConfigRepository(instance, DoubleCheck.lazy(clientConfigRepositoryProvider));
    injectAppConfigurationOnlineRepository(instance, DoubleCheck.lazy(appConfigurationOnlineRepositoryProvider));
    injectAppConfigurationRCUAdapter(instance, DoubleCheck.lazy(appConfigurationRCUAdapterProvider));
    injectDeepLinker(instance, DoubleCheck.lazy(deepLinkerProvider));
  }

  /**
   * Each static setter writes exactly one field and nothing else; InjectedFieldSignature records
   * the fully qualified name of that field. Because the assignment is direct, the field must be
   * visible from this package and cannot be private in ServiceLocator.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mContext")
  public static void injectMContext(ServiceLocator instance, Context mContext) {
    // Overwrites any value already in the field; nothing stops a second injection from replacing
    // the context.
    instance.mContext = mContext;
  }

  /**
   * Takes the Lazy itself, not the settings object, so the field holds the wrapper and the
   * ServiceLocator must call get to reach the UserSettings.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mUserSettings")
  public static void injectMUserSettings(ServiceLocator instance, Lazy<UserSettings> mUserSettings) {
    instance.mUserSettings = mUserSettings;
  }

  /**
   * Unlike the setter above, this one receives the finished DatabaseHelper, matching the eager get
   * in injectMembers.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mDatabaseHelper")
  public static void injectMDatabaseHelper(ServiceLocator instance, DatabaseHelper mDatabaseHelper) {
    instance.mDatabaseHelper = mDatabaseHelper;
  }

  /**
   * This field has no m prefix, unlike most of its neighbours, and the setter name follows the
   * field name exactly.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.myLibraryCatalog")
  public static void injectMyLibraryCatalog(ServiceLocator instance,
      Lazy<MyLibraryCatalog> myLibraryCatalog) {
    instance.myLibraryCatalog = myLibraryCatalog;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mResourceUrlDownloader")
  public static void injectMResourceUrlDownloader(ServiceLocator instance,
      Lazy<ResourceUrlDownloader> mResourceUrlDownloader) {
    // Stores the wrapper only; the downloader is created by the first get on this Lazy, not by
    // this assignment.
    instance.mResourceUrlDownloader = mResourceUrlDownloader;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mAdvertisementFramework")
  public static void injectMAdvertisementFramework(ServiceLocator instance,
      Lazy<AdvertisementFramework> mAdvertisementFramework) {
    instance.mAdvertisementFramework = mAdvertisementFramework;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mUserNotification")
  public static void injectMUserNotification(ServiceLocator instance,
      Lazy<UserNotification> mUserNotification) {
    instance.mUserNotification = mUserNotification;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mAppConfiguration")
  public static void injectMAppConfiguration(ServiceLocator instance,
      Lazy<AppConfiguration> mAppConfiguration) {
    instance.mAppConfiguration = mAppConfiguration;
  }

  /**
   * The two mapping adapters for countries and categories each have their own Lazy and are created
   * independently on first use.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.newspapersToCountriesDbAdapter")
  public static void injectNewspapersToCountriesDbAdapter(ServiceLocator instance,
      Lazy<NewspapersToCountriesDbAdapter> newspapersToCountriesDbAdapter) {
    instance.newspapersToCountriesDbAdapter = newspapersToCountriesDbAdapter;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.newspapersToCategoriesDbAdapter")
  public static void injectNewspapersToCategoriesDbAdapter(ServiceLocator instance,
      Lazy<NewspapersToCategoriesDbAdapter> newspapersToCategoriesDbAdapter) {
    instance.newspapersToCategoriesDbAdapter = newspapersToCategoriesDbAdapter;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mNavigationController")
  public static void injectMNavigationController(ServiceLocator instance,
      Lazy<NavigationController> mNavigationController) {
    instance.mNavigationController = mNavigationController;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mNavBarController")
  public static void injectMNavBarController(ServiceLocator instance,
      Lazy<NavigationBarController> mNavBarController) {
    instance.mNavBarController = mNavBarController;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mNewspaperDbAdapter")
  public static void injectMNewspaperDbAdapter(ServiceLocator instance,
      Lazy<NewspaperDbAdapter> mNewspaperDbAdapter) {
    instance.mNewspaperDbAdapter = mNewspaperDbAdapter;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mNewspaperGroupDbAdapter")
  public static void injectMNewspaperGroupDbAdapter(ServiceLocator instance,
      Lazy<NewspaperGroupDbAdapter> mNewspaperGroupDbAdapter) {
    instance.mNewspaperGroupDbAdapter = mNewspaperGroupDbAdapter;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mSearchDbAdapter")
  public static void injectMSearchDbAdapter(ServiceLocator instance,
      Lazy<LocalFtsSearchDbAdapter> mSearchDbAdapter) {
    instance.mSearchDbAdapter = mSearchDbAdapter;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mDownloadedArticlesRepository")
  public static void injectMDownloadedArticlesRepository(ServiceLocator instance,
      Lazy<DownloadedArticlesRepository> mDownloadedArticlesRepository) {
    instance.mDownloadedArticlesRepository = mDownloadedArticlesRepository;
  }

  /**
   * Eager setter: stores the AnalyticsService instance directly, so the field type in
   * ServiceLocator is the service itself, not a Lazy.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mAnalyticsTracker")
  public static void injectMAnalyticsTracker(ServiceLocator instance,
      AnalyticsService mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  /**
   * Receives the instance already created in injectMembers; a direct caller must likewise supply a
   * ready object.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mCrashReportService")
  public static void injectMCrashReportService(ServiceLocator instance,
      CrashReportService mCrashReportService) {
    instance.mCrashReportService = mCrashReportService;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mCustomAnalyticsTracker")
  public static void injectMCustomAnalyticsTracker(ServiceLocator instance,
      Lazy<AnalyticTrackerService> mCustomAnalyticsTracker) {
    instance.mCustomAnalyticsTracker = mCustomAnalyticsTracker;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mReadingMapService")
  public static void injectMReadingMapService(ServiceLocator instance,
      Lazy<ReadingMapService> mReadingMapService) {
    instance.mReadingMapService = mReadingMapService;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mHotzoneController")
  public static void injectMHotzoneController(ServiceLocator instance,
      Lazy<HotzoneController> mHotzoneController) {
    instance.mHotzoneController = mHotzoneController;
  }

  /**
   * Receives a ready TranslationController, consistent with the eager read in injectMembers.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mTranslationController")
  public static void injectMTranslationController(ServiceLocator instance,
      TranslationController mTranslationController) {
    instance.mTranslationController = mTranslationController;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mGeneralInfo")
  public static void injectMGeneralInfo(ServiceLocator instance, GeneralInfo mGeneralInfo) {
    instance.mGeneralInfo = mGeneralInfo;
  }

  /**
   * The ServiceLocator reaches the service manager only through this Lazy, so its creation waits
   * until the first call needs it.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mServiceManager")
  public static void injectMServiceManager(ServiceLocator instance,
      Lazy<ServiceManager> mServiceManager) {
    instance.mServiceManager = mServiceManager;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mServiceReachable")
  public static void injectMServiceReachable(ServiceLocator instance,
      Lazy<ServiceReachability> mServiceReachable) {
    instance.mServiceReachable = mServiceReachable;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mDeviceAuthorizationManager")
  public static void injectMDeviceAuthorizationManager(ServiceLocator instance,
      Lazy<DeviceAuthorizationManager> mDeviceAuthorizationManager) {
    instance.mDeviceAuthorizationManager = mDeviceAuthorizationManager;
  }

  /**
   * Eager setter; the CollectionsDataService exists before this assignment runs.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mCollectionsDataService")
  public static void injectMCollectionsDataService(ServiceLocator instance,
      CollectionsDataService mCollectionsDataService) {
    instance.mCollectionsDataService = mCollectionsDataService;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mUserProfileRepository")
  public static void injectMUserProfileRepository(ServiceLocator instance,
      Lazy<UserProfileRepository> mUserProfileRepository) {
    instance.mUserProfileRepository = mUserProfileRepository;
  }

  /**
   * The Named qualifier marks this setter as targeting the BackgroundLayoutManager binding. A
   * direct caller should pass a Lazy built from that named binding, because the parameter type
   * alone does not distinguish it from other ArticlePreviewLayoutManager bindings.
   */
  @Named("BackgroundLayoutManager")
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mLayoutManagerBackground")
  public static void injectMLayoutManagerBackground(ServiceLocator instance,
      Lazy<ArticlePreviewLayoutManager> mLayoutManagerBackground) {
    instance.mLayoutManagerBackground = mLayoutManagerBackground;
  }

  /**
   * Takes a plain instance, matching the eager get used for ads in injectMembers.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mAdsRepository")
  public static void injectMAdsRepository(ServiceLocator instance, AdsRepository mAdsRepository) {
    instance.mAdsRepository = mAdsRepository;
  }

  /**
   * Takes a plain SubscriptionRepository, so the repository already exists when the field is
   * written.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mSubscriptionRepository")
  public static void injectMSubscriptionRepository(ServiceLocator instance,
      SubscriptionRepository mSubscriptionRepository) {
    instance.mSubscriptionRepository = mSubscriptionRepository;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.mPageViewAnalyticsRepository")
  public static void injectMPageViewAnalyticsRepository(ServiceLocator instance,
      PageViewAnalyticsRepository mPageViewAnalyticsRepository) {
    instance.mPageViewAnalyticsRepository = mPageViewAnalyticsRepository;
  }

  /**
   * Lazy setter; the client config repository is created only when first requested through this
   * field.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.clientConfigRepository")
  public static void injectClientConfigRepository(ServiceLocator instance,
      Lazy<ClientConfigRepository> clientConfigRepository) {
    instance.clientConfigRepository = clientConfigRepository;
  }

  /**
   * Writes appConfigurationOnlineRepository, whose element type is AppConfigurationRCURepository,
   * so the field name and the type name differ.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.appConfigurationOnlineRepository")
  public static void injectAppConfigurationOnlineRepository(ServiceLocator instance,
      Lazy<AppConfigurationRCURepository> appConfigurationOnlineRepository) {
    instance.appConfigurationOnlineRepository = appConfigurationOnlineRepository;
  }

  /**
   * The adapter and the repository above are separate fields with separate Lazy wrappers, so
   * neither one's first get creates the other through these fields.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.appConfigurationRCUAdapter")
  public static void injectAppConfigurationRCUAdapter(ServiceLocator instance,
      Lazy<AppConfigurationRCUAdapter> appConfigurationRCUAdapter) {
    instance.appConfigurationRCUAdapter = appConfigurationRCUAdapter;
  }

  /**
   * Final setter in the sequence. Like the others it only assigns, so calling it again simply
   * replaces the earlier Lazy.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.di.ServiceLocator.deepLinker")
  public static void injectDeepLinker(ServiceLocator instance, Lazy<DeepLinking> deepLinker) {
    instance.deepLinker = deepLinker;
  }
}
