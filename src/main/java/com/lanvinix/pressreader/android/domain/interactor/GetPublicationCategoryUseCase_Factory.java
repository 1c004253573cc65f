/*
 * Builds CatalogCategoryInteractor objects for Dagger from five category repository providers:
 * general, recently read, favorite, recommended and books. get resolves them in that order, and
 * newInstance forwards them in the same order to the interactor constructor. Field and parameter
 * names differ from the provided types; for example, catalogFeaturedRepositoryProvider yields a
 * RecommendedCategoryRepository. The constructor position, not the name, decides which repository
 * fills which slot.
 */
package com.lanvinix.pressreader.android.domain.interactor;

import catalog.repository.BooksCategoryRepository;
import catalog.repository.FavoriteCategoryRepository;
import catalog.repository.GeneralCategoryRepository;
import catalog.repository.RecentlyReadCategoryRepository;
import catalog.repository.RecommendedCategoryRepository;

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
public final class GetPublicationCategoryUseCase_Factory implements Factory<CatalogCategoryInteractor> {
  // Supplies the GeneralCategoryRepository, which is passed first even though this factory calls
  // it catalogRoot.
  private final Provider<GeneralCategoryRepository> catalogRootRepositoryProvider;

  private final Provider<RecentlyReadCategoryRepository> catalogRecentlyReadRepositoryProvider;

  private final Provider<FavoriteCategoryRepository> catalogFavoriteRepositoryProvider;

  // Yields a RecommendedCategoryRepository despite the "featured" name. It fills the fourth
  // constructor slot.
  private final Provider<RecommendedCategoryRepository> catalogFeaturedRepositoryProvider;

  // The books and filters factories also inject this repository type. Here it is passed last.
  private final Provider<BooksCategoryRepository> catalogBooksRepositoryProvider;

  public GetPublicationCategoryUseCase_Factory(
      Provider<GeneralCategoryRepository> catalogRootRepositoryProvider,
      Provider<RecentlyReadCategoryRepository> catalogRecentlyReadRepositoryProvider,
      Provider<FavoriteCategoryRepository> catalogFavoriteRepositoryProvider,
      Provider<RecommendedCategoryRepository> catalogFeaturedRepositoryProvider,
      Provider<BooksCategoryRepository> catalogBooksRepositoryProvider) {
    this.catalogRootRepositoryProvider = catalogRootRepositoryProvider;
    this.catalogRecentlyReadRepositoryProvider = catalogRecentlyReadRepositoryProvider;
    this.catalogFavoriteRepositoryProvider = catalogFavoriteRepositoryProvider;
    this.catalogFeaturedRepositoryProvider = catalogFeaturedRepositoryProvider;
    this.catalogBooksRepositoryProvider = catalogBooksRepositoryProvider;
  }

  @Override
  public CatalogCategoryInteractor get() {
    // Resolves all five providers on every call, so each get returns a new interactor. A provider
    // that throws stops construction before the interactor exists, and the later providers are not
    // asked.
    return newInstance(catalogRootRepositoryProvider.get(), catalogRecentlyReadRepositoryProvider.get(), catalogFavoriteRepositoryProvider.get(), catalogFeaturedRepositoryProvider.get(), catalogBooksRepositoryProvider.get());
  }

  // Returns a new factory wrapping the five providers. None of them is called here.
  public static GetPublicationCategoryUseCase_Factory create(
      Provider<GeneralCategoryRepository> catalogRootRepositoryProvider,
      Provider<RecentlyReadCategoryRepository> catalogRecentlyReadRepositoryProvider,
      Provider<FavoriteCategoryRepository> catalogFavoriteRepositoryProvider,
      Provider<RecommendedCategoryRepository> catalogFeaturedRepositoryProvider,
      Provider<BooksCategoryRepository> catalogBooksRepositoryProvider) {
    return new GetPublicationCategoryUseCase_Factory(catalogRootRepositoryProvider, catalogRecentlyReadRepositoryProvider, catalogFavoriteRepositoryProvider, catalogFeaturedRepositoryProvider, catalogBooksRepositoryProvider);
  }

  // Direct construction path with already resolved repositories, in the same order get uses.
  public static CatalogCategoryInteractor newInstance(
      GeneralCategoryRepository catalogRootRepository,
      RecentlyReadCategoryRepository catalogRecentlyReadRepository,
      FavoriteCategoryRepository catalogFavoriteRepository,
      RecommendedCategoryRepository catalogFeaturedRepository,
      BooksCategoryRepository catalogBooksRepository) {
    return new CatalogCategoryInteractor(catalogRootRepository, catalogRecentlyReadRepository, catalogFavoriteRepository, catalogFeaturedRepository, catalogBooksRepository);
  }
}
