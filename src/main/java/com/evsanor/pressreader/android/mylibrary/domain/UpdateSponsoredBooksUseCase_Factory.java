/*
 * Supplies UpdateSponsoredBooksUseCase objects by fetching a BooksRepository from its provider and
 * passing it to the use case constructor; with no scope recorded, each get() returns a new
 * instance.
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
public final class UpdateSponsoredBooksUseCase_Factory implements Factory<UpdateSponsoredBooksUseCase> {
  private final Provider<BooksRepository> booksRepositoryProvider;

  public UpdateSponsoredBooksUseCase_Factory(Provider<BooksRepository> booksRepositoryProvider) {
    this.booksRepositoryProvider = booksRepositoryProvider;
  }

  @Override
  public UpdateSponsoredBooksUseCase get() {
    return newInstance(booksRepositoryProvider.get());
  }

  public static UpdateSponsoredBooksUseCase_Factory create(
      Provider<BooksRepository> booksRepositoryProvider) {
    return new UpdateSponsoredBooksUseCase_Factory(booksRepositoryProvider);
  }

  /**
   * Skips the provider entirely, so code that already holds a repository can build the use case
   * through the same constructor call that get() uses.
   */
  public static UpdateSponsoredBooksUseCase newInstance(BooksRepository booksRepository) {
    return new UpdateSponsoredBooksUseCase(booksRepository);
  }
}
