/*
 * Injects SearchFragment's viewModelProvider, openBookHelper and booksRepository fields. The
 * constructor stores one provider for each. injectMembers reads the providers in the order view
 * model factory, open-book helper, books repository, and passes each value to its static setter,
 * which assigns the field directly. Each setter can also be called on its own with a value that is
 * already resolved.
 */
package com.evsanor.pressreader.android.publications.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  /**
   * A provider is held for each dependency, so nothing is built until a fragment is injected.
   */
  private final Provider<OpenBookHelper> openBookHelperProvider;

  private final Provider<BooksRepository> booksRepositoryProvider;

  public SearchFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<OpenBookHelper> openBookHelperProvider,
      Provider<BooksRepository> booksRepositoryProvider) {
    this.viewModelProvider = viewModelProvider;
    this.openBookHelperProvider = openBookHelperProvider;
    this.booksRepositoryProvider = booksRepositoryProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<OpenBookHelper> openBookHelperProvider,
      Provider<BooksRepository> booksRepositoryProvider) {
    return new SearchFragment_MembersInjector(viewModelProvider, openBookHelperProvider, booksRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // If a provider throws, the fields set before it stay assigned and the ones after it stay
    // untouched.
    injectViewModelProvider(instance, viewModelProvider.get());
    injectOpenBookHelper(instance, openBookHelperProvider.get());
    injectBooksRepository(instance, booksRepositoryProvider.get());
  }

  /**
   * The static setters are listed alphabetically here, but injectMembers calls them in its own
   * order above.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.fragment.SearchFragment.booksRepository")
  public static void injectBooksRepository(SearchFragment instance,
      BooksRepository booksRepository) {
    instance.booksRepository = booksRepository;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.fragment.SearchFragment.openBookHelper")
  public static void injectOpenBookHelper(SearchFragment instance, OpenBookHelper openBookHelper) {
    // This assigns the value as given, with no null check, and replaces any earlier helper.
    instance.openBookHelper = openBookHelper;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.fragment.SearchFragment.viewModelProvider")
  public static void injectViewModelProvider(SearchFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
