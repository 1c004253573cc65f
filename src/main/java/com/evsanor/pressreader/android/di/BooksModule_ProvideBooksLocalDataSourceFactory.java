/*
 * Builds a BooksLocalDataSource from the app configuration, user settings and a
 * BooksCatalogDbAdapter. get() resolves one value from each of its three providers and passes them
 * to BooksModule.provideBooksLocalDataSource. The static helper accepts already-resolved values
 * and applies the same null check. The data source therefore depends on the catalog adapter
 * binding being available whenever get() runs.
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

/**
 * Singleton scope is recorded only as metadata. Every get() call re-resolves all three
 * dependencies and calls the module again, so a single shared data source must come from the
 * wrapper around this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BooksModule_ProvideBooksLocalDataSourceFactory implements Factory<BooksLocalDataSource> {
  private final BooksModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<UserSettings> userSettingsProvider;

  // Holds the provider of the catalog adapter. It is named for the module method that supplies
  // that type, not for BooksCatalogDbAdapter itself.
  private final Provider<BooksCatalogDbAdapter> booksDbAdapterProvider;

  public BooksModule_ProvideBooksLocalDataSourceFactory(BooksModule module,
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
    // Arguments are evaluated left to right, so configuration, then settings, then the adapter are
    // resolved. An exception in an earlier provider prevents the later ones from running.
    return provideBooksLocalDataSource(module, appConfigurationProvider.get(), userSettingsProvider.get(), booksDbAdapterProvider.get());
  }

  public static BooksModule_ProvideBooksLocalDataSourceFactory create(BooksModule module,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<BooksCatalogDbAdapter> booksDbAdapterProvider) {
    return new BooksModule_ProvideBooksLocalDataSourceFactory(module, appConfigurationProvider, userSettingsProvider, booksDbAdapterProvider);
  }

  public static BooksLocalDataSource provideBooksLocalDataSource(BooksModule instance,
      AppConfiguration appConfiguration, UserSettings userSettings,
      BooksCatalogDbAdapter booksCatalogDbAdapter) {
    // The positions must match the module method's parameters: configuration, settings, adapter. A
    // null result triggers a NullPointerException instead of reaching dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideBooksLocalDataSource(appConfiguration, userSettings, booksCatalogDbAdapter));
  }
}
