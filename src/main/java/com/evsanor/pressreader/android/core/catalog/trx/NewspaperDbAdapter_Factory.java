/*
 * Dagger factory that builds NewspaperDbAdapter from four providers: a service manager, the night
 * edition repository, the app configuration and NewspaperGroupDbAdapter. create wraps the
 * providers. get resolves each one at call time and passes the results to newInstance, which calls
 * the constructor. The factory holds no adapter of its own, so each get call makes a new one; the
 * Singleton scope is only recorded as metadata on this class.
 */
package com.evsanor.pressreader.android.core.catalog.trx;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.catalog.NightEditionRepository;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewspaperDbAdapter_Factory implements Factory<NewspaperDbAdapter> {
  // Providers are kept instead of resolved values, so each dependency is fetched only when get
  // runs, and again on every call.
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<NightEditionRepository> nightEditionRepositoryProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<NewspaperGroupDbAdapter> newspaperGroupDbAdapterProvider;

  public NewspaperDbAdapter_Factory(Provider<ServiceManager> serviceManagerProvider,
      Provider<NightEditionRepository> nightEditionRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<NewspaperGroupDbAdapter> newspaperGroupDbAdapterProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
    this.nightEditionRepositoryProvider = nightEditionRepositoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.newspaperGroupDbAdapterProvider = newspaperGroupDbAdapterProvider;
  }

  @Override
  public NewspaperDbAdapter get() {
    // Providers are asked in the constructor's argument order, and every call returns a freshly
    // constructed adapter.
    return newInstance(serviceManagerProvider.get(), nightEditionRepositoryProvider.get(), appConfigurationProvider.get(), newspaperGroupDbAdapterProvider.get());
  }

  public static NewspaperDbAdapter_Factory create(
      Provider<ServiceManager> serviceManagerProvider,
      Provider<NightEditionRepository> nightEditionRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<NewspaperGroupDbAdapter> newspaperGroupDbAdapterProvider) {
    return new NewspaperDbAdapter_Factory(serviceManagerProvider, nightEditionRepositoryProvider, appConfigurationProvider, newspaperGroupDbAdapterProvider);
  }

  // Static, so callers that already hold the four dependencies can build the adapter directly
  // without going through providers.
  public static NewspaperDbAdapter newInstance(ServiceManager serviceManager,
      NightEditionRepository nightEditionRepository, AppConfiguration appConfiguration,
      NewspaperGroupDbAdapter newspaperGroupDbAdapter) {
    return new NewspaperDbAdapter(serviceManager, nightEditionRepository, appConfiguration, newspaperGroupDbAdapter);
  }
}
