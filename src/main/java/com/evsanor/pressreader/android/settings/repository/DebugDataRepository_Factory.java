/*
 * Builds DebugDataRepository instances for Dagger from five providers. The constructor or create
 * stores the providers; each get() call asks every provider for a value and hands the five values
 * to newInstance, which calls the repository constructor. No instance is cached here, so each
 * get() returns a new repository, and whether its dependencies are shared depends on the providers
 * passed in.
 */
package com.evsanor.pressreader.android.settings.repository;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.resources.ResourceUrlDownloader;
import com.evsanor.pressreader.android.network.requesthelper.ServiceMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DebugDataRepository_Factory implements Factory<DebugDataRepository> {
  /**
   * Each provider is resolved only when get() runs, not when the factory is built.
   */
  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<ServiceMapper> serviceMapperProvider;

  private final Provider<ResourceUrlDownloader> resourceUrlDownloaderProvider;

  private final Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  public DebugDataRepository_Factory(
      Provider<UserSettings> userSettingsProvider,
      Provider<ServiceMapper> serviceMapperProvider,
      Provider<ResourceUrlDownloader> resourceUrlDownloaderProvider,
      Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.serviceMapperProvider = serviceMapperProvider;
    this.resourceUrlDownloaderProvider = resourceUrlDownloaderProvider;
    this.deviceAuthorizationManagerProvider = deviceAuthorizationManagerProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  /**
   * Providers are queried left to right in declaration order, so if one throws, the remaining ones
   * are never asked and no repository is built.
   */
  @Override
  public DebugDataRepository get() {
    return newInstance(userSettingsProvider.get(), serviceMapperProvider.get(), resourceUrlDownloaderProvider.get(), deviceAuthorizationManagerProvider.get(), serviceManagerProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor; it checks nothing, so a null
   * provider only fails later, inside get().
   */
  public static DebugDataRepository_Factory create(
      Provider<UserSettings> userSettingsProvider,
      Provider<ServiceMapper> serviceMapperProvider,
      Provider<ResourceUrlDownloader> resourceUrlDownloaderProvider,
      Provider<DeviceAuthorizationManager> deviceAuthorizationManagerProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    return new DebugDataRepository_Factory(userSettingsProvider, serviceMapperProvider, resourceUrlDownloaderProvider, deviceAuthorizationManagerProvider, serviceManagerProvider);
  }

  /**
   * Lets callers build a repository from ready values without providers; the argument order must
   * match the repository constructor's parameters.
   */
  public static DebugDataRepository newInstance(UserSettings userSettings,
      ServiceMapper serviceMapper, ResourceUrlDownloader resourceUrlDownloader,
      DeviceAuthorizationManager deviceAuthorizationManager, ServiceManager serviceManager) {
    return new DebugDataRepository(userSettings, serviceMapper, resourceUrlDownloader, deviceAuthorizationManager, serviceManager);
  }
}
