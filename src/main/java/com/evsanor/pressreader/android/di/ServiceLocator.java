/*
 * Holds one process-wide set of app services and components behind getters. initInstance builds
 * the single instance from a Context. Its constructor plants the file logger, installs the crash
 * and RxJava error handlers, and then runs the static init routines in a fixed order. getInstance
 * returns null until that has happened. The @Inject fields are assigned from outside this class,
 * and the Lazy ones create their object on the first get(); the other components are handed in
 * through the inject overloads and stay null until then. postInit then registers the
 * account-settings migration and passes the singleton to Bootstrap.init.
 */
package com.evsanor.pressreader.android.di;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.BaseActivity;
import com.evsanor.pressreader.android.banners.BannerPresenterInterface;
import com.evsanor.pressreader.android.banners.CompoundBannerPresenter;
import com.evsanor.pressreader.android.banners.OpenOnboardingBannerPresenter;
import com.evsanor.pressreader.android.banners.TrialBannerPresenterInterface;
import com.evsanor.pressreader.android.core.Bootstrap;
import com.evsanor.pressreader.android.core.DataStorageHelper;
import com.evsanor.pressreader.android.core.DatabaseHelper;
import com.evsanor.pressreader.android.core.HandlerHolder;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.OrderHelper;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.UserNotification;
import com.evsanor.pressreader.android.core.advertisement.AdsRepository;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.analytics.customprofiles.AnalyticTrackerService;
import com.evsanor.pressreader.android.core.analytics.readingmap.ReadingMapService;
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager;
import com.evsanor.pressreader.android.core.auth.migration.FavoritePublicationMigration;
import com.evsanor.pressreader.android.core.auth.migration.Migration;
import com.evsanor.pressreader.android.core.auth.migration.Strategy;
import com.evsanor.pressreader.android.core.catalog.CatalogManager;
import com.evsanor.pressreader.android.core.catalog.DownloadedArticlesRepository;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperGroupDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspapersToCategoriesDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspapersToCountriesDbAdapter;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.AppConfigurationRCUAdapter;
import com.evsanor.pressreader.android.core.configuration.AppConfigurationRCURepository;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.crashreporting.CrashReportService;
import com.evsanor.pressreader.android.core.downloading.DownloadServiceManager;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController;
import com.evsanor.pressreader.android.core.layout.BaseMediaContentBuilder;
import com.evsanor.pressreader.android.core.logger.FileLoggerTree;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog;
import com.evsanor.pressreader.android.core.net.HttpRequestHelper;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository;
import com.evsanor.pressreader.android.core.repository.PageViewAnalyticsRepository;
import com.evsanor.pressreader.android.core.repository.SubscriptionRepository;
import com.evsanor.pressreader.android.core.resources.ResourceUrlDownloader;
import com.evsanor.pressreader.android.core.translation.TranslationController;
import com.evsanor.pressreader.android.core.utils.BaselineWebLinkExtender;
import com.evsanor.pressreader.android.core.utils.WebLinkExtender;
import com.evsanor.pressreader.android.deeplinking.DeepLinking;
import com.evsanor.pressreader.android.mylibrary.OrderHelperBuilder;
import com.evsanor.pressreader.android.navigation.NavigationBarController;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.reading.nativeflow.HomeFeedFragmentFactory;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.CollectionsDataService;
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowBlockViewHolderFactory;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;
import com.evsanor.pressreader.android.search.LocalFtsSearchDbAdapter;
import com.evsanor.pressreader.android.utils.di.BootstrapKt;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

import io.reactivex.plugins.RxJavaPlugins;

import timber.log.Timber;

public class ServiceLocator {
	/**
	 * The single instance, null until initInstance runs; it is read or written only inside the
	 * static synchronized methods, so both share the class lock.
	 */
	private static ServiceLocator sInstance;

    /**
     * Null until inject(BannerPresenterInterface) is called; it may hold one presenter or a
     * CompoundBannerPresenter, and the trial and onboarding getters handle both.
     */
    private BannerPresenterInterface mBannerPresenterInterface;

    /**
     * This field, the next two and the view holder factory below are set only through the matching
     * inject overload and read back unchanged by their getters, which return null until then.
     */
    private HomeFeedFragmentFactory mHomeFeedViewFactory;
    private BaseMediaContentBuilder mMediaContentBuilder;
    private DownloadServiceManager mDownloadServiceManager;

    private FlowBlockViewHolderFactory mOnlineStoriesViewHolderFactory;

    @Inject
    Context mContext;

    @Inject
    AnalyticsService mAnalyticsTracker;

    /**
     * Kept as a Lazy and passed on unopened to OrderHelper, so the custom tracker is created only
     * when something calls get() on it.
     */
    @Inject
    Lazy<AnalyticTrackerService> mCustomAnalyticsTracker;

    @Inject
    CrashReportService mCrashReportService;

    @Inject
    @NotNull
    Lazy<AppConfigurationRCURepository> appConfigurationOnlineRepository;

    @Inject
    @NotNull
    Lazy<AppConfigurationRCUAdapter> appConfigurationRCUAdapter;

    @Inject
    @NotNull
    Lazy<ClientConfigRepository> clientConfigRepository;

    @Inject
    SubscriptionRepository mSubscriptionRepository;

    @Inject
    Lazy<AppConfiguration> mAppConfiguration;

    @Inject
    Lazy<ServiceManager> mServiceManager;

    @Inject
    Lazy<ServiceReachability> mServiceReachable;

    @Inject
    Lazy<UserSettings> mUserSettings;

    @Inject
    Lazy<NewspaperDbAdapter> mNewspaperDbAdapter;

    @Inject
    Lazy<NewspaperGroupDbAdapter> mNewspaperGroupDbAdapter;

    @Inject
    Lazy<NewspapersToCategoriesDbAdapter> newspapersToCategoriesDbAdapter;

    @Inject
    Lazy<NewspapersToCountriesDbAdapter> newspapersToCountriesDbAdapter;

    @Inject
    Lazy<LocalFtsSearchDbAdapter> mSearchDbAdapter;

    @Inject
    Lazy<MyLibraryCatalog> myLibraryCatalog;

    @Inject
    Lazy<UserNotification> mUserNotification;

    @Inject
    Lazy<NavigationController> mNavigationController;

    @Inject
    Lazy<NavigationBarController> mNavBarController;

    @Inject
    Lazy<DeviceAuthorizationManager> mDeviceAuthorizationManager;

    @Inject
    Lazy<DownloadedArticlesRepository> mDownloadedArticlesRepository;

    @Inject
    Lazy<UserProfileRepository> mUserProfileRepository;

    @Inject
    Lazy<ReadingMapService> mReadingMapService;

    @Inject
    Lazy<ResourceUrlDownloader> mResourceUrlDownloader;

    @Inject
    Lazy<HotzoneController> mHotzoneController;

    /**
     * The Named qualifier picks the "BackgroundLayoutManager" binding of
     * ArticlePreviewLayoutManager rather than any other binding of that type.
     */
    @Inject
    @Named("BackgroundLayoutManager")
    Lazy<ArticlePreviewLayoutManager> mLayoutManagerBackground;

    @Inject
    Lazy<AdvertisementFramework> mAdvertisementFramework;

    @Inject
    Lazy<DeepLinking> deepLinker;

    @Inject
    CollectionsDataService mCollectionsDataService;

    @Inject
    DatabaseHelper mDatabaseHelper;

    /**
     * Filled by injection but also replaceable through inject(AdsRepository); whichever assignment
     * runs last is what getAdsRepository returns.
     */
    @Inject
    AdsRepository mAdsRepository;

    @Inject
    PageViewAnalyticsRepository mPageViewAnalyticsRepository;

    @Inject
    GeneralInfo mGeneralInfo;

    @Inject
    TranslationController mTranslationController;

    /**
     * Registered migrations, filled only by postInit; getAccountSettingsMigrations hands out this
     * same list, so callers that change it change the shared state.
     */
    List<Migration> mRegisteredMigrations = new ArrayList<>();

    /**
     * Starts as a BaselineWebLinkExtender so getWebLinkExtender returns a value before any setter
     * is called; inject(WebLinkExtender) replaces it.
     */
    private WebLinkExtender webLinkExtender = new BaselineWebLinkExtender();

    /**
     * Each inject overload just stores the reference, replacing any earlier value without a null
     * check; Java picks the overload from the argument's static type.
     */
    public void inject(DownloadServiceManager manager) {
        mDownloadServiceManager = manager;
    }

    public void inject(BaseMediaContentBuilder mediaContentBuilder) {
        mMediaContentBuilder = mediaContentBuilder;
    }

    public void inject(BannerPresenterInterface bannerPresenterInterface) {
        mBannerPresenterInterface = bannerPresenterInterface;
    }

    public void inject(FlowBlockViewHolderFactory viewFactory) {
        mOnlineStoriesViewHolderFactory = viewFactory;
    }

    public void inject(AdsRepository repository) {
        mAdsRepository = repository;
    }

    public void inject(HomeFeedFragmentFactory homeFeedFragmentViewCreator) {
        mHomeFeedViewFactory = homeFeedFragmentViewCreator;
    }

    public void inject(@NotNull WebLinkExtender webLinkExtender) {
        this.webLinkExtender = webLinkExtender;
    }

    /**
     * Private so initInstance is the only way in. setupTimber runs first so the file logger and
     * crash handler are in place before any of the init calls below can log or throw.
     */
    private ServiceLocator(Context context) {
        setupTimber(context);

        // With this handler, errors that RxJava cannot deliver to a subscriber are logged at debug
        // level instead of going to the thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler(throwable -> Timber.d(throwable, "RX Exception"));

        // These static init calls run in this order, once per process, since only the first
        // initInstance call reaches this constructor.
        BootstrapKt.init(context);
        AppConfiguration.Companion.init(context);
        HandlerHolder.init();
        DataStorageHelper.init(context);
        GlobalConfiguration.init(context);
        NetworkConnectionManager.init(context);
        HttpRequestHelper.init(context);
        CatalogManager.init();
    }

    /**
     * Returns null if initInstance has not run yet; being synchronized on the class, it sees the
     * reference that initInstance stored.
     */
    public static synchronized ServiceLocator getInstance() {
        return sInstance;
    }

    /**
     * Creates the instance on the first call only; later calls ignore their context, so a second
     * call with another Context still returns the instance built from the first one.
     */
    public static synchronized ServiceLocator initInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ServiceLocator(context);
        }

        return sInstance;
    }

    private void setupTimber(Context context) {
        // Plants the file-backed Timber tree, so every later Timber call, including those in the
        // crash and Rx handlers, writes through it.
        Timber.plant(new FileLoggerTree(context));

        // Captures the previous default handler so the new one can hand control back to it.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            // Restoring the old handler before delegating matters: ThreadGroup.uncaughtException
            // falls back to the default handler when the group has no parent, and without this
            // line it would call this lambda again instead of the original handler.
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
            Timber.d(ex, "UncaughtException");
            // Any exception thrown while delegating to the thread group is logged rather than
            // rethrown.
            try {
                thread.getThreadGroup().uncaughtException(thread, ex);
            } catch (Exception exp) {
                Timber.d(exp, "UncaughtException");
            }
        });
    }

    /**
     * Returns the live list, not a copy; it is empty until postInit has run.
     */
    public List<Migration> getAccountSettingsMigrations() {
        return mRegisteredMigrations;
    }

    public AdsRepository getAdsRepository() {
        return mAdsRepository;
    }

    /**
     * Lazy-backed getters like this one create the object on their first call and return that same
     * object afterwards.
     */
    public AdvertisementFramework getAdvertisementFramework() {
        return mAdvertisementFramework.get();
    }

    public final AnalyticsService getAnalyticsTracker() {
        return mAnalyticsTracker;
    }

    public final AppConfiguration getAppConfiguration() {
        return mAppConfiguration.get();
    }

    @NotNull
    public AppConfigurationRCURepository getAppConfigurationOnlineRepository() {
        return appConfigurationOnlineRepository.get();
    }

    @NotNull
    public AppConfigurationRCUAdapter getAppConfigurationRCUAdapter() {
        return appConfigurationRCUAdapter.get();
    }

    public BannerPresenterInterface getBannerPresenterInterface() {
        return mBannerPresenterInterface;
    }

    @NotNull
    public ClientConfigRepository getClientConfigRepository() {
        return clientConfigRepository.get();
    }

    public CollectionsDataService getCollectionsDataService() {
        return mCollectionsDataService;
    }

    public Context getContext() {
        return mContext;
    }

    public final CrashReportService getCrashReportService() {
        return mCrashReportService;
    }

    public final AnalyticTrackerService getCustomAnalytics() {
        return mCustomAnalyticsTracker.get();
    }

    public final DatabaseHelper getDatabaseHelper() {
        return mDatabaseHelper;
    }

    public DeepLinking getDeepLinker() {
        return deepLinker.get();
    }

    public final DeviceAuthorizationManager getDeviceAuthorizationManager() {
        return mDeviceAuthorizationManager.get();
    }

    public final DownloadServiceManager getDownloadServiceHelper() {
        return mDownloadServiceManager;
    }

    public final DownloadedArticlesRepository getDownloadedArticlesRepository() {
        return mDownloadedArticlesRepository.get();
    }

    public final GeneralInfo getGeneralInfo() {
        return mGeneralInfo;
    }

    public final HomeFeedFragmentFactory getHomeFeedViewFactory() {
        return mHomeFeedViewFactory;
    }

    public final HotzoneController getHotzoneController() {
        return mHotzoneController.get();
    }

    public ArticlePreviewLayoutManager getLayoutManagerBackground() {
        return mLayoutManagerBackground.get();
    }

    public final BaseMediaContentBuilder getMediaContentBuilder() {
        return mMediaContentBuilder;
    }

    public final MyLibraryCatalog getMyLibraryCatalog() {
        return myLibraryCatalog.get();
    }

    public final NavigationBarController getNavBarController() {
        return mNavBarController.get();
    }

    public final NavigationController getNavigationController() {
        return mNavigationController.get();
    }

    public final NewspaperGroupDbAdapter getNewspaperGroupDbAdapter() {
        return mNewspaperGroupDbAdapter.get();
    }

    public final NewspaperDbAdapter getNewspaperProvider() {
        return mNewspaperDbAdapter.get();
    }

    public final NewspapersToCategoriesDbAdapter getNewspapersToCategoriesDbAdapter() {
        return newspapersToCategoriesDbAdapter.get();
    }

    public final NewspapersToCountriesDbAdapter getNewspapersToCountriesDbAdapter() {
        return newspapersToCountriesDbAdapter.get();
    }

    /**
     * For a CompoundBannerPresenter the lookup goes to its findPresenter. Otherwise the stored
     * presenter is returned only if it is an OpenOnboardingBannerPresenter. The result is null
     * when it is another type or was never injected, since instanceof is false for null.
     */
    @Nullable
    public OpenOnboardingBannerPresenter getOpenOnboardingBannerPresenter() {
        if (mBannerPresenterInterface instanceof CompoundBannerPresenter) {
            return ((CompoundBannerPresenter) mBannerPresenterInterface).findPresenter(OpenOnboardingBannerPresenter.class);
        }

        return mBannerPresenterInterface instanceof OpenOnboardingBannerPresenter ?
                (OpenOnboardingBannerPresenter) mBannerPresenterInterface : null;
    }

    /**
     * Builds a new OrderHelper on every call and caches nothing; it forces creation of every Lazy
     * dependency except the custom analytics tracker, which is passed still wrapped.
     */
    public final OrderHelper getOrderHelper(Activity activity) {
        return new OrderHelper(
                activity,
                getNewspaperProvider(),
                mHotzoneController.get(),
                mAppConfiguration.get(),
                myLibraryCatalog.get(),
                mNavigationController.get(),
                mUserNotification.get(),
                mAnalyticsTracker,
                mCustomAnalyticsTracker,
                getClientConfigRepository(),
                mSubscriptionRepository
        );
    }

    /**
     * Also builds a fresh OrderHelper through getOrderHelper, so two calls give two helpers;
     * unlike in getOrderHelper, the user notification and library catalog go in as Lazy wrappers.
     */
    public final OrderHelperBuilder getOrderService(BaseActivity activity) {
        return new OrderHelperBuilder(
                activity,
                getOrderHelper(activity),
                mNavigationController.get(),
                mUserNotification,
                myLibraryCatalog
        );
    }

    @NotNull
    public PageViewAnalyticsRepository getPageViewAnalyticsRepository() {
        return mPageViewAnalyticsRepository;
    }

    public final ReadingMapService getReadingMapService() {
        return mReadingMapService.get();
    }

    public final ResourceUrlDownloader getResourceUrlDownloader() {
        return mResourceUrlDownloader.get();
    }

    public final LocalFtsSearchDbAdapter getSearchDbAdapter() {
        return mSearchDbAdapter.get();
    }

    /**
     * Uses none of this instance's fields and returns the component held by
     * ServiceInjection.INSTANCE.
     */
    public final ServiceComponent getServiceComponent() {
        return ServiceInjection.INSTANCE.getComponent();
    }

    public final ServiceManager getServiceManager() {
        return mServiceManager.get();
    }

    public final ServiceReachability getServiceReachability() {
        return mServiceReachable.get();
    }

    public SubscriptionRepository getSubscriptionRepository() {
        return mSubscriptionRepository;
    }

    public final TranslationController getTranslationController() {
        return mTranslationController;
    }

    /**
     * Same lookup as getOpenOnboardingBannerPresenter, but for TrialBannerPresenterInterface;
     * returns null when no banner presenter was injected.
     */
    @Nullable
    public TrialBannerPresenterInterface getTrialBannerPresenter() {
        if (mBannerPresenterInterface instanceof CompoundBannerPresenter) {
            return ((CompoundBannerPresenter) mBannerPresenterInterface).findPresenter(TrialBannerPresenterInterface.class);
        }

        return mBannerPresenterInterface instanceof TrialBannerPresenterInterface ?
                (TrialBannerPresenterInterface) mBannerPresenterInterface : null;
    }

    public final UserNotification getUserNotification() {
        return mUserNotification.get();
    }

    public final UserProfileRepository getUserProfileRepository() {
        return mUserProfileRepository.get();
    }

    public final UserSettings getUserSettings() {
        return mUserSettings.get();
    }

    public WebLinkExtender getWebLinkExtender() {
        return webLinkExtender;
    }

    /**
     * Synchronizes on this instance, not on the class lock used by initInstance. Each call appends
     * another FavoritePublicationMigration with the Merge strategy, so calling it twice leaves two
     * entries in the list.
     */
    public synchronized void postInit() {
        mRegisteredMigrations.add(new FavoritePublicationMigration(Strategy.Merge));

        // Passes the static singleton rather than this; the two are the same object when postInit
        // is called on the instance returned by initInstance.
        Bootstrap.init(sInstance);
    }
}
