/*
 * Builds the accounts feature's dependency graph from a single CoreDependencies object and uses it
 * to fill the fields of the account, authorization, registration and settings fragments. A caller
 * goes through builder(), sets coreDependencies and calls build(), and the component's constructor
 * wires every provider in initialize before any inject method can run. Objects taken from
 * CoreDependencies are fetched again on each provider get(). Providers wrapped in DoubleCheck hold
 * one instance for the life of the component, so every fragment this component injects shares the
 * same ViewModelFactory, UserNotification, ServiceReachability and UserProfileRepository. View
 * models are reached through a class-keyed map of providers that is handed to ViewModelFactory.
 */
package com.evsanor.pressreader.android.accounts.di;

import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationFragment;
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationFragment_MembersInjector;
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationViewModel;
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationViewModel_Factory;
import com.evsanor.pressreader.android.accounts.authorization.fragments.EmailConsentFragment;
import com.evsanor.pressreader.android.accounts.authorization.fragments.EmailConsentFragment_MembersInjector;
import com.evsanor.pressreader.android.accounts.authorization.fragments.EmailConsentViewModel;
import com.evsanor.pressreader.android.accounts.authorization.fragments.EmailConsentViewModel_Factory;
import com.evsanor.pressreader.android.accounts.authorization.fragments.GeofencingPermissionFragment;
import com.evsanor.pressreader.android.accounts.authorization.fragments.GeofencingPermissionFragment_MembersInjector;
import com.evsanor.pressreader.android.accounts.authorization.fragments.PushNotificationsFragment;
import com.evsanor.pressreader.android.accounts.authorization.fragments.PushNotificationsFragment_MembersInjector;
import com.evsanor.pressreader.android.accounts.interaction.GetAuthUrlUseCase_Factory;
import com.evsanor.pressreader.android.accounts.mapper.account.AccountItemPmMapper;
import com.evsanor.pressreader.android.accounts.mapper.account.AccountItemPmMapper_Factory;
import com.evsanor.pressreader.android.accounts.mapper.account.AccountPmMapper;
import com.evsanor.pressreader.android.accounts.mapper.account.AccountPmMapper_Factory;
import com.evsanor.pressreader.android.accounts.registration.fragment.RegistrationFragment;
import com.evsanor.pressreader.android.accounts.registration.fragment.RegistrationFragment_MembersInjector;
import com.evsanor.pressreader.android.accounts.registration.fragment.RegistrationViewModel;
import com.evsanor.pressreader.android.accounts.registration.fragment.RegistrationViewModel_Factory;
import com.evsanor.pressreader.android.accounts.registration.fragment.RequestAccountInfoFragment;
import com.evsanor.pressreader.android.accounts.registration.fragment.RequestAccountInfoFragment_MembersInjector;
import com.evsanor.pressreader.android.accounts.settings.fragment.ChangePasswordFragment;
import com.evsanor.pressreader.android.accounts.settings.fragment.EditPersonalInfoFragment;
import com.evsanor.pressreader.android.accounts.settings.fragment.EditPersonalInfoFragment_MembersInjector;
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsFragment;
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsFragment_MembersInjector;
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsViewModel;
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsViewModel_Factory;
import com.evsanor.pressreader.android.accounts.settings.fragment.details.mapper.PurchaseProductsVmMapper;
import com.evsanor.pressreader.android.accounts.settings.fragment.list.AccountsFragment;
import com.evsanor.pressreader.android.accounts.settings.fragment.list.AccountsFragment_MembersInjector;
import com.evsanor.pressreader.android.accounts.settings.fragment.list.AccountsViewModel;
import com.evsanor.pressreader.android.accounts.settings.fragment.list.AccountsViewModel_Factory;
import com.evsanor.pressreader.android.accounts.settings.fragment.menu.AccountsMenuFragment;
import com.evsanor.pressreader.android.accounts.settings.fragment.menu.AccountsMenuFragment_MembersInjector;
import com.evsanor.pressreader.android.accounts.settings.fragment.menu.AccountsMenuViewModel;
import com.evsanor.pressreader.android.accounts.settings.fragment.menu.AccountsMenuViewModel_Factory;
import com.evsanor.pressreader.android.accounts.settings.fragment.menu.adapter.AccountActionDelegate;
import com.evsanor.pressreader.android.accounts.settings.fragment.menu.adapter.AccountServiceDelegate;
import com.evsanor.pressreader.android.accounts.settings.fragment.menu.adapter.AccountsMenuAdapter;
import com.evsanor.pressreader.android.accounts.settings.fragment.menu.adapter.PremiumBannerDelegate;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.ServiceReachability_Factory;
import com.evsanor.pressreader.android.core.UserNotification;
import com.evsanor.pressreader.android.core.UserNotification_Factory;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.net.ReachabilityService;
import com.evsanor.pressreader.android.core.net.ReachabilityService_Factory;
import com.evsanor.pressreader.android.core.net.TrialEligibilityService;
import com.evsanor.pressreader.android.core.net.datasource.UserDataSource;
import com.evsanor.pressreader.android.core.net.datasource.UserDataSource_Factory;
import com.evsanor.pressreader.android.core.net.datasource.cache.DqResponseCache;
import com.evsanor.pressreader.android.core.net.datasource.cache.DqResponseCache_Factory;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUpdateAccountStatusCCMapper;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUpdateAccountStatusCCMapper_Factory;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUserProfileSparseArray;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUserProfileSparseArray_Factory;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUserSocialProfileMapper;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUserSocialProfileMapper_Factory;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository_Factory;
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository;
import com.evsanor.pressreader.android.core.repository.SubscriptionRepository;
import com.evsanor.pressreader.android.di.CoreDependencies;
import com.evsanor.pressreader.android.di.ViewModelFactory;
import com.evsanor.pressreader.android.di.ViewModelFactory_Factory;
import com.evsanor.pressreader.android.network.config.GeneralAppInfo;
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Acts only as an entry point: its static builder() is the way to obtain an AccountsComponent, and
 * the private constructor keeps the outer class itself from being created.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAccountsComponent {
  private DaggerAccountsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Collects the one external input the graph needs. Each build() call creates a new
  // AccountsComponentImpl, so two calls give two graphs that share CoreDependencies but not the
  // instances held by their DoubleCheck providers.
  public static final class Builder {
    /**
     * Stays null until coreDependencies() is called, and build() checks it before use.
     */
    private CoreDependencies coreDependencies;

    private Builder() {
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      // Rejects null at once with a NullPointerException, so a missing argument surfaces at this
      // call rather than at build(). Returns the builder for chaining.
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public AccountsComponent build() {
      // Throws IllegalStateException if coreDependencies() was never called, because every
      // provider and every direct lookup below reads from that object.
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      return new AccountsComponentImpl(coreDependencies);
    }
  }

  // Holds the provider graph. Each provider field is assigned once in initialize and then read by
  // the inject methods, which can only run after the constructor has finished.
  private static final class AccountsComponentImpl implements AccountsComponent {
    /**
     * Kept for the inject helpers that call CoreDependencies directly instead of going through a
     * provider field, such as those for the hotzone controller, the permission helper and the
     * context.
     */
    private final CoreDependencies coreDependencies;

    private final AccountsComponentImpl accountsComponentImpl = this;

    /**
     * These fields for core services are thin adapters over CoreDependencies. They do not cache,
     * so each get() calls the matching provide method again and returns whatever that method
     * returns at that moment.
     */
    private Provider<AnalyticsService> provideAnalyticsServiceProvider;

    private Provider<AppConfiguration> provideAppConfigurationProvider;

    private Provider<GeneralInfo> provideGeneralInfoProvider;

    private Provider<ServiceManager> provideServiceManagerProvider;

    private Provider<DeviceAuthorizationManager> provideDeviceAuthorizationManagerProvider;

    private Provider<ClientConfigRepository> provideClientConfigRepositoryProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() goes through the factory and builds a new view
     * model instead of reusing one.
     */
    private Provider<AuthorizationViewModel> authorizationViewModelProvider;

    private Provider<EmailConsentViewModel> emailConsentViewModelProvider;

    private Provider<UserSettings> provideUserSettingsProvider;

    private Provider<RegistrationViewModel> registrationViewModelProvider;

    private Provider<AccountDetailsViewModel> accountDetailsViewModelProvider;

    private Provider<TrialEligibilityService> provideTrialEligibilityServiceProvider;

    /**
     * Scoped with DoubleCheck in initialize: one ReachabilityService per component, shared through
     * ServiceReachability by every view model and mapper that depends on it.
     */
    private Provider<ReachabilityService> reachabilityServiceProvider;

    private Provider<ServiceReachability> serviceReachabilityProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<AccountItemPmMapper> accountItemPmMapperProvider;

    private Provider<AccountPmMapper> accountPmMapperProvider;

    private Provider<SubscriptionRepository> provideSubscriptionRepositoryProvider;

    private Provider<AccountsMenuViewModel> accountsMenuViewModelProvider;

    /**
     * Raw type because the map mixes six view model classes. Its get() yields a map from each
     * class to its provider, not to built view models, so construction waits until a provider in
     * the map is asked.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<UserNotification> userNotificationProvider;

    private Provider<DqRequestHelper> provideDqRequestHelperProvider;

    private Provider<GeneralAppInfo> provideGeneralAppInfoProvider;

    /**
     * Start of the user profile pipeline: a data source, a response cache and three XML mappers,
     * each held once per component and combined into UserProfileRepository.
     */
    private Provider<UserDataSource> userDataSourceProvider;

    private Provider<DqResponseCache> dqResponseCacheProvider;

    private Provider<XmlNodeToUserSocialProfileMapper> xmlNodeToUserSocialProfileMapperProvider;

    private Provider<XmlNodeToUserProfileSparseArray> xmlNodeToUserProfileSparseArrayProvider;

    private Provider<XmlNodeToUpdateAccountStatusCCMapper> xmlNodeToUpdateAccountStatusCCMapperProvider;

    private Provider<UserProfileRepository> userProfileRepositoryProvider;

    /**
     * Stores the dependencies before initialize runs, so both the provider adapters and the direct
     * coreDependencies calls in the inject helpers use the same object.
     */
    private AccountsComponentImpl(CoreDependencies coreDependencies) {
      this.coreDependencies = coreDependencies;
      initialize(coreDependencies);
    }

    /**
     * Builds a fresh adapter with three new delegates on every call, so each AccountsMenuFragment
     * injection gets its own adapter rather than a shared one.
     */
    private AccountsMenuAdapter accountsMenuAdapter() {
      return new AccountsMenuAdapter(new PremiumBannerDelegate(), new AccountActionDelegate(), new AccountServiceDelegate());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreDependencies coreDependencies) {
      this.provideAnalyticsServiceProvider = new ProvideAnalyticsServiceProvider(coreDependencies);
      this.provideAppConfigurationProvider = new ProvideAppConfigurationProvider(coreDependencies);
      this.provideGeneralInfoProvider = new ProvideGeneralInfoProvider(coreDependencies);
      this.provideServiceManagerProvider = new ProvideServiceManagerProvider(coreDependencies);
      this.provideDeviceAuthorizationManagerProvider = new ProvideDeviceAuthorizationManagerProvider(coreDependencies);
      this.provideClientConfigRepositoryProvider = new ProvideClientConfigRepositoryProvider(coreDependencies);
      // Takes six inputs, all read from CoreDependencies through the adapters above when a view
      // model is built, not while the graph is wired.
      this.authorizationViewModelProvider = AuthorizationViewModel_Factory.create(provideAnalyticsServiceProvider, provideAppConfigurationProvider, provideGeneralInfoProvider, provideServiceManagerProvider, provideDeviceAuthorizationManagerProvider, provideClientConfigRepositoryProvider);
      this.emailConsentViewModelProvider = EmailConsentViewModel_Factory.create(provideServiceManagerProvider, provideAnalyticsServiceProvider);
      // UserSettings is wired after the two view models that do not need it and before
      // RegistrationViewModel, its first consumer.
      this.provideUserSettingsProvider = new ProvideUserSettingsProvider(coreDependencies);
      this.registrationViewModelProvider = RegistrationViewModel_Factory.create(provideAnalyticsServiceProvider, provideAppConfigurationProvider, provideGeneralInfoProvider, provideUserSettingsProvider, provideServiceManagerProvider);
      // GetAuthUrlUseCase comes from its own factory, which takes no inputs, and is not kept in a
      // field. Each AccountDetailsViewModel gets its use case through that factory.
      this.accountDetailsViewModelProvider = AccountDetailsViewModel_Factory.create(provideDeviceAuthorizationManagerProvider, provideAppConfigurationProvider, provideAnalyticsServiceProvider, GetAuthUrlUseCase_Factory.create(), provideClientConfigRepositoryProvider);
      this.provideTrialEligibilityServiceProvider = new ProvideTrialEligibilityServiceProvider(coreDependencies);
      // These lines form a chain. AppConfiguration feeds ReachabilityService, which together with
      // ServiceManager feeds ServiceReachability. That feeds AccountsViewModel and
      // AccountItemPmMapper, and the item mapper in turn feeds AccountPmMapper for the menu view
      // model.
      this.reachabilityServiceProvider = DoubleCheck.provider(ReachabilityService_Factory.create(provideAppConfigurationProvider));
      // Because this is a DoubleCheck singleton, the accounts list view model, the item mapper and
      // the menu view model all work with the same ServiceReachability instance.
      this.serviceReachabilityProvider = DoubleCheck.provider(ServiceReachability_Factory.create(reachabilityServiceProvider, provideServiceManagerProvider));
      this.accountsViewModelProvider = AccountsViewModel_Factory.create(serviceReachabilityProvider, provideTrialEligibilityServiceProvider, provideAnalyticsServiceProvider, provideDeviceAuthorizationManagerProvider, provideClientConfigRepositoryProvider);
      this.accountItemPmMapperProvider = AccountItemPmMapper_Factory.create(serviceReachabilityProvider);
      this.accountPmMapperProvider = AccountPmMapper_Factory.create(accountItemPmMapperProvider);
      // Set just before AccountsMenuViewModel, its only consumer. That view model takes six
      // inputs: the mapper chain, user settings, service manager, subscription repository,
      // reachability and analytics.
      this.provideSubscriptionRepositoryProvider = new ProvideSubscriptionRepositoryProvider(coreDependencies);
      this.accountsMenuViewModelProvider = AccountsMenuViewModel_Factory.create(accountPmMapperProvider, provideUserSettingsProvider, provideServiceManagerProvider, provideSubscriptionRepositoryProvider, serviceReachabilityProvider, provideAnalyticsServiceProvider);
      // The capacity of 6 matches the six put calls that follow it. A new view model needs its own
      // put entry here, with the count kept in step. The casts drop the element type so that all
      // six providers fit one map.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(6).put(AuthorizationViewModel.class, (Provider) authorizationViewModelProvider).put(EmailConsentViewModel.class, (Provider) emailConsentViewModelProvider).put(RegistrationViewModel.class, (Provider) registrationViewModelProvider).put(AccountDetailsViewModel.class, (Provider) accountDetailsViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(AccountsMenuViewModel.class, (Provider) accountsMenuViewModelProvider).build();
      // One ViewModelFactory per component, so every fragment injected below receives the same
      // factory object. The factory holds the provider map rather than any built view models.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // UserNotification takes no inputs, and DoubleCheck makes one instance shared by every
      // AuthorizationFragment this component injects.
      this.userNotificationProvider = DoubleCheck.provider(UserNotification_Factory.create());
      this.provideDqRequestHelperProvider = new ProvideDqRequestHelperProvider(coreDependencies);
      this.provideGeneralAppInfoProvider = new ProvideGeneralAppInfoProvider(coreDependencies);
      // UserDataSource takes the request helper and the app info through their adapters. Because
      // DoubleCheck keeps the first instance, those two lookups happen only when the source is
      // first built.
      this.userDataSourceProvider = DoubleCheck.provider(UserDataSource_Factory.create(provideDqRequestHelperProvider, provideGeneralAppInfoProvider));
      this.dqResponseCacheProvider = DoubleCheck.provider(DqResponseCache_Factory.create());
      this.xmlNodeToUserSocialProfileMapperProvider = DoubleCheck.provider(XmlNodeToUserSocialProfileMapper_Factory.create());
      this.xmlNodeToUserProfileSparseArrayProvider = DoubleCheck.provider(XmlNodeToUserProfileSparseArray_Factory.create());
      this.xmlNodeToUpdateAccountStatusCCMapperProvider = DoubleCheck.provider(XmlNodeToUpdateAccountStatusCCMapper_Factory.create());
      // Built from five scoped providers, so the repository, and the response cache inside it, is
      // shared by AccountDetailsFragment, RequestAccountInfoFragment and EditPersonalInfoFragment.
      // The first of those fragments to be injected triggers creation of the whole chain.
      this.userProfileRepositoryProvider = DoubleCheck.provider(UserProfileRepository_Factory.create(userDataSourceProvider, dqResponseCacheProvider, xmlNodeToUserSocialProfileMapperProvider, xmlNodeToUserProfileSparseArrayProvider, xmlNodeToUpdateAccountStatusCCMapperProvider));
    }

    /**
     * The public inject methods only forward to private helpers that do the work. The helpers
     * return the instance, and these callers discard that value.
     */
    @Override
    public void injectAccountsFragment(AccountsFragment fragment) {
      injectAccountsFragment2(fragment);
    }

    @Override
    public void injectAccountDetailsFragment(AccountDetailsFragment fragment) {
      injectAccountDetailsFragment2(fragment);
    }

    @Override
    public void injectAuthorizationFragment(AuthorizationFragment fragment) {
      injectAuthorizationFragment2(fragment);
    }

    @Override
    public void injectRegistrationFragment(RegistrationFragment fragment) {
      injectRegistrationFragment2(fragment);
    }

    @Override
    public void injectAccountsMenuFragment(AccountsMenuFragment fragment) {
      injectAccountsMenuFragment2(fragment);
    }

    @Override
    public void inject(RequestAccountInfoFragment fragment) {
      injectRequestAccountInfoFragment(fragment);
    }

    /**
     * ChangePasswordFragment receives nothing from this component: the call returns without
     * touching the fragment.
     */
    @Override
    public void inject(ChangePasswordFragment fragment) {
    }

    @Override
    public void inject(EditPersonalInfoFragment fragment) {
      injectEditPersonalInfoFragment(fragment);
    }

    /**
     * Has the same effect as injectAuthorizationFragment. Both entry points reach
     * injectAuthorizationFragment2, so an AuthorizationFragment gets the same two members
     * whichever one is called.
     */
    @Override
    public void inject(AuthorizationFragment fragment) {
      injectAuthorizationFragment2(fragment);
    }

    @Override
    public void inject(EmailConsentFragment fragment) {
      injectEmailConsentFragment(fragment);
    }

    @Override
    public void inject(PushNotificationsFragment fragment) {
      injectPushNotificationsFragment(fragment);
    }

    @Override
    public void inject(GeofencingPermissionFragment fragment) {
      injectGeofencingPermissionFragment(fragment);
    }

    /**
     * Fetches the hotzone controller straight from CoreDependencies at injection time instead of
     * through a provider field, so each injection asks for it again.
     */
    private GeofencingPermissionFragment injectGeofencingPermissionFragment(
        GeofencingPermissionFragment instance) {
      // checkNotNullFromComponent throws NullPointerException if CoreDependencies returns null, so
      // a missing controller fails here during injection rather than later inside the fragment.
      GeofencingPermissionFragment_MembersInjector.injectHotzoneController(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideHotzoneController()));
      return instance;
    }

    /**
     * Sets three members in this order: the shared view model factory, a newly built
     * PurchaseProductsVmMapper and the shared UserProfileRepository. The first repository request
     * also builds the data source, cache and mappers behind it.
     */
    private AccountDetailsFragment injectAccountDetailsFragment2(AccountDetailsFragment instance) {
      AccountDetailsFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      AccountDetailsFragment_MembersInjector.injectSubscriptionMapper(instance, purchaseProductsVmMapper());
      AccountDetailsFragment_MembersInjector.injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
      return instance;
    }

    private AccountsFragment injectAccountsFragment2(AccountsFragment instance) {
      AccountsFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AccountsMenuFragment injectAccountsMenuFragment2(AccountsMenuFragment instance) {
      AccountsMenuFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      // The adapter is new for each injection (see accountsMenuAdapter), unlike the view model
      // factory, which is the instance shared across the component.
      AccountsMenuFragment_MembersInjector.injectAccountsMenuAdapter(instance, accountsMenuAdapter());
      return instance;
    }

    private AuthorizationFragment injectAuthorizationFragment2(AuthorizationFragment instance) {
      AuthorizationFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      AuthorizationFragment_MembersInjector.injectUserNotification(instance, userNotificationProvider.get());
      return instance;
    }

    private EmailConsentFragment injectEmailConsentFragment(EmailConsentFragment instance) {
      EmailConsentFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      // AppConfiguration is read directly from CoreDependencies here rather than through
      // provideAppConfigurationProvider. Both routes call provideAppConfiguration and apply the
      // same null check.
      EmailConsentFragment_MembersInjector.injectAppConfiguration(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAppConfiguration()));
      return instance;
    }

    /**
     * Needs no view model. It gets the permission helper wrapper and the app configuration, both
     * fetched from CoreDependencies and null-checked at the moment of injection.
     */
    private PushNotificationsFragment injectPushNotificationsFragment(
        PushNotificationsFragment instance) {
      PushNotificationsFragment_MembersInjector.injectPermissionHelper(instance, Preconditions.checkNotNullFromComponent(coreDependencies.providePermissionHelperWrapper()));
      PushNotificationsFragment_MembersInjector.injectAppConfiguration(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAppConfiguration()));
      return instance;
    }

    private RegistrationFragment injectRegistrationFragment2(RegistrationFragment instance) {
      RegistrationFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Its only member is the repository, so this fragment shares profile data and the response
     * cache with the other fragments that take UserProfileRepository.
     */
    private RequestAccountInfoFragment injectRequestAccountInfoFragment(
        RequestAccountInfoFragment instance) {
      RequestAccountInfoFragment_MembersInjector.injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
      return instance;
    }

    private EditPersonalInfoFragment injectEditPersonalInfoFragment(
        EditPersonalInfoFragment instance) {
      // Gets the component-wide repository and view model factory, the same objects given to the
      // account details fragment.
      EditPersonalInfoFragment_MembersInjector.injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
      EditPersonalInfoFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Creates a new mapper on every call, with the context fetched from CoreDependencies each
     * time. A null context throws NullPointerException here.
     */
    private PurchaseProductsVmMapper purchaseProductsVmMapper() {
      return new PurchaseProductsVmMapper(Preconditions.checkNotNullFromComponent(coreDependencies.provideContext()));
    }

    /**
     * Each of these nested adapters keeps the CoreDependencies reference it was given and forwards
     * get() to one provide method. It throws NullPointerException when that method returns null.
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

    private static final class ProvideDeviceAuthorizationManagerProvider implements Provider<DeviceAuthorizationManager> {
      private final CoreDependencies coreDependencies;

      ProvideDeviceAuthorizationManagerProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public DeviceAuthorizationManager get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideDeviceAuthorizationManager());
      }
    }

    private static final class ProvideClientConfigRepositoryProvider implements Provider<ClientConfigRepository> {
      private final CoreDependencies coreDependencies;

      ProvideClientConfigRepositoryProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public ClientConfigRepository get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideClientConfigRepository());
      }
    }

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

    private static final class ProvideSubscriptionRepositoryProvider implements Provider<SubscriptionRepository> {
      private final CoreDependencies coreDependencies;

      ProvideSubscriptionRepositoryProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public SubscriptionRepository get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideSubscriptionRepository());
      }
    }

    /**
     * Its only consumer is UserDataSource, a DoubleCheck singleton, so this get() is reached when
     * that source is first built.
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
     * Its only consumer is also UserDataSource, so, like the request helper, it is read when that
     * singleton is first built.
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
  }
}
