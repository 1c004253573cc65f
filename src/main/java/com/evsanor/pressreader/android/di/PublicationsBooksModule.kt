/*
 * Supplies the books catalog graph: a database adapter feeds a singleton local data source, and
 * remote sources for library, license and purchase calls join it in one singleton BooksRepository.
 * The booksAvailable flag is fixed when the module is built, and it picks either
 * DefaultBooksRepository or FakeBooksRepository. Bindings marked @Singleton are created once per
 * component, but the adapter binding is not scoped.
 */
package com.evsanor.pressreader.android.di

import com.google.gson.Gson
import com.evsanor.pressreader.android.core.DatabaseHelper
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.dataSource.BooksLocalDataSource
import com.evsanor.pressreader.android.core.catalog.books.data.dataSource.BooksRemoteDataSource
import com.evsanor.pressreader.android.core.catalog.trx.BooksCatalogDbAdapter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.repository.DefaultBooksRepository
import com.evsanor.pressreader.android.core.repository.FakeBooksRepository
import com.evsanor.pressreader.android.core.repository.datasource.BooksMyLibraryRemoteDataSource
import com.evsanor.pressreader.android.core.repository.datasource.LicenseRemoteDataSource
import com.evsanor.pressreader.android.core.repository.datasource.PurchaseRemoteDataSource
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PublicationsBooksModule(private val booksAvailable: Boolean = true) {
    /**
     * Unscoped, so every request gets a new adapter over the DatabaseHelper it is given. The
     * singleton local data source keeps whichever adapter it received when it was first created.
     */
    @Provides
    fun provideBooksDbAdapter(
        databaseHelper: DatabaseHelper
    ): BooksCatalogDbAdapter =
        BooksCatalogDbAdapter(databaseHelper)

    @Provides
    @Singleton
    fun provideBooksLocalDataSource(
        appConfiguration: AppConfiguration,
        userSettings: UserSettings,
        booksDbAdapter: BooksCatalogDbAdapter
    ): BooksLocalDataSource =
        BooksLocalDataSource(appConfiguration, userSettings, booksDbAdapter)

    @Provides
    @Singleton
    fun provideBooksMyLibraryRemoteDataSource(
        serviceManager: ServiceManager,
        gson: Gson
    ): BooksMyLibraryRemoteDataSource =
        BooksMyLibraryRemoteDataSource(serviceManager, gson)

    /**
     * Dagger resolves all five parameters before this body runs. So when booksAvailable is false,
     * the data sources are still built even though FakeBooksRepository is constructed with none of
     * them.
     */
    @Provides
    @Singleton
    fun provideBooksRepository(
        booksRemoteDataSource: BooksRemoteDataSource,
        booksLocalDataSource: BooksLocalDataSource,
        licenseRemoteDataSource: LicenseRemoteDataSource,
        purchaseRemoteDataSource: PurchaseRemoteDataSource,
        booksMyLibraryRemoteDataSource: BooksMyLibraryRemoteDataSource
    ): BooksRepository =
        if (booksAvailable) {
            // Argument order must match the DefaultBooksRepository constructor: the remote books
            // source comes first and the my-library source comes last.
            DefaultBooksRepository(
                booksRemoteDataSource,
                booksLocalDataSource,
                licenseRemoteDataSource,
                purchaseRemoteDataSource,
                booksMyLibraryRemoteDataSource
            )
        } else {
            FakeBooksRepository()
        }

    /**
     * Bound under the LicenseRemoteDataSource type that provideBooksRepository requests, so the
     * repository and any other consumer share one instance.
     */
    @Provides
    @Singleton
    fun provideLicenseService(
        serviceManager: ServiceManager,
        generalInfo: GeneralInfo
    ): LicenseRemoteDataSource =
        LicenseRemoteDataSource(serviceManager, generalInfo)

    /**
     * Needs only the ServiceManager; being singleton-scoped, the same purchase source is handed to
     * the books repository and to every other injection point.
     */
    @Provides
    @Singleton
    fun providePurchaseRemoteDataSource(
        serviceManager: ServiceManager
    ): PurchaseRemoteDataSource =
        PurchaseRemoteDataSource(serviceManager)
}
