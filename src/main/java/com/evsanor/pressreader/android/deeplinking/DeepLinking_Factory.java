/*
 * Supplies DeepLinking objects to Dagger from four providers: app configuration, library catalog,
 * resources manager and ApplyRadianAccessUseCase. create wraps the providers in a factory; each
 * get asks every provider for a value and passes the four values to newInstance, which calls the
 * DeepLinking constructor. newInstance also lets code build a DeepLinking straight from values,
 * with no providers.
 */
package com.evsanor.pressreader.android.deeplinking;

import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.hotzone.domain.ApplyRadianAccessUseCase;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeepLinking_Factory implements Factory<DeepLinking> {
  /**
   * Providers are stored instead of values, so each dependency is resolved when get runs, not when
   * the factory is built.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<MyLibraryCatalog> myLibraryCatalogProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  private final Provider<ApplyRadianAccessUseCase> applyRadianAccessUseCaseProvider;

  public DeepLinking_Factory(Provider<AppConfiguration> appConfigurationProvider,
      Provider<MyLibraryCatalog> myLibraryCatalogProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<ApplyRadianAccessUseCase> applyRadianAccessUseCaseProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.myLibraryCatalogProvider = myLibraryCatalogProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.applyRadianAccessUseCaseProvider = applyRadianAccessUseCaseProvider;
  }

  @Override
  public DeepLinking get() {
    // Values are fetched in constructor order, and every call yields a new DeepLinking, since
    // newInstance uses new.
    return newInstance(appConfigurationProvider.get(), myLibraryCatalogProvider.get(), resourcesManagerProvider.get(), applyRadianAccessUseCaseProvider.get());
  }

  /**
   * Same as the constructor; offered as a static entry point.
   */
  public static DeepLinking_Factory create(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<MyLibraryCatalog> myLibraryCatalogProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<ApplyRadianAccessUseCase> applyRadianAccessUseCaseProvider) {
    return new DeepLinking_Factory(appConfigurationProvider, myLibraryCatalogProvider, resourcesManagerProvider, applyRadianAccessUseCaseProvider);
  }

  public static DeepLinking newInstance(AppConfiguration appConfiguration,
      MyLibraryCatalog myLibraryCatalog, ResourcesManager resourcesManager,
      ApplyRadianAccessUseCase applyRadianAccessUseCase) {
    return new DeepLinking(appConfiguration, myLibraryCatalog, resourcesManager, applyRadianAccessUseCase);
  }
}
