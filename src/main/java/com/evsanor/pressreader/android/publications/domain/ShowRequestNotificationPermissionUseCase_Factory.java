/*
 * Supplies ShowRequestNotificationPermissionUseCase objects for Dagger. create stores three
 * providers. Each get call pulls one value from every provider and passes them to newInstance,
 * which calls the use case constructor, so each call yields a new use case. Whether the settings,
 * permission helper and configuration are shared between those use cases depends only on how their
 * own providers are bound.
 */
package com.evsanor.pressreader.android.publications.domain;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShowRequestNotificationPermissionUseCase_Factory implements Factory<ShowRequestNotificationPermissionUseCase> {
  /**
   * The providers are held rather than their values, so dependencies are resolved lazily, at each
   * get and not at construction.
   */
  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<PermissionHelperWrapper> permissionHelperWrapperProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public ShowRequestNotificationPermissionUseCase_Factory(
      Provider<UserSettings> userSettingsProvider,
      Provider<PermissionHelperWrapper> permissionHelperWrapperProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.permissionHelperWrapperProvider = permissionHelperWrapperProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public ShowRequestNotificationPermissionUseCase get() {
    // The providers are read in constructor-argument order: user settings, then permission helper,
    // then app configuration. A failure in any one of them aborts the whole call.
    return newInstance(userSettingsProvider.get(), permissionHelperWrapperProvider.get(), appConfigurationProvider.get());
  }

  public static ShowRequestNotificationPermissionUseCase_Factory create(
      Provider<UserSettings> userSettingsProvider,
      Provider<PermissionHelperWrapper> permissionHelperWrapperProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new ShowRequestNotificationPermissionUseCase_Factory(userSettingsProvider, permissionHelperWrapperProvider, appConfigurationProvider);
  }

  /**
   * Lets a caller build the use case from values it has already resolved, without going through
   * any provider.
   */
  public static ShowRequestNotificationPermissionUseCase newInstance(UserSettings userSettings,
      PermissionHelperWrapper permissionHelperWrapper, AppConfiguration appConfiguration) {
    return new ShowRequestNotificationPermissionUseCase(userSettings, permissionHelperWrapper, appConfiguration);
  }
}
