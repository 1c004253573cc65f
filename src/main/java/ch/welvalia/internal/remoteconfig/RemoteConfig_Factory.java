/*
 * Supplies RemoteConfig objects to Dagger through one stateless factory object that is shared
 * across the whole process.
 */
package ch.welvalia.internal.remoteconfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteConfig_Factory implements Factory<RemoteConfig> {
  // Holds no cached instance, so each call yields a distinct RemoteConfig.
  @Override
  public RemoteConfig get() {
    return newInstance();
  }

  // The nested holder class is loaded, and its INSTANCE built, only on the first call; the JVM
  // runs that initialization once even under concurrent calls.
  public static RemoteConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfig newInstance() {
    return new RemoteConfig();
  }

  private static final class InstanceHolder {
    private static final RemoteConfig_Factory INSTANCE = new RemoteConfig_Factory();
  }
}
