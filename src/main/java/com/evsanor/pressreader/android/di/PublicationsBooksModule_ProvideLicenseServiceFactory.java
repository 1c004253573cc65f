/*
 * Creates the LicenseRemoteDataSource binding through
 * PublicationsBooksModule.provideLicenseService. It supplies a ServiceManager and a GeneralInfo,
 * both taken from providers at the moment get() is called.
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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PublicationsBooksModule_ProvideLicenseServiceFactory implements Factory<LicenseRemoteDataSource> {
  private final PublicationsBooksModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  /**
   * GeneralInfo is the configuration input for this source, where the local books factory takes
   * AppConfiguration and UserSettings instead.
   */
  private final Provider<GeneralInfo> generalInfoProvider;

  public PublicationsBooksModule_ProvideLicenseServiceFactory(PublicationsBooksModule module,
      Provider<ServiceManager> serviceManagerProvider, Provider<GeneralInfo> generalInfoProvider) {
    this.module = module;
    this.serviceManagerProvider = serviceManagerProvider;
    this.generalInfoProvider = generalInfoProvider;
  }

  @Override
  public LicenseRemoteDataSource get() {
    // Each call looks up both providers and calls the module again, and the returned object is not
    // kept here.
    return provideLicenseService(module, serviceManagerProvider.get(), generalInfoProvider.get());
  }

  public static PublicationsBooksModule_ProvideLicenseServiceFactory create(
      PublicationsBooksModule module, Provider<ServiceManager> serviceManagerProvider,
      Provider<GeneralInfo> generalInfoProvider) {
    return new PublicationsBooksModule_ProvideLicenseServiceFactory(module, serviceManagerProvider, generalInfoProvider);
  }

  public static LicenseRemoteDataSource provideLicenseService(PublicationsBooksModule instance,
      ServiceManager serviceManager, GeneralInfo generalInfo) {
    // Static entry point for callers that already hold both dependencies; the module's return
    // value is still null-checked.
    return Preconditions.checkNotNullFromProvides(instance.provideLicenseService(serviceManager, generalInfo));
  }
}
