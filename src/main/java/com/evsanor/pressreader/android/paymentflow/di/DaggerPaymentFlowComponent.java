/*
 * Builds and wires the objects behind the payment screens. A Builder collects a required
 * CoreDependencies and an optional PaymentFlowModule, then creates a component whose constructor
 * links every provider once. Objects owned by CoreDependencies are fetched through small adapter
 * providers on each request. The local data sources, cache, mappers, subscription and profile
 * repositories and the ViewModelFactory are each created once per component. The two inject
 * methods give a fragment the shared ViewModelFactory, which draws PaymentViewModel or
 * PremiumLandingViewModel from a class-keyed provider map, plus a newly built IapProductVmMapper.
 */
package com.evsanor.pressreader.android.paymentflow.di;

import android.content.Context;

import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.catalog.bundles.BundleRepository;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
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
import com.evsanor.pressreader.android.core.net.repository.IssueRepository;
import com.evsanor.pressreader.android.core.net.repository.SubscriptionsRepository;
import com.evsanor.pressreader.android.core.net.repository.SubscriptionsRepository_Factory;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository_Factory;
import com.evsanor.pressreader.android.di.CoreDependencies;
import com.evsanor.pressreader.android.di.PaymentFlowModule;
import com.evsanor.pressreader.android.di.PaymentFlowModule_ProvideBillingServiceFacadeFactory;
import com.evsanor.pressreader.android.di.ViewModelFactory;
import com.evsanor.pressreader.android.di.ViewModelFactory_Factory;
import com.evsanor.pressreader.android.iap.BillingServiceFacade;
import com.evsanor.pressreader.android.network.config.GeneralAppInfo;
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper;
import com.evsanor.pressreader.android.paymentflow.PaymentDataDelegate;
import com.evsanor.pressreader.android.paymentflow.PaymentDataDelegate_Factory;
import com.evsanor.pressreader.android.paymentflow.PaymentViewModel;
import com.evsanor.pressreader.android.paymentflow.PaymentViewModel_Factory;
import com.evsanor.pressreader.android.paymentflow.fragment.PaymentOptionsFragment;
import com.evsanor.pressreader.android.paymentflow.fragment.PaymentOptionsFragment_MembersInjector;
import com.evsanor.pressreader.android.paymentflow.mapper.IapProductVmMapper;
import com.evsanor.pressreader.android.paymentflow.ui.PremiumLandingFragment;
import com.evsanor.pressreader.android.paymentflow.ui.PremiumLandingFragment_MembersInjector;
import com.evsanor.pressreader.android.paymentflow.ui.PremiumLandingViewModel;
import com.evsanor.pressreader.android.paymentflow.ui.PremiumLandingViewModel_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Entry point with no instances of its own; callers only reach it through builder().
 */
@DaggerGenerated
public final class DaggerPaymentFlowComponent {
  private DaggerPaymentFlowComponent() {
  }

  /**
   * Returns a new Builder on each call, so separate components never share configuration or cached
   * objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Optional: build() substitutes a default module when this is still null.
     */
    private PaymentFlowModule paymentFlowModule;

    /**
     * Required: build() fails if this was never set, because no default exists for it.
     */
    private CoreDependencies coreDependencies;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so an explicit null cannot silently fall
     * back to the default module in build().
     */
    public Builder paymentFlowModule(PaymentFlowModule paymentFlowModule) {
      this.paymentFlowModule = Preconditions.checkNotNull(paymentFlowModule);
      return this;
    }

    /**
     * Same null check as paymentFlowModule(), so a null value fails here rather than later in
     * build().
     */
    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    /**
     * May be called more than once. Each call makes a new component with its own cached instances,
     * while reusing the module and dependencies held by this Builder.
     */
    public PaymentFlowComponent build() {
      if (paymentFlowModule == null) {
        // The default is stored back into the Builder, so later build() calls reuse this same
        // module object.
        this.paymentFlowModule = new PaymentFlowModule();
      }
      // Throws IllegalStateException naming CoreDependencies when coreDependencies() was never
      // called.
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      return new PaymentFlowComponentImpl(paymentFlowModule, coreDependencies);
    }
  }

  /**
   * Holds the provider graph for one component. initialize assigns every provider exactly once, so
   * each caching provider keeps a single instance for this component's lifetime.
   */
  private static final class PaymentFlowComponentImpl implements PaymentFlowComponent {
    /**
     * Kept after construction only for iapProductVmMapper(), which reads Context straight from it
     * rather than through provideContextProvider.
     */
    private final CoreDependencies coreDependencies;

    private final PaymentFlowComponentImpl paymentFlowComponentImpl = this;

    private Provider<IssueRepository> provideIssueRepositoryProvider;

    private Provider<Context> provideContextProvider;

    private Provider<BillingServiceFacade> provideBillingServiceFacadeProvider;

    private Provider<AppConfiguration> provideAppConfigurationProvider;

    private Provider<DqRequestHelper> provideDqRequestHelperProvider;

    /**
     * Caching provider: the first get() builds the InAppDataSource and later calls return that
     * same object. PaymentViewModel and PremiumLandingViewModel therefore share one instance.
     */
    private Provider<InAppDataSource> inAppDataSourceProvider;

    private Provider<ResourcesManager> provideResourcesManagerProvider;

    private Provider<UserSettings> provideUserSettingsProvider;

    private Provider<BundleRepository> provideBundleRepositoryProvider;

    private Provider<SubscriptionsDataSource> subscriptionsDataSourceProvider;

    private Provider<SubscriptionsCacheDataSource> subscriptionsCacheDataSourceProvider;

    private Provider<TrialEligibilityService> provideTrialEligibilityServiceProvider;

    private Provider<XmlNodeToSubscriptionListMapper> xmlNodeToSubscriptionListMapperProvider;

    private Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

    private Provider<UserDataSource> userDataSourceProvider;

    private Provider<DqResponseCache> dqResponseCacheProvider;

    private Provider<XmlNodeToUserSocialProfileMapper> xmlNodeToUserSocialProfileMapperProvider;

    private Provider<XmlNodeToUserProfileSparseArray> xmlNodeToUserProfileSparseArrayProvider;

    private Provider<XmlNodeToUpdateAccountStatusCCMapper> xmlNodeToUpdateAccountStatusCCMapperProvider;

    private Provider<UserProfileRepository> userProfileRepositoryProvider;

    private Provider<PaymentDataDelegate> paymentDataDelegateProvider;

    private Provider<AnalyticsService> provideAnalyticsServiceProvider;

    private Provider<PaymentViewModel> paymentViewModelProvider;

    private Provider<ServiceManager> provideServiceManagerProvider;

    private Provider<NewspaperDbAdapter> provideNewspaperDbAdapterProvider;

    private Provider<PremiumLandingViewModel> premiumLandingViewModelProvider;

    /**
     * Map provider keyed by view model class. It holds exactly the two entries put in initialize.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<GeneralAppInfo> provideGeneralAppInfoProvider;

    /**
     * Stores the dependencies before initialize runs. The module is needed only while wiring and
     * is not kept as a field.
     */
    private PaymentFlowComponentImpl(PaymentFlowModule paymentFlowModuleParam,
        CoreDependencies coreDependenciesParam) {
      this.coreDependencies = coreDependenciesParam;
      initialize(paymentFlowModuleParam, coreDependenciesParam);
    }

    /**
     * Builds a new mapper on every call, so each injected fragment gets its own instance. Throws
     * NullPointerException if CoreDependencies returns a null Context.
     */
    private IapProductVmMapper iapProductVmMapper() {
      return new IapProductVmMapper(Preconditions.checkNotNullFromComponent(coreDependencies.provideContext()));
    }

    /**
     * Order matters here. Each factory receives provider references at creation, so every provider
     * it takes must already be assigned above it. Moving, for example,
     * provideGeneralAppInfoProvider below userDataSourceProvider would hand UserDataSource_Factory
     * null in place of a provider.
     */
    private void initialize(final PaymentFlowModule paymentFlowModuleParam,
        final CoreDependencies coreDependenciesParam) {
      this.provideIssueRepositoryProvider = new ProvideIssueRepositoryProvider(coreDependenciesParam);
      this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
      // Needs provideContextProvider, assigned just above. It is not wrapped for caching, so the
      // module method runs on every request for a BillingServiceFacade.
      this.provideBillingServiceFacadeProvider = PaymentFlowModule_ProvideBillingServiceFacadeFactory.create(paymentFlowModuleParam, provideContextProvider);
      this.provideAppConfigurationProvider = new ProvideAppConfigurationProvider(coreDependenciesParam);
      this.provideDqRequestHelperProvider = new ProvideDqRequestHelperProvider(coreDependenciesParam);
      // Needs provideDqRequestHelperProvider from the previous line. It is wrapped so only one
      // InAppDataSource exists per component.
      this.inAppDataSourceProvider = DoubleCheck.provider(InAppDataSource_Factory.create(provideDqRequestHelperProvider));
      this.provideResourcesManagerProvider = new ProvideResourcesManagerProvider(coreDependenciesParam);
      this.provideUserSettingsProvider = new ProvideUserSettingsProvider(coreDependenciesParam);
      this.provideBundleRepositoryProvider = new ProvideBundleRepositoryProvider(coreDependenciesParam);
      this.subscriptionsDataSourceProvider = DoubleCheck.provider(SubscriptionsDataSource_Factory.create(provideDqRequestHelperProvider));
      // Takes no inputs, so its single cached instance is made on first request without touching
      // CoreDependencies.
      this.subscriptionsCacheDataSourceProvider = DoubleCheck.provider(SubscriptionsCacheDataSource_Factory.create());
      this.provideTrialEligibilityServiceProvider = new ProvideTrialEligibilityServiceProvider(coreDependenciesParam);
      this.xmlNodeToSubscriptionListMapperProvider = DoubleCheck.provider(XmlNodeToSubscriptionListMapper_Factory.create());
      // Combines three cached collaborators (data source, cache and mapper) with two core
      // adapters. Because it is cached itself, every PaymentDataDelegate from this component
      // receives the same SubscriptionsRepository.
      this.subscriptionsRepositoryProvider = DoubleCheck.provider(SubscriptionsRepository_Factory.create(subscriptionsDataSourceProvider, subscriptionsCacheDataSourceProvider, provideTrialEligibilityServiceProvider, xmlNodeToSubscriptionListMapperProvider, provideAppConfigurationProvider));
      // Must come before the next line, which passes it to UserDataSource_Factory.
      this.provideGeneralAppInfoProvider = new ProvideGeneralAppInfoProvider(coreDependenciesParam);
      this.userDataSourceProvider = DoubleCheck.provider(UserDataSource_Factory.create(provideDqRequestHelperProvider, provideGeneralAppInfoProvider));
      this.dqResponseCacheProvider = DoubleCheck.provider(DqResponseCache_Factory.create());
      this.xmlNodeToUserSocialProfileMapperProvider = DoubleCheck.provider(XmlNodeToUserSocialProfileMapper_Factory.create());
      this.xmlNodeToUserProfileSparseArrayProvider = DoubleCheck.provider(XmlNodeToUserProfileSparseArray_Factory.create());
      this.xmlNodeToUpdateAccountStatusCCMapperProvider = DoubleCheck.provider(XmlNodeToUpdateAccountStatusCCMapper_Factory.create());
      // Needs the five providers assigned on the lines above. It is cached, so all delegates share
      // one UserProfileRepository.
      this.userProfileRepositoryProvider = DoubleCheck.provider(UserProfileRepository_Factory.create(userDataSourceProvider, dqResponseCacheProvider, xmlNodeToUserSocialProfileMapperProvider, xmlNodeToUserProfileSparseArrayProvider, xmlNodeToUpdateAccountStatusCCMapperProvider));
      // Not cached: each get() builds a new PaymentDataDelegate. Every view model instance
      // therefore gets its own delegate, while the repositories beneath it stay shared.
      this.paymentDataDelegateProvider = PaymentDataDelegate_Factory.create(provideBundleRepositoryProvider, subscriptionsRepositoryProvider, provideTrialEligibilityServiceProvider, provideBillingServiceFacadeProvider, provideAppConfigurationProvider, userProfileRepositoryProvider, provideUserSettingsProvider);
      this.provideAnalyticsServiceProvider = new ProvideAnalyticsServiceProvider(coreDependenciesParam);
      // Not cached: each get() builds a new PaymentViewModel, together with a new
      // PaymentDataDelegate.
      this.paymentViewModelProvider = PaymentViewModel_Factory.create(provideIssueRepositoryProvider, provideBillingServiceFacadeProvider, provideAppConfigurationProvider, inAppDataSourceProvider, provideResourcesManagerProvider, provideUserSettingsProvider, paymentDataDelegateProvider, provideAnalyticsServiceProvider);
      this.provideServiceManagerProvider = new ProvideServiceManagerProvider(coreDependenciesParam);
      this.provideNewspaperDbAdapterProvider = new ProvideNewspaperDbAdapterProvider(coreDependenciesParam);
      // Uses the same issue, billing, configuration, in-app, resources and analytics inputs as
      // PaymentViewModel. It adds ServiceManager and NewspaperDbAdapter and does not take
      // UserSettings.
      this.premiumLandingViewModelProvider = PremiumLandingViewModel_Factory.create(provideIssueRepositoryProvider, provideBillingServiceFacadeProvider, provideAppConfigurationProvider, inAppDataSourceProvider, provideResourcesManagerProvider, provideAnalyticsServiceProvider, provideServiceManagerProvider, provideNewspaperDbAdapterProvider, paymentDataDelegateProvider);
      // Builder sized for two entries. The casts let both differently typed providers sit under
      // one map value type, keyed by their view model classes.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(2).put(PaymentViewModel.class, (Provider) paymentViewModelProvider).put(PremiumLandingViewModel.class, (Provider) premiumLandingViewModelProvider).build();
      // Cached, so both inject methods hand out the same ViewModelFactory for the whole life of
      // this component.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

    /**
     * Delegates to the private helper and discards its returned fragment.
     */
    @Override
    public void inject(PaymentOptionsFragment fragment) {
      injectPaymentOptionsFragment(fragment);
    }

    @Override
    public void inject(PremiumLandingFragment fragment) {
      injectPremiumLandingFragment(fragment);
    }

    /**
     * Sets the shared view model factory first, then a fresh mapper. Both are assigned straight
     * into the fragment's members.
     */
    private PaymentOptionsFragment injectPaymentOptionsFragment(PaymentOptionsFragment instance) {
      PaymentOptionsFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      PaymentOptionsFragment_MembersInjector.injectIapMapper(instance, iapProductVmMapper());
      return instance;
    }

    /**
     * Same two steps as injectPaymentOptionsFragment. Fragments injected by this component share
     * the factory but never a mapper.
     */
    private PremiumLandingFragment injectPremiumLandingFragment(PremiumLandingFragment instance) {
      PremiumLandingFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      PremiumLandingFragment_MembersInjector.injectIapMapper(instance, iapProductVmMapper());
      return instance;
    }

    /**
     * Adapter that asks CoreDependencies again on every get() and stores nothing, so the core side
     * decides the IssueRepository's lifetime.
     */
    private static final class ProvideIssueRepositoryProvider implements Provider<IssueRepository> {
      private final CoreDependencies coreDependencies;

      ProvideIssueRepositoryProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public IssueRepository get() {
        // A null from CoreDependencies becomes a NullPointerException here, at request time rather
        // than at build time.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideIssueRepository());
      }
    }

    /**
     * Feeds only the billing facade factory. iapProductVmMapper() reads Context directly instead.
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
     * Passed to the subscriptions repository, the delegate and both view models. Each one
     * re-queries CoreDependencies whenever it is built.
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
     * Shared input of all three data sources. Each caching data source calls this once, on its own
     * first creation.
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
     * Re-queried on each view model creation, since neither view model provider is cached.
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
     * Used by PaymentDataDelegate and PaymentViewModel only.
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
     * Used only by PaymentDataDelegate, so it is read once per new delegate.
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
     * Used by both SubscriptionsRepository and PaymentDataDelegate. The repository reads it once,
     * while each new delegate reads it again.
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
     * Read once, when the cached UserDataSource is first built.
     */
    private static final class ProvideGeneralAppInfoProvider implements Provider<GeneralAppInfo> {
      private final CoreDependencies coreDependencies;

      ProvideGeneralAppInfoProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public GeneralAppInfo get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideGeneralAppInfo());
      }
    }

    /**
     * Used by both view models, so each new view model triggers a fresh lookup.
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
     * Needed only by PremiumLandingViewModel.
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
     * Needed only by PremiumLandingViewModel. A null database adapter from the core side throws a
     * NullPointerException when that view model is built.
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
