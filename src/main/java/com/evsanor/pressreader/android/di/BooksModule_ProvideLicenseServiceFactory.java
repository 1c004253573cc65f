/*
 * Provides the LicenseRemoteDataSource binding, which BooksModule.provideLicenseService builds
 * from a ServiceManager and a GeneralInfo. The factory and module method names speak of a license
 * service, but the bound type is LicenseRemoteDataSource, the same type the BooksRepository
 * factory requests. Each get() resolves both dependencies and calls the module anew, so nothing is
 * cached here.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.repository.datasource.LicenseRemoteDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class BooksModule_ProvideLicenseServiceFactory implements Factory<LicenseRemoteDataSource> {
  private final BooksModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  // GeneralInfo is only passed through, and what it contributes is decided inside BooksModule.
  private final Provider<GeneralInfo> generalInfoProvider;

  public BooksModule_ProvideLicenseServiceFactory(BooksModule module,
      Provider<ServiceManager> serviceManagerProvider, Provider<GeneralInfo> generalInfoProvider) {
    this.module = module;
    this.serviceManagerProvider = serviceManagerProvider;
    this.generalInfoProvider = generalInfoProvider;
  }

  @Override
  public LicenseRemoteDataSource get() {
    return provideLicenseService(module, serviceManagerProvider.get(), generalInfoProvider.get());
  }

  public static BooksModule_ProvideLicenseServiceFactory create(BooksModule module,
      Provider<ServiceManager> serviceManagerProvider, Provider<GeneralInfo> generalInfoProvider) {
    return new BooksModule_ProvideLicenseServiceFactory(module, serviceManagerProvider, generalInfoProvider);
  }

  public static LicenseRemoteDataSource provideLicenseService(BooksModule instance,
      ServiceManager serviceManager, GeneralInfo generalInfo) {
    // A null result from provideLicenseService raises a NullPointerException instead of reaching
    // the repository that depends on it.
    return Preconditions.checkNotNullFromProvides(instance.provideLicenseService(serviceManager, generalInfo));
  }
}
