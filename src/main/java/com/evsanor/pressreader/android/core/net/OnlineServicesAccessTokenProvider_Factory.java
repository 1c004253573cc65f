/*
 * Builds OnlineServicesAccessTokenProvider objects for injection. The two providers are only
 * stored at construction and are not read until get() runs. At that point get() resolves a
 * ServiceManager and then a ServiceReachability and passes them, in that order, to newInstance,
 * which calls the constructor.
 */
package com.evsanor.pressreader.android.core.net;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.ServiceReachability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnlineServicesAccessTokenProvider_Factory implements Factory<OnlineServicesAccessTokenProvider> {
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<ServiceReachability> serviceReachabilityProvider;

  public OnlineServicesAccessTokenProvider_Factory(Provider<ServiceManager> serviceManagerProvider, Provider<ServiceReachability> serviceReachabilityProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
    this.serviceReachabilityProvider = serviceReachabilityProvider;
  }

  @Override
  public OnlineServicesAccessTokenProvider get() {
    // Nothing is cached here, so every call builds a new token provider, and the dependencies are
    // resolved again each time.
    return newInstance(serviceManagerProvider.get(), serviceReachabilityProvider.get());
  }

  public static OnlineServicesAccessTokenProvider_Factory create(Provider<ServiceManager> serviceManagerProvider, Provider<ServiceReachability> serviceReachabilityProvider) {
    return new OnlineServicesAccessTokenProvider_Factory(serviceManagerProvider, serviceReachabilityProvider);
  }

  public static OnlineServicesAccessTokenProvider newInstance(ServiceManager serviceManager, ServiceReachability serviceReachability) {
    return new OnlineServicesAccessTokenProvider(serviceManager, serviceReachability);
  }
}
