/*
 * Dagger factory for DetailCache, whose only dependency is the Room Database. get() pulls the
 * current Database from its provider and delegates to newInstance, which constructs a new
 * DetailCache on every call. create is the static entry point that wraps a provider in this
 * factory.
 */
package ch.welvalia.data.datasource.cache;

import ch.welvalia.data.datasource.cache.room.Database;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache.repository.DetailCache;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DetailCacheProvider_Factory implements Factory<DetailCache> {
  private final Provider<Database> databaseProvider;

  public DetailCacheProvider_Factory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DetailCache get() {
    return newInstance(databaseProvider.get());
  }

  public static DetailCacheProvider_Factory create(Provider<Database> databaseProvider) {
    return new DetailCacheProvider_Factory(databaseProvider);
  }

  public static DetailCache newInstance(Database database) {
    return new DetailCache(database);
  }
}
