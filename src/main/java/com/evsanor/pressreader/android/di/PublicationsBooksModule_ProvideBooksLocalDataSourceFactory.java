/*
 * Builds a BooksLocalDataSource from three dependencies: the app configuration, the user settings
 * and the books database adapter. get() resolves each one from its provider and hands them to
 * PublicationsBooksModule.provideBooksLocalDataSource. The constructor and the static create
 * method only store the module and the providers, so no dependency is resolved until get() runs.
 * The static provideBooksLocalDataSource lets callers that already hold the three values skip the
 * providers.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.catalog.books.data.dataSource.BooksLocalDataSource;
import com.evsanor.pressreader.android.core.catalog.trx.BooksCatalogDbAdapter;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.UserSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PublicationsBooksModule_ProvideBooksLocalDataSourceFactory implements Factory<BooksLocalDataSource> {
  private final PublicationsBooksModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<BooksCatalogDbAdapter> booksDbAdapterProvider;

  public PublicationsBooksModule_ProvideBooksLocalDataSourceFactory(PublicationsBooksModule module,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<BooksCatalogDbAdapter> booksDbAdapterProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.booksDbAdapterProvider = booksDbAdapterProvider;
  }

  @Override
  public BooksLocalDataSource get() {
    // Java evaluates arguments left to right, so the configuration is resolved first, then the
    // settings, then the adapter. If one provider throws, the later ones are not called and the
    // module method does not run.
    return provideBooksLocalDataSource(module, appConfigurationProvider.get(), userSettingsProvider.get(), booksDbAdapterProvider.get());
  }

  public static PublicationsBooksModule_ProvideBooksLocalDataSourceFactory create(
      PublicationsBooksModule module, Provider<AppConfiguration> appConfigurationProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<BooksCatalogDbAdapter> booksDbAdapterProvider) {
    return new PublicationsBooksModule_ProvideBooksLocalDataSourceFactory(module, appConfigurationProvider, userSettingsProvider, booksDbAdapterProvider);
  }

  public static BooksLocalDataSource provideBooksLocalDataSource(PublicationsBooksModule instance,
      AppConfiguration appConfiguration, UserSettings userSettings,
      BooksCatalogDbAdapter booksDbAdapter) {
    // A null from the module becomes a NullPointerException here instead of a null dependency
    // further on.
    return Preconditions.checkNotNullFromProvides(instance.provideBooksLocalDataSource(appConfiguration, userSettings, booksDbAdapter));
  }
}
