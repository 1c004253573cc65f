/*
 * Supplies MoreFragmentViewModel instances for Dagger from providers of ServiceManager and
 * AppConfiguration. get() reads both providers and forwards the values to newInstance, which calls
 * the view-model constructor. The factory keeps no instance, so each get() returns a new view
 * model.
 */
package com.evsanor.pressreader.android.oem.fragment.more;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MoreFragmentViewModel_Factory implements Factory<MoreFragmentViewModel> {
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public MoreFragmentViewModel_Factory(Provider<ServiceManager> serviceManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public MoreFragmentViewModel get() {
    // The service manager is fetched before the app configuration, matching the constructor's
    // parameter order.
    return newInstance(serviceManagerProvider.get(), appConfigurationProvider.get());
  }

  public static MoreFragmentViewModel_Factory create(
      Provider<ServiceManager> serviceManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new MoreFragmentViewModel_Factory(serviceManagerProvider, appConfigurationProvider);
  }

  /**
   * Static so a component can build the view model from dependencies it already holds, without
   * going through this factory's providers.
   */
  public static MoreFragmentViewModel newInstance(ServiceManager serviceManager,
      AppConfiguration appConfiguration) {
    return new MoreFragmentViewModel(serviceManager, appConfiguration);
  }
}
