/*
 * Builds UpdateMyLibraryBookItemsCatalog objects for injection from two providers, a
 * BooksRepository and a MyLibraryCatalog, handed to the constructor in that order. create wraps
 * the providers, get() resolves them, and newInstance takes values that are already resolved.
 */
package com.evsanor.pressreader.android.mylibrary.domain;

import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata records a singleton scope, but this class keeps no instance: each get() constructs
 * a new object, so any reuse of a single instance has to come from whatever caches this factory's
 * output.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UpdateMyLibraryBookItemsCatalog_Factory implements Factory<UpdateMyLibraryBookItemsCatalog> {
  private final Provider<BooksRepository> booksRepositoryProvider;

  private final Provider<MyLibraryCatalog> myLibraryCatalogProvider;

  public UpdateMyLibraryBookItemsCatalog_Factory(Provider<BooksRepository> booksRepositoryProvider,
      Provider<MyLibraryCatalog> myLibraryCatalogProvider) {
    this.booksRepositoryProvider = booksRepositoryProvider;
    this.myLibraryCatalogProvider = myLibraryCatalogProvider;
  }

  /**
   * Arguments are evaluated left to right, so the repository is fetched before the catalog; if the
   * first provider throws, the second is never called.
   */
  @Override
  public UpdateMyLibraryBookItemsCatalog get() {
    return newInstance(booksRepositoryProvider.get(), myLibraryCatalogProvider.get());
  }

  public static UpdateMyLibraryBookItemsCatalog_Factory create(
      Provider<BooksRepository> booksRepositoryProvider,
      Provider<MyLibraryCatalog> myLibraryCatalogProvider) {
    return new UpdateMyLibraryBookItemsCatalog_Factory(booksRepositoryProvider, myLibraryCatalogProvider);
  }

  public static UpdateMyLibraryBookItemsCatalog newInstance(BooksRepository booksRepository,
      MyLibraryCatalog myLibraryCatalog) {
    return new UpdateMyLibraryBookItemsCatalog(booksRepository, myLibraryCatalog);
  }
}
