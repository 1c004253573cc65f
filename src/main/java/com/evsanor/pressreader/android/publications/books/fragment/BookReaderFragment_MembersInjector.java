/*
 * Fills three fields of a BookReaderFragment instance: its view model, a location calculator and
 * an open-book helper. Each is held as a Provider and resolved only when injectMembers runs, so
 * the fragment receives whatever each provider returns at that moment. The static inject methods
 * write a single field directly, so a caller can supply a ready value without going through the
 * providers.
 */
package com.evsanor.pressreader.android.publications.books.fragment;

import com.evsanor.pressreader.android.mylibrary.OpenBookHelper;
import com.evsanor.pressreader.android.publications.books.BookReaderLocationCalculator;
import com.evsanor.pressreader.android.publications.books.vm.BookReaderViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BookReaderFragment_MembersInjector implements MembersInjector<BookReaderFragment> {
  /**
   * Providers are stored unresolved, so building this injector creates none of the dependencies;
   * nothing is fetched until injectMembers runs.
   */
  private final Provider<BookReaderViewModel> viewModelProvider;

  private final Provider<BookReaderLocationCalculator> bookReaderLocationCalculatorProvider;

  private final Provider<OpenBookHelper> openBookHelperProvider;

  public BookReaderFragment_MembersInjector(Provider<BookReaderViewModel> viewModelProvider,
      Provider<BookReaderLocationCalculator> bookReaderLocationCalculatorProvider,
      Provider<OpenBookHelper> openBookHelperProvider) {
    this.viewModelProvider = viewModelProvider;
    this.bookReaderLocationCalculatorProvider = bookReaderLocationCalculatorProvider;
    this.openBookHelperProvider = openBookHelperProvider;
  }

  public static MembersInjector<BookReaderFragment> create(
      Provider<BookReaderViewModel> viewModelProvider,
      Provider<BookReaderLocationCalculator> bookReaderLocationCalculatorProvider,
      Provider<OpenBookHelper> openBookHelperProvider) {
    return new BookReaderFragment_MembersInjector(viewModelProvider, bookReaderLocationCalculatorProvider, openBookHelperProvider);
  }

  /**
   * Resolves the providers one after another in this order and assigns each result at once. If a
   * provider throws, the fields before it are already set and those after it stay untouched.
   * Calling this twice on the same fragment asks every provider again and overwrites all three
   * fields.
   */
  @Override
  public void injectMembers(BookReaderFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectBookReaderLocationCalculator(instance, bookReaderLocationCalculatorProvider.get());
    injectOpenBookHelper(instance, openBookHelperProvider.get());
  }

  /**
   * Assigns straight to the field, which works because BookReaderFragment is in this same package;
   * the annotation records the exact field this method fills.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.books.fragment.BookReaderFragment.viewModel")
  public static void injectViewModel(BookReaderFragment instance,
      BookReaderViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.books.fragment.BookReaderFragment.bookReaderLocationCalculator")
  public static void injectBookReaderLocationCalculator(BookReaderFragment instance,
      BookReaderLocationCalculator bookReaderLocationCalculator) {
    instance.bookReaderLocationCalculator = bookReaderLocationCalculator;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.books.fragment.BookReaderFragment.openBookHelper")
  public static void injectOpenBookHelper(BookReaderFragment instance,
      OpenBookHelper openBookHelper) {
    instance.openBookHelper = openBookHelper;
  }
}
