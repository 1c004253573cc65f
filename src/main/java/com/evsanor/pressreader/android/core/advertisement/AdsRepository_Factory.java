/*
 * Dagger factory that builds an AdsRepository from three injected providers. create stores the
 * providers, and get pulls one value from each and passes them to newInstance, which calls the
 * AdsRepository constructor directly.
 */
package com.evsanor.pressreader.android.core.advertisement;

import android.content.Context;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded here as metadata, and this factory caches nothing, so every
 * get call constructs a fresh AdsRepository.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AdsRepository_Factory implements Factory<AdsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfiguration> appConfigProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  public AdsRepository_Factory(
      Provider<Context> contextProvider,
      Provider<AppConfiguration> appConfigProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public AdsRepository get() {
    // Providers are read in the same order as the AdsRepository constructor parameters: context,
    // configuration, service manager.
    return newInstance(
        contextProvider.get(), appConfigProvider.get(), serviceManagerProvider.get());
  }

  public static AdsRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<AppConfiguration> appConfigProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    return new AdsRepository_Factory(contextProvider, appConfigProvider, serviceManagerProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a repository without going through
   * providers.
   */
  public static AdsRepository newInstance(
      Context context, AppConfiguration appConfig, ServiceManager serviceManager) {
    return new AdsRepository(context, appConfig, serviceManager);
  }
}
