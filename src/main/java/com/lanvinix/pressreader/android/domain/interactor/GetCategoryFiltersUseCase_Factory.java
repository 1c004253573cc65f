/*
 * Builds CatalogFilterInteractor objects for Dagger from a single CategoryRepository provider. The
 * provider is resolved only when get runs, and its value is passed through newInstance to the
 * interactor constructor.
 */
package com.lanvinix.pressreader.android.domain.interactor;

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
public final class GetCategoryFiltersUseCase_Factory implements Factory<CatalogFilterInteractor> {
  private final Provider<CategoryRepository> catalogFilterRepositoryProvider;

  public GetCategoryFiltersUseCase_Factory(
      Provider<CategoryRepository> catalogFilterRepositoryProvider) {
    this.catalogFilterRepositoryProvider = catalogFilterRepositoryProvider;
  }

  @Override
  public CatalogFilterInteractor get() {
    // Nothing is cached here: every call yields a new interactor. The repository it receives
    // depends on how the provider is bound.
    return newInstance(catalogFilterRepositoryProvider.get());
  }

  // Returns a new factory on each call wrapping the given provider. The provider is not called at
  // this point.
  public static GetCategoryFiltersUseCase_Factory create(
      Provider<CategoryRepository> catalogFilterRepositoryProvider) {
    return new GetCategoryFiltersUseCase_Factory(catalogFilterRepositoryProvider);
  }

  public static CatalogFilterInteractor newInstance(CategoryRepository catalogFilterRepository) {
    return new CatalogFilterInteractor(catalogFilterRepository);
  }
}
