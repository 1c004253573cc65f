/*
 * Produces AppConfigurationRCURepository from a Context provider and a ServiceManager provider.
 * get() resolves both, Context first, and constructs the repository through newInstance. The
 * binding carries Singleton scope metadata, but this class itself keeps no instance between calls.
 */
package com.evsanor.pressreader.android.core.configuration;

import android.content.Context;

import com.evsanor.pressreader.android.core.ServiceManager;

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
public final class AppConfigurationRCURepository_Factory implements Factory<AppConfigurationRCURepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  @Override
  public AppConfigurationRCURepository get() {
    return newInstance(contextProvider.get(), serviceManagerProvider.get());
  }

  // Keeps the providers for later. Neither one is called until get().
  public AppConfigurationRCURepository_Factory(Provider<Context> contextProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    this.contextProvider = contextProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  public static AppConfigurationRCURepository_Factory create(Provider<Context> contextProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    return new AppConfigurationRCURepository_Factory(contextProvider, serviceManagerProvider);
  }

  // Constructs the repository straight from a Context and a ServiceManager, bypassing the
  // providers.
  public static AppConfigurationRCURepository newInstance(Context context,
      ServiceManager serviceManager) {
    return new AppConfigurationRCURepository(context, serviceManager);
  }
}
