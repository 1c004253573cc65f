/*
 * Dagger factory for CategoryCache, built from the Room Database and AppSettings. Providers are
 * captured by create or by the constructor and queried only when get() runs. newInstance then
 * calls the CategoryCache constructor, so two get() calls yield two separate caches.
 */
package ch.welvalia.data.datasource.cache;

import ch.welvalia.data.datasource.cache.room.Database;
import ch.welvalia.data.settings.AppSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache.repository.CategoryCache;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoriesCacheProvider_Factory implements Factory<CategoryCache> {
  private final Provider<Database> databaseProvider;

  private final Provider<AppSettings> settingsProvider;

  public CategoriesCacheProvider_Factory(Provider<Database> databaseProvider,
      Provider<AppSettings> settingsProvider) {
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CategoryCache get() {
    return newInstance(databaseProvider.get(), settingsProvider.get());
  }

  public static CategoriesCacheProvider_Factory create(Provider<Database> databaseProvider,
      Provider<AppSettings> settingsProvider) {
    return new CategoriesCacheProvider_Factory(databaseProvider, settingsProvider);
  }

  public static CategoryCache newInstance(Database database, AppSettings settings) {
    // Static so that a caller already holding a Database and AppSettings can build the cache
    // without going through providers.
    return new CategoryCache(database, settings);
  }
}
