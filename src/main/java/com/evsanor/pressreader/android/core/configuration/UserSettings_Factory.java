/*
 * Builds UserSettings from three Providers: a Context, an AppConfiguration and a GeneralInfo.
 * get() resolves them in that order and hands them to newInstance.
 */
package com.evsanor.pressreader.android.core.configuration;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope appears only as metadata. get() itself constructs a new UserSettings each time,
 * so one shared instance relies on the holder of this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserSettings_Factory implements Factory<UserSettings> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<GeneralInfo> generalInfoProvider;

  @Override
  public UserSettings get() {
    // All three providers are called on each get(). UserSettings therefore receives whatever
    // AppConfiguration and GeneralInfo those providers return at that moment.
    return newInstance(contextProvider.get(), appConfigurationProvider.get(), generalInfoProvider.get());
  }

  // Saves the providers without null checks. A missing one fails only when get() is called.
  public UserSettings_Factory(Provider<Context> contextProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<GeneralInfo> generalInfoProvider) {
    this.contextProvider = contextProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.generalInfoProvider = generalInfoProvider;
  }

  public static UserSettings_Factory create(Provider<Context> contextProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<GeneralInfo> generalInfoProvider) {
    return new UserSettings_Factory(contextProvider, appConfigurationProvider, generalInfoProvider);
  }

  // Creates UserSettings directly from ready dependencies, bypassing every provider.
  public static UserSettings newInstance(Context context, AppConfiguration appConfiguration,
      GeneralInfo generalInfo) {
    return new UserSettings(context, appConfiguration, generalInfo);
  }
}
