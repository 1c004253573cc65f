/*
 * Dagger-generated factory that builds a ServiceReachability from a ReachabilityService provider
 * and a ServiceManager provider. get resolves both providers and passes them to newInstance, which
 * calls the constructor directly; create wraps the providers.
 */
package com.evsanor.pressreader.android.core;

import com.evsanor.pressreader.android.core.net.ReachabilityService;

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
public final class ServiceReachability_Factory implements Factory<ServiceReachability> {
  private final Provider<ReachabilityService> reachabilityServiceProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  public ServiceReachability_Factory(Provider<ReachabilityService> reachabilityServiceProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    this.reachabilityServiceProvider = reachabilityServiceProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public ServiceReachability get() {
    // Every call builds a new instance; sharing one instance under the Singleton scope is left to
    // the component that holds this factory.
    return newInstance(reachabilityServiceProvider.get(), serviceManagerProvider.get());
  }

  public static ServiceReachability_Factory create(
      Provider<ReachabilityService> reachabilityServiceProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    return new ServiceReachability_Factory(reachabilityServiceProvider, serviceManagerProvider);
  }

  // Lets callers build the object from ready values without providers.
  public static ServiceReachability newInstance(ReachabilityService reachabilityService,
      ServiceManager serviceManager) {
    return new ServiceReachability(reachabilityService, serviceManager);
  }
}
