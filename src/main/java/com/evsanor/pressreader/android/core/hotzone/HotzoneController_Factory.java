/*
 * Dagger factory for HotzoneController that keeps one provider for each constructor dependency.
 * Each get() pulls fresh values from the first five providers and wraps the configuration
 * repository's provider in DoubleCheck.lazy, so the controller gets a Lazy handle and the
 * repository is fetched only when the controller first asks for it. create builds the factory and
 * newInstance builds the controller from values the caller already has, with the same argument
 * order as the constructor.
 */
package com.evsanor.pressreader.android.core.hotzone;

import android.content.Context;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.UserNotification;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.AppConfigurationRCURepository;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import dagger.Lazy;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * This metadata only names the Singleton scope; get() itself caches nothing and builds a new
 * controller on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HotzoneController_Factory implements Factory<HotzoneController> {
  // The fields are kept in the order of the controller's constructor parameters, and get() passes
  // them on in that order.
  private final Provider<Context> contextProvider;

  private final Provider<ServiceReachability> reachabilityServiceProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<UserNotification> notificationProvider;

  private final Provider<AppConfigurationRCURepository> appConfigurationRepositoryProvider;

  public HotzoneController_Factory(Provider<Context> contextProvider, Provider<ServiceReachability> reachabilityServiceProvider, Provider<AppConfiguration> appConfigurationProvider, Provider<UserSettings> userSettingsProvider, Provider<UserNotification> notificationProvider, Provider<AppConfigurationRCURepository> appConfigurationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.reachabilityServiceProvider = reachabilityServiceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.notificationProvider = notificationProvider;
    this.appConfigurationRepositoryProvider = appConfigurationRepositoryProvider;
  }

  @Override
  public HotzoneController get() {
    // Each call makes a new Lazy, and that Lazy keeps the first repository its provider gives, so
    // every read through one controller's handle returns the same instance.
    return newInstance(contextProvider.get(), reachabilityServiceProvider.get(), appConfigurationProvider.get(), userSettingsProvider.get(), notificationProvider.get(), DoubleCheck.lazy(appConfigurationRepositoryProvider));
  }

  public static HotzoneController_Factory create(Provider<Context> contextProvider, Provider<ServiceReachability> reachabilityServiceProvider, Provider<AppConfiguration> appConfigurationProvider, Provider<UserSettings> userSettingsProvider, Provider<UserNotification> notificationProvider, Provider<AppConfigurationRCURepository> appConfigurationRepositoryProvider) {
    return new HotzoneController_Factory(contextProvider, reachabilityServiceProvider, appConfigurationProvider, userSettingsProvider, notificationProvider, appConfigurationRepositoryProvider);
  }

  // Takes the repository as a Lazy rather than the repository itself, so a caller can hand in a
  // handle whose value is built only when the controller first uses it.
  public static HotzoneController newInstance(Context context, ServiceReachability reachabilityService, AppConfiguration appConfiguration, UserSettings userSettings, UserNotification notification, Lazy<AppConfigurationRCURepository> appConfigurationRepository) {
    return new HotzoneController(context, reachabilityService, appConfiguration, userSettings, notification, appConfigurationRepository);
  }
}
