/*
 * Wires the settings screens to their dependencies with Dagger. A Builder takes a non-null
 * CoreDependencies, and build() creates a component whose initialize() links small adapters over
 * CoreDependencies into repository, view-model and factory providers. The three inject methods
 * then fill fragment fields, each taking the component's single cached ViewModelFactory;
 * SettingsAllFragment also gets freshly built helpers and core services. The settings, hotzone and
 * debug repositories and the factory are memoized per component instance, while view models and
 * helpers are not cached by the component. The adapters read CoreDependencies only when get() is
 * called on them.
 */
package com.evsanor.pressreader.android.settings.di;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog;
import com.evsanor.pressreader.android.core.resources.ResourceUrlDownloader;
import com.evsanor.pressreader.android.core.translation.AutoTranslationRepository;
import com.evsanor.pressreader.android.di.CoreDependencies;
import com.evsanor.pressreader.android.di.ViewModelFactory;
import com.evsanor.pressreader.android.di.ViewModelFactory_Factory;
import com.evsanor.pressreader.android.network.requesthelper.ServiceMapper;
import com.evsanor.pressreader.android.settings.repository.DebugDataRepository;
import com.evsanor.pressreader.android.settings.repository.DebugDataRepository_Factory;
import com.evsanor.pressreader.android.settings.repository.DebugRepository;
import com.evsanor.pressreader.android.settings.repository.HotzoneDataRepository;
import com.evsanor.pressreader.android.settings.repository.HotzoneDataRepository_Factory;
import com.evsanor.pressreader.android.settings.repository.HotzoneRepository;
import com.evsanor.pressreader.android.settings.repository.SettingsDataRepository;
import com.evsanor.pressreader.android.settings.repository.SettingsDataRepository_Factory;
import com.evsanor.pressreader.android.settings.repository.SettingsRepository;
import com.evsanor.pressreader.android.settings.ui.fragment.SettingsFragment;
import com.evsanor.pressreader.android.settings.ui.fragment.SettingsFragment_MembersInjector;
import com.evsanor.pressreader.android.settings.ui.fragment.SettingsViewModel;
import com.evsanor.pressreader.android.settings.ui.fragment.SettingsViewModel_Factory;
import com.evsanor.pressreader.android.settings.ui.fragment.all.SettingsAllFragment;
import com.evsanor.pressreader.android.settings.ui.fragment.all.SettingsAllFragment_MembersInjector;
import com.evsanor.pressreader.android.settings.ui.fragment.all.SettingsAllViewModel;
import com.evsanor.pressreader.android.settings.ui.fragment.all.SettingsAllViewModel_Factory;
import com.evsanor.pressreader.android.settings.ui.fragment.all.helper.DebugCommandHelper;
import com.evsanor.pressreader.android.settings.ui.fragment.all.helper.SettingsStorageHelper;
import com.evsanor.pressreader.android.settings.ui.fragment.translate.AutoTranslateSettingsFragment;
import com.evsanor.pressreader.android.settings.ui.fragment.translate.AutoTranslateSettingsFragment_MembersInjector;
import com.evsanor.pressreader.android.settings.ui.fragment.translate.AutoTranslateSettingsViewModel;
import com.evsanor.pressreader.android.settings.ui.fragment.translate.AutoTranslateSettingsViewModel_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerSettingsComponent {
  // The private constructor blocks instantiation, so components can only be obtained through
  // builder().
  private DaggerSettingsComponent() {
  }

  // Each call returns a new Builder, so separate callers never share builder state.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until coreDependencies() is called, and build() refuses to proceed while it is
     * null.
     */
    private CoreDependencies coreDependencies;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException immediately. Calling this again replaces the
     * earlier value, and returning this allows chained calls.
     */
    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    /**
     * Throws IllegalStateException if coreDependencies was never set. Each call makes a new
     * component with its own memoized providers, so two build() calls give two components that
     * share no repository or factory instance.
     */
    public SettingsComponent build() {
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      return new SettingsComponentImpl(coreDependencies);
    }
  }

  private static final class SettingsComponentImpl implements SettingsComponent {
    /**
     * Also read directly by the helper builders and inject methods, which fetch context,
     * navigation controller, hotzone controller and permission helper at injection time rather
     * than through provider fields.
     */
    private final CoreDependencies coreDependencies;

    private final SettingsComponentImpl settingsComponentImpl = this;

    private Provider<SettingsDataRepository> settingsDataRepositoryProvider;

    private Provider<DebugDataRepository> debugDataRepositoryProvider;

    private Provider<HotzoneDataRepository> hotzoneDataRepositoryProvider;

    private Provider<AutoTranslationRepository> provideAutoTranslationRepositoryProvider;

    private Provider<GeneralInfo> provideGeneralInfoProvider;

    private Provider<UserSettings> provideUserSettingsProvider;

    private Provider<AppConfiguration> provideAppConfigurationProvider;

    private Provider<MyLibraryCatalog> provideMyLibraryCatalogProvider;

    /**
     * Holds the DoubleCheck wrapper around the SettingsDataRepository factory. The first get()
     * builds one repository, and every later get() returns that same object. This covers both
     * helpers and the SettingsAll and Settings view models.
     */
    private Provider<SettingsRepository> bindSettingsRepository$settings_releaseProvider;

    private Provider<DeviceAuthorizationManager> provideDeviceAuthorizationManagerProvider;

    private Provider<ResourceUrlDownloader> provideResourceUrlDownloaderProvider;

    private Provider<ServiceMapper> provideServiceMapperProvider;

    private Provider<ServiceManager> provideServiceManagerProvider;

    private Provider<DebugRepository> bindDebugRepository$settings_releaseProvider;

    private Provider<AnalyticsService> provideAnalyticsServiceProvider;

    private Provider<HotzoneController> provideHotzoneControllerProvider;

    private Provider<HotzoneRepository> bindHotzoneRepository$settings_releaseProvider;

    /**
     * Not wrapped in DoubleCheck, so the component does not cache SettingsAllViewModel instances.
     */
    private Provider<SettingsAllViewModel> settingsAllViewModelProvider;

    private Provider<AutoTranslateSettingsViewModel> autoTranslateSettingsViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    /**
     * Raw-typed Provider of a map from view-model class to that view model's provider. It is
     * filled with three entries in initialize() and cast when handed to the ViewModelFactory
     * factory.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Memoized, so all three fragment types receive the same ViewModelFactory for the life of this
     * component.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * initialize() must finish here, before any inject call, because every provider field is null
     * until it runs.
     */
    private SettingsComponentImpl(CoreDependencies coreDependenciesParam) {
      this.coreDependencies = coreDependenciesParam;
      initialize(coreDependenciesParam);

    }

    /**
     * Builds a new DebugCommandHelper on every call. A null context or navigation controller from
     * CoreDependencies throws NullPointerException. The repository passed in is the component's
     * one cached SettingsDataRepository.
     */
    private DebugCommandHelper debugCommandHelper() {
      return new DebugCommandHelper(Preconditions.checkNotNullFromComponent(coreDependencies.provideContext()), Preconditions.checkNotNullFromComponent(coreDependencies.provideNavigationController()), bindSettingsRepository$settings_releaseProvider.get());
    }

    /**
     * Like debugCommandHelper(), this returns a new object per call but shares the single cached
     * settings repository.
     */
    private SettingsStorageHelper settingsStorageHelper() {
      return new SettingsStorageHelper(Preconditions.checkNotNullFromComponent(coreDependencies.provideContext()), bindSettingsRepository$settings_releaseProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreDependencies coreDependenciesParam) {
      // These adapters only store the parameter and defer calls to CoreDependencies until their
      // get() runs.
      this.provideUserSettingsProvider = new ProvideUserSettingsProvider(coreDependenciesParam);
      this.provideAppConfigurationProvider = new ProvideAppConfigurationProvider(coreDependenciesParam);
      this.provideMyLibraryCatalogProvider = new ProvideMyLibraryCatalogProvider(coreDependenciesParam);
      this.provideAutoTranslationRepositoryProvider = new ProvideAutoTranslationRepositoryProvider(coreDependenciesParam);
      this.provideGeneralInfoProvider = new ProvideGeneralInfoProvider(coreDependenciesParam);
      // SettingsDataRepository draws all five of its inputs from CoreDependencies through the
      // adapters just created.
      this.settingsDataRepositoryProvider = SettingsDataRepository_Factory.create(provideUserSettingsProvider, provideAppConfigurationProvider, provideMyLibraryCatalogProvider, provideAutoTranslationRepositoryProvider, provideGeneralInfoProvider);
      // The raw cast lets the memoized SettingsDataRepository provider be stored as a Provider of
      // the SettingsRepository interface.
      this.bindSettingsRepository$settings_releaseProvider = DoubleCheck.provider((Provider) settingsDataRepositoryProvider);
      this.provideAnalyticsServiceProvider = new ProvideAnalyticsServiceProvider(coreDependenciesParam);
      this.provideHotzoneControllerProvider = new ProvideHotzoneControllerProvider(coreDependenciesParam);
      this.hotzoneDataRepositoryProvider = HotzoneDataRepository_Factory.create(provideHotzoneControllerProvider);
      // The hotzone repository depends only on the hotzone controller adapter and is memoized the
      // same way as the settings repository.
      this.bindHotzoneRepository$settings_releaseProvider = DoubleCheck.provider((Provider) hotzoneDataRepositoryProvider);
      this.provideServiceMapperProvider = new ProvideServiceMapperProvider(coreDependenciesParam);
      this.provideResourceUrlDownloaderProvider = new ProvideResourceUrlDownloaderProvider(coreDependenciesParam);
      this.provideDeviceAuthorizationManagerProvider = new ProvideDeviceAuthorizationManagerProvider(coreDependenciesParam);
      this.provideServiceManagerProvider = new ProvideServiceManagerProvider(coreDependenciesParam);
      // The debug repository reuses the user-settings adapter created earlier, plus four adapters
      // created just above.
      this.debugDataRepositoryProvider = DebugDataRepository_Factory.create(provideUserSettingsProvider, provideServiceMapperProvider, provideResourceUrlDownloaderProvider, provideDeviceAuthorizationManagerProvider, provideServiceManagerProvider);
      this.bindDebugRepository$settings_releaseProvider = DoubleCheck.provider((Provider) debugDataRepositoryProvider);
      this.settingsAllViewModelProvider = SettingsAllViewModel_Factory.create(bindSettingsRepository$settings_releaseProvider, provideAnalyticsServiceProvider, bindHotzoneRepository$settings_releaseProvider, bindDebugRepository$settings_releaseProvider);
      // This view model takes the translation repository straight from the core adapter, not from
      // any memoized settings binding.
      this.autoTranslateSettingsViewModelProvider = AutoTranslateSettingsViewModel_Factory.create(provideAutoTranslationRepositoryProvider, provideAnalyticsServiceProvider);
      this.settingsViewModelProvider = SettingsViewModel_Factory.create(bindSettingsRepository$settings_releaseProvider);
      // Capacity 3 matches the three put calls. Each key is a view-model class and each value is
      // the unscoped provider for that class.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(3)
          .put(SettingsAllViewModel.class, (Provider) settingsAllViewModelProvider)
          .put(AutoTranslateSettingsViewModel.class, (Provider) autoTranslateSettingsViewModelProvider)
          .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
          .build();
      // DoubleCheck ensures the factory, and the map it receives, is created at most once per
      // component.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create((Provider) mapOfClassOfAndProviderOfViewModelProvider));
    }

    /**
     * Each public inject method delegates to a private one that sets the fragment's injected
     * members.
     */
    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(SettingsAllFragment fragment) {
      injectSettingsAllFragment(fragment);
    }

    @Override
    public void inject(AutoTranslateSettingsFragment autoTranslateSettingsFragment) {
      injectAutoTranslateSettingsFragment(autoTranslateSettingsFragment);
    }

    /**
     * Returns the instance it was given. The inject caller ignores that return value.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Members are set in this order: factory, storage helper, debug helper, hotzone controller,
     * permission helper. If a later step throws on a null core value, the fields set before it
     * stay set. The hotzone controller comes directly from CoreDependencies, so the component does
     * not cache it.
     */
    private SettingsAllFragment injectSettingsAllFragment(SettingsAllFragment instance) {
      SettingsAllFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      SettingsAllFragment_MembersInjector.injectSettingsStorageHelper(instance, settingsStorageHelper());
      SettingsAllFragment_MembersInjector.injectDebugCommandHelper(instance, debugCommandHelper());
      SettingsAllFragment_MembersInjector.injectHotzoneController(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideHotzoneController()));
      SettingsAllFragment_MembersInjector.injectPermissionHelper(instance, Preconditions.checkNotNullFromComponent(coreDependencies.providePermissionHelperWrapper()));
      return instance;
    }

    /**
     * This fragment receives only the shared view-model factory.
     */
    private AutoTranslateSettingsFragment injectAutoTranslateSettingsFragment(
        AutoTranslateSettingsFragment instance) {
      AutoTranslateSettingsFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Each get() calls CoreDependencies again, so whether repeated calls return the same object
     * depends on CoreDependencies. A null result throws NullPointerException.
     */
    private static final class ProvideUserSettingsProvider implements Provider<UserSettings> {
      private final CoreDependencies coreDependencies;

      ProvideUserSettingsProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public UserSettings get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideUserSettings());
      }
    }

    private static final class ProvideAppConfigurationProvider implements Provider<AppConfiguration> {
      private final CoreDependencies coreDependencies;

      ProvideAppConfigurationProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public AppConfiguration get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideAppConfiguration());
      }
    }

    /**
     * Used only as an input to SettingsDataRepository.
     */
    private static final class ProvideMyLibraryCatalogProvider implements Provider<MyLibraryCatalog> {
      private final CoreDependencies coreDependencies;

      ProvideMyLibraryCatalogProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public MyLibraryCatalog get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideMyLibraryCatalog());
      }
    }

    /**
     * Feeds both SettingsDataRepository and AutoTranslateSettingsViewModel.
     */
    private static final class ProvideAutoTranslationRepositoryProvider implements Provider<AutoTranslationRepository> {
      private final CoreDependencies coreDependencies;

      ProvideAutoTranslationRepositoryProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public AutoTranslationRepository get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideAutoTranslationRepository());
      }
    }

    /**
     * Used only as an input to SettingsDataRepository.
     */
    private static final class ProvideGeneralInfoProvider implements Provider<GeneralInfo> {
      private final CoreDependencies coreDependencies;

      ProvideGeneralInfoProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public GeneralInfo get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideGeneralInfo());
      }
    }

    /**
     * Feeds both SettingsAllViewModel and AutoTranslateSettingsViewModel. Each view model creation
     * fetches the service from CoreDependencies again.
     */
    private static final class ProvideAnalyticsServiceProvider implements Provider<AnalyticsService> {
      private final CoreDependencies coreDependencies;

      ProvideAnalyticsServiceProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public AnalyticsService get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideAnalyticsService());
      }
    }

    /**
     * Serves only the hotzone repository. Fragment injection fetches the controller from
     * CoreDependencies on its own instead of going through this adapter.
     */
    private static final class ProvideHotzoneControllerProvider implements Provider<HotzoneController> {
      private final CoreDependencies coreDependencies;

      ProvideHotzoneControllerProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public HotzoneController get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideHotzoneController());
      }
    }

    /**
     * This adapter and the next three exist only to feed the debug repository factory.
     */
    private static final class ProvideServiceMapperProvider implements Provider<ServiceMapper> {
      private final CoreDependencies coreDependencies;

      ProvideServiceMapperProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public ServiceMapper get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideServiceMapper());
      }
    }

    private static final class ProvideResourceUrlDownloaderProvider implements Provider<ResourceUrlDownloader> {
      private final CoreDependencies coreDependencies;

      ProvideResourceUrlDownloaderProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public ResourceUrlDownloader get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideResourceUrlDownloader());
      }
    }

    private static final class ProvideDeviceAuthorizationManagerProvider implements Provider<DeviceAuthorizationManager> {
      private final CoreDependencies coreDependencies;

      ProvideDeviceAuthorizationManagerProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public DeviceAuthorizationManager get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideDeviceAuthorizationManager());
      }
    }

    /**
     * A null ServiceManager from CoreDependencies throws NullPointerException the first time the
     * debug repository is built, not when the component is created.
     */
    private static final class ProvideServiceManagerProvider implements Provider<ServiceManager> {
      private final CoreDependencies coreDependencies;

      ProvideServiceManagerProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public ServiceManager get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideServiceManager());
      }
    }
  }
}
