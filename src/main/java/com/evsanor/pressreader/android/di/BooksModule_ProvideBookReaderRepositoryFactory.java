/*
 * Assembles a BookReaderRepository from three data sources: local user books, remote user books,
 * and the remote library. get() pulls one value from each provider and hands all three to
 * BooksModule.provideBookReaderRepository, which does the construction. The static helper takes
 * already-resolved sources, so the three providers are only needed on the factory path. A null
 * repository is rejected before it is returned.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.datasource.BooksUserLocalDataSource;
import com.evsanor.pressreader.android.core.datasource.BooksUserRemoteDataSource;
import com.evsanor.pressreader.android.core.repository.BookReaderRepository;
import com.evsanor.pressreader.android.core.repository.datasource.BooksMyLibraryRemoteDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded only as metadata. get() resolves all three providers and calls the
 * module on every invocation, so one shared repository depends on the wrapper around this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BooksModule_ProvideBookReaderRepositoryFactory implements Factory<BookReaderRepository> {
  private final BooksModule module;

  // Supplies the local user-books source, resolved anew on each get() call.
  private final Provider<BooksUserLocalDataSource> booksUserLocalDataSourceProvider;

  // Supplies the remote user-books source passed as the second repository argument.
  private final Provider<BooksUserRemoteDataSource> booksUserRemoteDataSourceProvider;

  // Supplies the remote library source passed as the third repository argument.
  private final Provider<BooksMyLibraryRemoteDataSource> booksMyLibraryRemoteDataSourceProvider;

  public BooksModule_ProvideBookReaderRepositoryFactory(BooksModule module,
      Provider<BooksUserLocalDataSource> booksUserLocalDataSourceProvider,
      Provider<BooksUserRemoteDataSource> booksUserRemoteDataSourceProvider,
      Provider<BooksMyLibraryRemoteDataSource> booksMyLibraryRemoteDataSourceProvider) {
    this.module = module;
    this.booksUserLocalDataSourceProvider = booksUserLocalDataSourceProvider;
    this.booksUserRemoteDataSourceProvider = booksUserRemoteDataSourceProvider;
    this.booksMyLibraryRemoteDataSourceProvider = booksMyLibraryRemoteDataSourceProvider;
  }

  @Override
  public BookReaderRepository get() {
    // Java evaluates arguments left to right, so the providers run in order: local, then remote
    // user, then library. Any side effects or failures in their get() calls happen in that
    // sequence, and a failure stops the later ones from being resolved.
    return provideBookReaderRepository(module, booksUserLocalDataSourceProvider.get(), booksUserRemoteDataSourceProvider.get(), booksMyLibraryRemoteDataSourceProvider.get());
  }

  public static BooksModule_ProvideBookReaderRepositoryFactory create(BooksModule module,
      Provider<BooksUserLocalDataSource> booksUserLocalDataSourceProvider,
      Provider<BooksUserRemoteDataSource> booksUserRemoteDataSourceProvider,
      Provider<BooksMyLibraryRemoteDataSource> booksMyLibraryRemoteDataSourceProvider) {
    return new BooksModule_ProvideBookReaderRepositoryFactory(module, booksUserLocalDataSourceProvider, booksUserRemoteDataSourceProvider, booksMyLibraryRemoteDataSourceProvider);
  }

  public static BookReaderRepository provideBookReaderRepository(BooksModule instance,
      BooksUserLocalDataSource booksUserLocalDataSource,
      BooksUserRemoteDataSource booksUserRemoteDataSource,
      BooksMyLibraryRemoteDataSource booksMyLibraryRemoteDataSource) {
    // The argument order must match the module method's parameter order. checkNotNullFromProvides
    // throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBookReaderRepository(booksUserLocalDataSource, booksUserRemoteDataSource, booksMyLibraryRemoteDataSource));
  }
}
