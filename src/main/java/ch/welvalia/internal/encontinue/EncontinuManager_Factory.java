/*
 * Dagger factory that builds EncontinuManager from AppSettings and RemoteConfig providers. The
 * constructor or create captures the providers. get resolves settings and then remote config on
 * each call and forwards them to newInstance, which code already holding both values can also call
 * directly.
 */
package ch.welvalia.internal.encontinue;

import ch.welvalia.data.settings.AppSettings;

import ch.welvalia.internal.remoteconfig.RemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import encontinu.EncontinuManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EncontinuManager_Factory implements Factory<EncontinuManager> {
  private final Provider<AppSettings> settingsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public EncontinuManager_Factory(Provider<AppSettings> settingsProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.settingsProvider = settingsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public EncontinuManager get() {
    // This method does no caching and yields a new manager on every call; a single shared instance
    // relies on the component applying the Singleton scope recorded above.
    return newInstance(settingsProvider.get(), remoteConfigProvider.get());
  }

  public static EncontinuManager_Factory create(Provider<AppSettings> settingsProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new EncontinuManager_Factory(settingsProvider, remoteConfigProvider);
  }

  public static EncontinuManager newInstance(AppSettings settings, RemoteConfig remoteConfig) {
    return new EncontinuManager(settings, remoteConfig);
  }
}
