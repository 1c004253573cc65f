/*
 * Assembles the BooksRepository from five data sources: the remote books source, the local books
 * source, and the license, purchase and My Library remote sources. get() resolves all five
 * providers and passes them in that fixed order to PublicationsBooksModule.provideBooksRepository.
 * The result is null-checked before it is returned. The binding is marked Singleton, but this
 * class stores no repository, so each get() asks the module again.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;
import com.evsanor.pressreader.android.core.catalog.books.data.dataSource.BooksLocalDataSource;
import com.evsanor.pressreader.android.core.catalog.books.data.dataSource.BooksRemoteDataSource;
import com.evsanor.pressreader.android.core.repository.datasource.BooksMyLibraryRemoteDataSource;
import com.evsanor.pressreader.android.core.repository.datasource.LicenseRemoteDataSource;
import com.evsanor.pressreader.android.core.repository.datasource.PurchaseRemoteDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PublicationsBooksModule_ProvideBooksRepositoryFactory implements Factory<BooksRepository> {
  private final PublicationsBooksModule module;

  private final Provider<BooksRemoteDataSource> booksRemoteDataSourceProvider;

  private final Provider<BooksLocalDataSource> booksLocalDataSourceProvider;

  private final Provider<LicenseRemoteDataSource> licenseRemoteDataSourceProvider;

  private final Provider<PurchaseRemoteDataSource> purchaseRemoteDataSourceProvider;

  private final Provider<BooksMyLibraryRemoteDataSource> booksMyLibraryRemoteDataSourceProvider;

  /**
   * Providers are stored, not called, so building the factory touches none of the data sources and
   * all work waits until get().
   */
  public PublicationsBooksModule_ProvideBooksRepositoryFactory(PublicationsBooksModule module,
      Provider<BooksRemoteDataSource> booksRemoteDataSourceProvider,
      Provider<BooksLocalDataSource> booksLocalDataSourceProvider,
      Provider<LicenseRemoteDataSource> licenseRemoteDataSourceProvider,
      Provider<PurchaseRemoteDataSource> purchaseRemoteDataSourceProvider,
      Provider<BooksMyLibraryRemoteDataSource> booksMyLibraryRemoteDataSourceProvider) {
    this.module = module;
    this.booksRemoteDataSourceProvider = booksRemoteDataSourceProvider;
    this.booksLocalDataSourceProvider = booksLocalDataSourceProvider;
    this.licenseRemoteDataSourceProvider = licenseRemoteDataSourceProvider;
    this.purchaseRemoteDataSourceProvider = purchaseRemoteDataSourceProvider;
    this.booksMyLibraryRemoteDataSourceProvider = booksMyLibraryRemoteDataSourceProvider;
  }

  @Override
  public BooksRepository get() {
    // The five provider lookups run in argument order: remote, local, license, purchase, My
    // Library. A failure in any of them stops the chain before the module method runs.
    return provideBooksRepository(module, booksRemoteDataSourceProvider.get(), booksLocalDataSourceProvider.get(), licenseRemoteDataSourceProvider.get(), purchaseRemoteDataSourceProvider.get(), booksMyLibraryRemoteDataSourceProvider.get());
  }

  public static PublicationsBooksModule_ProvideBooksRepositoryFactory create(
      PublicationsBooksModule module,
      Provider<BooksRemoteDataSource> booksRemoteDataSourceProvider,
      Provider<BooksLocalDataSource> booksLocalDataSourceProvider,
      Provider<LicenseRemoteDataSource> licenseRemoteDataSourceProvider,
      Provider<PurchaseRemoteDataSource> purchaseRemoteDataSourceProvider,
      Provider<BooksMyLibraryRemoteDataSource> booksMyLibraryRemoteDataSourceProvider) {
    return new PublicationsBooksModule_ProvideBooksRepositoryFactory(module, booksRemoteDataSourceProvider, booksLocalDataSourceProvider, licenseRemoteDataSourceProvider, purchaseRemoteDataSourceProvider, booksMyLibraryRemoteDataSourceProvider);
  }

  /**
   * Lets code that already holds all five sources build the repository directly. The parameter
   * types are all distinct, so the compiler catches arguments passed in the wrong order.
   */
  public static BooksRepository provideBooksRepository(PublicationsBooksModule instance,
      BooksRemoteDataSource booksRemoteDataSource, BooksLocalDataSource booksLocalDataSource,
      LicenseRemoteDataSource licenseRemoteDataSource,
      PurchaseRemoteDataSource purchaseRemoteDataSource,
      BooksMyLibraryRemoteDataSource booksMyLibraryRemoteDataSource) {
    // A null from the module raises NullPointerException here rather than reaching the
    // repository's users.
    return Preconditions.checkNotNullFromProvides(instance.provideBooksRepository(booksRemoteDataSource, booksLocalDataSource, licenseRemoteDataSource, purchaseRemoteDataSource, booksMyLibraryRemoteDataSource));
  }
}
