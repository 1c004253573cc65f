/*
 * Dagger factory for ListItemCache, built from the Room Database and AppSettings. Both providers
 * are held as fields and resolved on every get(). The resolved pair goes to newInstance, which
 * returns a new ListItemCache each time. create and the public constructor are equivalent ways to
 * wire the providers in.
 */
package ch.welvalia.data.datasource.cache;

import ch.welvalia.data.datasource.cache.room.Database;
import ch.welvalia.data.settings.AppSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache.repository.ListItemCache;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ListCacheProvider_Factory implements Factory<ListItemCache> {
  private final Provider<Database> databaseProvider;

  private final Provider<AppSettings> settingsProvider;

  public ListCacheProvider_Factory(Provider<Database> databaseProvider,
      Provider<AppSettings> settingsProvider) {
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ListItemCache get() {
    return newInstance(databaseProvider.get(), settingsProvider.get());
  }

  public static ListCacheProvider_Factory create(Provider<Database> databaseProvider,
      Provider<AppSettings> settingsProvider) {
    return new ListCacheProvider_Factory(databaseProvider, settingsProvider);
  }

  public static ListItemCache newInstance(Database database, AppSettings settings) {
    return new ListItemCache(database, settings);
  }
}
