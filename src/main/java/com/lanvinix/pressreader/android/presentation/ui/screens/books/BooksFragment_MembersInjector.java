/*
 * Fills the viewModelProvider field of a BooksFragment through Dagger's MembersInjector contract.
 * Each injectMembers call asks the stored provider for a ViewModelProvider.Factory and passes it
 * to the static setter. The setter writes the field directly, so the field must stay visible to
 * this package.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.books;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BooksFragment_MembersInjector implements MembersInjector<BooksFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public BooksFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BooksFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new BooksFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(BooksFragment instance) {
    // The provider is asked again on every call, and the field keeps only the last factory
    // returned.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.lanvinix.pressreader.android.presentation.ui.screens.books.BooksFragment.viewModelProvider")
  public static void injectViewModelProvider(BooksFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    // This replaces any factory already in the field and does not check for null.
    instance.viewModelProvider = viewModelProvider;
  }
}
