/*
 * Creates SettingsDataRepository objects for Dagger from five providers: user settings, app
 * configuration, the library catalog, auto-translation and general info. The factory only stores
 * the providers. Each get() pulls one value from each provider in field order and passes them to
 * newInstance, which invokes the constructor, so every call produces a fresh repository and
 * nothing is cached here.
 */
package com.evsanor.pressreader.android.settings.repository;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog;
import com.evsanor.pressreader.android.core.translation.AutoTranslationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsDataRepository_Factory implements Factory<SettingsDataRepository> {
  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<MyLibraryCatalog> myLibraryCatalogProvider;

  /**
   * Its value reaches the constructor as the fourth argument, after the library catalog.
   */
  private final Provider<AutoTranslationRepository> translationRepositoryProvider;

  private final Provider<GeneralInfo> generalInfoProvider;

  public SettingsDataRepository_Factory(
      Provider<UserSettings> userSettingsProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<MyLibraryCatalog> myLibraryCatalogProvider,
      Provider<AutoTranslationRepository> translationRepositoryProvider,
      Provider<GeneralInfo> generalInfoProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.myLibraryCatalogProvider = myLibraryCatalogProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.generalInfoProvider = generalInfoProvider;
  }

  /**
   * If any provider throws, no repository is built and the exception propagates to the caller of
   * get().
   */
  @Override
  public SettingsDataRepository get() {
    return newInstance(userSettingsProvider.get(), appConfigurationProvider.get(), myLibraryCatalogProvider.get(), translationRepositoryProvider.get(), generalInfoProvider.get());
  }

  /**
   * Same result as calling the constructor; no check on the providers happens here, so a null
   * provider only fails later, at get().
   */
  public static SettingsDataRepository_Factory create(
      Provider<UserSettings> userSettingsProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<MyLibraryCatalog> myLibraryCatalogProvider,
      Provider<AutoTranslationRepository> translationRepositoryProvider,
      Provider<GeneralInfo> generalInfoProvider) {
    return new SettingsDataRepository_Factory(userSettingsProvider, appConfigurationProvider, myLibraryCatalogProvider, translationRepositoryProvider, generalInfoProvider);
  }

  /**
   * Direct construction path that get() also uses; the five parameters are passed through
   * unchanged, in constructor order.
   */
  public static SettingsDataRepository newInstance(UserSettings userSettings,
      AppConfiguration appConfiguration, MyLibraryCatalog myLibraryCatalog,
      AutoTranslationRepository translationRepository, GeneralInfo generalInfo) {
    return new SettingsDataRepository(userSettings, appConfiguration, myLibraryCatalog, translationRepository, generalInfo);
  }
}
