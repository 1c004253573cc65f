/*
 * Builds AuthorRepositoryImpl objects from three providers the factory keeps: an AuthorRepository
 * source, an AuthorCache and an AuthorListMapper. get() asks each provider for a value at call
 * time and passes the three to newInstance(), which calls the constructor. Callers that already
 * hold the three objects can call newInstance() directly. The factory stores no built repository,
 * so each get() yields a new one.
 */
package ch.welvalia.data.repository;

import ch.welvalia.data.datasource.mapper.AuthorListMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache.repository.AuthorCache;

import javax.inject.Provider;

import app.content2.AuthorRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthorDataRepository_Factory implements Factory<AuthorRepositoryImpl> {
  private final Provider<AuthorRepository> cloudProvider;

  private final Provider<AuthorCache> cacheProvider;

  private final Provider<AuthorListMapper> mapperProvider;

  public AuthorDataRepository_Factory(Provider<AuthorRepository> cloudProvider,
      Provider<AuthorCache> cacheProvider, Provider<AuthorListMapper> mapperProvider) {
    this.cloudProvider = cloudProvider;
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public AuthorRepositoryImpl get() {
    // The providers are read only now, not when the factory is made, in constructor order cloud,
    // cache, mapper.
    return newInstance(cloudProvider.get(), cacheProvider.get(), mapperProvider.get());
  }

  public static AuthorDataRepository_Factory create(Provider<AuthorRepository> cloudProvider,
      Provider<AuthorCache> cacheProvider, Provider<AuthorListMapper> mapperProvider) {
    return new AuthorDataRepository_Factory(cloudProvider, cacheProvider, mapperProvider);
  }

  // The three parameter types differ, so any mix-up in argument order fails to compile.
  public static AuthorRepositoryImpl newInstance(AuthorRepository cloud, AuthorCache cache,
      AuthorListMapper mapper) {
    return new AuthorRepositoryImpl(cloud, cache, mapper);
  }
}
