/*
 * Dagger-generated injector that sets two fields on a BookDetailsFragment, openBookHelper and
 * viewModelProvider, from providers it is given at construction. injectMembers asks each provider
 * for a value on every call and assigns it through the static per-field helpers. The helpers can
 * also be called on their own. They write the fields directly, so those fields must be visible
 * from this package.
 */
package com.evsanor.pressreader.android.books;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.mylibrary.OpenBookHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BookDetailsFragment_MembersInjector implements MembersInjector<BookDetailsFragment> {
  private final Provider<OpenBookHelper> openBookHelperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public BookDetailsFragment_MembersInjector(Provider<OpenBookHelper> openBookHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.openBookHelperProvider = openBookHelperProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BookDetailsFragment> create(
      Provider<OpenBookHelper> openBookHelperProvider, Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new BookDetailsFragment_MembersInjector(openBookHelperProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(BookDetailsFragment instance) {
    // The helper is injected before the view-model factory. Whether each get() returns a new or a
    // shared instance depends on how that provider is bound.
    injectOpenBookHelper(instance, openBookHelperProvider.get());
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.books.BookDetailsFragment.openBookHelper")
  public static void injectOpenBookHelper(BookDetailsFragment instance,
      OpenBookHelper openBookHelper) {
    instance.openBookHelper = openBookHelper;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.books.BookDetailsFragment.viewModelProvider")
  public static void injectViewModelProvider(BookDetailsFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
