/*
 * Builds RateUsManager instances from four providers: context, user settings, service reachability
 * and app configuration. get() asks every provider for a value on each call and passes the results
 * to newInstance, so each call yields a new manager. create wraps the providers into a factory;
 * newInstance can be called directly when the four values are already available.
 */
package com.evsanor.pressreader.android.rateus;

import android.content.Context;

import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.UserSettings;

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
public final class RateUsManager_Factory implements Factory<RateUsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSettings> settingsProvider;

  private final Provider<ServiceReachability> serviceReachabilityProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public RateUsManager_Factory(Provider<Context> contextProvider,
      Provider<UserSettings> settingsProvider,
      Provider<ServiceReachability> serviceReachabilityProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.serviceReachabilityProvider = serviceReachabilityProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public RateUsManager get() {
    // Each provider is queried once per get(); whether the manager receives shared settings or
    // configuration objects depends on those providers.
    return newInstance(contextProvider.get(), settingsProvider.get(), serviceReachabilityProvider.get(), appConfigurationProvider.get());
  }

  public static RateUsManager_Factory create(Provider<Context> contextProvider,
      Provider<UserSettings> settingsProvider,
      Provider<ServiceReachability> serviceReachabilityProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new RateUsManager_Factory(contextProvider, settingsProvider, serviceReachabilityProvider, appConfigurationProvider);
  }

  // Arguments are passed in the same order as the RateUsManager constructor parameters, with no
  // checks of their own.
  public static RateUsManager newInstance(Context context, UserSettings settings,
      ServiceReachability serviceReachability, AppConfiguration appConfiguration) {
    return new RateUsManager(context, settings, serviceReachability, appConfiguration);
  }
}
