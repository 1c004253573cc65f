/*
 * Builds CatalogCategoriesInteractor objects for Dagger from a CategoryRepository provider and a
 * BooksCategoryRepository provider. get resolves both providers, the filter repository first, and
 * passes the values to newInstance. newInstance forwards them in that same order to the interactor
 * constructor.
 */
package com.lanvinix.pressreader.android.domain.interactor;

import catalog.repository.BooksCategoryRepository;
import catalog.repository.CategoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetCatalogFiltersUseCase_Factory implements Factory<CatalogCategoriesInteractor> {
  private final Provider<CategoryRepository> catalogFilterRepositoryProvider;

  // The books and publication category factories in this package request the same
  // BooksCategoryRepository type. Whether they all receive one shared instance depends on the
  // binding behind these providers.
  private final Provider<BooksCategoryRepository> catalogBooksRepositoryProvider;

  public GetCatalogFiltersUseCase_Factory(
      Provider<CategoryRepository> catalogFilterRepositoryProvider,
      Provider<BooksCategoryRepository> catalogBooksRepositoryProvider) {
    this.catalogFilterRepositoryProvider = catalogFilterRepositoryProvider;
    this.catalogBooksRepositoryProvider = catalogBooksRepositoryProvider;
  }

  @Override
  public CatalogCategoriesInteractor get() {
    // Builds a new interactor on every call. If the first provider throws, the second is never
    // asked.
    return newInstance(catalogFilterRepositoryProvider.get(), catalogBooksRepositoryProvider.get());
  }

  public static GetCatalogFiltersUseCase_Factory create(
      Provider<CategoryRepository> catalogFilterRepositoryProvider,
      Provider<BooksCategoryRepository> catalogBooksRepositoryProvider) {
    return new GetCatalogFiltersUseCase_Factory(catalogFilterRepositoryProvider, catalogBooksRepositoryProvider);
  }

  public static CatalogCategoriesInteractor newInstance(CategoryRepository catalogFilterRepository,
      BooksCategoryRepository catalogBooksRepository) {
    return new CatalogCategoriesInteractor(catalogFilterRepository, catalogBooksRepository);
  }
}
