/*
 * Dagger factory for BookmarkCache, which needs both the Room Database and AppSettings. create
 * only stores the two providers. The dependencies are resolved on each get() and handed to
 * newInstance, which constructs a fresh BookmarkCache per call because this factory keeps no
 * instance of its own.
 */
package ch.welvalia.data.datasource.cache;

import ch.welvalia.data.datasource.cache.room.Database;
import ch.welvalia.data.settings.AppSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache.repository.BookmarkCache;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarksCacheProvider_Factory implements Factory<BookmarkCache> {
  private final Provider<Database> databaseProvider;

  private final Provider<AppSettings> settingsProvider;

  public BookmarksCacheProvider_Factory(Provider<Database> databaseProvider,
      Provider<AppSettings> settingsProvider) {
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public BookmarkCache get() {
    // The database is resolved before the settings, in the same order as the BookmarkCache
    // constructor parameters.
    return newInstance(databaseProvider.get(), settingsProvider.get());
  }

  public static BookmarksCacheProvider_Factory create(Provider<Database> databaseProvider,
      Provider<AppSettings> settingsProvider) {
    return new BookmarksCacheProvider_Factory(databaseProvider, settingsProvider);
  }

  public static BookmarkCache newInstance(Database database, AppSettings settings) {
    return new BookmarkCache(database, settings);
  }
}
