/*
 * Wires the books reader object graph with Dagger. A builder collects two optional modules and the
 * required CoreDependencies, then builds a component whose one entry point fills a
 * BookReaderFragment. At construction, initialize links a chain of providers in dependency order.
 * Providers wrapped in DoubleCheck hand out one shared instance per component, while the rest
 * build a new object on each get(). Objects supplied by CoreDependencies are fetched through small
 * adapter providers that reject null, and every inject call builds a fresh view model, location
 * calculator and open-book helper on top of the shared providers.
 */
package com.evsanor.pressreader.android.di;

import android.content.Context;

import com.google.gson.Gson;
import com.evsanor.pressreader.android.core.DatabaseHelper;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.ServiceReachability_Factory;
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;
import com.evsanor.pressreader.android.core.catalog.books.data.api.BooksServices;
import com.evsanor.pressreader.android.core.catalog.books.data.dataSource.BooksLocalDataSource;
import com.evsanor.pressreader.android.core.catalog.books.data.dataSource.BooksRemoteDataSource;
import com.evsanor.pressreader.android.core.catalog.books.data.dataSource.BooksRemoteDataSource_Factory;
import com.evsanor.pressreader.android.core.catalog.trx.BookDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.BooksCatalogDbAdapter;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.datasource.BooksUserLocalDataSource;
import com.evsanor.pressreader.android.core.datasource.BooksUserRemoteDataSource;
import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider;
import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider_Factory;
import com.evsanor.pressreader.android.core.net.ReachabilityService;
import com.evsanor.pressreader.android.core.net.ReachabilityService_Factory;
import com.evsanor.pressreader.android.core.net.di.ApiModule;
import com.evsanor.pressreader.android.core.net.di.ApiModule_ProvideBooksServicesFactory;
import com.evsanor.pressreader.android.core.net.di.ApiModule_ProvideGsonFactory;
import com.evsanor.pressreader.android.core.net.di.ApiModule_ProvideOnlineServicesRetrofitProviderFactory;
import com.evsanor.pressreader.android.core.net.provider.OnlineServicesRetrofitProvider;
import com.evsanor.pressreader.android.core.repository.BookReaderRepository;
import com.evsanor.pressreader.android.core.repository.datasource.BooksMyLibraryRemoteDataSource;
import com.evsanor.pressreader.android.core.repository.datasource.LicenseRemoteDataSource;
import com.evsanor.pressreader.android.core.repository.datasource.PurchaseRemoteDataSource;
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper;
import com.evsanor.pressreader.android.publications.books.BookReaderLocationCalculator;
import com.evsanor.pressreader.android.publications.books.drm.BookParsingHelper;
import com.evsanor.pressreader.android.publications.books.fragment.BookReaderFragment;
import com.evsanor.pressreader.android.publications.books.fragment.BookReaderFragment_MembersInjector;
import com.evsanor.pressreader.android.publications.books.vm.BookReaderViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerBooksComponent {
  /**
   * The private constructor leaves builder() as the only way to obtain a component.
   */
  private DaggerBooksComponent() {
  }

  /**
   * Each call returns a new, empty Builder, so components built from separate builders share no
   * memoized instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until set; build() then substitutes a default-constructed module, and the same
     * holds for apiModule below.
     */
    private BooksModule booksModule;

    private ApiModule apiModule;

    /**
     * Has no default: build() refuses to proceed while this is still null.
     */
    private CoreDependencies coreDependencies;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on null, so a null module is caught here rather
     * than later. Calling the method again replaces the earlier module.
     */
    public Builder booksModule(BooksModule booksModule) {
      this.booksModule = Preconditions.checkNotNull(booksModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Same null rejection as the module setters; this is the only value build() insists on.
     */
    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    /**
     * The two optional modules are defaulted first, then CoreDependencies is demanded. For
     * example, builder().coreDependencies(deps).build() succeeds with fresh BooksModule and
     * ApiModule, while builder().build() throws IllegalStateException from
     * checkBuilderRequirement.
     */
    public BooksComponent build() {
      if (booksModule == null) {
        this.booksModule = new BooksModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      return new BooksComponentImpl(booksModule, apiModule, coreDependencies);
    }
  }

  /**
   * Holds every provider for one component lifetime, so memoized objects such as Gson or
   * BooksRepository are shared by every injection made through this instance.
   */
  private static final class BooksComponentImpl implements BooksComponent {
    private final CoreDependencies coreDependencies;

    private final BooksModule booksModule;

    private final BooksComponentImpl booksComponentImpl = this;

    /**
     * Unscoped: each get() creates a new token provider over the shared ServiceManager and
     * ServiceReachability providers.
     */
    private Provider<OnlineServicesAccessTokenProvider> onlineServicesAccessTokenProvider;

    /**
     * Memoized by DoubleCheck, so one Gson instance serves every data source, the Retrofit
     * provider and the view model.
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * Unscoped: each get() builds a new adapter over the DatabaseHelper from CoreDependencies.
     */
    private Provider<BookDbAdapter> provideBookDbAdapterProvider;

    private Provider<Context> provideContextProvider;

    private Provider<GeneralInfo> provideGeneralInfoProvider;

    private Provider<OnlineServicesRetrofitProvider> provideOnlineServicesRetrofitProvider;

    private Provider<BooksServices> provideBooksServicesProvider;

    private Provider<ServiceReachability> serviceReachabilityProvider;

    private Provider<ReachabilityService> reachabilityServiceProvider;

    private Provider<BooksRemoteDataSource> booksRemoteDataSourceProvider;

    private Provider<BooksCatalogDbAdapter> provideBooksDbAdapterProvider;

    private Provider<AppConfiguration> provideAppConfigurationProvider;

    private Provider<UserSettings> provideUserSettingsProvider;

    private Provider<BooksLocalDataSource> provideBooksLocalDataSourceProvider;

    private Provider<LicenseRemoteDataSource> provideLicenseServiceProvider;

    private Provider<PurchaseRemoteDataSource> providePurchaseRemoteDataSourceProvider;

    private Provider<BooksRepository> provideBooksRepositoryProvider;

    private Provider<DatabaseHelper> provideDatabaseHelperProvider;

    private Provider<BooksUserLocalDataSource> provideBooksUserLocalDataSourceProvider;

    private Provider<ServiceManager> provideServiceManagerProvider;

    private Provider<BooksUserRemoteDataSource> provideBooksUserRemoteDataSourceProvider;

    private Provider<BooksMyLibraryRemoteDataSource> provideBooksMyLibraryRemoteDataSourceProvider;

    private Provider<BookReaderRepository> provideBookReaderRepositoryProvider;

    /**
     * Keeps coreDependencies and booksModule for the per-injection factory methods, then links the
     * providers. Those providers are stored, not called, so the objects they supply are built only
     * on a later get().
     */
    private BooksComponentImpl(BooksModule booksModuleParam, ApiModule apiModuleParam,
        CoreDependencies coreDependenciesParam) {
      this.coreDependencies = coreDependenciesParam;
      this.booksModule = booksModuleParam;
      initialize(booksModuleParam, apiModuleParam, coreDependenciesParam);

    }

    /**
     * Builds a new helper on every call. The BooksRepository is the component-wide singleton,
     * while ServiceManager is read straight from CoreDependencies and throws NullPointerException
     * if that returns null.
     */
    private OpenBookHelper openBookHelper() {
      return new OpenBookHelper(provideBooksRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(coreDependencies.provideServiceManager()));
    }

    /**
     * Built anew on each call from the module and the current GeneralInfo; nothing here is cached.
     */
    private BookParsingHelper bookParsingHelper() {
      return BooksModule_ProvideBookParsingHelperFactory.provideBookParsingHelper(booksModule, Preconditions.checkNotNullFromComponent(coreDependencies.provideGeneralInfo()));
    }

    /**
     * Assembles a fresh view model per call. The BookReaderRepository and Gson are shared
     * singletons, the reading-map and search helpers come straight from BooksModule methods, and
     * openBookHelper() builds a separate helper just for this view model.
     */
    private BookReaderViewModel bookReaderViewModel() {
      return new BookReaderViewModel(provideBookReaderRepositoryProvider.get(), openBookHelper(), BooksModule_ProvideReadingMapHelperFactory.provideReadingMapHelper(booksModule), bookParsingHelper(), BooksModule_ProvideBookSearchHelperFactory.provideBookSearchHelper(booksModule), Preconditions.checkNotNullFromComponent(coreDependencies.provideUserSettings()), provideGsonProvider.get());
    }

    /**
     * New calculator per call, built from the AppConfiguration that CoreDependencies returns at
     * that moment.
     */
    private BookReaderLocationCalculator bookReaderLocationCalculator() {
      return BooksModule_ProvideBookReaderLocationCalculatorFactory.provideBookReaderLocationCalculator(booksModule, Preconditions.checkNotNullFromComponent(coreDependencies.provideAppConfiguration()));
    }

    /**
     * Order matters: each field handed to a factory must already be assigned, because the factory
     * keeps the provider value it receives. For example, moving the ServiceManager assignment
     * below the BooksUserRemoteDataSource line would give that factory null instead of a provider.
     */
    private void initialize(final BooksModule booksModuleParam, final ApiModule apiModuleParam,
        final CoreDependencies coreDependenciesParam) {
      this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(apiModuleParam));
      // An adapter rather than a cache: each get() asks CoreDependencies again.
      this.provideDatabaseHelperProvider = new ProvideDatabaseHelperProvider(coreDependenciesParam);
      // Not wrapped, so each get() builds a separate BookDbAdapter; only the user local data
      // source built on it is held once.
      this.provideBookDbAdapterProvider = BooksModule_ProvideBookDbAdapterFactory.create(booksModuleParam, provideDatabaseHelperProvider);
      this.provideBooksUserLocalDataSourceProvider = DoubleCheck.provider(BooksModule_ProvideBooksUserLocalDataSourceFactory.create(booksModuleParam, provideGsonProvider, provideBookDbAdapterProvider));
      this.provideServiceManagerProvider = new ProvideServiceManagerProvider(coreDependenciesParam);
      this.provideBooksUserRemoteDataSourceProvider = DoubleCheck.provider(BooksModule_ProvideBooksUserRemoteDataSourceFactory.create(booksModuleParam, provideServiceManagerProvider, provideGsonProvider));
      this.provideBooksMyLibraryRemoteDataSourceProvider = DoubleCheck.provider(BooksModule_ProvideBooksMyLibraryRemoteDataSourceFactory.create(booksModuleParam, provideServiceManagerProvider, provideGsonProvider));
      // Combines local, remote and my-library sources. The my-library source is the same instance
      // BooksRepository receives below, since both read one DoubleCheck provider.
      this.provideBookReaderRepositoryProvider = DoubleCheck.provider(BooksModule_ProvideBookReaderRepositoryFactory.create(booksModuleParam, provideBooksUserLocalDataSourceProvider, provideBooksUserRemoteDataSourceProvider, provideBooksMyLibraryRemoteDataSourceProvider));
      this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
      this.provideGeneralInfoProvider = new ProvideGeneralInfoProvider(coreDependenciesParam);
      // One Retrofit provider per component, built from Context, GeneralInfo and the shared Gson.
      // BooksServices is then created once on top of it.
      this.provideOnlineServicesRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideOnlineServicesRetrofitProviderFactory.create(apiModuleParam, provideContextProvider, provideGeneralInfoProvider, provideGsonProvider));
      this.provideBooksServicesProvider = DoubleCheck.provider(ApiModule_ProvideBooksServicesFactory.create(apiModuleParam, provideOnlineServicesRetrofitProvider));
      this.provideAppConfigurationProvider = new ProvideAppConfigurationProvider(coreDependenciesParam);
      // ReachabilityService must be set before ServiceReachability, which in turn must be set
      // before the token provider that reads serviceReachabilityProvider.
      this.reachabilityServiceProvider = DoubleCheck.provider(ReachabilityService_Factory.create(provideAppConfigurationProvider));
      this.serviceReachabilityProvider = DoubleCheck.provider(ServiceReachability_Factory.create(reachabilityServiceProvider, provideServiceManagerProvider));
      this.onlineServicesAccessTokenProvider = OnlineServicesAccessTokenProvider_Factory.create(provideServiceManagerProvider, this.serviceReachabilityProvider);
      // Unscoped, so every creation of a BooksRepository would build a new remote source. Because
      // BooksRepository itself is memoized, that happens once per component.
      this.booksRemoteDataSourceProvider = BooksRemoteDataSource_Factory.create(provideServiceManagerProvider, provideBooksServicesProvider, onlineServicesAccessTokenProvider);
      this.provideUserSettingsProvider = new ProvideUserSettingsProvider(coreDependenciesParam);
      // Separate from provideBookDbAdapterProvider: it yields a BooksCatalogDbAdapter, which feeds
      // the catalog's local data source.
      this.provideBooksDbAdapterProvider = BooksModule_ProvideBooksDbAdapterFactory.create(booksModuleParam, provideDatabaseHelperProvider);
      this.provideBooksLocalDataSourceProvider = DoubleCheck.provider(BooksModule_ProvideBooksLocalDataSourceFactory.create(booksModuleParam, provideAppConfigurationProvider, provideUserSettingsProvider, provideBooksDbAdapterProvider));
      this.provideLicenseServiceProvider = DoubleCheck.provider(BooksModule_ProvideLicenseServiceFactory.create(booksModuleParam, provideServiceManagerProvider, provideGeneralInfoProvider));
      this.providePurchaseRemoteDataSourceProvider = DoubleCheck.provider(BooksModule_ProvidePurchaseRemoteDataSourceFactory.create(booksModuleParam, provideServiceManagerProvider));
      // Comes last because it depends on five providers assigned above; its DoubleCheck keeps one
      // repository shared with every OpenBookHelper.
      this.provideBooksRepositoryProvider = DoubleCheck.provider(BooksModule_ProvideBooksRepositoryFactory.create(booksModuleParam, booksRemoteDataSourceProvider, provideBooksLocalDataSourceProvider, provideLicenseServiceProvider, providePurchaseRemoteDataSourceProvider, provideBooksMyLibraryRemoteDataSourceProvider));
    }

    /**
     * Each call creates three new objects. openBookHelper() runs twice, once inside the view model
     * and once here, so the fragment and its view model hold distinct helpers that share one
     * BooksRepository.
     */
    private BookReaderFragment injectBookReaderFragment(BookReaderFragment instance) {
      BookReaderFragment_MembersInjector.injectViewModel(instance, bookReaderViewModel());
      BookReaderFragment_MembersInjector.injectBookReaderLocationCalculator(instance, bookReaderLocationCalculator());
      BookReaderFragment_MembersInjector.injectOpenBookHelper(instance, openBookHelper());
      return instance;
    }

    @Override
    public void inject(BookReaderFragment bookReaderFragment) {
      injectBookReaderFragment(bookReaderFragment);
    }

    /**
     * Looks up the Context on every get() instead of caching it; a null from CoreDependencies
     * throws NullPointerException inside checkNotNullFromComponent.
     */
    private static final class ProvideContextProvider implements Provider<Context> {
      private final CoreDependencies coreDependencies;

      ProvideContextProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideContext());
      }
    }

    /**
     * Same lookup-per-get pattern for GeneralInfo, used by the Retrofit provider and the license
     * data source.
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
     * Reached through both database adapter factories, so each adapter creation asks
     * CoreDependencies for the helper again.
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
     * Shared by most remote data sources, the reachability check and the token provider; none of
     * them hold a cached copy from this adapter.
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
     * Feeds ReachabilityService and the books local data source; a null return fails the first
     * get() that needs it.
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
     * Supplies the books local data source. The view model instead reads UserSettings directly
     * from CoreDependencies, with the same null check.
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
  }
}
