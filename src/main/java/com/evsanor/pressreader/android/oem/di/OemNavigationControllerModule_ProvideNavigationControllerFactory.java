/*
 * Builds the NavigationController by handing six dependencies to the module's
 * provideNavigationController. Those are a Context, AppConfiguration, ServiceManager,
 * NewspaperDbAdapter, ServiceReachability and ClientConfigRepository. The factory holds one
 * provider per dependency plus the module. get() resolves every provider on each call and routes
 * the values through the static provideNavigationController, which performs the module call and
 * the null check. The constructor, create and the static method all take their arguments in the
 * same fixed order, which must line up with the module method's parameter list.
 */
package com.evsanor.pressreader.android.oem.di;

import android.content.Context;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository;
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
public final class OemNavigationControllerModule_ProvideNavigationControllerFactory implements Factory<NavigationController> {
  /**
   * The module whose method actually builds the controller; it is set once in the constructor and
   * never replaced.
   */
  private final OemNavigationControllerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  /**
   * Feeds the NewspaperDbAdapter argument of the module method.
   */
  private final Provider<NewspaperDbAdapter> newspaperProvider;

  private final Provider<ServiceReachability> serviceReachabilityProvider;

  private final Provider<ClientConfigRepository> clientConfigRepositoryProvider;

  public OemNavigationControllerModule_ProvideNavigationControllerFactory(
      OemNavigationControllerModule module, Provider<Context> contextProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<NewspaperDbAdapter> newspaperProvider,
      Provider<ServiceReachability> serviceReachabilityProvider,
      Provider<ClientConfigRepository> clientConfigRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.newspaperProvider = newspaperProvider;
    this.serviceReachabilityProvider = serviceReachabilityProvider;
    this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
  }

  @Override
  public NavigationController get() {
    // All six providers are read in field order on every call. A provider that does work or throws
    // therefore does so before the module is invoked, and if any of them throws, no controller is
    // built.
    return provideNavigationController(module, contextProvider.get(), appConfigurationProvider.get(), serviceManagerProvider.get(), newspaperProvider.get(), serviceReachabilityProvider.get(), clientConfigRepositoryProvider.get());
  }

  public static OemNavigationControllerModule_ProvideNavigationControllerFactory create(
      OemNavigationControllerModule module, Provider<Context> contextProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<NewspaperDbAdapter> newspaperProvider,
      Provider<ServiceReachability> serviceReachabilityProvider,
      Provider<ClientConfigRepository> clientConfigRepositoryProvider) {
    // Same argument order as the constructor; create adds no checks of its own.
    return new OemNavigationControllerModule_ProvideNavigationControllerFactory(module, contextProvider, appConfigurationProvider, serviceManagerProvider, newspaperProvider, serviceReachabilityProvider, clientConfigRepositoryProvider);
  }

  public static NavigationController provideNavigationController(
      OemNavigationControllerModule instance, Context context,
      AppConfiguration appConfiguration, ServiceManager serviceManager,
      NewspaperDbAdapter newspaperDbAdapter, ServiceReachability serviceReachability,
      ClientConfigRepository clientConfigRepository) {
    // The module result passes through checkNotNullFromProvides, which throws NullPointerException
    // on null, so callers never receive a null controller from here.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationController(context, appConfiguration, serviceManager, newspaperDbAdapter, serviceReachability, clientConfigRepository));
  }
}
