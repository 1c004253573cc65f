/*
 * Assembles the DetailGateway binding. get() fetches a DetailRepository, a DetailCache and a
 * DetailEntityMapper from their providers, in that order, and passes them through the static
 * provideDetailRepository to RepositoryModule.providesDetailRepository. Since the constructor and
 * create() only store the module and providers, nothing is resolved until get() runs, and each
 * call asks the module for a new gateway.
 */
package mock;

import ch.welvalia.data.di.RepositoryModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.cache.repository.DetailCache;

import javax.inject.Provider;

import app.content2.DetailRepository;

import gateway.DetailGateway;

import ch.welvalia.data.datasource.mapper.DetailEntityMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailRepository_Factory implements Factory<DetailGateway> {
  private final RepositoryModule module;

  private final Provider<DetailRepository> dataSourceProvider;

  // Supplies the DetailCache, which the module receives second.
  private final Provider<DetailCache> mapperProvider;

  // Supplies the DetailEntityMapper, which the module receives third.
  private final Provider<DetailEntityMapper> cacheMapperProvider;

  public DetailRepository_Factory(RepositoryModule module,
      Provider<DetailRepository> dataSourceProvider, Provider<DetailCache> mapperProvider,
      Provider<DetailEntityMapper> cacheMapperProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.cacheMapperProvider = cacheMapperProvider;
  }

  @Override
  public DetailGateway get() {
    return provideDetailRepository(module, dataSourceProvider.get(), mapperProvider.get(), cacheMapperProvider.get());
  }

  public static DetailRepository_Factory create(RepositoryModule module,
      Provider<DetailRepository> dataSourceProvider, Provider<DetailCache> mapperProvider,
      Provider<DetailEntityMapper> cacheMapperProvider) {
    return new DetailRepository_Factory(module, dataSourceProvider, mapperProvider, cacheMapperProvider);
  }

  public static DetailGateway provideDetailRepository(RepositoryModule module,
      DetailRepository dataSource, DetailCache mapper, DetailEntityMapper cacheMapper) {
    // A null result from the module turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providesDetailRepository(dataSource, mapper, cacheMapper));
  }
}
