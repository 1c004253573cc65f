/*
 * Assembles the ArticleListRepository binding from a CategoryRepository, a ListItemCache and a
 * ListItemMapper. get() resolves the three providers left to right and routes the values through
 * the static provideListRepository into RepositoryModule.providesListRepository. Construction only
 * stores references, so each get() queries the providers again and asks the module for a fresh
 * result.
 */
package mock;

import ch.welvalia.data.di.RepositoryModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.cache.repository.ListItemCache;

import javax.inject.Provider;

import app.content2.CategoryRepository;

import gateway.ArticleListRepository;

import ch.welvalia.data.datasource.mapper.ListItemMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListRepository_Factory implements Factory<ArticleListRepository> {
  private final RepositoryModule module;

  // The data source is a CategoryRepository, handed to the module as its first argument.
  private final Provider<CategoryRepository> dataSourceProvider;

  // Supplies the ListItemCache, the module's second argument.
  private final Provider<ListItemCache> mapperProvider;

  // Supplies the ListItemMapper, the module's third argument.
  private final Provider<ListItemMapper> cacheMapperProvider;

  public ListRepository_Factory(RepositoryModule module,
      Provider<CategoryRepository> dataSourceProvider, Provider<ListItemCache> mapperProvider,
      Provider<ListItemMapper> cacheMapperProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.cacheMapperProvider = cacheMapperProvider;
  }

  @Override
  public ArticleListRepository get() {
    return provideListRepository(module, dataSourceProvider.get(), mapperProvider.get(), cacheMapperProvider.get());
  }

  public static ListRepository_Factory create(RepositoryModule module,
      Provider<CategoryRepository> dataSourceProvider, Provider<ListItemCache> mapperProvider,
      Provider<ListItemMapper> cacheMapperProvider) {
    return new ListRepository_Factory(module, dataSourceProvider, mapperProvider, cacheMapperProvider);
  }

  public static ArticleListRepository provideListRepository(RepositoryModule module,
      CategoryRepository dataSource, ListItemCache mapper, ListItemMapper cacheMapper) {
    // checkNotNullFromProvides throws if providesListRepository returns null.
    return Preconditions.checkNotNullFromProvides(module.providesListRepository(dataSource, mapper, cacheMapper));
  }
}
