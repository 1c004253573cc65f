/*
 * Builds CategoryRepositoryImpl objects from three providers: a MenuRepository held as
 * categoriesCloudProvider, a CategoryCache and a CategoryMapper. create() and the constructor only
 * store the providers. get() asks each one for a value and hands the three to newInstance(), which
 * passes them on to the CategoryRepositoryImpl constructor in the same order. No built repository
 * is kept, so each get() returns a new instance.
 */
package ch.welvalia.data.repository;

import ch.welvalia.data.datasource.mapper.CategoryMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache.repository.CategoryCache;

import javax.inject.Provider;

import app.content2.MenuRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CategoriesDataRepository_Factory implements Factory<CategoryRepositoryImpl> {
  private final Provider<MenuRepository> categoriesCloudProvider;

  private final Provider<CategoryCache> categoriesCacheProvider;

  private final Provider<CategoryMapper> mapperProvider;

  public CategoriesDataRepository_Factory(Provider<MenuRepository> categoriesCloudProvider,
      Provider<CategoryCache> categoriesCacheProvider, Provider<CategoryMapper> mapperProvider) {
    this.categoriesCloudProvider = categoriesCloudProvider;
    this.categoriesCacheProvider = categoriesCacheProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CategoryRepositoryImpl get() {
    // Every get() calls each provider once, in the order categoriesCloud, categoriesCache, mapper,
    // and resolves nothing earlier.
    return newInstance(categoriesCloudProvider.get(), categoriesCacheProvider.get(), mapperProvider.get());
  }

  public static CategoriesDataRepository_Factory create(
      Provider<MenuRepository> categoriesCloudProvider,
      Provider<CategoryCache> categoriesCacheProvider, Provider<CategoryMapper> mapperProvider) {
    return new CategoriesDataRepository_Factory(categoriesCloudProvider, categoriesCacheProvider, mapperProvider);
  }

  // The first parameter's type is MenuRepository, matching categoriesCloudProvider. Changing the
  // constructor's type there means changing the field, create() and this method together.
  public static CategoryRepositoryImpl newInstance(MenuRepository categoriesCloud,
      CategoryCache categoriesCache, CategoryMapper mapper) {
    return new CategoryRepositoryImpl(categoriesCloud, categoriesCache, mapper);
  }
}
