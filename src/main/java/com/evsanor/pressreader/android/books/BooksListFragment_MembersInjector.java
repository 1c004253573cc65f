/*
 * Dagger-generated injector that sets the viewModel field of a BooksListFragment to a value taken
 * from its provider on each injectMembers call. The static injectViewModel does the assignment on
 * its own and writes the field directly, so the field must not be private.
 */
package com.evsanor.pressreader.android.books;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BooksListFragment_MembersInjector implements MembersInjector<BooksListFragment> {
  private final Provider<BooksListViewModel> viewModelProvider;

  public BooksListFragment_MembersInjector(Provider<BooksListViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BooksListFragment> create(
      Provider<BooksListViewModel> viewModelProvider) {
    return new BooksListFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(BooksListFragment instance) {
    // The provider's binding decides whether repeated injections share one view model or get a new
    // one.
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.books.BooksListFragment.viewModel")
  public static void injectViewModel(BooksListFragment instance, BooksListViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
