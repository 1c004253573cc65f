/*
 * get() draws the data source and then the mapper from their providers and passes them through the
 * static provideSearchRepository into RepositoryModule.providesSearchRepository. The factory holds
 * only the module and the two providers.
 */
package mock;

import ch.welvalia.data.di.RepositoryModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.content2.SearchRepository2;

import gateway.SearchGateway;

import ch.welvalia.data.datasource.mapper.ListItemMapper2;

/**
 * Supplies the SearchGateway from a SearchRepository2 and a ListItemMapper2. Unlike the other
 * repository bindings, it takes no cache.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchRepository_Factory implements Factory<SearchGateway> {
  private final RepositoryModule module;

  private final Provider<SearchRepository2> dataSourceProvider;

  // Holds the ListItemMapper2, the second argument to providesSearchRepository.
  private final Provider<ListItemMapper2> mapperProvider;

  public SearchRepository_Factory(RepositoryModule module,
      Provider<SearchRepository2> dataSourceProvider, Provider<ListItemMapper2> mapperProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SearchGateway get() {
    // Nothing is cached in this factory, so each call fetches from both providers and asks the
    // module again.
    return provideSearchRepository(module, dataSourceProvider.get(), mapperProvider.get());
  }

  public static SearchRepository_Factory create(RepositoryModule module,
      Provider<SearchRepository2> dataSourceProvider, Provider<ListItemMapper2> mapperProvider) {
    return new SearchRepository_Factory(module, dataSourceProvider, mapperProvider);
  }

  public static SearchGateway provideSearchRepository(RepositoryModule module,
      SearchRepository2 dataSource, ListItemMapper2 mapper) {
    // A null gateway from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providesSearchRepository(dataSource, mapper));
  }
}
