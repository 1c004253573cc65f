package ch.welvalia.di.component;

import android.content.Context;
import android.view.LayoutInflater;

import account.AccountDeletionHelper;
import account.CreateAccountPrompter;
import app.ads.AdsInitializer;
import auth.AuthManager;
import auth.FirebaseSessionManager;
import bookmark.ui.BookmarkClickHandler;
import bookmark.ui.BookmarkController;
import app.bookmarks.AddBookmarkUseCase;
import app.bookmarks.DeleteBookmarkUseCase;
import app.bookmarks.LoadBookmarkUseCase;
import app.bookmarks.SortedBookmarksUseCase;
import concurrent.ThreadExecutor;
import consent.ConsentController;
import mock.AccessTokenProvider_Factory;
import mock.ApolloClient_Factory;
import mock.AuthInterceptor_Factory;
import mock.AuthorRepository_Factory;
import mock.BookmarksRepository_Factory;
import mock.CategoriesRepository_Factory;
import mock.DetailRepository_Factory;
import mock.ListRepository_Factory;
import mock.OkHttpClient_Factory;
import mock.RoomDatabase_Factory;
import mock.SearchRepository_Factory;
import detail.listeners.ArticlePager;
import encontinu.EncontinuManager;
import auth3.FirebaseTokenFactory;
import panels.PanelToggler;
import gateway.ArticleListRepository;
import gateway.AuthorGateway;
import gateway.BookmarkGateway;
import gateway.CategoryGateway;
import gateway.DetailGateway;
import gateway.SearchGateway;
import layout.LayoutManagerFactory;
import app.mapper.UrlMapper;
import app.category.menu.CategoryAnalyticsTracker;
import app.category.menu.CategoryMenuPresenter;
import di.factory.AddBookmarkUseCaseFactory;
import di.factory.ApplicationContextFactory;
import di.factory.ApplicationFactory;
import di.factory.Auth0Factory;
import modulefactory.AuthManagerFactory;
import di.factory.AuthenticationApiClientFactory;
import di.factory.ClearBookmarksUseCaseFactory;
import di.factory.ConsentRouterFactory;
import di.factory.CredentialsManagerFactory;
import di.factory.ExistsBookmarkUseCaseFactory;
import di.factory.GetAuthorDetailsUseCaseFactory;
import di.factory.GetBookmarksUseCaseFactory;
import di.factory.GetCategoriesUseCaseFactory;
import di.factory.GetDetailUseCaseFactory;
import di.factory.GetListUseCaseFactory;
import di.factory.GetSearchUseCaseFactory;
import di.factory.LayoutInflaterFactory;
import di.factory.PaywallAccountFactory;
import di.factory.PaywallConfigurationFactory;
import di.factory.PaywallStatusNotifierFactory;
import di.factory.PrefetchStartDataUseCaseFactory;
import di.factory.PrefetchStrategyFactory;
import di.factory.PushOpenHandlerFactory;
import di.factory.RemoveBookmarkUseCaseFactory;
import di.factory.SecureCredentialsManagerFactory;
import di.factory.ThreadExecutorFactory;
import di.factory.WebAuthProviderBuilderFactory;
import listsync.ListSyncManager;
import app.core.PaywallViewModel;
import paywall.factories.BuySubscriptionUseCaseFactory;
import paywall.factories.CallComposerWithOfflineUseCaseFactory;
import paywall.factories.ComposerApiClientFactory;
import paywall.factories.ComposerWithOfflineFactory;
import paywall.factories.ConversionRepositoryFactory;
import paywall.factories.ConversionPreferencesFactory;
import paywall.factories.FacebookAnalyticsFactory;
import paywall.factories.GetPaywallConfigUseCaseFactory;
import paywall.factories.GetPlaySubscriptionStatusUseCaseFactory;
import paywall.factories.PaywallApiRetrofitFactory;
import paywall.factories.PaywallApiFactory;
import paywall.factories.PaywallDataSourceFactory;
import paywall.factories.PaywallFactory;
import paywall.factories.PaywallPreferencesFactory;
import paywall.factories.PriceUpdaterFactory;
import paywall.factories.StateInfoFactory;
import paywall.factories.SubscriptionBuyerFactory;
import paywall.factories.SubscriptionStateRepositoryFactory;
import paywall.factories.TemplateResultGeneratorFactory;
import paywall.factories.UpdatePriceUseCaseFactory;
import paywall3.StatusNotifier;
import prefetch.PrefetchStrategy;
import analytics.PdfReadingTracker;
import push.OneSignalUserSync;
import push.PushOpenHandler;
import ui.related.RelatedBlockRenderer;
import app.review.ReviewPrompter;
import search.SearchManager;
import app.menu.SettingsMenuPresenter;
import subscription2.SubscriptionManager;
import app.usecase.AuthorUseCase;
import app.usecase.CategoriesUseCase;
import app.usecase.DetailUseCase;
import app.usecase.ListUseCase;
import app.usecase.PrefetchUseCase;
import app.usecase.SearchUseCase;
import viewmodel.MainViewModelFactory;

import ch.welvalia.WelvaLiaApplication;
import ch.welvalia.WelvaLiaApplication_MembersInjector;
import ch.welvalia.data.datasource.cache.AuthorCacheProvider_Factory;
import ch.welvalia.data.datasource.cache.BookmarksCacheProvider_Factory;
import ch.welvalia.data.datasource.cache.CategoriesCacheProvider_Factory;
import ch.welvalia.data.datasource.cache.DetailCacheProvider_Factory;
import ch.welvalia.data.datasource.cache.ListCacheProvider_Factory;
import ch.welvalia.data.datasource.cloud.AuthorCloudProvider_Factory;
import ch.welvalia.data.datasource.cloud.BookmarksCloudProvider_Factory;
import ch.welvalia.data.datasource.cloud.CategoriesCloudProvider_Factory;
import ch.welvalia.data.datasource.cloud.DetailCloudProvider_Factory;
import ch.welvalia.data.datasource.cloud.ListCloudProvider_Factory;
import ch.welvalia.data.datasource.cloud.SearchCloudProvider_Factory;
import ch.welvalia.data.datasource.mapper.AuthorDetailsMapper_Factory;
import ch.welvalia.data.datasource.mapper.AuthorsMapper_Factory;
import ch.welvalia.data.datasource.mapper.BookmarksMapper_Factory;
import ch.welvalia.data.datasource.mapper.CategoriesMapper_Factory;
import ch.welvalia.data.datasource.mapper.DefinitionsMapper_Factory;
import ch.welvalia.data.datasource.mapper.DetailMapper_Factory;
import ch.welvalia.data.datasource.mapper.LinkMapper_Factory;
import ch.welvalia.data.datasource.mapper.ListMapper_Factory;
import ch.welvalia.data.datasource.mapper.NotesMapper_Factory;
import ch.welvalia.data.datasource.mapper.PaidStatusMapper_Factory;
import ch.welvalia.data.datasource.mapper.PhotosMapper_Factory;
import ch.welvalia.data.datasource.mapper.RelatedArticlesMapper_Factory;
import ch.welvalia.data.datasource.mapper.RelatedTypeMapper_Factory;
import ch.welvalia.data.datasource.mapper.SearchMapper_Factory;
import ch.welvalia.data.datasource.mapper.SponsorMapper_Factory;
import ch.welvalia.data.datasource.mapper.SurtitleMapper_Factory;
import ch.welvalia.data.datasource.mapper.TagsMapper_Factory;
import ch.welvalia.data.datasource.mapper.TypeMapper_Factory;
import ch.welvalia.data.datasource.mapper.content.ContentMapper_Factory;
import ch.welvalia.data.datasource.mapper.content.FlourishMapper_Factory;
import ch.welvalia.data.datasource.mapper.content.IframeMapper_Factory;
import ch.welvalia.data.datasource.mapper.content.ImageMapper_Factory;
import ch.welvalia.data.datasource.mapper.content.NoteBlockMapper_Factory;
import ch.welvalia.data.datasource.mapper.content.QuoteMapper_Factory;
import ch.welvalia.data.datasource.mapper.content.ReadMoreMapper_Factory;
import ch.welvalia.data.datasource.mapper.content.TextMapper_Factory;
import ch.welvalia.data.datasource.mapper.content.TweetMapper_Factory;
import ch.welvalia.data.datasource.mapper.content.UrlMapper_Factory;
import ch.welvalia.data.di.NetworkAuthModule;
import ch.welvalia.data.di.NetworkModule;
import ch.welvalia.data.di.RepositoryModule;
import ch.welvalia.data.di.RoomModule;
import ch.welvalia.data.executor.JobExecutor_Factory;
import ch.welvalia.data.settings.AppSettings;
import ch.welvalia.data.settings.Settings_Factory;
import ch.welvalia.di.module.ApplicationModule;
import ch.welvalia.di.module.AuthModule;
import ch.welvalia.di.module.SchedulerModule;
import ch.welvalia.di.module.SplashModule;
import ch.welvalia.di.module.UseCaseModule;
import ch.welvalia.internal.ads.AdManager_Factory;
import ch.welvalia.internal.analytics.PressReaderAnalytics_Factory;
import ch.welvalia.internal.analytics.base.AnalyticsHub;
import ch.welvalia.internal.analytics.base.Analytics_Factory;
import ch.welvalia.internal.encontinue.EncontinuManager_Factory;
import ch.welvalia.internal.newcontentindicator.NewContentIndicatorManager_Factory;
import ch.welvalia.internal.remoteconfig.RemoteConfig;
import ch.welvalia.internal.remoteconfig.RemoteConfig_Factory;
import ch.welvalia.internal.review.WelvaLiaAppReview_Factory;
import ch.welvalia.internal.subscription.SubscriptionManager_Factory;
import ch.welvalia.ui.account.CreateAccountDialogFragment;
import ch.welvalia.ui.account.CreateAccountDialogFragment_MembersInjector;
import ch.welvalia.ui.account.CreateAccountDialogManager_Factory;
import ch.welvalia.ui.account.DeleteAccountManager_Factory;
import ch.welvalia.ui.activity.GalleryActivity;
import ch.welvalia.ui.activity.GalleryActivity_MembersInjector;
import ch.welvalia.ui.activity.SplashActivity;
import ch.welvalia.ui.activity.SplashActivity_MembersInjector;
import ch.welvalia.ui.activity.author.AuthorActivity;
import ch.welvalia.ui.activity.author.AuthorActivity_MembersInjector;
import ch.welvalia.ui.activity.base.BaseActivity_MembersInjector;
import ch.welvalia.ui.activity.detail.DetailActivity;
import ch.welvalia.ui.activity.detail.DetailActivity_MembersInjector;
import ch.welvalia.ui.activity.main.MainActivity;
import ch.welvalia.ui.activity.search.SearchActivity;
import ch.welvalia.ui.activity.main.MainActivityAnalytics_Factory;
import ch.welvalia.ui.activity.main.MainActivity_MembersInjector;
import ch.welvalia.ui.activity.main.SubcategoryActivity;
import ch.welvalia.ui.activity.main.SubcategoryActivity_MembersInjector;
import ch.welvalia.ui.activity.main.navigation.BottomNavigationPresenter_Factory;
import ch.welvalia.ui.activity.main.navigation.MainNavigator;
import ch.welvalia.ui.activity.webview.DetailWebViewActivity;
import ch.welvalia.ui.activity.webview.DetailWebViewActivity_MembersInjector;
import ch.welvalia.ui.activity.webview.WebViewActivity;
import ch.welvalia.ui.activity.webview.base.BaseWebViewActivity_MembersInjector;
import ch.welvalia.ui.author.renderer.AdRenderer;
import ch.welvalia.ui.author.renderer.ArticleBlockRenderer;
import ch.welvalia.ui.author.renderer.AuthorRenderer;
import ch.welvalia.ui.author.renderer.AuthorSectionRenderer;
import ch.welvalia.ui.detail.AuthorBlockRenderer;
import ch.welvalia.ui.detail.ContentRenderer;
import ch.welvalia.ui.detail.DetailBlockFactory;
import ch.welvalia.ui.detail.DetailHeaderPresenter;
import ch.welvalia.ui.detail.DetailRenderer;
import ch.welvalia.ui.detail.SponsorPresenter;
import ch.welvalia.ui.detail.definition.DefinitionRenderer;
import ch.welvalia.ui.detail.view.DefinitionBottomSheetDialog;
import ch.welvalia.ui.detail.view.DefinitionBottomSheetDialog_MembersInjector;
import ch.welvalia.ui.fragment.BookmarksFragment;
import ch.welvalia.ui.fragment.BookmarksFragment_MembersInjector;
import ch.welvalia.ui.fragment.DetailFragment;
import ch.welvalia.ui.fragment.DetailFragment_MembersInjector;
import ch.welvalia.ui.fragment.MenuFragment;
import ch.welvalia.ui.fragment.MenuFragment_MembersInjector;
import ch.welvalia.ui.fragment.SearchLTFragment;
import ch.welvalia.ui.fragment.SearchLTFragment_MembersInjector;
import ch.welvalia.ui.fragment.list.ListFragment;
import ch.welvalia.ui.fragment.list.ListFragment_MembersInjector;
import ch.welvalia.ui.subscribe.MySubscriptionManager;
import ch.welvalia.ui.subscribe.MySubscriptionManager_Factory;
import ch.welvalia.ui.subscribe.SubscriptionButtonManager;
import ch.welvalia.ui.subscribe.SubscriptionButtonManager_Factory;
import ch.welvalia.ui.subscribe.SubscriptionDialogFragment;
import ch.welvalia.ui.subscribe.SubscriptionDialogFragment_MembersInjector;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import javax.annotation.processing.Generated;

import pl.lordator.android.lib.paywall.analytics.FirebaseUserPropertyManager_Factory;
import pl.lordator.android.lib.paywall.config.PaywallConfigFetcher_Factory;
import pl.lordator.android.lib.paywall.config.PaywallConfigProvider_Factory;
import pl.lordator.android.lib.paywall.conversion.api.ConversionApiClient_Factory;
import pl.lordator.android.lib.paywall.ioc.PaywallModule;
import pl.lordator.android.lib.paywall.price.billingclient.BillingClientPriceUpdater_Factory;
import pl.lordator.android.lib.paywall.price.helper.TemplateParamsProvider_Factory;
import pl.lordator.android.lib.paywall.subscription.play.PlayAccessVerifier_Factory;
import pl.lordator.android.lib.paywall.subscription.play.PlaySubscriptionInfo_Factory;
import pl.lordator.android.lib.paywall.subscription.play.client.BillingClientBuyer_Factory;
import pl.lordator.android.lib.paywall.subscription.play.client.BillingClientConnection_Factory;
import pl.lordator.android.lib.paywall.subscription.play.client.BillingClientPurchaseAcknowledge_Factory;
import pl.lordator.android.lib.paywall.subscription.play.logger.BuySubscriptionLogger_Factory;
import pl.lordator.android.lib.paywall.template.TemplateManager_Factory;

@Generated("dagger.internal.codegen.ComponentProcessor")
public abstract class DaggerAppComponent {

  public static Builder builder() {
    return new Builder();
  }

  private static final class ActivityComponentImpl implements ActivityComponent {

    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(DetailFragment detailFragment) {
      injectDetailFragment(detailFragment);
    }

    @Override
    public void inject(DetailActivity detailActivity) {
      injectDetailActivity(detailActivity);
    }

    @Override
    public void inject(DetailWebViewActivity detailWebViewActivity) {
      injectDetailWebViewActivity(detailWebViewActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(CreateAccountDialogFragment createAccountDialogFragment) {
      injectCreateAccountDialogFragment(createAccountDialogFragment);
    }

    @Override
    public void inject(MenuFragment menuFragment) {
      injectMenuFragment(menuFragment);
    }

    @Override
    public void inject(ListFragment listFragment) {
      injectListFragment(listFragment);
    }

    @Override
    public void inject(WebViewActivity webViewActivity) {
      injectWebViewActivity(webViewActivity);
    }

    @Override
    public void inject(DefinitionBottomSheetDialog definitionBottomSheetDialog) {
      injectDefinitionBottomSheetDialog(definitionBottomSheetDialog);
    }

    @Override
    public void inject(GalleryActivity galleryActivity) {
      injectGalleryActivity(galleryActivity);
    }

    @Override
    public void inject(AuthorActivity authorActivity) {
      injectAuthorActivity(authorActivity);
    }

    @Override
    public void inject(SubcategoryActivity subcategoryActivity) {
      injectSubcategoryActivity(subcategoryActivity);
    }

    @Override
    public void inject(BookmarksFragment bookmarksFragment) {
      injectBookmarksFragment(bookmarksFragment);
    }

    @Override
    public void inject(SubscriptionDialogFragment subscriptionDialogFragment) {
      injectSubscriptionDialogFragment(subscriptionDialogFragment);
    }

    @Override
    public void inject(SearchLTFragment searchLTFragment) {
      injectSearchLTFragment(searchLTFragment);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(SearchActivity searchActivity) {
      injectSearchActivity(searchActivity);
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, (AnalyticsHub) applicationComponentImpl.analyticsProvider.get());
      BaseActivity_MembersInjector.injectAuth(instance, (AuthManager) applicationComponentImpl.authManagerProvider.get());
      BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, (ReviewPrompter) applicationComponentImpl.welvaLiaAppReviewProvider.get());
      instance.setAppSettings((AppSettings) applicationComponentImpl.settingsProvider.get());
      return instance;
    }

    private DetailFragment injectDetailFragment(DetailFragment instance) {
      DetailFragment_MembersInjector.injectGetDetailUseCase(instance, applicationComponentImpl.getDetailUseCase());
      DetailFragment_MembersInjector.injectPaywall(instance, (PaywallViewModel) applicationComponentImpl.paywallProvider.get());
      DetailFragment_MembersInjector.injectPaywallStatusNotifier(instance, (StatusNotifier) applicationComponentImpl.paywallStatusNotifierProvider.get());
      DetailFragment_MembersInjector.injectDetailRenderer(instance, detailRenderer());
      DetailFragment_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.subscriptionManagerProvider.get());
      DetailFragment_MembersInjector.injectAuth(instance, (AuthManager) applicationComponentImpl.authManagerProvider.get());
      DetailFragment_MembersInjector.injectAnalytics(instance, (AnalyticsHub) applicationComponentImpl.analyticsProvider.get());
      return instance;
    }

    private DetailActivity injectDetailActivity(DetailActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, (AnalyticsHub) applicationComponentImpl.analyticsProvider.get());
      BaseActivity_MembersInjector.injectAuth(instance, (AuthManager) applicationComponentImpl.authManagerProvider.get());
      BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, (ReviewPrompter) applicationComponentImpl.welvaLiaAppReviewProvider.get());
      DetailActivity_MembersInjector.injectGetListUseCase(instance, applicationComponentImpl.getListUseCase());
      DetailActivity_MembersInjector.injectBookmarkManager(instance, bookmarkController());
      DetailActivity_MembersInjector.injectDetailPagerController(instance, new ArticlePager());
      DetailActivity_MembersInjector.injectSubscriptionButtonManager(instance, (SubscriptionButtonManager) applicationComponentImpl.subscriptionButtonManagerProvider.get());
      DetailActivity_MembersInjector.injectCreateAccountDialogManager(instance, (CreateAccountPrompter) applicationComponentImpl.createAccountDialogManagerProvider.get());
      DetailActivity_MembersInjector.injectPaywall(instance, (PaywallViewModel) applicationComponentImpl.paywallProvider.get());
      return instance;
    }

    private DetailWebViewActivity injectDetailWebViewActivity(
        DetailWebViewActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, (AnalyticsHub) applicationComponentImpl.analyticsProvider.get());
      BaseActivity_MembersInjector.injectAuth(instance, (AuthManager) applicationComponentImpl.authManagerProvider.get());
      BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, (ReviewPrompter) applicationComponentImpl.welvaLiaAppReviewProvider.get());
      BaseWebViewActivity_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) applicationComponentImpl.remoteConfigProvider.get());
      BaseWebViewActivity_MembersInjector.injectSubscriptionButtonManager(instance, (SubscriptionButtonManager) applicationComponentImpl.subscriptionButtonManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectMySubscriptionManager(instance, (MySubscriptionManager) applicationComponentImpl.mySubscriptionManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.subscriptionManagerProvider.get());
      DetailWebViewActivity_MembersInjector.injectBookmarkManager(instance, bookmarkController());
      DetailWebViewActivity_MembersInjector.injectPaywall(instance, (PaywallViewModel) applicationComponentImpl.paywallProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, (AnalyticsHub) applicationComponentImpl.analyticsProvider.get());
      BaseActivity_MembersInjector.injectAuth(instance, (AuthManager) applicationComponentImpl.authManagerProvider.get());
      BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, (ReviewPrompter) applicationComponentImpl.welvaLiaAppReviewProvider.get());
      SplashActivity_MembersInjector.injectPrefetchStrategy(instance, prefetchStrategy());
      SplashActivity_MembersInjector.injectPushOpenHandler(instance, (PushOpenHandler) applicationComponentImpl.pushOpenHandlerProvider.get());
      SplashActivity_MembersInjector.injectConsentRouter(instance, (ConsentController) applicationComponentImpl.consentRouterProvider.get());
      return instance;
    }

    private CreateAccountDialogFragment injectCreateAccountDialogFragment(
        CreateAccountDialogFragment instance) {
      CreateAccountDialogFragment_MembersInjector.injectCreateAccountDialogManager(instance, (CreateAccountPrompter) applicationComponentImpl.createAccountDialogManagerProvider.get());
      CreateAccountDialogFragment_MembersInjector.injectAnalytics(instance, (AnalyticsHub) applicationComponentImpl.analyticsProvider.get());
      CreateAccountDialogFragment_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) applicationComponentImpl.remoteConfigProvider.get());
      return instance;
    }

    private MenuFragment injectMenuFragment(MenuFragment instance) {
      MenuFragment_MembersInjector.injectMainMenuPresenter(instance, categoryMenuPresenter());
      MenuFragment_MembersInjector.injectBottomNavigationPresenter(instance, (MainNavigator) applicationComponentImpl.bottomNavigationPresenterProvider.get());
      MenuFragment_MembersInjector.injectSearchManager(instance, searchController());
      return instance;
    }

    private ListFragment injectListFragment(ListFragment instance) {
      ListFragment_MembersInjector.injectGetListUseCase(instance, applicationComponentImpl.getListUseCase());
      ListFragment_MembersInjector.injectLayoutManagerProvider(instance, layoutManagerFactory());
      ListFragment_MembersInjector.injectBookmarkManager(instance, bookmarkController());
      ListFragment_MembersInjector.injectAnalytics(instance, (AnalyticsHub) applicationComponentImpl.analyticsProvider.get());
      ListFragment_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.subscriptionManagerProvider.get());
      ListFragment_MembersInjector.injectAuth(instance, (AuthManager) applicationComponentImpl.authManagerProvider.get());
      ListFragment_MembersInjector.injectNewContentIndicatorManager(instance, (ListSyncManager) applicationComponentImpl.newContentIndicatorManagerProvider.get());
      ListFragment_MembersInjector.injectEncontinuManager(instance, (EncontinuManager) applicationComponentImpl.encontinuManagerProvider.get());
      return instance;
    }

    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, (AnalyticsHub) applicationComponentImpl.analyticsProvider.get());
      BaseActivity_MembersInjector.injectAuth(instance, (AuthManager) applicationComponentImpl.authManagerProvider.get());
      BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, (ReviewPrompter) applicationComponentImpl.welvaLiaAppReviewProvider.get());
      BaseWebViewActivity_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) applicationComponentImpl.remoteConfigProvider.get());
      BaseWebViewActivity_MembersInjector.injectSubscriptionButtonManager(instance, (SubscriptionButtonManager) applicationComponentImpl.subscriptionButtonManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectMySubscriptionManager(instance, (MySubscriptionManager) applicationComponentImpl.mySubscriptionManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.subscriptionManagerProvider.get());
      return instance;
    }

    private DefinitionBottomSheetDialog injectDefinitionBottomSheetDialog(
        DefinitionBottomSheetDialog instance) {
      DefinitionBottomSheetDialog_MembersInjector.injectDefinitionBlockRenderer(instance, definitionRenderer());
      return instance;
    }

    private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, (AnalyticsHub) applicationComponentImpl.analyticsProvider.get());
      BaseActivity_MembersInjector.injectAuth(instance, (AuthManager) applicationComponentImpl.authManagerProvider.get());
      BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, (ReviewPrompter) applicationComponentImpl.welvaLiaAppReviewProvider.get());
      GalleryActivity_MembersInjector.injectGetDetailUseCase(instance, applicationComponentImpl.getDetailUseCase());
      GalleryActivity_MembersInjector.injectAddBookmarkUseCase(instance, applicationComponentImpl.addBookmarkUseCase());
      GalleryActivity_MembersInjector.injectDeleteBookmarkUseCase(instance, applicationComponentImpl.deleteBookmarkUseCase());
      GalleryActivity_MembersInjector.injectExistsBookmarkUseCase(instance, applicationComponentImpl.existsBookmarkUseCase());
      GalleryActivity_MembersInjector.injectBookmarkIntent(instance, bookmarkClickHandler());
      GalleryActivity_MembersInjector.injectPanelsController(instance, new PanelToggler());
      return instance;
    }

    private AuthorActivity injectAuthorActivity(AuthorActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, (AnalyticsHub) applicationComponentImpl.analyticsProvider.get());
      BaseActivity_MembersInjector.injectAuth(instance, (AuthManager) applicationComponentImpl.authManagerProvider.get());
      BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, (ReviewPrompter) applicationComponentImpl.welvaLiaAppReviewProvider.get());
      AuthorActivity_MembersInjector.injectGetAuthorDetailsUseCase(instance, applicationComponentImpl.getAuthorDetailsUseCase());
      AuthorActivity_MembersInjector.injectSubscriptionButtonManager(instance, (SubscriptionButtonManager) applicationComponentImpl.subscriptionButtonManagerProvider.get());
      AuthorActivity_MembersInjector.injectCreateAccountDialogManager(instance, (CreateAccountPrompter) applicationComponentImpl.createAccountDialogManagerProvider.get());
      AuthorActivity_MembersInjector.injectAuthorRenderer(instance, authorRenderer());
      return instance;
    }

    private SubcategoryActivity injectSubcategoryActivity(SubcategoryActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, (AnalyticsHub) applicationComponentImpl.analyticsProvider.get());
      BaseActivity_MembersInjector.injectAuth(instance, (AuthManager) applicationComponentImpl.authManagerProvider.get());
      BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, (ReviewPrompter) applicationComponentImpl.welvaLiaAppReviewProvider.get());
      SubcategoryActivity_MembersInjector.injectBookmarkManager(instance, bookmarkController());
      SubcategoryActivity_MembersInjector.injectSubscriptionButtonManager(instance, (SubscriptionButtonManager) applicationComponentImpl.subscriptionButtonManagerProvider.get());
      SubcategoryActivity_MembersInjector.injectCreateAccountDialogManager(instance, (CreateAccountPrompter) applicationComponentImpl.createAccountDialogManagerProvider.get());
      return instance;
    }

    private BookmarksFragment injectBookmarksFragment(BookmarksFragment instance) {
      BookmarksFragment_MembersInjector.injectAuth(instance, (AuthManager) applicationComponentImpl.authManagerProvider.get());
      BookmarksFragment_MembersInjector.injectAnalytics(instance, (AnalyticsHub) applicationComponentImpl.analyticsProvider.get());
      BookmarksFragment_MembersInjector.injectGetBookmarksUseCase(instance, applicationComponentImpl.getBookmarksUseCase());
      BookmarksFragment_MembersInjector.injectDeleteBookmarkUseCase(instance, applicationComponentImpl.deleteBookmarkUseCase());
      BookmarksFragment_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.subscriptionManagerProvider.get());
      BookmarksFragment_MembersInjector.injectBookmarkManager(instance, bookmarkController());
      BookmarksFragment_MembersInjector.injectNewContentIndicatorManager(instance, (ListSyncManager) applicationComponentImpl.newContentIndicatorManagerProvider.get());
      BookmarksFragment_MembersInjector.injectEncontinuManager(instance, (EncontinuManager) applicationComponentImpl.encontinuManagerProvider.get());
      BookmarksFragment_MembersInjector.injectLayoutManagerProvider(instance, layoutManagerFactory());
      BookmarksFragment_MembersInjector.injectSettings(instance, (AppSettings) applicationComponentImpl.settingsProvider.get());
      return instance;
    }

    private SubscriptionDialogFragment injectSubscriptionDialogFragment(
        SubscriptionDialogFragment instance) {
      SubscriptionDialogFragment_MembersInjector.injectAuth(instance, (AuthManager) applicationComponentImpl.authManagerProvider.get());
      SubscriptionDialogFragment_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) applicationComponentImpl.subscriptionManagerProvider.get());
      SubscriptionDialogFragment_MembersInjector.injectAnalytics(instance, (AnalyticsHub) applicationComponentImpl.analyticsProvider.get());
      SubscriptionDialogFragment_MembersInjector.injectPaywall(instance, (PaywallViewModel) applicationComponentImpl.paywallProvider.get());
      return instance;
    }

    private SearchLTFragment injectSearchLTFragment(SearchLTFragment instance) {
      SearchLTFragment_MembersInjector.injectAnalytics(instance, (AnalyticsHub) applicationComponentImpl.analyticsProvider.get());
      SearchLTFragment_MembersInjector.injectSearchManager(instance, searchController());
      return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, (AnalyticsHub) applicationComponentImpl.analyticsProvider.get());
      BaseActivity_MembersInjector.injectAuth(instance, (AuthManager) applicationComponentImpl.authManagerProvider.get());
      BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, (ReviewPrompter) applicationComponentImpl.welvaLiaAppReviewProvider.get());
      MainActivity_MembersInjector.injectMainViewModelFactory(instance, mainViewModelFactory());
      MainActivity_MembersInjector.injectSettingsMenuPresenter(instance, settingsMenuPresenter());
      MainActivity_MembersInjector.injectActivityAnalytics(instance, (CategoryAnalyticsTracker) applicationComponentImpl.mainActivityAnalyticsProvider.get());
      MainActivity_MembersInjector.injectBookmarkIntent(instance, bookmarkClickHandler());
      MainActivity_MembersInjector.injectSubscriptionButtonManager(instance, (SubscriptionButtonManager) applicationComponentImpl.subscriptionButtonManagerProvider.get());
      MainActivity_MembersInjector.injectDeleteAccountManager(instance, (AccountDeletionHelper) applicationComponentImpl.deleteAccountManagerProvider.get());
      MainActivity_MembersInjector.injectMySubscriptionManager(instance, (MySubscriptionManager) applicationComponentImpl.mySubscriptionManagerProvider.get());
      MainActivity_MembersInjector.injectCreateAccountDialogManager(instance, (CreateAccountPrompter) applicationComponentImpl.createAccountDialogManagerProvider.get());
      MainActivity_MembersInjector.injectBottomNavigationPresenter(instance, (MainNavigator) applicationComponentImpl.bottomNavigationPresenterProvider.get());
      MainActivity_MembersInjector.injectConsentRouter(instance, (ConsentController) applicationComponentImpl.consentRouterProvider.get());
      return instance;
    }

    private LayoutManagerFactory layoutManagerFactory() {
      return new LayoutManagerFactory((Context) applicationComponentImpl.contextProvider.get());
    }

    private AdRenderer adRenderer() {
      return new AdRenderer(applicationComponentImpl.layoutInflater());
    }

    private RelatedBlockRenderer relatedBlockRenderer() {
      return new RelatedBlockRenderer(applicationComponentImpl.layoutInflater());
    }

    private MainViewModelFactory mainViewModelFactory() {
      return new MainViewModelFactory(applicationComponentImpl.getCategoriesUseCase());
    }

    private SettingsMenuPresenter settingsMenuPresenter() {
      return new SettingsMenuPresenter((Context) applicationComponentImpl.contextProvider.get(), (AnalyticsHub) applicationComponentImpl.analyticsProvider.get(), (SubscriptionManager) applicationComponentImpl.subscriptionManagerProvider.get());
    }

    private DetailBlockFactory detailBlockFactory() {
      return new DetailBlockFactory(applicationComponentImpl.layoutInflater());
    }

    private ContentRenderer contentRenderer() {
      return new ContentRenderer(detailBlockFactory(), relatedBlockRenderer());
    }

    private DefinitionRenderer definitionRenderer() {
      return new DefinitionRenderer(applicationComponentImpl.layoutInflater(), new UrlMapper(), detailBlockFactory());
    }

    private DetailRenderer detailRenderer() {
      return new DetailRenderer(new SponsorPresenter(), new DetailHeaderPresenter(), new AuthorBlockRenderer(), contentRenderer());
    }

    private AuthorRenderer authorRenderer() {
      return new AuthorRenderer(articleBlockRenderer());
    }

    private ArticleBlockRenderer articleBlockRenderer() {
      return new ArticleBlockRenderer(adRenderer(), authorSectionRenderer());
    }

    private AuthorSectionRenderer authorSectionRenderer() {
      return new AuthorSectionRenderer(applicationComponentImpl.layoutInflater());
    }

    private PrefetchStrategy prefetchStrategy() {
      return PrefetchStrategyFactory.providePrefetchStrategy(applicationComponentImpl.prefetchStartDataUseCase(), (RemoteConfig) applicationComponentImpl.remoteConfigProvider.get());
    }

    private BookmarkController bookmarkController() {
      return new BookmarkController((AuthManager) applicationComponentImpl.authManagerProvider.get(), (AnalyticsHub) applicationComponentImpl.analyticsProvider.get(), applicationComponentImpl.addBookmarkUseCase(), applicationComponentImpl.deleteBookmarkUseCase(), applicationComponentImpl.existsBookmarkUseCase(), bookmarkClickHandler());
    }

    private BookmarkClickHandler bookmarkClickHandler() {
      return new BookmarkClickHandler((AuthManager) applicationComponentImpl.authManagerProvider.get());
    }

    private SearchManager searchController() {
      return new SearchManager((AnalyticsHub) applicationComponentImpl.analyticsProvider.get(), applicationComponentImpl.getSearchUseCase());
    }

    private CategoryMenuPresenter categoryMenuPresenter() {
      return new CategoryMenuPresenter((Context) applicationComponentImpl.contextProvider.get(), (AnalyticsHub) applicationComponentImpl.analyticsProvider.get());
    }
  }

  private static final class ApplicationComponentImpl implements ApplicationComponent {

    private final ApplicationModule applicationModule;

    private final UseCaseModule useCaseModule;

    private final ApplicationComponentImpl applicationComponentImpl = this;

    private Provider analyticsProvider;

    private Provider contextProvider;

    private Provider pushOpenHandlerProvider;

    private Provider remoteConfigProvider;

    private Provider auth0Provider;

    private Provider webAuthProviderBuilderProvider;

    private Provider authenticationApiClientProvider;

    private Provider credentialsManagerProvider;

    private Provider secureCredentialsManagerProvider;

    private Provider settingsProvider;

    private Provider billingClientConnectionProvider;

    private Provider paywallConfigurationProvider;

    private Provider cryptoStorageProvider;

    private Provider preferencesProvider;

    private Provider authManagerProvider;

    private Provider paywallAccountProvider;

    private Provider paywallHttpClientProvider;

    private Provider paywallApiProvider;

    private Provider conversionApiClientProvider;

    private Provider threadExecutorProvider;

    private Provider getPaywallConfigUseCaseProvider;

    private Provider billingClientPriceUpdaterProvider;

    private Provider priceUpdaterProvider;

    private Provider updatePricesUseCaseProvider;

    private Provider paywallConfigProvider;

    private Provider paywallConfigFetcherProvider;

    private Provider playAccessVerifierProvider;

    private Provider conversionRepositoryProvider;

    private Provider playSubscriptionInfoProvider;

    private Provider subscriptionStateRepositoryProvider;

    private Provider getPlaySubscriptionStatusUseCaseProvider;

    private Provider firebaseUserPropertyManagerProvider;

    private Provider stateInfoProvider;

    private Provider billingClientBuyerProvider;

    private Provider facebookAnalyticsProvider;

    private Provider subscriptionBuyerProvider;

    private Provider buySubscriptionUseCaseProvider;

    private Provider templateParamsProvider;

    private Provider templateResultGeneratorProvider;

    private Provider composerApiClientProvider;

    private Provider composerWithOfflineProvider;

    private Provider callComposerWithOfflineUseCaseProvider;

    private Provider templateManagerProvider;

    private Provider paywallProvider;

    private Provider accessTokenProvider;

    private Provider authInterceptorProvider;

    private Provider okHttpClientProvider;

    private Provider apolloClientProvider;

    private Provider sponsorMapperProvider;

    private Provider relatedArticlesMapperProvider;

    private Provider authorsMapperProvider;

    private Provider listMapperProvider;

    private Provider bookmarksMapperProvider;

    private Provider bookmarksCloudProvider;

    private Provider roomDatabaseProvider;

    private Provider bookmarksCacheProvider;

    private Provider bookmarksRepositoryProvider;

    private Provider clearBookmarksUseCaseProvider;

    private Provider subscriptionManagerProvider;

    private Provider paywallStatusNotifierProvider;

    private Provider applicationProvider;

    private Provider adManagerProvider;

    private Provider pressReaderAnalyticsProvider;

    private Provider welvaLiaAppReviewProvider;

    private Provider categoriesCloudProvider;

    private Provider categoriesCacheProvider;

    private Provider categoriesRepositoryProvider;

    private Provider listCloudProvider;

    private Provider listCacheProvider;

    private Provider listRepositoryProvider;

    private Provider consentRouterProvider;

    private Provider mainActivityAnalyticsProvider;

    private Provider mySubscriptionManagerProvider;

    private Provider subscriptionButtonManagerProvider;

    private Provider deleteAccountManagerProvider;

    private Provider createAccountDialogManagerProvider;

    private Provider bottomNavigationPresenterProvider;

    private Provider textMapperProvider;

    private Provider imageMapperProvider;

    private Provider contentMapperProvider;

    private Provider notesMapperProvider;

    private Provider definitionsMapperProvider;

    private Provider detailMapperProvider;

    private Provider detailCloudProvider;

    private Provider detailCacheProvider;

    private Provider detailRepositoryProvider;

    private Provider authorDetailsMapperProvider;

    private Provider authorCloudProvider;

    private Provider authorCacheProvider;

    private Provider authorRepositoryProvider;

    private Provider newContentIndicatorManagerProvider;

    private Provider encontinuManagerProvider;

    private Provider searchMapperProvider;

    private Provider searchCloudProvider;

    private Provider searchRepositoryProvider;

    private ApplicationComponentImpl(
        SchedulerModule schedulerModuleParam,
        NetworkAuthModule networkAuthModuleParam,
        NetworkModule networkModuleParam,
        ApplicationModule applicationModuleParam,
        RoomModule roomModuleParam,
        RepositoryModule repositoryModuleParam,
        AuthModule authModuleParam,
        PaywallModule paywallModuleParam,
        UseCaseModule useCaseModuleParam) {
      this.applicationModule = applicationModuleParam;
      this.useCaseModule = useCaseModuleParam;

      initialize(
          schedulerModuleParam,
          networkAuthModuleParam,
          networkModuleParam,
          applicationModuleParam,
          roomModuleParam,
          repositoryModuleParam,
          authModuleParam,
          paywallModuleParam,
          useCaseModuleParam);

    }

    private AddBookmarkUseCase addBookmarkUseCase() {
      return AddBookmarkUseCaseFactory.provideAddBookmarkUseCase(useCaseModule, (BookmarkGateway) bookmarksRepositoryProvider.get(), (ThreadExecutor) threadExecutorProvider.get());
    }

    private DeleteBookmarkUseCase deleteBookmarkUseCase() {
      return RemoveBookmarkUseCaseFactory.provideRemoveBookmarkUseCase(useCaseModule, (BookmarkGateway) bookmarksRepositoryProvider.get(), (ThreadExecutor) threadExecutorProvider.get());
    }

    private LoadBookmarkUseCase existsBookmarkUseCase() {
      return ExistsBookmarkUseCaseFactory.provideExistsBookmarkUseCase(useCaseModule, (BookmarkGateway) bookmarksRepositoryProvider.get(), (ThreadExecutor) threadExecutorProvider.get());
    }

    private FirebaseSessionManager firebaseAuthHelper() {
      return new FirebaseSessionManager((AuthManager) authManagerProvider.get(), new FirebaseTokenFactory());
    }

    private AuthorUseCase getAuthorDetailsUseCase() {
      return GetAuthorDetailsUseCaseFactory.provideGetAuthorDetailsUseCase(useCaseModule, (AuthorGateway) authorRepositoryProvider.get(), (ThreadExecutor) threadExecutorProvider.get());
    }

    private SortedBookmarksUseCase getBookmarksUseCase() {
      return GetBookmarksUseCaseFactory.provideGetBookmarksUseCase(useCaseModule, (BookmarkGateway) bookmarksRepositoryProvider.get(), (ThreadExecutor) threadExecutorProvider.get());
    }

    private CategoriesUseCase getCategoriesUseCase() {
      return GetCategoriesUseCaseFactory.provideGetCategoriesUseCase(useCaseModule, (CategoryGateway) categoriesRepositoryProvider.get(), (ThreadExecutor) threadExecutorProvider.get());
    }

    private DetailUseCase getDetailUseCase() {
      return GetDetailUseCaseFactory.provideGetDetailUseCase(useCaseModule, (DetailGateway) detailRepositoryProvider.get(), (ThreadExecutor) threadExecutorProvider.get());
    }

    private ListUseCase getListUseCase() {
      return GetListUseCaseFactory.provideGetListUseCase(useCaseModule, (ArticleListRepository) listRepositoryProvider.get(), (ThreadExecutor) threadExecutorProvider.get());
    }

    private SearchUseCase getSearchUseCase() {
      return GetSearchUseCaseFactory.provideGetSearchUseCase(useCaseModule, (SearchGateway) searchRepositoryProvider.get(), (ThreadExecutor) threadExecutorProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final SchedulerModule schedulerModuleParam,
        final NetworkAuthModule networkAuthModuleParam,
        final NetworkModule networkModuleParam,
        final ApplicationModule applicationModuleParam,
        final RoomModule roomModuleParam,
        final RepositoryModule repositoryModuleParam,
        final AuthModule authModuleParam,
        final PaywallModule paywallModuleParam,
        final UseCaseModule useCaseModuleParam) {
      this.analyticsProvider = DoubleCheck.provider(Analytics_Factory.create());
      this.contextProvider = DoubleCheck.provider(ApplicationContextFactory.create(applicationModuleParam));
      this.pushOpenHandlerProvider = DoubleCheck.provider(PushOpenHandlerFactory.create(applicationModuleParam, contextProvider));
      this.remoteConfigProvider = DoubleCheck.provider(RemoteConfig_Factory.create());
      this.auth0Provider = DoubleCheck.provider(Auth0Factory.create(authModuleParam, contextProvider, remoteConfigProvider));
      this.webAuthProviderBuilderProvider = DoubleCheck.provider(WebAuthProviderBuilderFactory.create(authModuleParam, auth0Provider));
      this.authenticationApiClientProvider = DoubleCheck.provider(AuthenticationApiClientFactory.create(authModuleParam, auth0Provider));
      this.credentialsManagerProvider = DoubleCheck.provider(CredentialsManagerFactory.create(authModuleParam, contextProvider, authenticationApiClientProvider));
      this.secureCredentialsManagerProvider = DoubleCheck.provider(SecureCredentialsManagerFactory.create(authModuleParam, contextProvider, authenticationApiClientProvider));
      this.settingsProvider = DoubleCheck.provider(Settings_Factory.create(contextProvider));
      this.billingClientConnectionProvider = DoubleCheck.provider(BillingClientConnection_Factory.create(contextProvider));
      this.paywallConfigurationProvider = DoubleCheck.provider(PaywallConfigurationFactory.create(applicationModuleParam));
      this.cryptoStorageProvider = DoubleCheck.provider(ConversionPreferencesFactory.create(paywallModuleParam, contextProvider));
      this.preferencesProvider = DoubleCheck.provider(PaywallPreferencesFactory.create(paywallModuleParam, contextProvider, paywallConfigurationProvider, cryptoStorageProvider));
      // Auth depends on the paywall graph and the paywall graph on auth; the delegate is filled in below.
      this.authManagerProvider = new DelegateFactory<>();
      this.paywallAccountProvider = DoubleCheck.provider(PaywallAccountFactory.create(applicationModuleParam, authManagerProvider));
      this.paywallHttpClientProvider = PaywallApiRetrofitFactory.create(paywallModuleParam, paywallConfigurationProvider);
      this.paywallApiProvider = PaywallApiFactory.create(paywallModuleParam, paywallHttpClientProvider);
      this.conversionApiClientProvider = ConversionApiClient_Factory.create(() -> new conversion.repository.ConversionRepository((paywall.remote.PaywallApi) paywallApiProvider.get()), preferencesProvider);
      this.threadExecutorProvider = DoubleCheck.provider(ThreadExecutorFactory.create(schedulerModuleParam, JobExecutor_Factory.create()));
      this.getPaywallConfigUseCaseProvider = GetPaywallConfigUseCaseFactory.create(paywallModuleParam, PaywallDataSourceFactory.create(paywallModuleParam, paywallConfigurationProvider, paywallApiProvider), threadExecutorProvider);
      this.billingClientPriceUpdaterProvider = BillingClientPriceUpdater_Factory.create(billingClientConnectionProvider, preferencesProvider);
      this.priceUpdaterProvider = PriceUpdaterFactory.create(paywallModuleParam, billingClientPriceUpdaterProvider);
      this.updatePricesUseCaseProvider = UpdatePriceUseCaseFactory.create(paywallModuleParam, priceUpdaterProvider, threadExecutorProvider);
      this.paywallConfigProvider = DoubleCheck.provider(PaywallConfigProvider_Factory.create(preferencesProvider));
      this.paywallConfigFetcherProvider = PaywallConfigFetcher_Factory.create(getPaywallConfigUseCaseProvider, updatePricesUseCaseProvider, preferencesProvider, paywallConfigProvider);
      this.playAccessVerifierProvider = PlayAccessVerifier_Factory.create(billingClientConnectionProvider, preferencesProvider, paywallConfigFetcherProvider);
      this.conversionRepositoryProvider = ConversionRepositoryFactory.create(paywallModuleParam, conversionApiClientProvider, playAccessVerifierProvider, paywallAccountProvider, preferencesProvider);
      this.playSubscriptionInfoProvider = PlaySubscriptionInfo_Factory.create(billingClientConnectionProvider, preferencesProvider, BillingClientPurchaseAcknowledge_Factory.create(), paywallAccountProvider, conversionRepositoryProvider);
      this.subscriptionStateRepositoryProvider = DoubleCheck.provider(SubscriptionStateRepositoryFactory.create(paywallModuleParam, playSubscriptionInfoProvider));
      this.getPlaySubscriptionStatusUseCaseProvider = DoubleCheck.provider(GetPlaySubscriptionStatusUseCaseFactory.create(paywallModuleParam, subscriptionStateRepositoryProvider));
      this.firebaseUserPropertyManagerProvider = FirebaseUserPropertyManager_Factory.create(contextProvider, paywallAccountProvider, paywallConfigurationProvider, preferencesProvider);
      this.stateInfoProvider = DoubleCheck.provider(StateInfoFactory.create(paywallModuleParam, getPlaySubscriptionStatusUseCaseProvider, paywallAccountProvider, preferencesProvider, paywallConfigurationProvider, paywallConfigFetcherProvider, firebaseUserPropertyManagerProvider));
      this.billingClientBuyerProvider = BillingClientBuyer_Factory.create(billingClientConnectionProvider, BuySubscriptionLogger_Factory.create(), paywallConfigurationProvider, preferencesProvider);
      this.facebookAnalyticsProvider = DoubleCheck.provider(FacebookAnalyticsFactory.create(paywallModuleParam, contextProvider));
      this.subscriptionBuyerProvider = SubscriptionBuyerFactory.create(paywallModuleParam, billingClientBuyerProvider, stateInfoProvider, facebookAnalyticsProvider);
      this.buySubscriptionUseCaseProvider = BuySubscriptionUseCaseFactory.create(paywallModuleParam, subscriptionBuyerProvider, threadExecutorProvider);
      this.templateParamsProvider = TemplateParamsProvider_Factory.create(paywallConfigurationProvider, preferencesProvider, paywallAccountProvider);
      this.templateResultGeneratorProvider = DoubleCheck.provider(TemplateResultGeneratorFactory.create(paywallModuleParam, paywallConfigurationProvider, templateParamsProvider, preferencesProvider));
      this.composerApiClientProvider = ComposerApiClientFactory.create(paywallModuleParam, paywallConfigurationProvider, playAccessVerifierProvider, paywallAccountProvider, templateResultGeneratorProvider);
      this.composerWithOfflineProvider = ComposerWithOfflineFactory.create(paywallModuleParam, composerApiClientProvider, preferencesProvider, templateResultGeneratorProvider);
      this.callComposerWithOfflineUseCaseProvider = CallComposerWithOfflineUseCaseFactory.create(paywallModuleParam, composerWithOfflineProvider, threadExecutorProvider);
      this.templateManagerProvider = TemplateManager_Factory.create(paywallConfigurationProvider, playAccessVerifierProvider, paywallAccountProvider, templateResultGeneratorProvider);
      this.paywallProvider = DoubleCheck.provider(PaywallFactory.create(paywallModuleParam, stateInfoProvider, buySubscriptionUseCaseProvider, callComposerWithOfflineUseCaseProvider, templateManagerProvider, facebookAnalyticsProvider));
      this.accessTokenProvider = DoubleCheck.provider(AccessTokenProvider_Factory.create(networkAuthModuleParam));
      this.authInterceptorProvider = DoubleCheck.provider(AuthInterceptor_Factory.create(networkAuthModuleParam, accessTokenProvider));
      this.okHttpClientProvider = DoubleCheck.provider(OkHttpClient_Factory.create(networkModuleParam, authInterceptorProvider));
      this.apolloClientProvider = DoubleCheck.provider(ApolloClient_Factory.create(networkModuleParam, okHttpClientProvider));
      this.sponsorMapperProvider = SponsorMapper_Factory.create(LinkMapper_Factory.create());
      this.relatedArticlesMapperProvider = RelatedArticlesMapper_Factory.create(PaidStatusMapper_Factory.create(), RelatedTypeMapper_Factory.create(), TypeMapper_Factory.create(), sponsorMapperProvider);
      this.authorsMapperProvider = AuthorsMapper_Factory.create(relatedArticlesMapperProvider);
      this.listMapperProvider = ListMapper_Factory.create(authorsMapperProvider, TypeMapper_Factory.create(), sponsorMapperProvider, TagsMapper_Factory.create(), PaidStatusMapper_Factory.create(), IframeMapper_Factory.create(), settingsProvider, contextProvider);
      this.bookmarksMapperProvider = BookmarksMapper_Factory.create(listMapperProvider);
      this.bookmarksCloudProvider = BookmarksCloudProvider_Factory.create(apolloClientProvider, bookmarksMapperProvider);
      this.roomDatabaseProvider = DoubleCheck.provider(RoomDatabase_Factory.create(roomModuleParam, contextProvider));
      this.bookmarksCacheProvider = BookmarksCacheProvider_Factory.create(roomDatabaseProvider, settingsProvider);
      this.bookmarksRepositoryProvider = DoubleCheck.provider(BookmarksRepository_Factory.create(repositoryModuleParam, bookmarksCloudProvider, bookmarksCacheProvider, bookmarksMapperProvider));
      this.clearBookmarksUseCaseProvider = ClearBookmarksUseCaseFactory.create(useCaseModuleParam, bookmarksRepositoryProvider, threadExecutorProvider);
      DelegateFactory.setDelegate(authManagerProvider, DoubleCheck.provider(AuthManagerFactory.create(authModuleParam, auth0Provider, webAuthProviderBuilderProvider, credentialsManagerProvider, secureCredentialsManagerProvider, settingsProvider, analyticsProvider, contextProvider, paywallProvider, accessTokenProvider, clearBookmarksUseCaseProvider)));
      this.subscriptionManagerProvider = DoubleCheck.provider(SubscriptionManager_Factory.create(playAccessVerifierProvider, paywallProvider, authManagerProvider, analyticsProvider));
      this.paywallStatusNotifierProvider = DoubleCheck.provider(PaywallStatusNotifierFactory.create(applicationModuleParam, authManagerProvider));
      this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(applicationModuleParam));
      this.adManagerProvider = DoubleCheck.provider(AdManager_Factory.create(applicationProvider, remoteConfigProvider, paywallProvider));
      this.pressReaderAnalyticsProvider = DoubleCheck.provider(PressReaderAnalytics_Factory.create(analyticsProvider));
      this.welvaLiaAppReviewProvider = DoubleCheck.provider(WelvaLiaAppReview_Factory.create(contextProvider, settingsProvider, remoteConfigProvider));
      this.categoriesCloudProvider = CategoriesCloudProvider_Factory.create(apolloClientProvider, CategoriesMapper_Factory.create());
      this.categoriesCacheProvider = CategoriesCacheProvider_Factory.create(roomDatabaseProvider, settingsProvider);
      this.categoriesRepositoryProvider = DoubleCheck.provider(CategoriesRepository_Factory.create(repositoryModuleParam, categoriesCloudProvider, categoriesCacheProvider, CategoriesMapper_Factory.create()));
      this.listCloudProvider = ListCloudProvider_Factory.create(apolloClientProvider, listMapperProvider);
      this.listCacheProvider = ListCacheProvider_Factory.create(roomDatabaseProvider, settingsProvider);
      this.listRepositoryProvider = DoubleCheck.provider(ListRepository_Factory.create(repositoryModuleParam, listCloudProvider, listCacheProvider, listMapperProvider));
      this.consentRouterProvider = DoubleCheck.provider(ConsentRouterFactory.create(applicationModuleParam));
      this.mainActivityAnalyticsProvider = DoubleCheck.provider(MainActivityAnalytics_Factory.create(analyticsProvider));
      this.mySubscriptionManagerProvider = DoubleCheck.provider(MySubscriptionManager_Factory.create(paywallProvider, preferencesProvider, subscriptionManagerProvider, authManagerProvider, analyticsProvider));
      this.subscriptionButtonManagerProvider = DoubleCheck.provider(SubscriptionButtonManager_Factory.create(mySubscriptionManagerProvider, subscriptionManagerProvider));
      this.deleteAccountManagerProvider = DoubleCheck.provider(DeleteAccountManager_Factory.create(authManagerProvider));
      this.createAccountDialogManagerProvider = DoubleCheck.provider(CreateAccountDialogManager_Factory.create(authManagerProvider, subscriptionManagerProvider, analyticsProvider));
      this.bottomNavigationPresenterProvider = DoubleCheck.provider(BottomNavigationPresenter_Factory.create(analyticsProvider, mainActivityAnalyticsProvider, mySubscriptionManagerProvider, remoteConfigProvider));
      this.textMapperProvider = TextMapper_Factory.create(ch.welvalia.data.datasource.mapper.content.TypeMapper_Factory.create(), UrlMapper_Factory.create());
      this.imageMapperProvider = ImageMapper_Factory.create(UrlMapper_Factory.create(), ch.welvalia.data.datasource.mapper.content.TypeMapper_Factory.create());
      this.contentMapperProvider = ContentMapper_Factory.create(textMapperProvider, imageMapperProvider, QuoteMapper_Factory.create(), IframeMapper_Factory.create(), TweetMapper_Factory.create(), FlourishMapper_Factory.create(), NoteBlockMapper_Factory.create(), ReadMoreMapper_Factory.create());
      this.notesMapperProvider = NotesMapper_Factory.create(contentMapperProvider, SurtitleMapper_Factory.create());
      this.definitionsMapperProvider = DefinitionsMapper_Factory.create(contentMapperProvider);
      this.detailMapperProvider = DetailMapper_Factory.create(contentMapperProvider, authorsMapperProvider, TypeMapper_Factory.create(), PhotosMapper_Factory.create(), IframeMapper_Factory.create(), sponsorMapperProvider, TagsMapper_Factory.create(), PaidStatusMapper_Factory.create(), relatedArticlesMapperProvider, notesMapperProvider, definitionsMapperProvider);
      this.detailCloudProvider = DetailCloudProvider_Factory.create(apolloClientProvider, detailMapperProvider);
      this.detailCacheProvider = DetailCacheProvider_Factory.create(roomDatabaseProvider);
      this.detailRepositoryProvider = DoubleCheck.provider(DetailRepository_Factory.create(repositoryModuleParam, detailCloudProvider, detailCacheProvider, detailMapperProvider));
      this.authorDetailsMapperProvider = AuthorDetailsMapper_Factory.create(relatedArticlesMapperProvider);
      this.authorCloudProvider = AuthorCloudProvider_Factory.create(apolloClientProvider, authorDetailsMapperProvider);
      this.authorCacheProvider = AuthorCacheProvider_Factory.create(roomDatabaseProvider);
      this.authorRepositoryProvider = DoubleCheck.provider(AuthorRepository_Factory.create(repositoryModuleParam, authorCloudProvider, authorCacheProvider, authorsMapperProvider));
      this.newContentIndicatorManagerProvider = DoubleCheck.provider(NewContentIndicatorManager_Factory.create(settingsProvider, remoteConfigProvider));
      this.encontinuManagerProvider = DoubleCheck.provider(EncontinuManager_Factory.create(settingsProvider, remoteConfigProvider));
      this.searchMapperProvider = SearchMapper_Factory.create(authorsMapperProvider, TypeMapper_Factory.create(), sponsorMapperProvider, TagsMapper_Factory.create(), IframeMapper_Factory.create(), PaidStatusMapper_Factory.create());
      this.searchCloudProvider = SearchCloudProvider_Factory.create(apolloClientProvider, searchMapperProvider);
      this.searchRepositoryProvider = DoubleCheck.provider(SearchRepository_Factory.create(repositoryModuleParam, searchCloudProvider, searchMapperProvider));
    }

    private WelvaLiaApplication injectWelvaLiaApplication(WelvaLiaApplication instance) {
      WelvaLiaApplication_MembersInjector.injectAnalytics(instance, (AnalyticsHub) analyticsProvider.get());
      WelvaLiaApplication_MembersInjector.injectOneSignalInitializer(instance, oneSignalUserSync());
      WelvaLiaApplication_MembersInjector.injectPaywallStatusNotifier(instance, (StatusNotifier) paywallStatusNotifierProvider.get());
      WelvaLiaApplication_MembersInjector.injectFirebaseAuthHelper(instance, firebaseAuthHelper());
      WelvaLiaApplication_MembersInjector.injectAdManager(instance, (AdsInitializer) adManagerProvider.get());
      WelvaLiaApplication_MembersInjector.injectPressReaderAnalytics(instance, (PdfReadingTracker) pressReaderAnalyticsProvider.get());
      WelvaLiaApplication_MembersInjector.injectSubscriptionManager(instance, (SubscriptionManager) subscriptionManagerProvider.get());
      return instance;
    }

    private LayoutInflater layoutInflater() {
      return LayoutInflaterFactory.provideLayoutInflater(applicationModule, (Context) contextProvider.get());
    }

    private OneSignalUserSync oneSignalUserSync() {
      return new OneSignalUserSync((Context) contextProvider.get(), (PushOpenHandler) pushOpenHandlerProvider.get(), (AuthManager) authManagerProvider.get(), (SubscriptionManager) subscriptionManagerProvider.get());
    }

    private PrefetchUseCase prefetchStartDataUseCase() {
      return PrefetchStartDataUseCaseFactory.providePrefetchStartDataUseCase(useCaseModule, (CategoryGateway) categoriesRepositoryProvider.get(), (ArticleListRepository) listRepositoryProvider.get(), (ThreadExecutor) threadExecutorProvider.get());
    }

    @Override
    public ActivityComponent.Builder activityComponent() {
      return new ActivityComponentBuilder(applicationComponentImpl);
    }

    @Override
    public void inject(WelvaLiaApplication welvaLiaApplication) {
      injectWelvaLiaApplication(welvaLiaApplication);
    }
  }

  private static final class ActivityComponentBuilder implements ActivityComponent.Builder {

    private final ApplicationComponentImpl applicationComponentImpl;

    private ActivityComponentBuilder(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void splashModule(SplashModule module) {
      Preconditions.checkNotNull(module);
    }

    @Override
    public ActivityComponent build() {
      return new ActivityComponentImpl(applicationComponentImpl);
    }
  }

  public static final class Builder {

    private NetworkAuthModule networkAuthModule;

    private SchedulerModule schedulerModule;

    private NetworkModule networkModule;

    private ApplicationModule applicationModule;

    private RoomModule roomModule;

    private RepositoryModule repositoryModule;

    private AuthModule authModule;

    private PaywallModule paywallModule;

    private UseCaseModule useCaseModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule module) {
      this.applicationModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder networkModule(NetworkModule module) {
      this.networkModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder networkAuthModule(NetworkAuthModule module) {
      this.networkAuthModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder schedulerModule(SchedulerModule module) {
      this.schedulerModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder useCaseModule(UseCaseModule useCaseModule) {
      this.useCaseModule = Preconditions.checkNotNull(useCaseModule);
      return this;
    }

    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder authModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder paywallModule(PaywallModule paywallModule) {
      this.paywallModule = Preconditions.checkNotNull(paywallModule);
      return this;
    }

    public ApplicationComponent build() {
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (networkAuthModule == null) {
        this.networkAuthModule = new NetworkAuthModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (roomModule == null) {
        this.roomModule = new RoomModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (paywallModule == null) {
        this.paywallModule = new PaywallModule();
      }
      if (useCaseModule == null) {
        this.useCaseModule = new UseCaseModule();
      }
      return new ApplicationComponentImpl(schedulerModule, networkAuthModule, networkModule, applicationModule, roomModule, repositoryModule, authModule, paywallModule, useCaseModule);
    }
  }
}
