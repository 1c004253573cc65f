/*
 * Dagger factory that builds a FabricCrashReportService from its single dependency, the app
 * configuration. get() asks the provider for the configuration on each call and passes it to
 * newInstance. The singleton scope named in the metadata is kept by the component that holds this
 * factory, not by get(), which builds a new service each time.
 */
package com.evsanor.pressreader.android.core.crashreporting;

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
public final class FabricCrashReportService_Factory implements Factory<FabricCrashReportService> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  public FabricCrashReportService_Factory(Provider<AppConfiguration> appConfigurationProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public FabricCrashReportService get() {
    return newInstance(appConfigurationProvider.get());
  }

  public static FabricCrashReportService_Factory create(Provider<AppConfiguration> appConfigurationProvider) {
    return new FabricCrashReportService_Factory(appConfigurationProvider);
  }

  public static FabricCrashReportService newInstance(AppConfiguration appConfiguration) {
    return new FabricCrashReportService(appConfiguration);
  }
}
