/*
 * Builds the radio feature's object graph with Dagger and injects it into RadioService and
 * RadioFragment. Callers obtain a Builder, must supply CoreDependencies, may override the three
 * modules, and call build(). build() creates RadioComponentImpl, whose constructor wires every
 * provider once in initialize(). The inject methods then read from those providers: the service
 * receives a repository, a BrowseTree and an analytics service, and the fragment receives a
 * ViewModelFactory backed by a one-entry map from RadioViewModel.class to its provider. App-wide
 * objects come from CoreDependencies each time they are requested, through small adapter
 * providers.
 */
package com.evsanor.pressreader.android.radio.v2.di;

import android.content.Context;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.analytics.readingmap.ReadingMapHelper;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.crashreporting.FabricCrashReportService;
import com.evsanor.pressreader.android.core.crashreporting.FabricCrashReportService_Factory;
import com.evsanor.pressreader.android.di.CoreDependencies;
import com.evsanor.pressreader.android.di.ViewModelFactory;
import com.evsanor.pressreader.android.di.ViewModelFactory_Factory;
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper;
import com.evsanor.pressreader.android.radio.mapper.XmlNodeToRadioItemMapper;
import com.evsanor.pressreader.android.radio.net.RadioRepository;
import com.evsanor.pressreader.android.radio.v2.service.BrowseTree;
import com.evsanor.pressreader.android.radio.v2.service.RadioService;
import com.evsanor.pressreader.android.radio.v2.service.RadioServiceConnection;
import com.evsanor.pressreader.android.radio.v2.service.RadioService_MembersInjector;
import com.evsanor.pressreader.android.radio.v2.ui.RadioFragment;
import com.evsanor.pressreader.android.radio.v2.ui.RadioFragment_MembersInjector;
import com.evsanor.pressreader.android.radio.v2.ui.RadioViewModel;
import com.evsanor.pressreader.android.radio.v2.ui.RadioViewModel_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerRadioComponent {
  /**
   * Not instantiable, so every component has to come from builder().
   */
  private DaggerRadioComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects modules and dependencies for build(); each setter overwrites any earlier value and
   * returns the same builder for chaining.
   */
  public static final class Builder {
    private RadioModule radioModule;

    private RadioMapperModule radioMapperModule;

    private RadioNetworkModule radioNetworkModule;

    private CoreDependencies coreDependencies;

    private Builder() {
    }

    public Builder radioModule(RadioModule radioModule) {
      // checkNotNull throws NullPointerException at once for a null argument, so a module can only
      // be missing here because its setter was never called; the other setters behave the same
      // way.
      this.radioModule = Preconditions.checkNotNull(radioModule);
      return this;
    }

    public Builder radioMapperModule(RadioMapperModule radioMapperModule) {
      this.radioMapperModule = Preconditions.checkNotNull(radioMapperModule);
      return this;
    }

    public Builder radioNetworkModule(RadioNetworkModule radioNetworkModule) {
      this.radioNetworkModule = Preconditions.checkNotNull(radioNetworkModule);
      return this;
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    /**
     * Unset modules fall back to fresh default instances because their constructors take no
     * arguments; CoreDependencies has no such default.
     */
    public RadioComponent build() {
      if (radioModule == null) {
        this.radioModule = new RadioModule();
      }
      if (radioMapperModule == null) {
        this.radioMapperModule = new RadioMapperModule();
      }
      if (radioNetworkModule == null) {
        this.radioNetworkModule = new RadioNetworkModule();
      }
      // Throws IllegalStateException naming CoreDependencies when coreDependencies(...) was never
      // called, so build() fails before any provider is wired.
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      return new RadioComponentImpl(radioModule, radioMapperModule, radioNetworkModule, coreDependencies);
    }
  }

  /**
   * Holds the wired graph; memoized bindings live as long as this instance, so two built
   * components share none of them.
   */
  private static final class RadioComponentImpl implements RadioComponent {
    /**
     * Kept after initialize() because browseTree() calls the module directly on every RadioService
     * injection.
     */
    private final RadioModule radioModule;

    /**
     * Kept for the injection methods, which read analytics, context and other core objects
     * straight from it on each call.
     */
    private final CoreDependencies coreDependencies;

    private final RadioComponentImpl radioComponentImpl = this;

    private Provider<Context> provideContextProvider;

    private Provider<RadioServiceConnection> providesRadioServiceConnectionProvider;

    private Provider<ServiceManager> provideServiceManagerProvider;

    private Provider<ReadingMapHelper> provideReadingMapHelperProvider;

    private Provider<RadioViewModel> radioViewModelProvider;

    /**
     * Raw type because the map's values are stored as plain Provider; it holds a single entry for
     * RadioViewModel.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<AppConfiguration> provideAppConfigurationProvider;

    private Provider<DqRequestHelper> provideDqRequestHelperProvider;

    private Provider<XmlNodeToRadioItemMapper> providesXmlNodeToRadioItemMapperProvider;

    private Provider<RadioRepository> providesRadioRepositoryProvider;

    private Provider<FabricCrashReportService> fabricCrashReportServiceProvider;

    private RadioComponentImpl(RadioModule radioModuleParam,
        RadioMapperModule radioMapperModuleParam, RadioNetworkModule radioNetworkModuleParam,
        CoreDependencies coreDependenciesParam) {
      this.radioModule = radioModuleParam;
      this.coreDependencies = coreDependenciesParam;
      initialize(radioModuleParam, radioMapperModuleParam, radioNetworkModuleParam, coreDependenciesParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RadioModule radioModuleParam,
        final RadioMapperModule radioMapperModuleParam,
        final RadioNetworkModule radioNetworkModuleParam,
        final CoreDependencies coreDependenciesParam) {
      // Order matters: each factory receives provider fields that must already be assigned, e.g.
      // the Context provider before the RadioServiceConnection factory and the mapper before the
      // repository; moving a line earlier would pass in a null provider that only fails later, on
      // get().
      this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
      this.providesRadioServiceConnectionProvider = RadioModule_ProvidesRadioServiceConnectionFactory.create(radioModuleParam, provideContextProvider);
      this.provideServiceManagerProvider = new ProvideServiceManagerProvider(coreDependenciesParam);
      this.provideReadingMapHelperProvider = RadioModule_ProvideReadingMapHelperFactory.create(radioModuleParam);
      // Unscoped, so every get() builds a new RadioViewModel with a fresh RadioServiceConnection
      // and ReadingMapHelper and fetches ServiceManager from CoreDependencies again.
      this.radioViewModelProvider = RadioViewModel_Factory.create(providesRadioServiceConnectionProvider, provideServiceManagerProvider, provideReadingMapHelperProvider);
      // builder(1) presizes the map for its one entry, keyed by RadioViewModel.class so the
      // factory can find the provider by class; the cast fits the typed provider into the raw map
      // value.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(1).put(RadioViewModel.class, (Provider) radioViewModelProvider).build();
      // DoubleCheck memoizes the factory, so every RadioFragment injected by this component gets
      // the same ViewModelFactory instance.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      this.provideAppConfigurationProvider = new ProvideAppConfigurationProvider(coreDependenciesParam);
      this.provideDqRequestHelperProvider = new ProvideDqRequestHelperProvider(coreDependenciesParam);
      // The mapper and the repository are memoized, so the repository is built once with a single
      // mapper and the same repository reaches RadioService and every BrowseTree.
      this.providesXmlNodeToRadioItemMapperProvider = DoubleCheck.provider(RadioMapperModule_ProvidesXmlNodeToRadioItemMapperFactory.create(radioMapperModuleParam));
      this.providesRadioRepositoryProvider = DoubleCheck.provider(RadioNetworkModule_ProvidesRadioRepositoryFactory.create(radioNetworkModuleParam, provideDqRequestHelperProvider, providesXmlNodeToRadioItemMapperProvider));
      // Memoized crash-report service: the first get() reads AppConfiguration from
      // CoreDependencies and later calls reuse that instance.
      this.fabricCrashReportServiceProvider = DoubleCheck.provider(FabricCrashReportService_Factory.create(provideAppConfigurationProvider));
    }

    @Override
    public void inject(RadioService radioService) {
      injectRadioService(radioService);
    }

    @Override
    public void inject(RadioFragment radioFragment) {
      injectRadioFragment(radioFragment);
    }

    /**
     * Sets three members per call: the shared repository, a BrowseTree built anew for this call,
     * and the analytics service; a null analytics service from CoreDependencies throws
     * NullPointerException.
     */
    private RadioService injectRadioService(RadioService instance) {
      RadioService_MembersInjector.injectRadioRepository(instance, providesRadioRepositoryProvider.get());
      RadioService_MembersInjector.injectBrowseTree(instance, browseTree());
      RadioService_MembersInjector.injectAnalyticsService(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAnalyticsService()));
      return instance;
    }

    /**
     * Calls the static module method directly rather than through a Provider, passing seven
     * inputs: five read fresh from CoreDependencies, plus the memoized repository and crash-report
     * service. Arguments are evaluated left to right, so the first null core value throws before
     * the module is called. No caching, so each call yields a new result.
     */
    private BrowseTree browseTree() {
      return RadioModule_ProvideBrowseTreeFactory.provideBrowseTree(radioModule, Preconditions.checkNotNullFromComponent(coreDependencies.provideContext()), providesRadioRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(coreDependencies.provideServiceManager()), Preconditions.checkNotNullFromComponent(coreDependencies.provideMyLibraryCatalog()), Preconditions.checkNotNullFromComponent(coreDependencies.provideNewspaperDbAdapter()), Preconditions.checkNotNullFromComponent(coreDependencies.provideAnalyticsService()), fabricCrashReportServiceProvider.get());
    }

    /**
     * Only the memoized ViewModelFactory is injected into the fragment.
     */
    private RadioFragment injectRadioFragment(RadioFragment instance) {
      RadioFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Adapters that expose CoreDependencies methods as Providers. None caches, so each get() asks
     * CoreDependencies again and throws NullPointerException if it returns null.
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
     * Same pattern as ProvideContextProvider, for ServiceManager.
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
     * Same pattern, for DqRequestHelper; its only consumer is the memoized repository, so in
     * practice it is read once.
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
     * Same pattern, for AppConfiguration; read once, by the memoized crash-report service.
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
  }
}
