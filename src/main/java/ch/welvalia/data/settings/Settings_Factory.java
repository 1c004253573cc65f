/*
 * Creates AppSettings from a provided Android Context. get() resolves the Context at call time and
 * passes it to newInstance(). The scope metadata names Singleton, but this factory keeps no
 * instance: each get() or newInstance() call constructs a new AppSettings.
 */
package ch.welvalia.data.settings;

import android.content.Context;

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
public final class Settings_Factory implements Factory<AppSettings> {
  private final Provider<Context> contextProvider;

  public Settings_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSettings get() {
    // The Context is fetched per call rather than stored, so the factory never holds a Context
    // itself.
    return newInstance(contextProvider.get());
  }

  public static Settings_Factory create(Provider<Context> contextProvider) {
    return new Settings_Factory(contextProvider);
  }

  public static AppSettings newInstance(Context context) {
    return new AppSettings(context);
  }
}
