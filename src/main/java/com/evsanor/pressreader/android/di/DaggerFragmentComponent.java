/*
 * Assembles the objects needed to give seven fragment types their view-model factory. The Builder
 * collects a required CoreDependencies and an optional CustomViewModelModule, and build() passes
 * both to FragmentComponentImpl. Its initialize method wires providers in dependency order:
 * adapters that read from CoreDependencies, a factory for each view model, a map from view-model
 * class to provider, and one memoized ViewModelFactory built over that map. Every inject call then
 * writes that one factory into the fragment. The adapters reach into CoreDependencies only when
 * their get() runs, not while the component is being built.
 */
package com.evsanor.pressreader.android.di;

import android.content.Context;

import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.autodelivery.ui.AutoDeliveryFragment;
import com.evsanor.pressreader.android.core.autodelivery.ui.AutoDeliveryFragment_MembersInjector;
import com.evsanor.pressreader.android.core.autodelivery.viewmodel.AutoDeliveryViewModel;
import com.evsanor.pressreader.android.core.autodelivery.viewmodel.AutoDeliveryViewModel_Factory;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.devicemanagement.DeviceManagementFragment;
import com.evsanor.pressreader.android.devicemanagement.DeviceManagementFragment_MembersInjector;
import com.evsanor.pressreader.android.devicemanagement.DeviceManagementViewModel;
import com.evsanor.pressreader.android.fragment.ArticleDetailsFragment;
import com.evsanor.pressreader.android.fragment.ArticleDetailsFragment_MembersInjector;
import com.evsanor.pressreader.android.fragment.ArticleDetailsViewModel;
import com.evsanor.pressreader.android.fragment.ArticleDetailsViewModel_Factory;
import com.evsanor.pressreader.android.paymentflow.PremiumConfirmationFragment;
import com.evsanor.pressreader.android.paymentflow.PremiumConfirmationFragment_MembersInjector;
import com.evsanor.pressreader.android.paymentflow.PremiumConfirmationViewModel;
import com.evsanor.pressreader.android.paymentflow.PremiumConfirmationViewModel_Factory;
import com.evsanor.pressreader.android.reading.nativeflow.comments.ui.CommentsThreadDialogFragment;
import com.evsanor.pressreader.android.reading.nativeflow.comments.ui.CommentsThreadDialogFragment_MembersInjector;
import com.evsanor.pressreader.android.reading.nativeflow.comments.ui.CommentsThreadDialogViewModel;
import com.evsanor.pressreader.android.reading.nativeflow.comments.ui.CommentsThreadDialogViewModel_Factory;
import com.evsanor.pressreader.android.ui.about.AboutFragment;
import com.evsanor.pressreader.android.ui.about.AboutFragment_MembersInjector;
import com.evsanor.pressreader.android.ui.about.AboutViewModel;
import com.evsanor.pressreader.android.ui.about.AboutViewModel_Factory;
import com.evsanor.pressreader.android.userinterests.EmptyUserInterestsFragment;
import com.evsanor.pressreader.android.userinterests.EmptyUserInterestsFragment_MembersInjector;
import com.evsanor.pressreader.android.userinterests.EmptyUserInterestsViewModel;
import com.evsanor.pressreader.android.userinterests.EmptyUserInterestsViewModel_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Has no state of its own, and the private constructor blocks instances, so builder() is the only
 * way in.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerFragmentComponent {
  private DaggerFragmentComponent() {
  }

  // Each call returns a new, independent Builder, so settings on one builder never leak into
  // another.
  public static Builder builder() {
    return new Builder();
  }

  // Fields stay null until their setter is called, and each setter returns this so calls can be
  // chained before build().
  public static final class Builder {
    private CustomViewModelModule customViewModelModule;

    private CoreDependencies coreDependencies;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder paymentFlowModule(PaymentFlowModule paymentFlowModule) {
      // Although the module is thrown away, a null argument still throws NullPointerException
      // here.
      Preconditions.checkNotNull(paymentFlowModule);
      return this;
    }

    public Builder customViewModelModule(CustomViewModelModule customViewModelModule) {
      // A null module is rejected at once with NullPointerException rather than being quietly
      // replaced by the default in build().
      this.customViewModelModule = Preconditions.checkNotNull(customViewModelModule);
      return this;
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public FragmentComponent build() {
      // A missing module is replaced by a default instance. The default is stored back in the
      // builder, so later build() calls on the same builder reuse that module object.
      if (customViewModelModule == null) {
        this.customViewModelModule = new CustomViewModelModule();
      }
      // CoreDependencies has no default: if coreDependencies(...) was never called, this throws
      // IllegalStateException naming CoreDependencies, and no component is created.
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      // Each build() yields a separate component with its own memoized ViewModelFactory, so two
      // components never share one.
      return new FragmentComponentImpl(customViewModelModule, coreDependencies);
    }
  }

  // All provider fields are assigned once, inside the constructor's call to initialize. After that
  // the inject methods only read them.
  private static final class FragmentComponentImpl implements FragmentComponent {
    private final FragmentComponentImpl fragmentComponentImpl = this;

    private Provider<Context> provideContextProvider;

    private Provider<DeviceManagementViewModel> providesDeviceManagementViewModelProvider;

    private Provider<ResourcesManager> provideResourcesManagerProvider;

    private Provider<AutoDeliveryViewModel> autoDeliveryViewModelProvider;

    private Provider<GeneralInfo> provideGeneralInfoProvider;

    private Provider<AppConfiguration> provideAppConfigurationProvider;

    private Provider<AboutViewModel> aboutViewModelProvider;

    private Provider<ServiceManager> provideServiceManagerProvider;

    private Provider<CommentsThreadDialogViewModel> commentsThreadDialogViewModelProvider;

    /**
     * Raw-typed provider of the class-to-provider map. The raw type lets seven differently typed
     * view-model providers sit in one map, which is why initialize casts each of them to a raw
     * Provider.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() creates the ViewModelFactory and every later
     * get() on this component returns that same instance, including calls from other threads.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private FragmentComponentImpl(CustomViewModelModule customViewModelModuleParam,
        CoreDependencies coreDependenciesParam) {
      initialize(customViewModelModuleParam, coreDependenciesParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CustomViewModelModule customViewModelModuleParam,
        final CoreDependencies coreDependenciesParam) {
      // Order matters here. Each adapter is assigned before the factory that takes it is created;
      // moving a factory line above its adapter would pass it a field that is still null.
      this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
      // The device-management view model is built through the module, with the Context adapter as
      // its input, rather than through a constructor factory.
      this.providesDeviceManagementViewModelProvider = CustomViewModelModule_ProvidesDeviceManagementViewModelFactory.create(customViewModelModuleParam, provideContextProvider);
      this.provideResourcesManagerProvider = new ProvideResourcesManagerProvider(coreDependenciesParam);
      this.autoDeliveryViewModelProvider = AutoDeliveryViewModel_Factory.create(provideResourcesManagerProvider);
      this.provideGeneralInfoProvider = new ProvideGeneralInfoProvider(coreDependenciesParam);
      this.provideAppConfigurationProvider = new ProvideAppConfigurationProvider(coreDependenciesParam);
      // The About view model needs two core objects, and each one is pulled through its own
      // adapter when the view model is made.
      this.aboutViewModelProvider = AboutViewModel_Factory.create(provideGeneralInfoProvider, provideAppConfigurationProvider);
      this.provideServiceManagerProvider = new ProvideServiceManagerProvider(coreDependenciesParam);
      this.commentsThreadDialogViewModelProvider = CommentsThreadDialogViewModel_Factory.create(provideServiceManagerProvider);
      // Seven entries, which matches the size hint of 7. The ArticleDetails, EmptyUserInterests
      // and PremiumConfirmation factories are created with no arguments, so they draw nothing from
      // this component.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(7).put(DeviceManagementViewModel.class, ((Provider) providesDeviceManagementViewModelProvider)).put(ArticleDetailsViewModel.class, ((Provider) ArticleDetailsViewModel_Factory.create())).put(AutoDeliveryViewModel.class, ((Provider) autoDeliveryViewModelProvider)).put(EmptyUserInterestsViewModel.class, ((Provider) EmptyUserInterestsViewModel_Factory.create())).put(AboutViewModel.class, ((Provider) aboutViewModelProvider)).put(PremiumConfirmationViewModel.class, ((Provider) PremiumConfirmationViewModel_Factory.create())).put(CommentsThreadDialogViewModel.class, ((Provider) commentsThreadDialogViewModelProvider)).build();
      // Only the ViewModelFactory is memoized. The map provider it wraps is not wrapped itself.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

    /**
     * Each public overload forwards to the private helper for the same type. Java picks the
     * overload from the fragment's static type at the call site.
     */
    @Override
    public void inject(AboutFragment fragment) {
      injectAboutFragment(fragment);
    }

    @Override
    public void inject(ArticleDetailsFragment fragment) {
      injectArticleDetailsFragment(fragment);
    }

    @Override
    public void inject(AutoDeliveryFragment fragment) {
      injectAutoDeliveryFragment(fragment);
    }

    @Override
    public void inject(CommentsThreadDialogFragment fragment) {
      injectCommentsThreadDialogFragment(fragment);
    }

    @Override
    public void inject(DeviceManagementFragment fragment) {
      injectDeviceManagementFragment(fragment);
    }

    @Override
    public void inject(EmptyUserInterestsFragment fragment) {
      injectEmptyUserInterestsFragment(fragment);
    }

    @Override
    public void inject(PremiumConfirmationFragment fragment) {
      injectPremiumConfirmationFragment(fragment);
    }

    /**
     * Every helper writes the same memoized ViewModelFactory, so all fragments injected through
     * one component share one factory. The helper returns the instance, but the inject overloads
     * ignore that return value.
     */
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      AboutFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ArticleDetailsFragment injectArticleDetailsFragment(ArticleDetailsFragment instance) {
      ArticleDetailsFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AutoDeliveryFragment injectAutoDeliveryFragment(AutoDeliveryFragment instance) {
      AutoDeliveryFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private CommentsThreadDialogFragment injectCommentsThreadDialogFragment(
        CommentsThreadDialogFragment instance) {
      // Dialog fragments go through the same path as plain fragments; only the member injector
      // class differs.
      CommentsThreadDialogFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private DeviceManagementFragment injectDeviceManagementFragment(DeviceManagementFragment instance) {
      DeviceManagementFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private EmptyUserInterestsFragment injectEmptyUserInterestsFragment(
        EmptyUserInterestsFragment instance) {
      EmptyUserInterestsFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private PremiumConfirmationFragment injectPremiumConfirmationFragment(
        PremiumConfirmationFragment instance) {
      PremiumConfirmationFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Reads Context from CoreDependencies on every get() without caching, so it uses whatever
     * provideContext() returns at that moment. A null result throws NullPointerException from
     * checkNotNullFromComponent.
     */
    private static final class ProvideContextProvider implements Provider<Context> {
      private final CoreDependencies coreDependencies;

      ProvideContextProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideContext());
      }
    }

    /**
     * Same uncached pattern, for ResourcesManager. In this component only the auto-delivery view
     * model factory uses it.
     */
    private static final class ProvideResourcesManagerProvider implements Provider<ResourcesManager> {
      private final CoreDependencies coreDependencies;

      ProvideResourcesManagerProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public ResourcesManager get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideResourcesManager());
      }
    }

    /**
     * Same uncached pattern, for GeneralInfo. It is used together with the AppConfiguration
     * adapter to build the About view model.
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
     * Same uncached pattern, for AppConfiguration. Here it is used only by the About view model
     * factory.
     */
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
     * Same uncached pattern, for ServiceManager. Only the comments-thread view model factory uses
     * it.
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
