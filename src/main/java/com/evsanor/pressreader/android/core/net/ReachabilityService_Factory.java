/*
 * A Dagger-generated factory that builds ReachabilityService from an AppConfiguration provider.
 * Each get call pulls a value from the provider and passes it to newInstance, so the factory
 * itself makes a new service every time. Any sharing implied by the Singleton scope metadata is up
 * to the component that uses this factory.
 */
package com.evsanor.pressreader.android.core.net;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ReachabilityService_Factory implements Factory<ReachabilityService> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  public ReachabilityService_Factory(Provider<AppConfiguration> appConfigurationProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public ReachabilityService get() {
    // The provider is queried on each call, not when the factory is constructed.
    return newInstance(appConfigurationProvider.get());
  }

  public static ReachabilityService_Factory create(
      Provider<AppConfiguration> appConfigurationProvider) {
    return new ReachabilityService_Factory(appConfigurationProvider);
  }

  /**
   * Lets generated code construct the service directly when it already holds the configuration.
   */
  public static ReachabilityService newInstance(AppConfiguration appConfiguration) {
    return new ReachabilityService(appConfiguration);
  }
}
