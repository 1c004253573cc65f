/*
 * Dagger factory that builds ListSyncManager from AppSettings and RemoteConfig providers. The
 * constructor or create stores the two providers. Each get call resolves settings and then remote
 * config and passes them to newInstance, which can also build a manager from values already in
 * hand.
 */
package ch.welvalia.internal.newcontentindicator;

import ch.welvalia.data.settings.AppSettings;
import ch.welvalia.internal.remoteconfig.RemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import listsync.ListSyncManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewContentIndicatorManager_Factory implements Factory<ListSyncManager> {
  private final Provider<AppSettings> settingsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public NewContentIndicatorManager_Factory(Provider<AppSettings> settingsProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.settingsProvider = settingsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ListSyncManager get() {
    // A new manager is created on every call; the Singleton scope metadata only takes effect if
    // the component caches this factory's result.
    return newInstance(settingsProvider.get(), remoteConfigProvider.get());
  }

  public static NewContentIndicatorManager_Factory create(Provider<AppSettings> settingsProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new NewContentIndicatorManager_Factory(settingsProvider, remoteConfigProvider);
  }

  public static ListSyncManager newInstance(AppSettings settings, RemoteConfig remoteConfig) {
    return new ListSyncManager(settings, remoteConfig);
  }
}
