/*
 * Assembles DownloadedViewViewModel instances for injection from six providers: an OpenBookHelper,
 * the BooksRepository, the delete, sponsored-books and catalog-update objects from the domain
 * package, and the MyLibraryCatalog. Providers are stored at construction and resolved only inside
 * get(), which passes the six results to newInstance and from there to the view model constructor
 * in one fixed positional order. No scope is recorded, so every get() builds a fresh view model
 * together with whatever its providers return at that moment.
 */
package com.evsanor.pressreader.android.mylibrary.vm;

import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog;
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper;
import com.evsanor.pressreader.android.mylibrary.domain.DeleteMyLibraryItemsUseCase;
import com.evsanor.pressreader.android.mylibrary.domain.UpdateMyLibraryBookItemsCatalog;
import com.evsanor.pressreader.android.mylibrary.domain.UpdateSponsoredBooksUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DownloadedViewViewModel_Factory implements Factory<DownloadedViewViewModel> {
  /**
   * Each field holds a provider rather than a value, so resolving a dependency waits until a view
   * model is actually requested.
   */
  private final Provider<OpenBookHelper> openBookHelperProvider;

  private final Provider<BooksRepository> booksRepositoryProvider;

  private final Provider<DeleteMyLibraryItemsUseCase> deleteMyLibraryItemsUseCaseProvider;

  private final Provider<UpdateSponsoredBooksUseCase> updateSponsoredBooksUseCaseProvider;

  private final Provider<UpdateMyLibraryBookItemsCatalog> updateMyLibraryBookItemsCatalogProvider;

  private final Provider<MyLibraryCatalog> myLibraryCatalogProvider;

  public DownloadedViewViewModel_Factory(Provider<OpenBookHelper> openBookHelperProvider,
      Provider<BooksRepository> booksRepositoryProvider,
      Provider<DeleteMyLibraryItemsUseCase> deleteMyLibraryItemsUseCaseProvider,
      Provider<UpdateSponsoredBooksUseCase> updateSponsoredBooksUseCaseProvider,
      Provider<UpdateMyLibraryBookItemsCatalog> updateMyLibraryBookItemsCatalogProvider,
      Provider<MyLibraryCatalog> myLibraryCatalogProvider) {
    this.openBookHelperProvider = openBookHelperProvider;
    this.booksRepositoryProvider = booksRepositoryProvider;
    this.deleteMyLibraryItemsUseCaseProvider = deleteMyLibraryItemsUseCaseProvider;
    this.updateSponsoredBooksUseCaseProvider = updateSponsoredBooksUseCaseProvider;
    this.updateMyLibraryBookItemsCatalogProvider = updateMyLibraryBookItemsCatalogProvider;
    this.myLibraryCatalogProvider = myLibraryCatalogProvider;
  }

  /**
   * The six providers are called left to right in argument order; if one throws, the remaining
   * ones are skipped and no view model is built.
   */
  @Override
  public DownloadedViewViewModel get() {
    // The repository is fetched here directly, and the use-case factories above each request a
    // BooksRepository as well, so whether the view model and its use cases share one repository
    // depends on how that binding is scoped.
    return newInstance(openBookHelperProvider.get(), booksRepositoryProvider.get(), deleteMyLibraryItemsUseCaseProvider.get(), updateSponsoredBooksUseCaseProvider.get(), updateMyLibraryBookItemsCatalogProvider.get(), myLibraryCatalogProvider.get());
  }

  public static DownloadedViewViewModel_Factory create(
      Provider<OpenBookHelper> openBookHelperProvider,
      Provider<BooksRepository> booksRepositoryProvider,
      Provider<DeleteMyLibraryItemsUseCase> deleteMyLibraryItemsUseCaseProvider,
      Provider<UpdateSponsoredBooksUseCase> updateSponsoredBooksUseCaseProvider,
      Provider<UpdateMyLibraryBookItemsCatalog> updateMyLibraryBookItemsCatalogProvider,
      Provider<MyLibraryCatalog> myLibraryCatalogProvider) {
    return new DownloadedViewViewModel_Factory(openBookHelperProvider, booksRepositoryProvider, deleteMyLibraryItemsUseCaseProvider, updateSponsoredBooksUseCaseProvider, updateMyLibraryBookItemsCatalogProvider, myLibraryCatalogProvider);
  }

  /**
   * The parameter order must match the view model constructor; because every parameter type is
   * distinct, a reordering there shows up as a compile error rather than a silent swap.
   */
  public static DownloadedViewViewModel newInstance(OpenBookHelper openBookHelper,
      BooksRepository booksRepository, DeleteMyLibraryItemsUseCase deleteMyLibraryItemsUseCase,
      UpdateSponsoredBooksUseCase updateSponsoredBooksUseCase,
      UpdateMyLibraryBookItemsCatalog updateMyLibraryBookItemsCatalog,
      MyLibraryCatalog myLibraryCatalog) {
    return new DownloadedViewViewModel(openBookHelper, booksRepository, deleteMyLibraryItemsUseCase, updateSponsoredBooksUseCase, updateMyLibraryBookItemsCatalog, myLibraryCatalog);
  }
}
