/*
 * Fills the OpenBookHelper and BooksRepository fields of a SearchResultsArticlesAdapter from two
 * providers held since construction. injectMembers resolves the helper provider first and the
 * repository provider second, handing each value to its own static setter. The static setters work
 * without an injector instance, so one field can be set alone.
 */
package com.evsanor.pressreader.android.publications.adapter;

import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SearchResultsArticlesAdapter_MembersInjector implements MembersInjector<SearchResultsArticlesAdapter> {
  private final Provider<OpenBookHelper> openBookHelperProvider;

  private final Provider<BooksRepository> booksRepositoryProvider;

  public SearchResultsArticlesAdapter_MembersInjector(
      Provider<OpenBookHelper> openBookHelperProvider,
      Provider<BooksRepository> booksRepositoryProvider) {
    this.openBookHelperProvider = openBookHelperProvider;
    this.booksRepositoryProvider = booksRepositoryProvider;
  }

  public static MembersInjector<SearchResultsArticlesAdapter> create(
      Provider<OpenBookHelper> openBookHelperProvider,
      Provider<BooksRepository> booksRepositoryProvider) {
    return new SearchResultsArticlesAdapter_MembersInjector(openBookHelperProvider, booksRepositoryProvider);
  }

  /**
   * Each call resolves both providers afresh. If the repository provider throws, the helper field
   * has already been set while the repository field keeps its prior value.
   */
  @Override
  public void injectMembers(SearchResultsArticlesAdapter instance) {
    injectOpenBookHelper(instance, openBookHelperProvider.get());
    injectBooksRepository(instance, booksRepositoryProvider.get());
  }

  /**
   * Writes into the adapter's field directly, which requires that field to be reachable from this
   * package and not private.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter.openBookHelper")
  public static void injectOpenBookHelper(SearchResultsArticlesAdapter instance,
      OpenBookHelper openBookHelper) {
    instance.openBookHelper = openBookHelper;
  }

  /**
   * The annotation names the exact target field. Renaming that field without matching this setter
   * would break the assignment below.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter.booksRepository")
  public static void injectBooksRepository(SearchResultsArticlesAdapter instance,
      BooksRepository booksRepository) {
    instance.booksRepository = booksRepository;
  }
}
