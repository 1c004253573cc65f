/*
 * Dagger factory for DatabaseHelper. It holds four providers, and on each get() it takes one value
 * from each and passes them to the DatabaseHelper constructor. create() builds the factory from
 * providers, while newInstance() builds the helper from values already in hand.
 */
package com.evsanor.pressreader.android.core;

import android.content.Context;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.UserSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded for the component. This factory still builds a new helper on
 * every get(), so keeping a single instance is left to the component.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseHelper_Factory implements Factory<DatabaseHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<GeneralInfo> generalInfoProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public DatabaseHelper_Factory(Provider<Context> contextProvider, Provider<UserSettings> userSettingsProvider, Provider<GeneralInfo> generalInfoProvider, Provider<AppConfiguration> appConfigurationProvider) {
    this.contextProvider = contextProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.generalInfoProvider = generalInfoProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public DatabaseHelper get() {
    // The order must match the constructor: context, user settings, general info, then app
    // configuration.
    return newInstance(contextProvider.get(), userSettingsProvider.get(), generalInfoProvider.get(), appConfigurationProvider.get());
  }

  public static DatabaseHelper_Factory create(Provider<Context> contextProvider, Provider<UserSettings> userSettingsProvider, Provider<GeneralInfo> generalInfoProvider, Provider<AppConfiguration> appConfigurationProvider) {
    return new DatabaseHelper_Factory(contextProvider, userSettingsProvider, generalInfoProvider, appConfigurationProvider);
  }

  public static DatabaseHelper newInstance(Context context, UserSettings userSettings, GeneralInfo generalInfo, AppConfiguration appConfiguration) {
    return new DatabaseHelper(context, userSettings, generalInfo, appConfiguration);
  }
}
