/*
 * Dagger factory that supplies AuthorCache instances backed by the Room Database. Each get()
 * resolves the database provider at that moment and passes the result to newInstance, so every
 * call builds a new AuthorCache. create wraps a provider in this factory, and newInstance builds
 * one straight from a Database already at hand.
 */
package ch.welvalia.data.datasource.cache;

import ch.welvalia.data.datasource.cache.room.Database;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache.repository.AuthorCache;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthorCacheProvider_Factory implements Factory<AuthorCache> {
  private final Provider<Database> databaseProvider;

  public AuthorCacheProvider_Factory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AuthorCache get() {
    return newInstance(databaseProvider.get());
  }

  public static AuthorCacheProvider_Factory create(Provider<Database> databaseProvider) {
    return new AuthorCacheProvider_Factory(databaseProvider);
  }

  public static AuthorCache newInstance(Database database) {
    return new AuthorCache(database);
  }
}
