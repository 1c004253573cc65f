/*
 * Builds the dependency graph for the publications, books, search, library and new-order screens,
 * then fills the injected members of fragments, views and adapters on request. A Builder collects
 * five module objects, creating a default for any left unset, plus a required CoreDependencies;
 * build() passes them to PublicationsControllerComponentImpl, whose constructor wires every
 * Provider field once in initialize(). Objects owned by the host come from CoreDependencies
 * through small wrapper providers. The rest come from module and class factories, some wrapped in
 * DoubleCheck so a single instance is shared for the component's life. View-model providers are
 * gathered into a class-keyed map behind one shared ViewModelFactory, which most inject methods
 * hand to their target.
 */
package com.evsanor.pressreader.android.di;

import android.content.Context;

import com.braze.Braze;
import com.google.gson.Gson;
import com.evsanor.pressreader.android.books.BookDetailsFragment;
import com.evsanor.pressreader.android.books.BookDetailsFragment_MembersInjector;
import com.evsanor.pressreader.android.books.BookDetailsViewModel;
import com.evsanor.pressreader.android.books.BookDetailsViewModel_Factory;
import com.evsanor.pressreader.android.books.BooksListFragment;
import com.evsanor.pressreader.android.books.BooksListFragment_MembersInjector;
import com.evsanor.pressreader.android.books.BooksListViewModel;
import com.evsanor.pressreader.android.core.DatabaseHelper;
import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.ServiceReachability_Factory;
import com.evsanor.pressreader.android.core.UserNotification;
import com.evsanor.pressreader.android.core.UserNotification_Factory;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.autodelivery.viewmodel.AutoDeliveryViewModel;
import com.evsanor.pressreader.android.core.autodelivery.viewmodel.AutoDeliveryViewModel_Factory;
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;
import com.evsanor.pressreader.android.core.catalog.books.data.api.BooksServices;
import com.evsanor.pressreader.android.core.catalog.books.data.dataSource.BooksLocalDataSource;
import com.evsanor.pressreader.android.core.catalog.books.data.dataSource.BooksRemoteDataSource;
import com.evsanor.pressreader.android.core.catalog.books.data.dataSource.BooksRemoteDataSource_Factory;
import com.evsanor.pressreader.android.core.catalog.bundles.BundleRepository;
import com.evsanor.pressreader.android.core.catalog.trx.BooksCatalogDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter;
import com.evsanor.pressreader.android.core.cobranding.data.CoBrandingConfigurationRepository;
import com.evsanor.pressreader.android.core.cobranding.data.api.CoBrandingConfigurationServices;
import com.evsanor.pressreader.android.core.cobranding.data.datasource.CoBrandingConfigurationRemoteDataSource;
import com.evsanor.pressreader.android.core.cobranding.data.datasource.CoBrandingConfigurationRemoteDataSource_Factory;
import com.evsanor.pressreader.android.core.cobranding.domain.GetCoBrandingUseCases;
import com.evsanor.pressreader.android.core.cobranding.domain.GetCoBrandingUseCases_Factory;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController;
import com.evsanor.pressreader.android.core.hotzone.domain.ApplyRadianAccessUseCase_Factory;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog;
import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider;
import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider_Factory;
import com.evsanor.pressreader.android.core.net.ReachabilityService;
import com.evsanor.pressreader.android.core.net.ReachabilityService_Factory;
import com.evsanor.pressreader.android.core.net.TrialEligibilityService;
import com.evsanor.pressreader.android.core.net.datasource.SubscriptionsDataSource;
import com.evsanor.pressreader.android.core.net.datasource.SubscriptionsDataSource_Factory;
import com.evsanor.pressreader.android.core.net.datasource.cache.SubscriptionsCacheDataSource;
import com.evsanor.pressreader.android.core.net.datasource.cache.SubscriptionsCacheDataSource_Factory;
import com.evsanor.pressreader.android.core.net.di.ApiModule;
import com.evsanor.pressreader.android.core.net.di.ApiModule_ProvideBooksServicesFactory;
import com.evsanor.pressreader.android.core.net.di.ApiModule_ProvideCoBrandingConfigurationServicesFactory;
import com.evsanor.pressreader.android.core.net.di.ApiModule_ProvideGsonFactory;
import com.evsanor.pressreader.android.core.net.di.ApiModule_ProvideOnlineServicesRetrofitProviderFactory;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToSubscriptionListMapper;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToSubscriptionListMapper_Factory;
import com.evsanor.pressreader.android.core.net.provider.OnlineServicesRetrofitProvider;
import com.evsanor.pressreader.android.core.net.repository.IssueRepository;
import com.evsanor.pressreader.android.core.net.repository.SubscriptionsRepository;
import com.evsanor.pressreader.android.core.net.repository.SubscriptionsRepository_Factory;
import com.evsanor.pressreader.android.core.repository.datasource.BooksMyLibraryRemoteDataSource;
import com.evsanor.pressreader.android.core.repository.datasource.LicenseRemoteDataSource;
import com.evsanor.pressreader.android.core.repository.datasource.PurchaseRemoteDataSource;
import com.evsanor.pressreader.android.core.subscription.TrialEligibilityDelegate;
import com.evsanor.pressreader.android.core.subscription.TrialEligibilityDelegate_Factory;
import com.evsanor.pressreader.android.deeplinking.DeepLinking;
import com.evsanor.pressreader.android.deeplinking.DeepLinking_Factory;
import com.evsanor.pressreader.android.devicemanagement.DeviceManagementViewModel;
import com.evsanor.pressreader.android.devicemanagement.DeviceManagementViewModel_Factory;
import com.evsanor.pressreader.android.fragment.ArticleDetailsViewModel;
import com.evsanor.pressreader.android.fragment.ArticleDetailsViewModel_Factory;
import com.evsanor.pressreader.android.fragment.MyLibraryFragment;
import com.evsanor.pressreader.android.fragment.MyLibraryFragment_MembersInjector;
import com.evsanor.pressreader.android.iap.BillingServiceFacade;
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper;
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper_Factory;
import com.evsanor.pressreader.android.mylibrary.domain.DeleteMyLibraryItemsUseCase;
import com.evsanor.pressreader.android.mylibrary.domain.DeleteMyLibraryItemsUseCase_Factory;
import com.evsanor.pressreader.android.mylibrary.domain.UpdateMyLibraryBookItemsCatalog;
import com.evsanor.pressreader.android.mylibrary.domain.UpdateMyLibraryBookItemsCatalog_Factory;
import com.evsanor.pressreader.android.mylibrary.domain.UpdateSponsoredBooksUseCase;
import com.evsanor.pressreader.android.mylibrary.domain.UpdateSponsoredBooksUseCase_Factory;
import com.evsanor.pressreader.android.mylibrary.vm.DownloadedViewViewModel;
import com.evsanor.pressreader.android.mylibrary.vm.DownloadedViewViewModel_Factory;
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper;
import com.evsanor.pressreader.android.paymentflow.PremiumConfirmationViewModel;
import com.evsanor.pressreader.android.paymentflow.PremiumConfirmationViewModel_Factory;
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper;
import com.evsanor.pressreader.android.publications.adapter.PublicationsAdapter;
import com.evsanor.pressreader.android.publications.adapter.PublicationsAdapter_MembersInjector;
import com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter;
import com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter_MembersInjector;
import com.evsanor.pressreader.android.publications.domain.ShowRequestNotificationPermissionUseCase;
import com.evsanor.pressreader.android.publications.domain.ShowRequestNotificationPermissionUseCase_Factory;
import com.evsanor.pressreader.android.publications.fragment.PublicationDetailsFragment;
import com.evsanor.pressreader.android.publications.fragment.PublicationDetailsFragment_MembersInjector;
import com.evsanor.pressreader.android.publications.fragment.PublicationsFragment;
import com.evsanor.pressreader.android.publications.fragment.PublicationsFragment_MembersInjector;
import com.evsanor.pressreader.android.publications.fragment.PublicationsHubFragment;
import com.evsanor.pressreader.android.publications.fragment.PublicationsHubFragment_MembersInjector;
import com.evsanor.pressreader.android.publications.fragment.PublicationsIssuesFragment;
import com.evsanor.pressreader.android.publications.fragment.PublicationsIssuesFragment_MembersInjector;
import com.evsanor.pressreader.android.publications.fragment.PublicationsListFragment;
import com.evsanor.pressreader.android.publications.fragment.PublicationsListFragment_MembersInjector;
import com.evsanor.pressreader.android.publications.fragment.SearchFragment;
import com.evsanor.pressreader.android.publications.fragment.SearchFragment_MembersInjector;
import com.evsanor.pressreader.android.publications.mapper.BrazeCardsMapper_Factory;
import com.evsanor.pressreader.android.publications.repository.BrazeRepository;
import com.evsanor.pressreader.android.publications.repository.BrazeRepository_Factory;
import com.evsanor.pressreader.android.publications.repository.PublicationsOnlineSearchRepository;
import com.evsanor.pressreader.android.publications.repository.PublicationsSearchRepository;
import com.evsanor.pressreader.android.publications.repository.SearchRepository;
import com.evsanor.pressreader.android.publications.ui.search.PublicationsSearchFragment;
import com.evsanor.pressreader.android.publications.ui.search.PublicationsSearchFragment_MembersInjector;
import com.evsanor.pressreader.android.publications.ui.search.PublicationsSearchViewModel;
import com.evsanor.pressreader.android.publications.ui.search.PublicationsSearchViewModel_Factory;
import com.evsanor.pressreader.android.publications.view.BooksRowView;
import com.evsanor.pressreader.android.publications.view.BooksRowView_MembersInjector;
import com.evsanor.pressreader.android.publications.view.FilterButtonsView;
import com.evsanor.pressreader.android.publications.view.FilterButtonsView_MembersInjector;
import com.evsanor.pressreader.android.publications.view.PublicationsListView;
import com.evsanor.pressreader.android.publications.view.PublicationsListView_MembersInjector;
import com.evsanor.pressreader.android.publications.vm.PublicationDetailsViewModel;
import com.evsanor.pressreader.android.publications.vm.PublicationDetailsViewModel_Factory;
import com.evsanor.pressreader.android.publications.vm.PublicationsHubViewModel;
import com.evsanor.pressreader.android.publications.vm.PublicationsHubViewModel_Factory;
import com.evsanor.pressreader.android.publications.vm.PublicationsIssuesViewModel;
import com.evsanor.pressreader.android.publications.vm.PublicationsIssuesViewModel_Factory;
import com.evsanor.pressreader.android.publications.vm.PublicationsListViewModel;
import com.evsanor.pressreader.android.publications.vm.PublicationsListViewModel_Factory;
import com.evsanor.pressreader.android.publications.vm.PublicationsViewModel;
import com.evsanor.pressreader.android.publications.vm.PublicationsViewModel_Factory;
import com.evsanor.pressreader.android.publications.vm.SearchViewModel;
import com.evsanor.pressreader.android.publications.vm.SearchViewModel_Factory;
import com.evsanor.pressreader.android.reading.nativeflow.comments.ui.CommentsThreadDialogViewModel;
import com.evsanor.pressreader.android.reading.nativeflow.comments.ui.CommentsThreadDialogViewModel_Factory;
import com.evsanor.pressreader.android.settings.repository.HotzoneRepository;
import com.evsanor.pressreader.android.ui.NewOrderFragment;
import com.evsanor.pressreader.android.ui.NewOrderFragment_MembersInjector;
import com.evsanor.pressreader.android.ui.NewOrderViewModel;
import com.evsanor.pressreader.android.ui.NewOrderViewModel_Factory;
import com.evsanor.pressreader.android.ui.about.AboutViewModel;
import com.evsanor.pressreader.android.ui.about.AboutViewModel_Factory;
import com.evsanor.pressreader.android.userinterests.EmptyUserInterestsViewModel;
import com.evsanor.pressreader.android.userinterests.EmptyUserInterestsViewModel_Factory;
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
 * Entry point whose only public member is builder(). The private constructor prevents instances,
 * so a component can only be obtained through Builder.build(). The suppressed unchecked and
 * rawtypes warnings cover the raw Provider casts used when filling the view-model map.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerPublicationsControllerComponent {
  private DaggerPublicationsControllerComponent() {
  }

  // Returns a fresh Builder on each call. Builders are never shared, so settings made on one
  // cannot leak into another component.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the inputs for one component. Every setter rejects null with a NullPointerException
  // and returns this for chaining. Calling a setter twice keeps only the last value, and fields
  // left null are filled in by build().
  public static final class Builder {
    private ApiModule apiModule;

    private PublicationsBooksModule publicationsBooksModule;

    private PaymentFlowModule paymentFlowModule;

    private PublicationsSearchModule publicationsSearchModule;

    private PublicationsModule publicationsModule;

    /**
     * The only input with no default, so build() fails if it was never set. It supplies every
     * host-owned object the graph reads, such as context, configuration, settings, the database
     * helper and the services.
     */
    private CoreDependencies coreDependencies;

    private Builder() {
    }

    /**
     * Overrides the default ApiModule. Without this call, build() creates a new one with the
     * no-argument constructor.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    @Deprecated
    public Builder articleLayoutManagerModule(ArticleLayoutManagerModule articleLayoutManagerModule) {
      Preconditions.checkNotNull(articleLayoutManagerModule);
      return this;
    }

    /**
     * Like the other module setters, this only stores the value; nothing is wired until build()
     * creates the component.
     */
    public Builder publicationsBooksModule(PublicationsBooksModule publicationsBooksModule) {
      this.publicationsBooksModule = Preconditions.checkNotNull(publicationsBooksModule);
      return this;
    }

    public Builder paymentFlowModule(PaymentFlowModule paymentFlowModule) {
      this.paymentFlowModule = Preconditions.checkNotNull(paymentFlowModule);
      return this;
    }

    public Builder publicationsSearchModule(PublicationsSearchModule publicationsSearchModule) {
      this.publicationsSearchModule = Preconditions.checkNotNull(publicationsSearchModule);
      return this;
    }

    public Builder publicationsModule(PublicationsModule publicationsModule) {
      this.publicationsModule = Preconditions.checkNotNull(publicationsModule);
      return this;
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    /**
     * Defaults are filled in before the requirement check. Each absent module gets a new instance,
     * and then a missing CoreDependencies throws IllegalStateException from
     * checkBuilderRequirement, so no component is ever created without it. The builder keeps the
     * defaults it created, so a second build() on the same builder reuses those module objects. It
     * still wires a new component with its own memoized providers, so nothing held by DoubleCheck
     * is shared between the two components.
     */
    public PublicationsControllerComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (publicationsBooksModule == null) {
        this.publicationsBooksModule = new PublicationsBooksModule();
      }
      if (paymentFlowModule == null) {
        this.paymentFlowModule = new PaymentFlowModule();
      }
      if (publicationsSearchModule == null) {
        this.publicationsSearchModule = new PublicationsSearchModule();
      }
      if (publicationsModule == null) {
        this.publicationsModule = new PublicationsModule();
      }
      // Example: builder().build() with no coreDependencies call creates defaults for all five
      // modules and then throws here, before any provider exists.
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      return new PublicationsControllerComponentImpl(apiModule, publicationsBooksModule, paymentFlowModule, publicationsSearchModule, publicationsModule, coreDependencies);
    }
  }

  // Implements the component interface. All providers are assigned during construction and never
  // reassigned, so the graph is fixed once the constructor returns. Providers wrapped in
  // DoubleCheck hold one instance per component, while plain factories build a new object, or
  // rerun their module method, on every get().
  private static final class PublicationsControllerComponentImpl implements PublicationsControllerComponent {
    /**
     * Kept after initialize() returns because openBookHelper(), getCoBrandingUseCases() and
     * several inject methods read host objects straight from it, bypassing the wrapper providers.
     */
    private final CoreDependencies coreDependencies;

    private final PublicationsControllerComponentImpl publicationsControllerComponentImpl = this;

    /**
     * Memoized. ApiModule builds Gson once, and that instance is shared by the retrofit provider
     * and the books-library remote data source.
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * Memoized and shared by the books, co-branding and featured-content service providers, so all
     * of them sit on one retrofit provider built from the context, general info and Gson.
     */
    private Provider<OnlineServicesRetrofitProvider> provideOnlineServicesRetrofitProvider;

    private Provider<BooksServices> provideBooksServicesProvider;

    private Provider<ReachabilityService> reachabilityServiceProvider;

    /**
     * Memoized, and built from ReachabilityService and ServiceManager. It is shared by the
     * access-token provider and NewOrderViewModel, so both see one reachability state.
     */
    private Provider<ServiceReachability> serviceReachabilityProvider;

    /**
     * Not memoized: each get() builds a new token provider, but every one of them wraps the same
     * memoized ServiceReachability.
     */
    private Provider<OnlineServicesAccessTokenProvider> onlineServicesAccessTokenProvider;

    private Provider<BooksRemoteDataSource> booksRemoteDataSourceProvider;

    private Provider<UserSettings> provideUserSettingsProvider;

    private Provider<DatabaseHelper> provideDatabaseHelperProvider;

    /**
     * Not memoized, but its only reader is the memoized books local data source, so in practice it
     * is asked for an adapter at most once per component.
     */
    private Provider<BooksCatalogDbAdapter> provideBooksDbAdapterProvider;

    private Provider<BooksLocalDataSource> provideBooksLocalDataSourceProvider;

    private Provider<LicenseRemoteDataSource> provideLicenseServiceProvider;

    private Provider<PurchaseRemoteDataSource> providePurchaseRemoteDataSourceProvider;

    private Provider<BooksMyLibraryRemoteDataSource> provideBooksMyLibraryRemoteDataSourceProvider;

    /**
     * Memoized: the single BooksRepository for this component. It is built from five data-source
     * providers and read by the open-book helper, the library use cases, several view models, and
     * the inject methods for views, adapters and fragments.
     */
    private Provider<BooksRepository> provideBooksRepositoryProvider;

    private Provider<DeleteMyLibraryItemsUseCase> deleteMyLibraryItemsUseCaseProvider;

    private Provider<UpdateSponsoredBooksUseCase> updateSponsoredBooksUseCaseProvider;

    /**
     * Not memoized here. Each get() asks CoreDependencies again, so whether consumers share one
     * catalog depends on what the host returns.
     */
    private Provider<MyLibraryCatalog> provideMyLibraryCatalogProvider;

    private Provider<UpdateMyLibraryBookItemsCatalog> updateMyLibraryBookItemsCatalogProvider;

    private Provider<CoBrandingConfigurationRemoteDataSource> coBrandingConfigurationRemoteDataSourceProvider;

    private Provider<HotzoneController> provideHotzoneControllerProvider;

    /**
     * Assigned inside the argument list of the co-branding remote data source line rather than on
     * a line of its own.
     */
    private Provider<CoBrandingConfigurationServices> provideCoBrandingConfigurationServicesProvider;

    private Provider<CoBrandingConfigurationRepository> provideCoBrandingConfigurationRepositoryProvider;

    private Provider<GetCoBrandingUseCases> getCoBrandingUseCasesProvider;

    private Provider<Context> provideContextProvider;

    private Provider<PermissionHelperWrapper> providePermissionHelperWrapperProvider;

    /**
     * Memoized. PublicationsModule creates it once from the context, and BrazeRepository is its
     * only reader.
     */
    private Provider<Braze> provideBrazeInstanceProvider;

    private Provider<BrazeRepository> brazeRepositoryProvider;

    private Provider<DeepLinking> deepLinkingProvider;

    private Provider<ShowRequestNotificationPermissionUseCase> showRequestNotificationPermissionUseCaseProvider;

    private Provider<UserNotification> userNotificationProvider;

    private Provider<BillingServiceFacade> provideBillingServiceFacadeProvider;

    private Provider<TrialEligibilityService> provideTrialEligibilityServiceProvider;

    private Provider<TrialEligibilityDelegate> trialEligibilityDelegateProvider;

    private Provider<AppConfiguration> provideAppConfigurationProvider;

    private Provider<HotzoneRepository> provideHotzoneRepositoryProvider;

    private Provider<FeaturedContentServices> provideFeaturedContentServicesProvider;

    private Provider<FeaturedContentRemoteDataSource> featuredContentRemoteDataSourceProvider;

    private Provider<FeaturedContentRepository> provideFeaturedContentRepositoryProvider;

    private Provider<PublicationsOnlineSearchRepository> providePublicationsOnlineSearchRepositoryProvider;

    private Provider<SearchRepository> provideSearchRepositoryProvider;

    private Provider<PublicationsSearchRepository> providePublicationsSearchRepositoryProvider;

    /**
     * This field and the view-model providers that follow are plain factories, so each get()
     * builds a new view model over the shared repositories. None is read by an inject method
     * directly; they are reached only through the class-keyed map.
     */
    private Provider<PublicationsHubViewModel> publicationsHubViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<PublicationsSearchViewModel> publicationsSearchViewModelProvider;

    private Provider<PublicationsIssuesViewModel> publicationsIssuesViewModelProvider;

    private Provider<PublicationDetailsViewModel> publicationDetailsViewModelProvider;

    private Provider<PublicationsListViewModel> publicationsListViewModelProvider;

    private Provider<DeviceManagementViewModel> deviceManagementViewModelProvider;

    private Provider<AutoDeliveryViewModel> autoDeliveryViewModelProvider;

    private Provider<GeneralInfo> provideGeneralInfoProvider;

    private Provider<AboutViewModel> aboutViewModelProvider;

    private Provider<ServiceManager> provideServiceManagerProvider;

    private Provider<CommentsThreadDialogViewModel> commentsThreadDialogViewModelProvider;

    private Provider<OpenBookHelper> openBookHelperProvider;

    private Provider<DownloadedViewViewModel> downloadedViewViewModelProvider;

    private Provider<AnalyticsService> provideAnalyticsServiceProvider;

    private Provider<BookDetailsViewModel> bookDetailsViewModelProvider;

    private Provider<PublicationsViewModel> publicationsViewModelProvider;

    private Provider<ResourcesManager> provideResourcesManagerProvider;

    /**
     * Raw type because the map holds providers for many different view-model classes. Its value is
     * a Provider of a Map from view-model class to that class's Provider, built with 17 entries.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Memoized, so every inject method that calls viewModelFactoryProvider.get() receives the same
     * ViewModelFactory for the life of this component.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<BundleRepository> provideBundleRepositoryProvider;

    private Provider<DqRequestHelper> provideDqRequestHelperProvider;

    private Provider<SubscriptionsDataSource> subscriptionsDataSourceProvider;

    private Provider<SubscriptionsCacheDataSource> subscriptionsCacheDataSourceProvider;

    private Provider<XmlNodeToSubscriptionListMapper> xmlNodeToSubscriptionListMapperProvider;

    /**
     * Memoized, and its only reader is NewOrderViewModel's factory. Every new-order view model
     * this component creates therefore shares one subscriptions repository, together with its
     * memoized data source, cache and mapper.
     */
    private Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

    private Provider<IssueRepository> provideIssueRepositoryProvider;

    private Provider<NewspaperDbAdapter> provideNewspaperDbAdapterProvider;

    private Provider<NewOrderViewModel> newOrderViewModelProvider;

    /**
     * The field is stored before initialize() runs. initialize() itself reads only its parameters,
     * but the helper and inject methods read the field later.
     */
    private PublicationsControllerComponentImpl(ApiModule apiModuleParam,
        PublicationsBooksModule publicationsBooksModuleParam,
        PaymentFlowModule paymentFlowModuleParam, PublicationsSearchModule publicationsSearchModuleParam,
        PublicationsModule publicationsModuleParam, CoreDependencies coreDependenciesParam) {
      this.coreDependencies = coreDependenciesParam;
      initialize(apiModuleParam, publicationsBooksModuleParam, paymentFlowModuleParam, publicationsSearchModuleParam, publicationsModuleParam, coreDependenciesParam);
    }

    /**
     * Builds a new BooksListViewModel on every call, outside the view-model map. Each
     * BooksListFragment injection therefore gets its own instance, with the shared BooksRepository
     * and a fresh GetCoBrandingUseCases.
     */
    private BooksListViewModel booksListViewModel() {
      return new BooksListViewModel(provideBooksRepositoryProvider.get(), getCoBrandingUseCases());
    }

    /**
     * Creates a new use case on each call, pairing the memoized co-branding repository with a
     * HotzoneController read directly from CoreDependencies. A null HotzoneController throws
     * NullPointerException here. booksListViewModel() is its only caller.
     */
    private GetCoBrandingUseCases getCoBrandingUseCases() {
      return new GetCoBrandingUseCases(provideCoBrandingConfigurationRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(coreDependencies.provideHotzoneController()));
    }

    /**
     * Assigns every provider field in dependency order. Each create() call receives the current
     * value of the fields passed to it, so a provider must be assigned before any later line
     * passes it on. For example, moving the context-provider assignment below the
     * device-management factory would give that factory null. No real objects are built here:
     * factories only hold providers, and instances appear on the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApiModule apiModuleParam,
        final PublicationsBooksModule publicationsBooksModuleParam,
        final PaymentFlowModule paymentFlowModuleParam, final PublicationsSearchModule publicationsSearchModuleParam,
        final PublicationsModule publicationsModuleParam, CoreDependencies coreDependenciesParam) {
      // The host-backed wrapper providers only store CoreDependencies, so they can be created
      // early without calling into the host.
      this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
      this.deviceManagementViewModelProvider = DeviceManagementViewModel_Factory.create(provideContextProvider);
      this.provideResourcesManagerProvider = new ProvideResourcesManagerProvider(coreDependenciesParam);
      this.autoDeliveryViewModelProvider = AutoDeliveryViewModel_Factory.create(provideResourcesManagerProvider);
      this.provideGeneralInfoProvider = new ProvideGeneralInfoProvider(coreDependenciesParam);
      this.provideAppConfigurationProvider = new ProvideAppConfigurationProvider(coreDependenciesParam);
      this.aboutViewModelProvider = AboutViewModel_Factory.create(provideGeneralInfoProvider, provideAppConfigurationProvider);
      this.provideServiceManagerProvider = new ProvideServiceManagerProvider(coreDependenciesParam);
      this.commentsThreadDialogViewModelProvider = CommentsThreadDialogViewModel_Factory.create(provideServiceManagerProvider);
      // Gson, retrofit and the books services are chained, and each link is memoized, so every
      // online service in this graph shares one Gson and one retrofit provider.
      this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(apiModuleParam));
      this.provideOnlineServicesRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideOnlineServicesRetrofitProviderFactory.create(apiModuleParam, provideContextProvider, provideGeneralInfoProvider, provideGsonProvider));
      this.provideBooksServicesProvider = DoubleCheck.provider(ApiModule_ProvideBooksServicesFactory.create(apiModuleParam, provideOnlineServicesRetrofitProvider));
      // ServiceReachability, on the next line, needs this provider to exist first. Both are
      // memoized, so a single reachability state is shared.
      this.reachabilityServiceProvider = DoubleCheck.provider(ReachabilityService_Factory.create(provideAppConfigurationProvider));
      this.serviceReachabilityProvider = DoubleCheck.provider(ServiceReachability_Factory.create(reachabilityServiceProvider, provideServiceManagerProvider));
      this.onlineServicesAccessTokenProvider = OnlineServicesAccessTokenProvider_Factory.create(provideServiceManagerProvider, serviceReachabilityProvider);
      this.booksRemoteDataSourceProvider = BooksRemoteDataSource_Factory.create(provideServiceManagerProvider, provideBooksServicesProvider, onlineServicesAccessTokenProvider);
      // User settings and the database helper must be wrapped before the books local data source
      // below, which reads both through the module's factories.
      this.provideUserSettingsProvider = new ProvideUserSettingsProvider(coreDependenciesParam);
      this.provideDatabaseHelperProvider = new ProvideDatabaseHelperProvider(coreDependenciesParam);
      // Not wrapped in DoubleCheck, so the module method runs on each get(). Its only reader is
      // the memoized local data source, though.
      this.provideBooksDbAdapterProvider = PublicationsBooksModule_ProvideBooksDbAdapterFactory.create(publicationsBooksModuleParam, provideDatabaseHelperProvider);
      // The license, purchase and library remote sources on the following lines are also memoized
      // module results, so each exists once per component.
      this.provideBooksLocalDataSourceProvider = DoubleCheck.provider(PublicationsBooksModule_ProvideBooksLocalDataSourceFactory.create(publicationsBooksModuleParam, provideAppConfigurationProvider, provideUserSettingsProvider, provideBooksDbAdapterProvider));
      this.provideLicenseServiceProvider = DoubleCheck.provider(PublicationsBooksModule_ProvideLicenseServiceFactory.create(publicationsBooksModuleParam, provideServiceManagerProvider, provideGeneralInfoProvider));
      this.providePurchaseRemoteDataSourceProvider = DoubleCheck.provider(PublicationsBooksModule_ProvidePurchaseRemoteDataSourceFactory.create(publicationsBooksModuleParam, provideServiceManagerProvider));
      this.provideBooksMyLibraryRemoteDataSourceProvider = DoubleCheck.provider(PublicationsBooksModule_ProvideBooksMyLibraryRemoteDataSourceFactory.create(publicationsBooksModuleParam, provideServiceManagerProvider, provideGsonProvider));
      // Needs all five books data-source providers above, so it must stay after them. Later books
      // consumers, including the library use cases and several view models, depend on it in turn.
      this.provideBooksRepositoryProvider = DoubleCheck.provider(PublicationsBooksModule_ProvideBooksRepositoryFactory.create(publicationsBooksModuleParam, booksRemoteDataSourceProvider, provideBooksLocalDataSourceProvider, provideLicenseServiceProvider, providePurchaseRemoteDataSourceProvider, provideBooksMyLibraryRemoteDataSourceProvider));
      // Plain factory over the shared repository. It is used only by the DownloadedView and
      // BookDetails view-model factories; the inject methods call openBookHelper() instead.
      this.openBookHelperProvider = OpenBookHelper_Factory.create(provideBooksRepositoryProvider, provideServiceManagerProvider);
      this.deleteMyLibraryItemsUseCaseProvider = DeleteMyLibraryItemsUseCase_Factory.create(provideBooksRepositoryProvider);
      this.updateSponsoredBooksUseCaseProvider = UpdateSponsoredBooksUseCase_Factory.create(provideBooksRepositoryProvider);
      this.provideMyLibraryCatalogProvider = new ProvideMyLibraryCatalogProvider(coreDependenciesParam);
      // Memoized, unlike the delete and sponsored-books use cases above, so every
      // DownloadedViewViewModel shares one UpdateMyLibraryBookItemsCatalog.
      this.updateMyLibraryBookItemsCatalogProvider = DoubleCheck.provider(UpdateMyLibraryBookItemsCatalog_Factory.create(provideBooksRepositoryProvider, provideMyLibraryCatalogProvider));
      this.downloadedViewViewModelProvider = DownloadedViewViewModel_Factory.create(openBookHelperProvider, provideBooksRepositoryProvider, deleteMyLibraryItemsUseCaseProvider, updateSponsoredBooksUseCaseProvider, updateMyLibraryBookItemsCatalogProvider, provideMyLibraryCatalogProvider);
      this.provideAnalyticsServiceProvider = new ProvideAnalyticsServiceProvider(coreDependenciesParam);
      // Also assigns the co-branding services provider, as a side effect of evaluating the first
      // argument. That field is therefore set before this statement ends and before any later use.
      // The services are memoized over the shared retrofit provider.
      this.coBrandingConfigurationRemoteDataSourceProvider = CoBrandingConfigurationRemoteDataSource_Factory.create(provideCoBrandingConfigurationServicesProvider = DoubleCheck.provider(ApiModule_ProvideCoBrandingConfigurationServicesFactory.create(apiModuleParam, provideOnlineServicesRetrofitProvider)), onlineServicesAccessTokenProvider);
      this.provideHotzoneControllerProvider = new ProvideHotzoneControllerProvider(coreDependenciesParam);
      // Memoized, so the co-branding configuration repository, built from its remote source and
      // the host's HotzoneController, is shared by every use case created from it.
      this.provideCoBrandingConfigurationRepositoryProvider = DoubleCheck.provider(PublicationsModule_ProvideCoBrandingConfigurationRepositoryFactory.create(publicationsModuleParam, coBrandingConfigurationRemoteDataSourceProvider, provideHotzoneControllerProvider));
      // Plain factory, so each get() builds a new GetCoBrandingUseCases. It is read by the
      // book-details, hub, list and new-order view-model factories.
      this.getCoBrandingUseCasesProvider = GetCoBrandingUseCases_Factory.create(provideCoBrandingConfigurationRepositoryProvider, provideHotzoneControllerProvider);
      this.bookDetailsViewModelProvider = BookDetailsViewModel_Factory.create(provideBooksRepositoryProvider, openBookHelperProvider, provideAnalyticsServiceProvider, getCoBrandingUseCasesProvider);
      this.publicationsViewModelProvider = PublicationsViewModel_Factory.create(provideAppConfigurationProvider);
      this.providePermissionHelperWrapperProvider = new ProvidePermissionHelperWrapperProvider(coreDependenciesParam);
      // Memoized module result built from the context. BrazeRepository, on the next line, also
      // memoized, wraps it together with a mapper factory that needs no inputs.
      this.provideBrazeInstanceProvider = DoubleCheck.provider(PublicationsModule_ProvideBrazeInstanceFactory.create(publicationsModuleParam, provideContextProvider));
      this.brazeRepositoryProvider = DoubleCheck.provider(BrazeRepository_Factory.create(provideBrazeInstanceProvider, BrazeCardsMapper_Factory.create()));
      // Plain factory; the ApplyRadianAccessUseCase factory passed to it takes no providers.
      this.deepLinkingProvider = DeepLinking_Factory.create(provideAppConfigurationProvider, provideMyLibraryCatalogProvider, provideResourcesManagerProvider, ApplyRadianAccessUseCase_Factory.create());
      this.showRequestNotificationPermissionUseCaseProvider = ShowRequestNotificationPermissionUseCase_Factory.create(provideUserSettingsProvider, providePermissionHelperWrapperProvider, provideAppConfigurationProvider);
      // Not wrapped in DoubleCheck, so the module method runs on each get(). It feeds both the
      // trial-eligibility delegate and NewOrderViewModel.
      this.provideBillingServiceFacadeProvider = PaymentFlowModule_ProvideBillingServiceFacadeFactory.create(paymentFlowModuleParam, provideContextProvider);
      this.provideTrialEligibilityServiceProvider = new ProvideTrialEligibilityServiceProvider(coreDependenciesParam);
      this.trialEligibilityDelegateProvider = TrialEligibilityDelegate_Factory.create(provideBillingServiceFacadeProvider, provideTrialEligibilityServiceProvider);
      // The hotzone repository, featured-content services and featured-content repository are each
      // memoized. The featured-content repository must follow its remote source and is shared by
      // the search, hub and list branches.
      this.provideHotzoneRepositoryProvider = DoubleCheck.provider(PublicationsModule_ProvideHotzoneRepositoryFactory.create(publicationsModuleParam, provideHotzoneControllerProvider));
      this.provideFeaturedContentServicesProvider = DoubleCheck.provider(PublicationsModule_ProvideFeaturedContentServicesFactory.create(publicationsModuleParam, provideOnlineServicesRetrofitProvider));
      this.featuredContentRemoteDataSourceProvider = FeaturedContentRemoteDataSource_Factory.create(provideFeaturedContentServicesProvider, onlineServicesAccessTokenProvider);
      this.provideFeaturedContentRepositoryProvider = DoubleCheck.provider(PublicationsModule_ProvideFeaturedContentRepositoryFactory.create(publicationsModuleParam, featuredContentRemoteDataSourceProvider, provideAppConfigurationProvider, provideHotzoneControllerProvider));
      // Takes eleven providers, so every one of them must already be assigned. That is why this
      // line comes after the Braze, deep-linking, trial, hotzone, co-branding and featured-content
      // setup.
      this.publicationsHubViewModelProvider = PublicationsHubViewModel_Factory.create(provideAppConfigurationProvider, provideBooksRepositoryProvider, provideResourcesManagerProvider, providePermissionHelperWrapperProvider, brazeRepositoryProvider, deepLinkingProvider, showRequestNotificationPermissionUseCaseProvider, trialEligibilityDelegateProvider, provideHotzoneRepositoryProvider, getCoBrandingUseCasesProvider, provideFeaturedContentRepositoryProvider);
      // The search module's online and general search repositories are plain module results, so
      // the module method runs again on each get(). The general one also depends on the
      // featured-content repository.
      this.providePublicationsOnlineSearchRepositoryProvider = PublicationsSearchModule_ProvidePublicationsOnlineSearchRepositoryFactory.create(publicationsSearchModuleParam);
      this.provideSearchRepositoryProvider = PublicationsSearchModule_ProvideSearchRepositoryFactory.create(publicationsSearchModuleParam, providePublicationsOnlineSearchRepositoryProvider, provideFeaturedContentRepositoryProvider);
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideSearchRepositoryProvider, provideBooksRepositoryProvider, provideAppConfigurationProvider, provideResourcesManagerProvider);
      // Plain module result read by the publications-search, issues and list view-model factories,
      // each of which calls get() for its own copy.
      this.providePublicationsSearchRepositoryProvider = PublicationsSearchModule_ProvidePublicationsSearchRepositoryFactory.create(publicationsSearchModuleParam, provideFeaturedContentRepositoryProvider);
      this.publicationsSearchViewModelProvider = PublicationsSearchViewModel_Factory.create(providePublicationsSearchRepositoryProvider, provideAppConfigurationProvider);
      this.publicationsIssuesViewModelProvider = PublicationsIssuesViewModel_Factory.create(provideResourcesManagerProvider, providePublicationsSearchRepositoryProvider);
      this.provideBundleRepositoryProvider = new ProvideBundleRepositoryProvider(coreDependenciesParam);
      this.publicationDetailsViewModelProvider = PublicationDetailsViewModel_Factory.create(provideBundleRepositoryProvider, provideResourcesManagerProvider, provideAppConfigurationProvider, provideServiceManagerProvider);
      this.publicationsListViewModelProvider = PublicationsListViewModel_Factory.create(provideBooksRepositoryProvider, provideResourcesManagerProvider, getCoBrandingUseCasesProvider, providePublicationsSearchRepositoryProvider, provideFeaturedContentRepositoryProvider, provideAppConfigurationProvider);
      // The DQ helper comes from the host and is read once, by the memoized
      // SubscriptionsDataSource. The cache and mapper factories take no inputs, and all four of
      // these pieces are memoized.
      this.provideDqRequestHelperProvider = new ProvideDqRequestHelperProvider(coreDependenciesParam);
      this.subscriptionsDataSourceProvider = DoubleCheck.provider(SubscriptionsDataSource_Factory.create(provideDqRequestHelperProvider));
      this.subscriptionsCacheDataSourceProvider = DoubleCheck.provider(SubscriptionsCacheDataSource_Factory.create());
      this.xmlNodeToSubscriptionListMapperProvider = DoubleCheck.provider(XmlNodeToSubscriptionListMapper_Factory.create());
      this.subscriptionsRepositoryProvider = DoubleCheck.provider(SubscriptionsRepository_Factory.create(subscriptionsDataSourceProvider, subscriptionsCacheDataSourceProvider, provideTrialEligibilityServiceProvider, xmlNodeToSubscriptionListMapperProvider, provideAppConfigurationProvider));
      // The issue repository and newspaper DB adapter wrappers are read only by
      // NewOrderViewModel's factory.
      this.provideIssueRepositoryProvider = new ProvideIssueRepositoryProvider(coreDependenciesParam);
      this.provideNewspaperDbAdapterProvider = new ProvideNewspaperDbAdapterProvider(coreDependenciesParam);
      // Takes eleven providers, so it must stay after the subscriptions, billing and co-branding
      // setup above.
      this.newOrderViewModelProvider = NewOrderViewModel_Factory.create(serviceReachabilityProvider, provideServiceManagerProvider, subscriptionsRepositoryProvider, provideBillingServiceFacadeProvider, provideIssueRepositoryProvider, provideNewspaperDbAdapterProvider, provideHotzoneControllerProvider, provideAnalyticsServiceProvider, provideAppConfigurationProvider, provideUserSettingsProvider, getCoBrandingUseCasesProvider);
      // Must follow all seventeen providers it lists. Three entries, ArticleDetails,
      // EmptyUserInterests and PremiumConfirmation, use factories created inline that take no
      // providers. The raw Provider casts let providers of different view-model types share one
      // map.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(17)    .put(DeviceManagementViewModel.class, (Provider)deviceManagementViewModelProvider)    .put(ArticleDetailsViewModel.class, (Provider)ArticleDetailsViewModel_Factory.create())    .put(AutoDeliveryViewModel.class, (Provider)autoDeliveryViewModelProvider)    .put(EmptyUserInterestsViewModel.class, (Provider)EmptyUserInterestsViewModel_Factory.create())    .put(AboutViewModel.class, (Provider)aboutViewModelProvider)    .put(PremiumConfirmationViewModel.class, (Provider)PremiumConfirmationViewModel_Factory.create())    .put(CommentsThreadDialogViewModel.class, (Provider)commentsThreadDialogViewModelProvider)    .put(DownloadedViewViewModel.class, (Provider)downloadedViewViewModelProvider)    .put(BookDetailsViewModel.class, (Provider)bookDetailsViewModelProvider)    .put(PublicationsViewModel.class, (Provider)publicationsViewModelProvider)    .put(PublicationsHubViewModel.class, (Provider)publicationsHubViewModelProvider)    .put(SearchViewModel.class, (Provider)searchViewModelProvider)    .put(PublicationsSearchViewModel.class, (Provider)publicationsSearchViewModelProvider)    .put(PublicationsIssuesViewModel.class, (Provider)publicationsIssuesViewModelProvider)    .put(PublicationDetailsViewModel.class, (Provider)publicationDetailsViewModelProvider)    .put(PublicationsListViewModel.class, (Provider)publicationsListViewModelProvider)    .put(NewOrderViewModel.class, (Provider)newOrderViewModelProvider)    .build();
      // Memoized over the map provider, so all fragments that receive a ViewModelFactory from this
      // component share one instance and one map.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // Memoized and needs no inputs. NewOrderFragment is its only reader.
      this.userNotificationProvider = DoubleCheck.provider(UserNotification_Factory.create());
    }

    /**
     * Each inject overload only forwards to its private helper. Java picks the overload by the
     * argument's static type, so a target passed as a supertype will not match these methods.
     */
    @Override
    public void inject(BookDetailsFragment target) {
      injectBookDetailsFragment(target);
    }

    @Override
    public void inject(BooksListFragment target) {
      injectBooksListFragment(target);
    }

    @Override
    public void inject(MyLibraryFragment target) {
      injectMyLibraryFragment(target);
    }

    @Override
    public void inject(NewOrderFragment target) {
      injectNewOrderFragment(target);
    }

    @Override
    public void inject(BooksRowView target) {
      injectBooksRowView(target);
    }

    @Override
    public void inject(FilterButtonsView target) {
      injectFilterButtonsView(target);
    }

    @Override
    public void inject(PublicationDetailsFragment target) {
      injectPublicationDetailsFragment(target);
    }

    @Override
    public void inject(PublicationsAdapter target) {
      injectPublicationsAdapter(target);
    }

    @Override
    public void inject(PublicationsFragment target) {
      injectPublicationsFragment(target);
    }

    @Override
    public void inject(PublicationsHubFragment target) {
      injectPublicationsHubFragment(target);
    }

    @Override
    public void inject(PublicationsIssuesFragment target) {
      injectPublicationsIssuesFragment(target);
    }

    @Override
    public void inject(PublicationsListFragment target) {
      injectPublicationsListFragment(target);
    }

    @Override
    public void inject(PublicationsListView target) {
      injectPublicationsListView(target);
    }

    @Override
    public void inject(PublicationsSearchFragment target) {
      injectPublicationsSearchFragment(target);
    }

    @Override
    public void inject(SearchFragment target) {
      injectSearchFragment(target);
    }

    @Override
    public void inject(SearchResultsArticlesAdapter target) {
      injectSearchResultsArticlesAdapter(target);
    }

    /**
     * Receives a new OpenBookHelper on each injection, but the component-wide ViewModelFactory.
     */
    private BookDetailsFragment injectBookDetailsFragment(BookDetailsFragment instance) {
      BookDetailsFragment_MembersInjector.injectOpenBookHelper(instance, openBookHelper());
      BookDetailsFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The only target given a ready view model rather than the factory. A new one is built each
     * time this method runs.
     */
    private BooksListFragment injectBooksListFragment(BooksListFragment instance) {
      BooksListFragment_MembersInjector.injectViewModel(instance, booksListViewModel());
      return instance;
    }

    /**
     * Views and adapters that receive the repository all get the same memoized BooksRepository,
     * while each gets its own OpenBookHelper.
     */
    private BooksRowView injectBooksRowView(BooksRowView instance) {
      BooksRowView_MembersInjector.injectOpenBookHelper(instance, openBookHelper());
      BooksRowView_MembersInjector.injectBooksRepository(instance, provideBooksRepositoryProvider.get());
      return instance;
    }

    /**
     * Needs only the repository, with no helper or view-model factory.
     */
    private FilterButtonsView injectFilterButtonsView(FilterButtonsView instance) {
      FilterButtonsView_MembersInjector.injectBooksRepository(instance, provideBooksRepositoryProvider.get());
      return instance;
    }

    /**
     * AppConfiguration is read straight from CoreDependencies at injection time; if the host
     * returns null, this throws NullPointerException before the view-model factory is set.
     */
    private MyLibraryFragment injectMyLibraryFragment(MyLibraryFragment instance) {
      MyLibraryFragment_MembersInjector.injectAppConfiguration(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAppConfiguration()));
      MyLibraryFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Sets five members in this order. The last three are read from CoreDependencies at injection
     * time. If one of them is null, a NullPointerException stops injection partway, and the
     * members already set stay set.
     */
    private NewOrderFragment injectNewOrderFragment(NewOrderFragment instance) {
      NewOrderFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      NewOrderFragment_MembersInjector.injectUserNotification(instance, userNotificationProvider.get());
      NewOrderFragment_MembersInjector.injectHotzoneController(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideHotzoneController()));
      NewOrderFragment_MembersInjector.injectUserSettings(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideUserSettings()));
      NewOrderFragment_MembersInjector.injectAnalyticsService(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAnalyticsService()));
      return instance;
    }

    /**
     * This and the other single-member view-model injections differ only in target type; all
     * receive the same memoized ViewModelFactory.
     */
    private PublicationDetailsFragment injectPublicationDetailsFragment(PublicationDetailsFragment instance) {
      PublicationDetailsFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The host's advertisement framework is injected as the adapter's advertisement view builder,
     * read from CoreDependencies on each injection.
     */
    private PublicationsAdapter injectPublicationsAdapter(PublicationsAdapter instance) {
      PublicationsAdapter_MembersInjector.injectAdvertisementViewBuilder(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAdvertisementFramework()));
      return instance;
    }

    private PublicationsFragment injectPublicationsFragment(PublicationsFragment instance) {
      PublicationsFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Three members. The permission helper is read directly from CoreDependencies, the same source
     * the hub view model's wrapper provider uses, so both share whatever instance the host
     * returns.
     */
    private PublicationsHubFragment injectPublicationsHubFragment(PublicationsHubFragment instance) {
      PublicationsHubFragment_MembersInjector.injectAdvertisementViewBuilder(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAdvertisementFramework()));
      PublicationsHubFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      PublicationsHubFragment_MembersInjector.injectPermissionHelper(instance, Preconditions.checkNotNullFromComponent(coreDependencies.providePermissionHelperWrapper()));
      return instance;
    }

    /**
     * Receives the shared ViewModelFactory; its view models are built through the map when the
     * factory asks for them.
     */
    private PublicationsIssuesFragment injectPublicationsIssuesFragment(PublicationsIssuesFragment instance) {
      PublicationsIssuesFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private PublicationsListFragment injectPublicationsListFragment(PublicationsListFragment instance) {
      PublicationsListFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Gets only a new OpenBookHelper, with no repository or view-model factory.
     */
    private PublicationsListView injectPublicationsListView(PublicationsListView instance) {
      PublicationsListView_MembersInjector.injectOpenBookHelper(instance, openBookHelper());
      return instance;
    }

    /**
     * Same single-member pattern, receiving the shared ViewModelFactory.
     */
    private PublicationsSearchFragment injectPublicationsSearchFragment(
        PublicationsSearchFragment instance) {
      PublicationsSearchFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Three members: the shared factory, a new OpenBookHelper and the memoized BooksRepository.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      SearchFragment_MembersInjector.injectOpenBookHelper(instance, openBookHelper());
      SearchFragment_MembersInjector.injectBooksRepository(instance, provideBooksRepositoryProvider.get());
      return instance;
    }

    /**
     * Same pair of members as the books row view: a new OpenBookHelper and the shared repository.
     */
    private SearchResultsArticlesAdapter injectSearchResultsArticlesAdapter(
        SearchResultsArticlesAdapter instance) {
      SearchResultsArticlesAdapter_MembersInjector.injectOpenBookHelper(instance, openBookHelper());
      SearchResultsArticlesAdapter_MembersInjector.injectBooksRepository(instance, provideBooksRepositoryProvider.get());
      return instance;
    }

    /**
     * Builds a new helper on each call from the memoized BooksRepository and a ServiceManager read
     * directly from CoreDependencies. A null ServiceManager throws NullPointerException here.
     */
    private OpenBookHelper openBookHelper() {
      return new OpenBookHelper(provideBooksRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(coreDependencies.provideServiceManager()));
    }

    /**
     * This wrapper and each later Provide...Provider class adapt one CoreDependencies method to
     * Provider. They cache nothing: each get() calls CoreDependencies again and throws
     * NullPointerException on null, so whether objects are shared is up to the host. Memoized
     * providers built over a wrapper call its get() only once.
     */
    private static final class ProvideContextProvider implements Provider<Context> {
      private final CoreDependencies coreDependencies;

      ProvideContextProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      /**
       * The context feeds device management, the retrofit provider, the Braze instance and the
       * billing facade.
       */
      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideContext());
      }
    }

    /**
     * The memoized retrofit provider and license service read general info once each, while each
     * new AboutViewModel reads it again.
     */
    private static final class ProvideGeneralInfoProvider implements Provider<GeneralInfo> {
      private final CoreDependencies coreDependencies;

      ProvideGeneralInfoProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public GeneralInfo get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideGeneralInfo());
      }
    }

    /**
     * The most widely read host object, used by the view models, repositories and data sources
     * across the graph.
     */
    private static final class ProvideAppConfigurationProvider implements Provider<AppConfiguration> {
      private final CoreDependencies coreDependencies;

      ProvideAppConfigurationProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public AppConfiguration get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideAppConfiguration());
      }
    }

    /**
     * Read once by the memoized books local source, and again each time a show-request use case or
     * NewOrderViewModel is built.
     */
    private static final class ProvideUserSettingsProvider implements Provider<UserSettings> {
      private final CoreDependencies coreDependencies;

      ProvideUserSettingsProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public UserSettings get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideUserSettings());
      }
    }

    /**
     * Its only reader is the books DB adapter factory, which is itself reached only through the
     * memoized local source.
     */
    private static final class ProvideDatabaseHelperProvider implements Provider<DatabaseHelper> {
      private final CoreDependencies coreDependencies;

      ProvideDatabaseHelperProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public DatabaseHelper get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideDatabaseHelper());
      }
    }

    /**
     * Read by the library catalog updater, the DownloadedView factory and deep linking.
     */
    private static final class ProvideMyLibraryCatalogProvider implements Provider<MyLibraryCatalog> {
      private final CoreDependencies coreDependencies;

      ProvideMyLibraryCatalogProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public MyLibraryCatalog get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideMyLibraryCatalog());
      }
    }

    /**
     * Feeds the co-branding, hotzone and featured-content repositories, the co-branding use cases
     * and NewOrderViewModel.
     */
    private static final class ProvideHotzoneControllerProvider implements Provider<HotzoneController> {
      private final CoreDependencies coreDependencies;

      ProvideHotzoneControllerProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public HotzoneController get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideHotzoneController());
      }
    }

    /**
     * Read by the show-request permission use case and the hub view model.
     */
    private static final class ProvidePermissionHelperWrapperProvider implements Provider<PermissionHelperWrapper> {
      private final CoreDependencies coreDependencies;

      ProvidePermissionHelperWrapperProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public PermissionHelperWrapper get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.providePermissionHelperWrapper());
      }
    }

    /**
     * Read by the trial-eligibility delegate and the memoized subscriptions repository.
     */
    private static final class ProvideTrialEligibilityServiceProvider implements Provider<TrialEligibilityService> {
      private final CoreDependencies coreDependencies;

      ProvideTrialEligibilityServiceProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public TrialEligibilityService get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideTrialEligibilityService());
      }
    }

    /**
     * Read by the auto-delivery, deep-linking, hub, search, issues, details and list factories.
     */
    private static final class ProvideResourcesManagerProvider implements Provider<ResourcesManager> {
      private final CoreDependencies coreDependencies;

      ProvideResourcesManagerProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public ResourcesManager get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideResourcesManager());
      }
    }

    /**
     * Its only reader is PublicationDetailsViewModel's factory, which calls get() for each new
     * view model.
     */
    private static final class ProvideBundleRepositoryProvider implements Provider<BundleRepository> {
      private final CoreDependencies coreDependencies;

      ProvideBundleRepositoryProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public BundleRepository get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideBundleRepository());
      }
    }

    /**
     * Read once per component, by the memoized SubscriptionsDataSource.
     */
    private static final class ProvideDqRequestHelperProvider implements Provider<DqRequestHelper> {
      private final CoreDependencies coreDependencies;

      ProvideDqRequestHelperProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public DqRequestHelper get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideDqRequestHelper());
      }
    }

    /**
     * Has the most readers: reachability, token and data-source providers, the books remote
     * sources, the open-book helper, and the comments, details and new-order view models.
     */
    private static final class ProvideServiceManagerProvider implements Provider<ServiceManager> {
      private final CoreDependencies coreDependencies;

      ProvideServiceManagerProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public ServiceManager get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideServiceManager());
      }
    }

    /**
     * Read by the book-details and new-order view-model factories; NewOrderFragment reads the same
     * host method directly.
     */
    private static final class ProvideAnalyticsServiceProvider implements Provider<AnalyticsService> {
      private final CoreDependencies coreDependencies;

      ProvideAnalyticsServiceProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public AnalyticsService get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideAnalyticsService());
      }
    }

    /**
     * NewOrderViewModel's factory is its only reader.
     */
    private static final class ProvideIssueRepositoryProvider implements Provider<IssueRepository> {
      private final CoreDependencies coreDependencies;

      ProvideIssueRepositoryProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public IssueRepository get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideIssueRepository());
      }
    }

    /**
     * NewOrderViewModel's factory is its only reader, and it asks the host again for each view
     * model it builds.
     */
    private static final class ProvideNewspaperDbAdapterProvider implements Provider<NewspaperDbAdapter> {
      private final CoreDependencies coreDependencies;

      ProvideNewspaperDbAdapterProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public NewspaperDbAdapter get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideNewspaperDbAdapter());
      }
    }
  }
}
