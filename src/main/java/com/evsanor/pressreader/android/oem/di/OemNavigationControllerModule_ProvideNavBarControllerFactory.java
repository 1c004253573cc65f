/*
 * Produces the NavigationBarController by asking an OemNavigationControllerModule to build one
 * from an AppConfiguration and a NavigationController. get() resolves both providers and passes
 * their values, along with the module, to the static provideNavBarController. That method calls
 * the module and rejects a null result. The module is the one handed to the constructor or create,
 * so every call on one factory uses that same module instance.
 */
package com.evsanor.pressreader.android.oem.di;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.navigation.NavigationBarController;
import com.evsanor.pressreader.android.navigation.NavigationController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OemNavigationControllerModule_ProvideNavBarControllerFactory implements Factory<NavigationBarController> {
  /**
   * Fixed for the life of the factory; its provideNavBarController does the actual building.
   */
  private final OemNavigationControllerModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  public OemNavigationControllerModule_ProvideNavBarControllerFactory(
      OemNavigationControllerModule module,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<NavigationController> navigationControllerProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  @Override
  public NavigationBarController get() {
    // The configuration is fetched before the navigation controller on each call, matching the
    // order of the module method's parameters; no result is cached here.
    return provideNavBarController(module, appConfigurationProvider.get(), navigationControllerProvider.get());
  }

  public static OemNavigationControllerModule_ProvideNavBarControllerFactory create(
      OemNavigationControllerModule module,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<NavigationController> navigationControllerProvider) {
    return new OemNavigationControllerModule_ProvideNavBarControllerFactory(module, appConfigurationProvider, navigationControllerProvider);
  }

  public static NavigationBarController provideNavBarController(OemNavigationControllerModule instance,
      AppConfiguration appConfiguration, NavigationController navigationController) {
    // A null from the module method raises NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideNavBarController(appConfiguration, navigationController));
  }
}
