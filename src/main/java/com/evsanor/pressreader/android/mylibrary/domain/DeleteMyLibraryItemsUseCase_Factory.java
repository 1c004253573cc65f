/*
 * Supplies DeleteMyLibraryItemsUseCase objects for injection by taking a BooksRepository from a
 * provider and passing it to the use case constructor. No scope is recorded, so every get() call
 * builds a new use case.
 */
package com.evsanor.pressreader.android.mylibrary.domain;

import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteMyLibraryItemsUseCase_Factory implements Factory<DeleteMyLibraryItemsUseCase> {
  private final Provider<BooksRepository> booksRepositoryProvider;

  public DeleteMyLibraryItemsUseCase_Factory(Provider<BooksRepository> booksRepositoryProvider) {
    this.booksRepositoryProvider = booksRepositoryProvider;
  }

  /**
   * The repository is requested from its provider on each call rather than once at construction,
   * so the provider's own scoping decides whether instances share it.
   */
  @Override
  public DeleteMyLibraryItemsUseCase get() {
    return newInstance(booksRepositoryProvider.get());
  }

  public static DeleteMyLibraryItemsUseCase_Factory create(
      Provider<BooksRepository> booksRepositoryProvider) {
    return new DeleteMyLibraryItemsUseCase_Factory(booksRepositoryProvider);
  }

  public static DeleteMyLibraryItemsUseCase newInstance(BooksRepository booksRepository) {
    return new DeleteMyLibraryItemsUseCase(booksRepository);
  }
}
