/*
 * Assembles the AuthorGateway binding. get() pulls an AuthorRepository, an AuthorCache and an
 * AuthorListMapper from their providers, left to right, and passes them through the static
 * provideAuthorRepository to RepositoryModule.providesAuthorRepository. create() and the
 * constructor only store the module and the three providers, so no dependency is fetched until
 * get() runs, and each get() asks the module for a new gateway.
 */
package mock;

import gateway.AuthorGateway;

import ch.welvalia.data.di.RepositoryModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.cache.repository.AuthorCache;

import app.content2.AuthorRepository;

import ch.welvalia.data.datasource.mapper.AuthorListMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthorRepository_Factory implements Factory<AuthorGateway> {
  private final RepositoryModule module;

  private final Provider<AuthorRepository> dataSourceProvider;

  // Supplies the AuthorCache, which the module receives as its second argument.
  private final Provider<AuthorCache> mapperProvider;

  // Supplies the AuthorListMapper, which the module receives as its third argument.
  private final Provider<AuthorListMapper> cacheMapperProvider;

  public AuthorRepository_Factory(RepositoryModule module,
      Provider<AuthorRepository> dataSourceProvider, Provider<AuthorCache> mapperProvider,
      Provider<AuthorListMapper> cacheMapperProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.cacheMapperProvider = cacheMapperProvider;
  }

  @Override
  public AuthorGateway get() {
    return provideAuthorRepository(module, dataSourceProvider.get(), mapperProvider.get(), cacheMapperProvider.get());
  }

  public static AuthorRepository_Factory create(RepositoryModule module,
      Provider<AuthorRepository> dataSourceProvider, Provider<AuthorCache> mapperProvider,
      Provider<AuthorListMapper> cacheMapperProvider) {
    return new AuthorRepository_Factory(module, dataSourceProvider, mapperProvider, cacheMapperProvider);
  }

  public static AuthorGateway provideAuthorRepository(RepositoryModule module,
      AuthorRepository dataSource, AuthorCache mapper, AuthorListMapper cacheMapper) {
    // A null result from providesAuthorRepository becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providesAuthorRepository(dataSource, mapper, cacheMapper));
  }
}
