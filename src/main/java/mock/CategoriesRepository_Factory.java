/*
 * Assembles the CategoryGateway binding from a MenuRepository, a CategoryCache and a
 * CategoryMapper. get() reads each from its provider, left to right, and forwards them through the
 * static provideCategoriesRepository to RepositoryModule.providesCategoriesRepository. Only
 * references are stored at construction, so resolution happens per get() call, and each call
 * yields whatever the module builds from the freshly fetched inputs.
 */
package mock;

import ch.welvalia.data.di.RepositoryModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.content2.MenuRepository;

import gateway.CategoryGateway;

import app.cache.repository.CategoryCache;

import ch.welvalia.data.datasource.mapper.CategoryMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CategoriesRepository_Factory implements Factory<CategoryGateway> {
  private final RepositoryModule module;

  // The data source here is a MenuRepository, passed to the module as the first argument.
  private final Provider<MenuRepository> dataSourceProvider;

  // Supplies the CategoryCache, which is the module's second argument.
  private final Provider<CategoryCache> mapperProvider;

  private final Provider<CategoryMapper> cacheMapperProvider;

  public CategoriesRepository_Factory(RepositoryModule module,
      Provider<MenuRepository> dataSourceProvider, Provider<CategoryCache> mapperProvider,
      Provider<CategoryMapper> cacheMapperProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.cacheMapperProvider = cacheMapperProvider;
  }

  @Override
  public CategoryGateway get() {
    return provideCategoriesRepository(module, dataSourceProvider.get(), mapperProvider.get(), cacheMapperProvider.get());
  }

  public static CategoriesRepository_Factory create(RepositoryModule module,
      Provider<MenuRepository> dataSourceProvider, Provider<CategoryCache> mapperProvider,
      Provider<CategoryMapper> cacheMapperProvider) {
    return new CategoriesRepository_Factory(module, dataSourceProvider, mapperProvider, cacheMapperProvider);
  }

  public static CategoryGateway provideCategoriesRepository(RepositoryModule module,
      MenuRepository dataSource, CategoryCache mapper, CategoryMapper cacheMapper) {
    // Throws a NullPointerException if providesCategoriesRepository returns null.
    return Preconditions.checkNotNullFromProvides(module.providesCategoriesRepository(dataSource, mapper, cacheMapper));
  }
}
