/*
 * Builds the DeviceAuthorizationManager for Dagger from four providers: user settings, general
 * info, service manager and migrator. get() pulls one value from each provider and passes them, in
 * constructor order, to newInstance, which calls the constructor. Nothing is cached here, so each
 * get() call makes a new manager. The singleton scope is only recorded in the ScopeMetadata
 * annotation, so keeping one shared instance is up to whatever holds this factory. create() only
 * wraps the four providers.
 */
package com.evsanor.pressreader.android.core.auth;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.auth.migration.Migrator;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.UserSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DeviceAuthorizationManager_Factory implements Factory<DeviceAuthorizationManager> {
  /**
   * Providers are stored unresolved and read only inside get(), so a dependency is not built until
   * a manager is requested.
   */
  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<GeneralInfo> generalInfoProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<Migrator> migratorProvider;

  public DeviceAuthorizationManager_Factory(Provider<UserSettings> userSettingsProvider,
      Provider<GeneralInfo> generalInfoProvider, Provider<ServiceManager> serviceManagerProvider,
      Provider<Migrator> migratorProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.generalInfoProvider = generalInfoProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.migratorProvider = migratorProvider;
  }

  @Override
  public DeviceAuthorizationManager get() {
    // The argument order must match the constructor's parameter order, because all four types are
    // passed by position.
    return newInstance(userSettingsProvider.get(), generalInfoProvider.get(), serviceManagerProvider.get(), migratorProvider.get());
  }

  public static DeviceAuthorizationManager_Factory create(
      Provider<UserSettings> userSettingsProvider, Provider<GeneralInfo> generalInfoProvider,
      Provider<ServiceManager> serviceManagerProvider, Provider<Migrator> migratorProvider) {
    return new DeviceAuthorizationManager_Factory(userSettingsProvider, generalInfoProvider, serviceManagerProvider, migratorProvider);
  }

  /**
   * Lets code that already holds the four dependencies build a manager directly, without going
   * through providers.
   */
  public static DeviceAuthorizationManager newInstance(UserSettings userSettings,
      GeneralInfo generalInfo, ServiceManager serviceManager, Migrator migrator) {
    return new DeviceAuthorizationManager(userSettings, generalInfo, serviceManager, migrator);
  }
}
