/*
 * Supplies AutoTranslationRepository objects to Dagger: get reads the configuration, user settings
 * and analytics providers and passes their values straight to newInstance, which runs the
 * constructor. The scope metadata names javax.inject.Singleton, but the factory itself holds no
 * instance and builds a new one on every get, so any single-instance behaviour comes from the
 * component that uses it.
 */
package com.evsanor.pressreader.android.core.translation;

import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.UserSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AutoTranslationRepository_Factory implements Factory<AutoTranslationRepository> {
  /**
   * Each provider field is set once in the constructor and read only in get.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AutoTranslationRepository_Factory(Provider<AppConfiguration> appConfigurationProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AutoTranslationRepository get() {
    // Provider order matches the constructor's parameter order: configuration, then settings, then
    // analytics.
    return newInstance(appConfigurationProvider.get(), userSettingsProvider.get(), analyticsServiceProvider.get());
  }

  public static AutoTranslationRepository_Factory create(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Only stores the providers; no dependency is resolved until get is called.
    return new AutoTranslationRepository_Factory(appConfigurationProvider, userSettingsProvider, analyticsServiceProvider);
  }

  public static AutoTranslationRepository newInstance(AppConfiguration appConfiguration,
      UserSettings userSettings, AnalyticsService analyticsService) {
    return new AutoTranslationRepository(appConfiguration, userSettings, analyticsService);
  }
}
