/*
 * Sets the booksRepository field of a FilterButtonsView after the view has been created. A single
 * provider is captured at construction. Each injectMembers call takes one repository from it and
 * routes it through the static injectBooksRepository, which just assigns the field.
 */
package com.evsanor.pressreader.android.publications.view;

import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilterButtonsView_MembersInjector implements MembersInjector<FilterButtonsView> {
  private final Provider<BooksRepository> booksRepositoryProvider;

  public FilterButtonsView_MembersInjector(Provider<BooksRepository> booksRepositoryProvider) {
    this.booksRepositoryProvider = booksRepositoryProvider;
  }

  public static MembersInjector<FilterButtonsView> create(
      Provider<BooksRepository> booksRepositoryProvider) {
    return new FilterButtonsView_MembersInjector(booksRepositoryProvider);
  }

  @Override
  public void injectMembers(FilterButtonsView instance) {
    // Repeating this call overwrites the field with a newly requested value from the provider.
    injectBooksRepository(instance, booksRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.view.FilterButtonsView.booksRepository")
  public static void injectBooksRepository(FilterButtonsView instance,
      BooksRepository booksRepository) {
    // Can also be called directly with a repository in hand, bypassing the provider.
    instance.booksRepository = booksRepository;
  }
}
