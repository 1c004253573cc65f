/*
 * Dagger-generated factory that constructs a BooksListViewModel from a books repository and
 * co-branding use cases. get() takes one value from each provider and passes them, in constructor
 * order, to newInstance. create wraps the two providers. This factory caches nothing, so every
 * get() builds a new view model.
 */
package com.evsanor.pressreader.android.books;

import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;
import com.evsanor.pressreader.android.core.cobranding.domain.GetCoBrandingUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BooksListViewModel_Factory implements Factory<BooksListViewModel> {
  private final Provider<BooksRepository> booksRepositoryProvider;

  private final Provider<GetCoBrandingUseCases> getCoBrandingUseCasesProvider;

  public BooksListViewModel_Factory(Provider<BooksRepository> booksRepositoryProvider,
      Provider<GetCoBrandingUseCases> getCoBrandingUseCasesProvider) {
    this.booksRepositoryProvider = booksRepositoryProvider;
    this.getCoBrandingUseCasesProvider = getCoBrandingUseCasesProvider;
  }

  @Override
  public BooksListViewModel get() {
    return newInstance(booksRepositoryProvider.get(), getCoBrandingUseCasesProvider.get());
  }

  public static BooksListViewModel_Factory create(Provider<BooksRepository> booksRepositoryProvider,
      Provider<GetCoBrandingUseCases> getCoBrandingUseCasesProvider) {
    return new BooksListViewModel_Factory(booksRepositoryProvider, getCoBrandingUseCasesProvider);
  }

  /**
   * Constructor shortcut for callers that already hold both dependencies.
   */
  public static BooksListViewModel newInstance(BooksRepository booksRepository,
      GetCoBrandingUseCases getCoBrandingUseCases) {
    return new BooksListViewModel(booksRepository, getCoBrandingUseCases);
  }
}
