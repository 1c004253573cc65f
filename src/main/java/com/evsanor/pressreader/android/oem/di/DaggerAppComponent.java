/*
 * Builds and holds the application's object graph using Dagger. The Builder collects three
 * optional modules and one required CoreDependencies object, and build() hands them to
 * AppComponentImpl, whose constructor wires every provider once in initialize(). Every object
 * taken from CoreDependencies passes a non-null check, either inside a small adapter provider
 * class or directly in an inject method. Other objects come from factories, and some are wrapped
 * in DoubleCheck so that one instance is reused for the life of the component. Nine view-model
 * providers are collected into one class-keyed map that backs a single shared ViewModelFactory.
 * The inject methods then push these objects into screens, views and a view-holder factory.
 */
package com.evsanor.pressreader.android.oem.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.ServiceReachability_Factory;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager;
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;
import com.evsanor.pressreader.android.core.catalog.bundles.BundleRepository;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController;
import com.evsanor.pressreader.android.core.hotzone.domain.ApplyRadianAccessUseCase;
import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider;
import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider_Factory;
import com.evsanor.pressreader.android.core.net.ReachabilityService;
import com.evsanor.pressreader.android.core.net.ReachabilityService_Factory;
import com.evsanor.pressreader.android.core.net.TrialEligibilityService;
import com.evsanor.pressreader.android.core.net.datasource.InAppDataSource;
import com.evsanor.pressreader.android.core.net.datasource.InAppDataSource_Factory;
import com.evsanor.pressreader.android.core.net.datasource.SubscriptionsDataSource;
import com.evsanor.pressreader.android.core.net.datasource.SubscriptionsDataSource_Factory;
import com.evsanor.pressreader.android.core.net.datasource.UserDataSource;
import com.evsanor.pressreader.android.core.net.datasource.UserDataSource_Factory;
import com.evsanor.pressreader.android.core.net.datasource.cache.DqResponseCache;
import com.evsanor.pressreader.android.core.net.datasource.cache.DqResponseCache_Factory;
import com.evsanor.pressreader.android.core.net.datasource.cache.SubscriptionsCacheDataSource;
import com.evsanor.pressreader.android.core.net.datasource.cache.SubscriptionsCacheDataSource_Factory;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToSubscriptionListMapper;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToSubscriptionListMapper_Factory;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUpdateAccountStatusCCMapper;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUpdateAccountStatusCCMapper_Factory;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUserProfileSparseArray;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUserProfileSparseArray_Factory;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUserSocialProfileMapper;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUserSocialProfileMapper_Factory;
import com.evsanor.pressreader.android.core.net.provider.OnlineServicesRetrofitProvider;
import com.evsanor.pressreader.android.core.net.provider.OnlineServicesRetrofitProvider_Factory;
import com.evsanor.pressreader.android.core.net.repository.IssueRepository;
import com.evsanor.pressreader.android.core.net.repository.SubscriptionsRepository;
import com.evsanor.pressreader.android.core.net.repository.SubscriptionsRepository_Factory;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository_Factory;
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository;
import com.evsanor.pressreader.android.deeplinking.DeepLinking;
import com.evsanor.pressreader.android.di.ArticleLayoutManagerModule;
import com.evsanor.pressreader.android.di.CoreDependencies;
import com.evsanor.pressreader.android.di.PaymentFlowModule;
import com.evsanor.pressreader.android.di.PaymentFlowModule_ProvideBillingServiceFacadeFactory;
import com.evsanor.pressreader.android.di.ViewModelFactory;
import com.evsanor.pressreader.android.di.ViewModelFactory_Factory;
import com.evsanor.pressreader.android.iap.BillingServiceFacade;
import com.evsanor.pressreader.android.mylibrary.domain.DeleteMyLibraryItemsUseCase;
import com.evsanor.pressreader.android.network.config.GeneralAppInfo;
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.MainViewModel;
import com.evsanor.pressreader.android.oem.MainViewModel_Factory;
import com.evsanor.pressreader.android.oem.Main_MembersInjector;
import com.evsanor.pressreader.android.oem.authentication.socialsignin.SocialSignInFragment;
import com.evsanor.pressreader.android.oem.authentication.socialsignin.SocialSignInFragment_MembersInjector;
import com.evsanor.pressreader.android.oem.authentication.socialsignin.SocialSignInViewModel;
import com.evsanor.pressreader.android.oem.authentication.socialsignin.SocialSignInViewModel_Factory;
import com.evsanor.pressreader.android.oem.channels.fragment.ChannelsFragment;
import com.evsanor.pressreader.android.oem.channels.fragment.ChannelsFragment_MembersInjector;
import com.evsanor.pressreader.android.oem.channels.vm.ChannelsViewModel;
import com.evsanor.pressreader.android.oem.collection.fragment.OemCollectionFragment;
import com.evsanor.pressreader.android.oem.collection.fragment.OemCollectionFragment_MembersInjector;
import com.evsanor.pressreader.android.oem.collection.vm.CollectionViewViewModel;
import com.evsanor.pressreader.android.oem.collection.vm.CollectionViewViewModel_Factory;
import com.evsanor.pressreader.android.oem.collections.view.CollectionsFragment;
import com.evsanor.pressreader.android.oem.collections.view.CollectionsFragment_MembersInjector;
import com.evsanor.pressreader.android.oem.collections.vm.CollectionsViewModel;
import com.evsanor.pressreader.android.oem.collections.vm.CollectionsViewModel_Factory;
import com.evsanor.pressreader.android.oem.fragment.OemMyLibraryFragment;
import com.evsanor.pressreader.android.oem.fragment.OemMyLibraryFragment_MembersInjector;
import com.evsanor.pressreader.android.oem.fragment.OemMyLibrarySeeAllFragment;
import com.evsanor.pressreader.android.oem.fragment.OemMyLibrarySeeAllFragment_MembersInjector;
import com.evsanor.pressreader.android.oem.fragment.OemOrderFragment;
import com.evsanor.pressreader.android.oem.fragment.OemOrderFragment_MembersInjector;
import com.evsanor.pressreader.android.oem.fragment.kym.KyMWebViewerLayout;
import com.evsanor.pressreader.android.oem.fragment.kym.KyMWebViewerLayout_MembersInjector;
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragment;
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragmentViewModel;
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragmentViewModel_Factory;
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragment_MembersInjector;
import com.evsanor.pressreader.android.oem.home.fragment.BaseOemHomeFragment_MembersInjector;
import com.evsanor.pressreader.android.oem.home.fragment.OemHomeFragment;
import com.evsanor.pressreader.android.oem.home.fragment.OemMultipleRssHomeFragment;
import com.evsanor.pressreader.android.oem.home.vm.OemHomeViewModel;
import com.evsanor.pressreader.android.oem.home.vm.OemHomeViewModel_Factory;
import com.evsanor.pressreader.android.oem.onboarding.fragment.OemOnboardingFragment;
import com.evsanor.pressreader.android.oem.onboarding.fragment.OemOnboardingFragment_MembersInjector;
import com.evsanor.pressreader.android.oem.onboarding.vm.OemOnboardingViewModel;
import com.evsanor.pressreader.android.oem.onboarding.vm.OemOnboardingViewModel_Factory;
import com.evsanor.pressreader.android.oem.paymentoptions.fragment.BundlePaymentOptionsFragment;
import com.evsanor.pressreader.android.oem.paymentoptions.fragment.BundlePaymentOptionsFragment_MembersInjector;
import com.evsanor.pressreader.android.oem.paymentoptions.vm.BundlePaymentOptionsViewModel;
import com.evsanor.pressreader.android.oem.paymentoptions.vm.BundlePaymentOptionsViewModel_Factory;
import com.evsanor.pressreader.android.oem.publications.vm.OemDownloadedViewViewModel;
import com.evsanor.pressreader.android.oem.publications.vm.OemOrderViewViewModel;
import com.evsanor.pressreader.android.oem.reading.nativeflow.vh.OemHubFlowBlockViewHolderFactory;
import com.evsanor.pressreader.android.oem.reading.nativeflow.vh.OemHubFlowBlockViewHolderFactory_MembersInjector;
import com.evsanor.pressreader.android.paymentflow.PaymentDataDelegate;
import com.evsanor.pressreader.android.paymentflow.PaymentDataDelegate_Factory;
import com.evsanor.pressreader.android.paymentflow.PaymentViewModel;
import com.evsanor.pressreader.android.paymentflow.PaymentViewModel_Factory;
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper;
import com.evsanor.pressreader.android.publications.domain.ShowRequestNotificationPermissionUseCase;
import com.evsanor.pressreader.android.publications.domain.ShowRequestNotificationPermissionUseCase_Factory;
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository;
import com.evsanor.pressreader.android.v3.featured.data.api.FeaturedContentServices;
import com.evsanor.pressreader.android.v3.featured.data.dataSource.FeaturedContentRemoteDataSource;
import com.evsanor.pressreader.android.v3.featured.data.dataSource.FeaturedContentRemoteDataSource_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Entry point to the graph. The class has only a private constructor, so builder() is the only way
 * in. The component it produces is AppComponentImpl, which is exposed only through the
 * AppComponent interface.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Blocks instantiation. All use goes through the static builder().
   */
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a new, empty Builder. Every build() result has its own DoubleCheck caches,
   * so objects described below as "one per component" are shared within one component but not
   * between two components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The setters may be called in any order, and a repeated call replaces the earlier value. Fields
   * left unset are handled in build(): the three modules get defaults, and a missing
   * CoreDependencies fails.
   */
  public static final class Builder {
    /**
     * Stays null until the setter or build() fills it. build() then passes it to initialize() for
     * the billing facade factory.
     */
    private PaymentFlowModule paymentFlowModule;

    private OemBooksModule oemBooksModule;

    private OemPublicationsModule oemPublicationsModule;

    /**
     * This is the one input with no default. Every adapter provider and every direct lookup in
     * AppComponentImpl reads from this object.
     */
    private CoreDependencies coreDependencies;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException at once, so passing null does not request the
     * default module. To get the default, leave the setter uncalled.
     */
    public Builder paymentFlowModule(PaymentFlowModule paymentFlowModule) {
      this.paymentFlowModule = Preconditions.checkNotNull(paymentFlowModule);
      return this;
    }

    public Builder oemBooksModule(OemBooksModule oemBooksModule) {
      this.oemBooksModule = Preconditions.checkNotNull(oemBooksModule);
      return this;
    }

    public Builder oemPublicationsModule(OemPublicationsModule oemPublicationsModule) {
      this.oemPublicationsModule = Preconditions.checkNotNull(oemPublicationsModule);
      return this;
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    /**
     * Produces a new AppComponentImpl each time it is called. Because the defaults are written
     * back into the Builder, a second build() reuses the same module objects and CoreDependencies,
     * but it creates fresh DoubleCheck caches.
     */
    public AppComponent build() {
      // A default module is created only when none was supplied. A module passed through the
      // setter is kept as given.
      if (paymentFlowModule == null) {
        this.paymentFlowModule = new PaymentFlowModule();
      }
      if (oemBooksModule == null) {
        this.oemBooksModule = new OemBooksModule();
      }
      if (oemPublicationsModule == null) {
        this.oemPublicationsModule = new OemPublicationsModule();
      }
      // Throws IllegalStateException if coreDependencies() was never called. This check runs after
      // the default modules have already been stored in the Builder.
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      // The arguments are passed in the order the constructor declares: payment flow module, books
      // module, publications module, then core dependencies.
      return new AppComponentImpl(paymentFlowModule, oemBooksModule, oemPublicationsModule, coreDependencies);
    }

    /**
     * @deprecated This module is not used by the component. This method is a no-op.
     */
    @Deprecated
    public Builder articleLayoutManagerModule(ArticleLayoutManagerModule articleLayoutManagerModule) {
      // The argument is discarded. Null is still rejected with NullPointerException, so callers
      // must pass a real instance even though it has no effect.
      Preconditions.checkNotNull(articleLayoutManagerModule);
      return this;
    }
  }

  /**
   * Holds one Provider per binding. Unscoped providers build a new object on every get().
   * DoubleCheck-wrapped providers build on the first get() and return that same object afterwards,
   * with thread-safe initialisation. The inject methods read these fields, so they rely on
   * initialize() having finished inside the constructor.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Kept for the direct lookups in the view-model helpers, deepLinking() and the inject methods.
     * The adapter providers each hold their own reference to the same object.
     */
    private final CoreDependencies coreDependencies;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * This and the other Provider fields are assigned only in initialize(). Each is null until the
     * constructor returns.
     */
    private Provider<AppConfiguration> provideAppConfigurationProvider;

    private Provider<UserSettings> provideUserSettingsProvider;

    private Provider<ServiceManager> provideServiceManagerProvider;

    private Provider<DeviceAuthorizationManager> provideDeviceAuthorizationManagerProvider;

    /**
     * This provider is not wrapped in DoubleCheck, so each get() through the view-model map
     * constructs a new MainViewModel.
     */
    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<IssueRepository> provideIssueRepositoryProvider;

    private Provider<Context> provideContextProvider;

    private Provider<BillingServiceFacade> provideBillingServiceFacadeProvider;

    private Provider<DqRequestHelper> provideDqRequestHelperProvider;

    /**
     * This is one of the DoubleCheck fields. Its InAppDataSource is built once and shared by
     * PaymentViewModel and BundlePaymentOptionsViewModel.
     */
    private Provider<InAppDataSource> inAppDataSourceProvider;

    private Provider<ResourcesManager> provideResourcesManagerProvider;

    private Provider<BundleRepository> provideBundleRepositoryProvider;

    private Provider<SubscriptionsDataSource> subscriptionsDataSourceProvider;

    private Provider<SubscriptionsCacheDataSource> subscriptionsCacheDataSourceProvider;

    private Provider<TrialEligibilityService> provideTrialEligibilityServiceProvider;

    private Provider<XmlNodeToSubscriptionListMapper> xmlNodeToSubscriptionListMapperProvider;

    private Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

    private Provider<GeneralAppInfo> provideGeneralAppInfoProvider;

    private Provider<UserDataSource> userDataSourceProvider;

    private Provider<DqResponseCache> dqResponseCacheProvider;

    private Provider<XmlNodeToUserSocialProfileMapper> xmlNodeToUserSocialProfileMapperProvider;

    private Provider<XmlNodeToUserProfileSparseArray> xmlNodeToUserProfileSparseArrayProvider;

    private Provider<XmlNodeToUpdateAccountStatusCCMapper> xmlNodeToUpdateAccountStatusCCMapperProvider;

    private Provider<UserProfileRepository> userProfileRepositoryProvider;

    /**
     * This provider is unscoped, so each payment view model gets its own delegate. The
     * subscription and user-profile repositories inside those delegates are the shared single
     * instances.
     */
    private Provider<PaymentDataDelegate> paymentDataDelegateProvider;

    private Provider<AnalyticsService> provideAnalyticsServiceProvider;

    private Provider<PaymentViewModel> paymentViewModelProvider;

    private Provider<OemOnboardingViewModel> oemOnboardingViewModelProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<GeneralInfo> provideGeneralInfoProvider;

    private Provider<OnlineServicesRetrofitProvider> onlineServicesRetrofitProvider;

    private Provider<FeaturedContentServices> provideFeaturedContentServicesProvider;

    private Provider<ReachabilityService> reachabilityServiceProvider;

    private Provider<ServiceReachability> serviceReachabilityProvider;

    private Provider<OnlineServicesAccessTokenProvider> onlineServicesAccessTokenProvider;

    private Provider<FeaturedContentRemoteDataSource> featuredContentRemoteDataSourceProvider;

    private Provider<HotzoneController> provideHotzoneControllerProvider;

    private Provider<FeaturedContentRepository> provideFeaturedContentRepositoryProvider;

    private Provider<PermissionHelperWrapper> providePermissionHelperWrapperProvider;

    private Provider<ShowRequestNotificationPermissionUseCase> showRequestNotificationPermissionUseCaseProvider;

    private Provider<OemHomeViewModel> oemHomeViewModelProvider;

    private Provider<CollectionViewViewModel> collectionViewViewModelProvider;

    private Provider<CollectionsViewModel> collectionsViewModelProvider;

    private Provider<BundlePaymentOptionsViewModel> bundlePaymentOptionsViewModelProvider;

    private Provider<ClientConfigRepository> provideClientConfigRepositoryProvider;

    private Provider<SocialSignInViewModel> socialSignInViewModelProvider;

    private Provider<MoreFragmentViewModel> moreFragmentViewModelProvider;

    /**
     * Assigned last in initialize(). Only deleteMyLibraryItemsUseCase() reads it, and only when
     * called after construction, so the late assignment is never seen as null.
     */
    private Provider<BooksRepository> provideBooksRepositoryProvider;

    /**
     * This is a raw Provider whose get() yields a map from view-model class to that view model's
     * Provider. ViewModelFactory_Factory consumes it.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * One ViewModelFactory per component. Every injector that takes injectViewModelProvider
     * receives this same object.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * The constructor runs all wiring eagerly. When it returns, every provider field is set, but
     * no DoubleCheck-wrapped object has been built yet; each waits for its first get().
     */
    private AppComponentImpl(PaymentFlowModule paymentFlowModuleParam,
        OemBooksModule oemBooksModuleParam, OemPublicationsModule oemPublicationsModuleParam,
        CoreDependencies coreDependenciesParam) {
      // Stored before initialize() runs. initialize() itself uses the parameter, while the helper
      // methods and injectors read this field later.
      this.coreDependencies = coreDependenciesParam;
      initialize(paymentFlowModuleParam, oemBooksModuleParam, oemPublicationsModuleParam, coreDependenciesParam);

    }

    /**
     * Builds a new ChannelsViewModel on each call, outside the view-model map. ChannelsFragment
     * therefore receives the object directly instead of going through ViewModelFactory.
     */
    private ChannelsViewModel channelsViewModel() {
      return new ChannelsViewModel(Preconditions.checkNotNullFromComponent(coreDependencies.provideResourcesManager()));
    }

    /**
     * Each call builds a new view model with a new DeleteMyLibraryItemsUseCase.
     * OemMyLibraryFragment and OemMyLibrarySeeAllFragment therefore get separate instances, though
     * both share the single BooksRepository.
     */
    private OemDownloadedViewViewModel oemDownloadedViewViewModel() {
      return new OemDownloadedViewViewModel(Preconditions.checkNotNullFromComponent(coreDependencies.provideMyLibraryCatalog()), Preconditions.checkNotNullFromComponent(coreDependencies.provideServiceManager()), deleteMyLibraryItemsUseCase());
    }

    /**
     * Reads the DoubleCheck books provider at call time. The first call creates the repository
     * from OemBooksModule, and later calls reuse it.
     */
    private DeleteMyLibraryItemsUseCase deleteMyLibraryItemsUseCase() {
      return new DeleteMyLibraryItemsUseCase(provideBooksRepositoryProvider.get());
    }

    /**
     * A new instance on each call, built only from the date-format wrapper supplied by
     * CoreDependencies.
     */
    private OemOrderViewViewModel oemOrderViewViewModel() {
      return new OemOrderViewViewModel(Preconditions.checkNotNullFromComponent(coreDependencies.provideDateFormatWrapper()));
    }

    /**
     * Builds a fresh DeepLinking for every injectMain call, along with a new
     * ApplyRadianAccessUseCase. Its three other arguments are looked up from CoreDependencies each
     * time and must be non-null.
     */
    private DeepLinking deepLinking() {
      return new DeepLinking(Preconditions.checkNotNullFromComponent(coreDependencies.provideAppConfiguration()), Preconditions.checkNotNullFromComponent(coreDependencies.provideMyLibraryCatalog()), Preconditions.checkNotNullFromComponent(coreDependencies.provideResourcesManager()), new ApplyRadianAccessUseCase());
    }

    /**
     * The order of assignment matters. Each factory receives the field values as they stand at
     * that moment, so a provider must be assigned before any later line that passes it. For
     * example, the payment data delegate needs both the subscriptions repository and the
     * user-profile repository to already exist. Moving a line above its inputs would hand a null
     * provider to a factory.
     */
    private void initialize(final PaymentFlowModule paymentFlowModuleParam,
        final OemBooksModule oemBooksModuleParam,
        final OemPublicationsModule oemPublicationsModuleParam,
        final CoreDependencies coreDependenciesParam) {
      // This adapter, like the others built from coreDependenciesParam, does no caching. Every
      // get() asks CoreDependencies again, so any reuse of instances is up to CoreDependencies.
      this.provideAppConfigurationProvider = new ProvideAppConfigurationProvider(coreDependenciesParam);
      this.provideUserSettingsProvider = new ProvideUserSettingsProvider(coreDependenciesParam);
      this.provideServiceManagerProvider = new ProvideServiceManagerProvider(coreDependenciesParam);
      this.provideDeviceAuthorizationManagerProvider = new ProvideDeviceAuthorizationManagerProvider(coreDependenciesParam);
      // This is unscoped, and its four inputs are themselves adapters. Each MainViewModel built
      // from it looks up its dependencies afresh.
      this.mainViewModelProvider = MainViewModel_Factory.create(provideAppConfigurationProvider, provideUserSettingsProvider, provideServiceManagerProvider, provideDeviceAuthorizationManagerProvider);
      this.provideIssueRepositoryProvider = new ProvideIssueRepositoryProvider(coreDependenciesParam);
      this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
      // The component does not cache this provider. Each get() calls into PaymentFlowModule with
      // the current Context from CoreDependencies.
      this.provideBillingServiceFacadeProvider = PaymentFlowModule_ProvideBillingServiceFacadeFactory.create(paymentFlowModuleParam, provideContextProvider);
      this.provideDqRequestHelperProvider = new ProvideDqRequestHelperProvider(coreDependenciesParam);
      // DoubleCheck makes the factory run once. Later get() calls return the same InAppDataSource,
      // which in turn received a single DqRequestHelper lookup.
      this.inAppDataSourceProvider = DoubleCheck.provider(InAppDataSource_Factory.create(provideDqRequestHelperProvider));
      this.provideResourcesManagerProvider = new ProvideResourcesManagerProvider(coreDependenciesParam);
      this.provideBundleRepositoryProvider = new ProvideBundleRepositoryProvider(coreDependenciesParam);
      this.subscriptionsDataSourceProvider = DoubleCheck.provider(SubscriptionsDataSource_Factory.create(provideDqRequestHelperProvider));
      // Has no inputs and is scoped. The one cache instance is shared through the scoped
      // SubscriptionsRepository below.
      this.subscriptionsCacheDataSourceProvider = DoubleCheck.provider(SubscriptionsCacheDataSource_Factory.create());
      this.provideTrialEligibilityServiceProvider = new ProvideTrialEligibilityServiceProvider(coreDependenciesParam);
      this.xmlNodeToSubscriptionListMapperProvider = DoubleCheck.provider(XmlNodeToSubscriptionListMapper_Factory.create());
      // Scoped over five inputs. Three are scoped too, and the other two are adapters, which are
      // read only once because the repository itself is built once.
      this.subscriptionsRepositoryProvider = DoubleCheck.provider(SubscriptionsRepository_Factory.create(subscriptionsDataSourceProvider, subscriptionsCacheDataSourceProvider, provideTrialEligibilityServiceProvider, xmlNodeToSubscriptionListMapperProvider, provideAppConfigurationProvider));
      this.provideGeneralAppInfoProvider = new ProvideGeneralAppInfoProvider(coreDependenciesParam);
      // The user data source is the only consumer of the GeneralAppInfo adapter.
      this.userDataSourceProvider = DoubleCheck.provider(UserDataSource_Factory.create(provideDqRequestHelperProvider, provideGeneralAppInfoProvider));
      this.dqResponseCacheProvider = DoubleCheck.provider(DqResponseCache_Factory.create());
      this.xmlNodeToUserSocialProfileMapperProvider = DoubleCheck.provider(XmlNodeToUserSocialProfileMapper_Factory.create());
      this.xmlNodeToUserProfileSparseArrayProvider = DoubleCheck.provider(XmlNodeToUserProfileSparseArray_Factory.create());
      this.xmlNodeToUpdateAccountStatusCCMapperProvider = DoubleCheck.provider(XmlNodeToUpdateAccountStatusCCMapper_Factory.create());
      // A single UserProfileRepository per component. It is shared by PaymentDataDelegate,
      // injectMain and injectMoreFragment.
      this.userProfileRepositoryProvider = DoubleCheck.provider(UserProfileRepository_Factory.create(userDataSourceProvider, dqResponseCacheProvider, xmlNodeToUserSocialProfileMapperProvider, xmlNodeToUserProfileSparseArrayProvider, xmlNodeToUpdateAccountStatusCCMapperProvider));
      // Takes seven inputs. Both payment view models depend on it, and so does the view-model map.
      this.paymentDataDelegateProvider = PaymentDataDelegate_Factory.create(provideBundleRepositoryProvider, subscriptionsRepositoryProvider, provideTrialEligibilityServiceProvider, provideBillingServiceFacadeProvider, provideAppConfigurationProvider, userProfileRepositoryProvider, provideUserSettingsProvider);
      this.provideAnalyticsServiceProvider = new ProvideAnalyticsServiceProvider(coreDependenciesParam);
      // This is unscoped, so the map yields a new PaymentViewModel per request. Its inputs mix
      // shared singletons, such as inAppDataSourceProvider, with providers that build new objects,
      // such as paymentDataDelegateProvider.
      this.paymentViewModelProvider = PaymentViewModel_Factory.create(provideIssueRepositoryProvider, provideBillingServiceFacadeProvider, provideAppConfigurationProvider, inAppDataSourceProvider, provideResourcesManagerProvider, provideUserSettingsProvider, paymentDataDelegateProvider, provideAnalyticsServiceProvider);
      this.provideGeneralInfoProvider = new ProvideGeneralInfoProvider(coreDependenciesParam);
      // Gson comes from OemPublicationsModule and is cached here, so the module method runs at
      // most once per component.
      this.provideGsonProvider = DoubleCheck.provider(OemPublicationsModule_ProvideGsonFactory.create(oemPublicationsModuleParam));
      // This provider is unscoped, but it is passed only to the scoped featured-content services
      // on the next line. As a result, it is asked for an instance at most once in this component.
      this.onlineServicesRetrofitProvider = OnlineServicesRetrofitProvider_Factory.create(provideGeneralInfoProvider, provideContextProvider, provideGsonProvider);
      this.provideFeaturedContentServicesProvider = DoubleCheck.provider(OemPublicationsModule_ProvideFeaturedContentServicesFactory.create(oemPublicationsModuleParam, onlineServicesRetrofitProvider));
      this.reachabilityServiceProvider = DoubleCheck.provider(ReachabilityService_Factory.create(provideAppConfigurationProvider));
      // ServiceReachability wraps the scoped ReachabilityService, so both are single instances.
      // The unscoped access-token provider on the next line reads them.
      this.serviceReachabilityProvider = DoubleCheck.provider(ServiceReachability_Factory.create(reachabilityServiceProvider, provideServiceManagerProvider));
      this.onlineServicesAccessTokenProvider = OnlineServicesAccessTokenProvider_Factory.create(provideServiceManagerProvider, serviceReachabilityProvider);
      // This data source is unscoped but is consumed only by the scoped repository below. It is
      // therefore built once, together with one access-token provider.
      this.featuredContentRemoteDataSourceProvider = FeaturedContentRemoteDataSource_Factory.create(provideFeaturedContentServicesProvider, onlineServicesAccessTokenProvider);
      this.provideHotzoneControllerProvider = new ProvideHotzoneControllerProvider(coreDependenciesParam);
      // A single featured-content repository, used by OemOnboardingViewModel. Its
      // HotzoneController and AppConfiguration are fetched once, when the repository is first
      // built.
      this.provideFeaturedContentRepositoryProvider = DoubleCheck.provider(OemPublicationsModule_ProvideFeaturedContentRepositoryFactory.create(oemPublicationsModuleParam, featuredContentRemoteDataSourceProvider, provideAppConfigurationProvider, provideHotzoneControllerProvider));
      this.oemOnboardingViewModelProvider = OemOnboardingViewModel_Factory.create(provideResourcesManagerProvider, provideFeaturedContentRepositoryProvider);
      this.providePermissionHelperWrapperProvider = new ProvidePermissionHelperWrapperProvider(coreDependenciesParam);
      // This is unscoped. Each OemHomeViewModel receives a new use case built from the settings,
      // permission helper and configuration adapters.
      this.showRequestNotificationPermissionUseCaseProvider = ShowRequestNotificationPermissionUseCase_Factory.create(provideUserSettingsProvider, providePermissionHelperWrapperProvider, provideAppConfigurationProvider);
      this.oemHomeViewModelProvider = OemHomeViewModel_Factory.create(provideResourcesManagerProvider, showRequestNotificationPermissionUseCaseProvider);
      this.collectionViewViewModelProvider = CollectionViewViewModel_Factory.create(provideResourcesManagerProvider);
      this.collectionsViewModelProvider = CollectionsViewModel_Factory.create(provideResourcesManagerProvider, provideAppConfigurationProvider);
      // Takes the same payment inputs as PaymentViewModel, plus BundleRepository. Each instance
      // gets its own PaymentDataDelegate.
      this.bundlePaymentOptionsViewModelProvider = BundlePaymentOptionsViewModel_Factory.create(provideBundleRepositoryProvider, provideResourcesManagerProvider, provideIssueRepositoryProvider, provideBillingServiceFacadeProvider, provideAppConfigurationProvider, inAppDataSourceProvider, provideUserSettingsProvider, paymentDataDelegateProvider, provideAnalyticsServiceProvider);
      this.provideClientConfigRepositoryProvider = new ProvideClientConfigRepositoryProvider(coreDependenciesParam);
      // SocialSignInViewModel is the only consumer of the ClientConfigRepository adapter.
      this.socialSignInViewModelProvider = SocialSignInViewModel_Factory.create(provideClientConfigRepositoryProvider, provideServiceManagerProvider, provideGeneralInfoProvider, provideAnalyticsServiceProvider);
      this.moreFragmentViewModelProvider = MoreFragmentViewModel_Factory.create(provideServiceManagerProvider, provideAppConfigurationProvider);
      // The map has exactly nine entries, and builder(9) sizes it for them. The values stay
      // Providers, so a view model is constructed only when the factory asks for its class. The
      // raw casts let each typed provider sit under a value type of ViewModel. A view model that
      // is missing here, such as ChannelsViewModel, cannot be obtained through ViewModelFactory.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(9)
        .put(MainViewModel.class, (Provider) mainViewModelProvider)
        .put(PaymentViewModel.class, (Provider) paymentViewModelProvider)
        .put(OemOnboardingViewModel.class, (Provider) oemOnboardingViewModelProvider)
        .put(OemHomeViewModel.class, (Provider) oemHomeViewModelProvider)
        .put(CollectionViewViewModel.class, (Provider) collectionViewViewModelProvider)
        .put(CollectionsViewModel.class, (Provider) collectionsViewModelProvider)
        .put(BundlePaymentOptionsViewModel.class, (Provider) bundlePaymentOptionsViewModelProvider)
        .put(SocialSignInViewModel.class, (Provider) socialSignInViewModelProvider)
        .put(MoreFragmentViewModel.class, (Provider) moreFragmentViewModelProvider)
        .build();
      // Scoped over the map provider, so every injector receives the same ViewModelFactory, and
      // the factory sees the same nine providers.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // Nothing earlier in initialize() reads this field. It is consumed only by
      // deleteMyLibraryItemsUseCase() after construction.
      this.provideBooksRepositoryProvider = DoubleCheck.provider(OemBooksModule_ProvideBooksRepositoryFactory.create(oemBooksModuleParam));
    }

    /**
     * Each overload below simply delegates to a private inject helper. Java picks the overload
     * from the argument's static type, so a subclass passed as its parent type gets only the
     * parent's members.
     */
    @Override
    public void inject(Main main) {
      injectMain(main);
    }

    @Override
    public void inject(BundlePaymentOptionsFragment bundlePaymentOptionsFragment) {
      injectBundlePaymentOptionsFragment(bundlePaymentOptionsFragment);
    }

    @Override
    public void inject(OemCollectionFragment oemCollectionFragment) {
      injectOemCollectionFragment(oemCollectionFragment);
    }

    @Override
    public void inject(MoreFragment moreFragment) {
      injectMoreFragment(moreFragment);
    }

    @Override
    public void inject(OemMultipleRssHomeFragment oemMultipleRssHomeFragment) {
      injectOemMultipleRssHomeFragment(oemMultipleRssHomeFragment);
    }

    @Override
    public void inject(OemHomeFragment oemHomeFragment) {
      injectOemHomeFragment(oemHomeFragment);
    }

    @Override
    public void inject(OemHubFlowBlockViewHolderFactory oemHubFlowBlockViewHolderFactory) {
      injectOemHubFlowBlockViewHolderFactory(oemHubFlowBlockViewHolderFactory);
    }

    @Override
    public void inject(OemMyLibraryFragment oemMyLibraryFragment) {
      injectOemMyLibraryFragment(oemMyLibraryFragment);
    }

    @Override
    public void inject(ChannelsFragment channelsFragment) {
      injectChannelsFragment(channelsFragment);
    }

    @Override
    public void inject(CollectionsFragment collectionsFragment) {
      injectCollectionsFragment(collectionsFragment);
    }

    @Override
    public void inject(OemOnboardingFragment oemOnboardingFragment) {
      injectOemOnboardingFragment(oemOnboardingFragment);
    }

    @Override
    public void inject(OemOrderFragment oemOrderFragment) {
      injectOemOrderFragment(oemOrderFragment);
    }

    @Override
    public void inject(OemMyLibrarySeeAllFragment oemMyLibrarySeeAllFragment) {
      injectOemMyLibrarySeeAllFragment(oemMyLibrarySeeAllFragment);
    }

    @Override
    public void inject(KyMWebViewerLayout kyMWebViewerLayout) {
      injectKyMWebViewerLayout(kyMWebViewerLayout);
    }

    @Override
    public void inject(SocialSignInFragment socialSignInFragment) {
      injectSocialSignInFragment(socialSignInFragment);
    }

    /**
     * Sets ten members in order. Any null returned from CoreDependencies throws
     * NullPointerException partway through, leaving the members set before it in place. The
     * repository is the shared single instance, and DeepLinking is newly built for this call.
     */
    private Main injectMain(Main instance) {
      Main_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      Main_MembersInjector.injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
      Main_MembersInjector.injectUserSettings(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideUserSettings()));
      Main_MembersInjector.injectAppConfiguration(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAppConfiguration()));
      Main_MembersInjector.injectResourceUrlDownloader(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideResourceUrlDownloader()));
      Main_MembersInjector.injectDeepLinking(instance, deepLinking());
      Main_MembersInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAnalyticsService()));
      Main_MembersInjector.injectServiceManager(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideServiceManager()));
      Main_MembersInjector.injectGeneralInfo(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideGeneralInfo()));
      Main_MembersInjector.injectMyLibraryCatalog(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideMyLibraryCatalog()));
      return instance;
    }

    /**
     * Only the shared view-model factory is injected. The fragment's view models therefore come
     * from the class-keyed map.
     */
    private OemOnboardingFragment injectOemOnboardingFragment(OemOnboardingFragment instance) {
      OemOnboardingFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Uses the base-class injector for four members. OemMultipleRssHomeFragment below receives the
     * same four, in the same order.
     */
    private OemHomeFragment injectOemHomeFragment(OemHomeFragment instance) {
      BaseOemHomeFragment_MembersInjector.injectAdvertisementViewBuilder(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAdvertisementFramework()));
      BaseOemHomeFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      BaseOemHomeFragment_MembersInjector.injectAppConfiguration(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAppConfiguration()));
      BaseOemHomeFragment_MembersInjector.injectAdsRepository(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAdsRepository()));
      return instance;
    }

    /**
     * Identical to injectOemHomeFragment. Both fragments share the base-class injector and receive
     * the same shared ViewModelFactory.
     */
    private OemMultipleRssHomeFragment injectOemMultipleRssHomeFragment(
        OemMultipleRssHomeFragment instance) {
      BaseOemHomeFragment_MembersInjector.injectAdvertisementViewBuilder(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAdvertisementFramework()));
      BaseOemHomeFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      BaseOemHomeFragment_MembersInjector.injectAppConfiguration(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAppConfiguration()));
      BaseOemHomeFragment_MembersInjector.injectAdsRepository(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAdsRepository()));
      return instance;
    }

    /**
     * Receives a concrete view model built on the spot, not the factory. Each injection creates a
     * new OemOrderViewViewModel.
     */
    private OemOrderFragment injectOemOrderFragment(OemOrderFragment instance) {
      OemOrderFragment_MembersInjector.injectViewModel(instance, oemOrderViewViewModel());
      return instance;
    }

    /**
     * Gets its own new OemDownloadedViewViewModel. It is a separate instance from the one given to
     * OemMyLibraryFragment.
     */
    private OemMyLibrarySeeAllFragment injectOemMyLibrarySeeAllFragment(
        OemMyLibrarySeeAllFragment instance) {
      OemMyLibrarySeeAllFragment_MembersInjector.injectViewModel(instance, oemDownloadedViewViewModel());
      return instance;
    }

    /**
     * The view model is built first, so a null my-library catalog or service manager throws before
     * the advertisement member is set.
     */
    private OemMyLibraryFragment injectOemMyLibraryFragment(OemMyLibraryFragment instance) {
      OemMyLibraryFragment_MembersInjector.injectViewModel(instance, oemDownloadedViewViewModel());
      OemMyLibraryFragment_MembersInjector.injectAdvertisementViewBuilder(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAdvertisementFramework()));
      return instance;
    }

    /**
     * Receives only the shared factory. BundlePaymentOptionsViewModel is reachable through it
     * because that class is a key in the map.
     */
    private BundlePaymentOptionsFragment injectBundlePaymentOptionsFragment(
        BundlePaymentOptionsFragment instance) {
      BundlePaymentOptionsFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private OemCollectionFragment injectOemCollectionFragment(OemCollectionFragment instance) {
      OemCollectionFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private CollectionsFragment injectCollectionsFragment(CollectionsFragment instance) {
      CollectionsFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * ChannelsViewModel is not in the map, so it is handed in directly. A new instance is created
     * for every injection.
     */
    private ChannelsFragment injectChannelsFragment(ChannelsFragment instance) {
      ChannelsFragment_MembersInjector.injectViewModel(instance, channelsViewModel());
      return instance;
    }

    /**
     * Sets two members: the shared factory, and the same UserProfileRepository that Main and the
     * payment delegate hold.
     */
    private MoreFragment injectMoreFragment(MoreFragment instance) {
      MoreFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      MoreFragment_MembersInjector.injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
      return instance;
    }

    /**
     * The navigation controller is read straight from CoreDependencies at injection time. It is
     * not cached by the component.
     */
    private SocialSignInFragment injectSocialSignInFragment(SocialSignInFragment instance) {
      SocialSignInFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      SocialSignInFragment_MembersInjector.injectNavigationController(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideNavigationController()));
      return instance;
    }

    /**
     * The only member set is the advertisement framework from CoreDependencies. Nothing from this
     * component's own graph is used.
     */
    private KyMWebViewerLayout injectKyMWebViewerLayout(KyMWebViewerLayout instance) {
      KyMWebViewerLayout_MembersInjector.injectAdvertisementFramework(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAdvertisementFramework()));
      return instance;
    }

    /**
     * Like the layout above, this depends only on the advertisement framework. Each call looks it
     * up again.
     */
    private OemHubFlowBlockViewHolderFactory injectOemHubFlowBlockViewHolderFactory(
        OemHubFlowBlockViewHolderFactory instance) {
      OemHubFlowBlockViewHolderFactory_MembersInjector.injectAdvertisementViewBuilder(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAdvertisementFramework()));
      return instance;
    }

    /**
     * Adapts one CoreDependencies method to Provider. The classes that follow use the same
     * pattern: each keeps only the CoreDependencies reference, and on every get() calls the
     * matching method and throws NullPointerException if it returns null.
     */
    private static final class ProvideAppConfigurationProvider implements Provider<AppConfiguration> {
      private final CoreDependencies coreDependencies;

      ProvideAppConfigurationProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public AppConfiguration get() {
        // Read by the most consumers in this component: MainViewModel, the subscriptions
        // repository, the payment delegate and view models, the reachability service, the
        // featured-content repository, the notification-permission use case, CollectionsViewModel
        // and MoreFragmentViewModel.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideAppConfiguration());
      }
    }

    private static final class ProvideUserSettingsProvider implements Provider<UserSettings> {
      private final CoreDependencies coreDependencies;

      ProvideUserSettingsProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public UserSettings get() {
        // Feeds MainViewModel, PaymentDataDelegate, both payment view models and the
        // notification-permission use case. Each of these triggers a fresh lookup when it is
        // built.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideUserSettings());
      }
    }

    private static final class ProvideServiceManagerProvider implements Provider<ServiceManager> {
      private final CoreDependencies coreDependencies;

      ProvideServiceManagerProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public ServiceManager get() {
        // Feeds MainViewModel, ServiceReachability, the access-token provider,
        // SocialSignInViewModel and MoreFragmentViewModel.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideServiceManager());
      }
    }

    private static final class ProvideDeviceAuthorizationManagerProvider implements Provider<DeviceAuthorizationManager> {
      private final CoreDependencies coreDependencies;

      ProvideDeviceAuthorizationManagerProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public DeviceAuthorizationManager get() {
        // Only MainViewModel depends on this adapter.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideDeviceAuthorizationManager());
      }
    }

    private static final class ProvideIssueRepositoryProvider implements Provider<IssueRepository> {
      private final CoreDependencies coreDependencies;

      ProvideIssueRepositoryProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public IssueRepository get() {
        // Read by PaymentViewModel and BundlePaymentOptionsViewModel each time one of them is
        // constructed.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideIssueRepository());
      }
    }

    private static final class ProvideContextProvider implements Provider<Context> {
      private final CoreDependencies coreDependencies;

      ProvideContextProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public Context get() {
        // Supplies the Context to the billing facade factory and to the online-services Retrofit
        // provider.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideContext());
      }
    }

    private static final class ProvideDqRequestHelperProvider implements Provider<DqRequestHelper> {
      private final CoreDependencies coreDependencies;

      ProvideDqRequestHelperProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public DqRequestHelper get() {
        // Read by the three scoped data sources: in-app, subscriptions and user. Since each of
        // those is built once, this method is called at most three times through this path.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideDqRequestHelper());
      }
    }

    private static final class ProvideResourcesManagerProvider implements Provider<ResourcesManager> {
      private final CoreDependencies coreDependencies;

      ProvideResourcesManagerProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public ResourcesManager get() {
        // Feeds six view models through the map. Separately, channelsViewModel() and deepLinking()
        // call CoreDependencies directly rather than using this adapter.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideResourcesManager());
      }
    }

    private static final class ProvideBundleRepositoryProvider implements Provider<BundleRepository> {
      private final CoreDependencies coreDependencies;

      ProvideBundleRepositoryProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public BundleRepository get() {
        // Read by PaymentDataDelegate and BundlePaymentOptionsViewModel when each is built.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideBundleRepository());
      }
    }

    private static final class ProvideTrialEligibilityServiceProvider implements Provider<TrialEligibilityService> {
      private final CoreDependencies coreDependencies;

      ProvideTrialEligibilityServiceProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public TrialEligibilityService get() {
        // Feeds the scoped SubscriptionsRepository, which reads it once, and every new
        // PaymentDataDelegate, which reads it once each.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideTrialEligibilityService());
      }
    }

    private static final class ProvideGeneralAppInfoProvider implements Provider<GeneralAppInfo> {
      private final CoreDependencies coreDependencies;

      ProvideGeneralAppInfoProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public GeneralAppInfo get() {
        // Its only consumer is the scoped UserDataSource, so this lookup happens at most once per
        // component.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideGeneralAppInfo());
      }
    }

    private static final class ProvideAnalyticsServiceProvider implements Provider<AnalyticsService> {
      private final CoreDependencies coreDependencies;

      ProvideAnalyticsServiceProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public AnalyticsService get() {
        // Feeds PaymentViewModel, BundlePaymentOptionsViewModel and SocialSignInViewModel. Main
        // and injectMain fetch the same service directly from CoreDependencies instead.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideAnalyticsService());
      }
    }

    private static final class ProvideGeneralInfoProvider implements Provider<GeneralInfo> {
      private final CoreDependencies coreDependencies;

      ProvideGeneralInfoProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public GeneralInfo get() {
        // Feeds the Retrofit provider and SocialSignInViewModel. injectMain reads GeneralInfo
        // directly from CoreDependencies.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideGeneralInfo());
      }
    }

    private static final class ProvideHotzoneControllerProvider implements Provider<HotzoneController> {
      private final CoreDependencies coreDependencies;

      ProvideHotzoneControllerProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public HotzoneController get() {
        // Used only by the scoped featured-content repository, so it is read once, on that
        // repository's first get().
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideHotzoneController());
      }
    }

    private static final class ProvidePermissionHelperWrapperProvider implements Provider<PermissionHelperWrapper> {
      private final CoreDependencies coreDependencies;

      ProvidePermissionHelperWrapperProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public PermissionHelperWrapper get() {
        // Read each time a notification-permission use case is created, which happens once per
        // OemHomeViewModel.
        return Preconditions.checkNotNullFromComponent(coreDependencies.providePermissionHelperWrapper());
      }
    }

    private static final class ProvideClientConfigRepositoryProvider implements Provider<ClientConfigRepository> {
      private final CoreDependencies coreDependencies;

      ProvideClientConfigRepositoryProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public ClientConfigRepository get() {
        // SocialSignInViewModel is its only consumer, and a new lookup happens for each view model
        // built.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideClientConfigRepository());
      }
    }
  }
}
