/*
 * Dagger-generated factory that builds a ServiceManager from five providers. get takes one value
 * from each provider and passes them, in constructor order, to newInstance, which calls the
 * constructor directly. create is the static entry point that wraps the providers. The Singleton
 * scope metadata leaves reuse to the component, because every call to get here constructs a new
 * ServiceManager.
 */
package com.evsanor.pressreader.android.core;

import android.content.Context;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.net.datasource.cache.SubscriptionsCacheDataSource;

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
public final class ServiceManager_Factory implements Factory<ServiceManager> {
  // The providers themselves are stored rather than their values, so each dependency is resolved
  // only when get is called.
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseHelper> dbProvider;

  private final Provider<GeneralInfo> generalInfoProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<SubscriptionsCacheDataSource> subscriptionsCacheDataSourceProvider;

  public ServiceManager_Factory(Provider<Context> contextProvider,
      Provider<DatabaseHelper> dbProvider, Provider<GeneralInfo> generalInfoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<SubscriptionsCacheDataSource> subscriptionsCacheDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.dbProvider = dbProvider;
    this.generalInfoProvider = generalInfoProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.subscriptionsCacheDataSourceProvider = subscriptionsCacheDataSourceProvider;
  }

  @Override
  public ServiceManager get() {
    // Every call queries all five providers in this order and builds a fresh instance.
    return newInstance(contextProvider.get(), dbProvider.get(), generalInfoProvider.get(), appConfigurationProvider.get(), subscriptionsCacheDataSourceProvider.get());
  }

  public static ServiceManager_Factory create(Provider<Context> contextProvider,
      Provider<DatabaseHelper> dbProvider, Provider<GeneralInfo> generalInfoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<SubscriptionsCacheDataSource> subscriptionsCacheDataSourceProvider) {
    // Only wraps the given providers; nothing is resolved until get is called.
    return new ServiceManager_Factory(contextProvider, dbProvider, generalInfoProvider, appConfigurationProvider, subscriptionsCacheDataSourceProvider);
  }

  // Lets callers build a ServiceManager from ready values without going through providers.
  public static ServiceManager newInstance(Context context, DatabaseHelper db,
      GeneralInfo generalInfo, AppConfiguration appConfiguration,
      SubscriptionsCacheDataSource subscriptionsCacheDataSource) {
    return new ServiceManager(context, db, generalInfo, appConfiguration, subscriptionsCacheDataSource);
  }
}
