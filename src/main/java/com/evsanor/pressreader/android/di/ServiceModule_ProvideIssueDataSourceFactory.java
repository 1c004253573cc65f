/*
 * Creates an IssueDataSource from the app configuration, a Context, a GeneralInfo and the
 * DqRequestHelper built by the request helper factory. The GeneralInfo comes from the core
 * configuration package, not the GeneralAppInfo that feeds the request helper. get() resolves the
 * four providers and hands their values to ServiceModule.provideIssueDataSource through the static
 * provide method. The result then goes to the issue repository factory.
 */
package com.evsanor.pressreader.android.di;

import android.content.Context;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.net.datasource.IssueDataSource;
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded here, unlike the Singleton-annotated factories beside it. get() also keeps
 * nothing, so each request builds a new data source through the module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvideIssueDataSourceFactory implements Factory<IssueDataSource> {
  private final ServiceModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GeneralInfo> generalInfoProvider;

  private final Provider<DqRequestHelper> requestHelperProvider;

  public ServiceModule_ProvideIssueDataSourceFactory(ServiceModule module,
      Provider<AppConfiguration> appConfigurationProvider, Provider<Context> contextProvider,
      Provider<GeneralInfo> generalInfoProvider, Provider<DqRequestHelper> requestHelperProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
    this.contextProvider = contextProvider;
    this.generalInfoProvider = generalInfoProvider;
    this.requestHelperProvider = requestHelperProvider;
  }

  @Override
  public IssueDataSource get() {
    // The arguments are fetched in the order written: configuration, context, general info, then
    // request helper. A failure in an earlier provider means the later ones are never asked.
    return provideIssueDataSource(module, appConfigurationProvider.get(), contextProvider.get(), generalInfoProvider.get(), requestHelperProvider.get());
  }

  public static ServiceModule_ProvideIssueDataSourceFactory create(ServiceModule module,
      Provider<AppConfiguration> appConfigurationProvider, Provider<Context> contextProvider,
      Provider<GeneralInfo> generalInfoProvider, Provider<DqRequestHelper> requestHelperProvider) {
    return new ServiceModule_ProvideIssueDataSourceFactory(module, appConfigurationProvider, contextProvider, generalInfoProvider, requestHelperProvider);
  }

  public static IssueDataSource provideIssueDataSource(ServiceModule instance,
      AppConfiguration appConfiguration, Context context, GeneralInfo generalInfo,
      DqRequestHelper requestHelper) {
    // Rejects a null data source with a NullPointerException, so the repository factory downstream
    // never receives null from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideIssueDataSource(appConfiguration, context, generalInfo, requestHelper));
  }
}
