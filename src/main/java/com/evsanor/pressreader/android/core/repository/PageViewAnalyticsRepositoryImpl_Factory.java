/*
 * Dagger factory for PageViewAnalyticsRepositoryImpl. It holds four providers: the device
 * configuration, the page-view analytics API service, the ServiceManager and ServiceReachability.
 * get() resolves all four and hands them to newInstance, which calls the constructor. create wraps
 * a set of providers in a new factory.
 */
package com.evsanor.pressreader.android.core.repository;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.configuration.AppDeviceConfigurationJson;
import com.evsanor.pressreader.android.core.net.api.PageViewAnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata carries no scope, so nothing here marks the result for reuse.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PageViewAnalyticsRepositoryImpl_Factory implements Factory<PageViewAnalyticsRepositoryImpl> {
  private final Provider<AppDeviceConfigurationJson> configProvider;

  private final Provider<PageViewAnalyticsService> apiProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<ServiceReachability> serviceReachabilityProvider;

  public PageViewAnalyticsRepositoryImpl_Factory(
      Provider<AppDeviceConfigurationJson> configProvider,
      Provider<PageViewAnalyticsService> apiProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<ServiceReachability> serviceReachabilityProvider) {
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.serviceReachabilityProvider = serviceReachabilityProvider;
  }

  @Override
  public PageViewAnalyticsRepositoryImpl get() {
    // A fresh repository is built on every call, and all four dependencies are pulled in
    // constructor order: config, api, serviceManager, serviceReachability.
    return newInstance(configProvider.get(), apiProvider.get(), serviceManagerProvider.get(), serviceReachabilityProvider.get());
  }

  public static PageViewAnalyticsRepositoryImpl_Factory create(
      Provider<AppDeviceConfigurationJson> configProvider,
      Provider<PageViewAnalyticsService> apiProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<ServiceReachability> serviceReachabilityProvider) {
    // The providers are stored as given and are not resolved until get() is called.
    return new PageViewAnalyticsRepositoryImpl_Factory(configProvider, apiProvider, serviceManagerProvider, serviceReachabilityProvider);
  }

  public static PageViewAnalyticsRepositoryImpl newInstance(
      AppDeviceConfigurationJson config, PageViewAnalyticsService api,
      ServiceManager serviceManager, ServiceReachability serviceReachability) {
    // Lets callers that already hold the four dependencies build the repository without providers.
    return new PageViewAnalyticsRepositoryImpl(config, api, serviceManager, serviceReachability);
  }
}
