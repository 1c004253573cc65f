/*
 * Builds CatalogBooksInteractor objects for Dagger from a single BooksCategoryRepository provider.
 * The provider is stored at construction and only queried when get runs. get then passes the value
 * to newInstance, which calls the interactor constructor.
 */
package com.lanvinix.pressreader.android.domain.interactor;

import catalog.repository.BooksCategoryRepository;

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
public final class GetBooksCatalogUseCase_Factory implements Factory<CatalogBooksInteractor> {
  private final Provider<BooksCategoryRepository> catalogBooksRepositoryProvider;

  public GetBooksCatalogUseCase_Factory(
      Provider<BooksCategoryRepository> catalogBooksRepositoryProvider) {
    this.catalogBooksRepositoryProvider = catalogBooksRepositoryProvider;
  }

  @Override
  public CatalogBooksInteractor get() {
    // Each call asks the provider again and constructs a new interactor, so two calls to get yield
    // two distinct interactor objects.
    return newInstance(catalogBooksRepositoryProvider.get());
  }

  public static GetBooksCatalogUseCase_Factory create(
      Provider<BooksCategoryRepository> catalogBooksRepositoryProvider) {
    return new GetBooksCatalogUseCase_Factory(catalogBooksRepositoryProvider);
  }

  // Direct construction path for callers that already hold a repository. It skips the provider
  // entirely.
  public static CatalogBooksInteractor newInstance(
      BooksCategoryRepository catalogBooksRepository) {
    return new CatalogBooksInteractor(catalogBooksRepository);
  }
}
