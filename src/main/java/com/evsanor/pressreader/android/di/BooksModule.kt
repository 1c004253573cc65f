/*
 * Supplies the Dagger bindings for the books feature: local and remote data sources, database
 * adapters, parsing, search and location helpers, and the two repositories built on top of them.
 * The constructor flag decides, for the whole module instance, whether the repositories are the
 * working implementations fed by the data sources or fakes that take no arguments.
 * Singleton-scoped providers yield one instance per component, so both repositories share the same
 * BooksMyLibraryRemoteDataSource. Unscoped providers such as the database adapters and helpers
 * build a fresh object on every injection.
 */
package com.evsanor.pressreader.android.di

import com.google.gson.Gson
import com.evsanor.pressreader.android.core.DatabaseHelper
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.analytics.readingmap.ReadingMapHelper
import com.evsanor.pressreader.android.core.analytics.readingmap.model.ReadingMapEntity
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.dataSource.BooksLocalDataSource
import com.evsanor.pressreader.android.core.catalog.books.data.dataSource.BooksRemoteDataSource
import com.evsanor.pressreader.android.core.catalog.trx.BookDbAdapter
import com.evsanor.pressreader.android.core.catalog.trx.BooksCatalogDbAdapter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.datasource.BooksUserLocalDataSource
import com.evsanor.pressreader.android.core.datasource.BooksUserRemoteDataSource
import com.evsanor.pressreader.android.core.repository.BookReaderRepository
import com.evsanor.pressreader.android.core.repository.DefaultBookReaderRepository
import com.evsanor.pressreader.android.core.repository.DefaultBooksRepository
import com.evsanor.pressreader.android.core.repository.FakeBookReaderRepository
import com.evsanor.pressreader.android.core.repository.FakeBooksRepository
import com.evsanor.pressreader.android.core.repository.datasource.BooksMyLibraryRemoteDataSource
import com.evsanor.pressreader.android.core.repository.datasource.LicenseRemoteDataSource
import com.evsanor.pressreader.android.core.repository.datasource.PurchaseRemoteDataSource
import com.evsanor.pressreader.android.publications.books.BookReaderLocationCalculator
import com.evsanor.pressreader.android.publications.books.BookSearchHelper
import com.evsanor.pressreader.android.publications.books.drm.BookParsingHelper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * booksAvailable is fixed when the module instance is created and is read on each repository
 * provision; BooksModule() with no argument gives the working repositories.
 */
@Module
class BooksModule(private val booksAvailable: Boolean = true) {

    @Provides
    @Singleton
    fun provideBooksRepository(
        booksRemoteDataSource: BooksRemoteDataSource,
        booksLocalDataSource: BooksLocalDataSource,
        licenseRemoteDataSource: LicenseRemoteDataSource,
        purchaseRemoteDataSource: PurchaseRemoteDataSource,
        booksMyLibraryRemoteDataSource: BooksMyLibraryRemoteDataSource
    ): BooksRepository {
        // Dagger resolves every parameter before calling this method, so all five data sources are
        // still constructed and cached when booksAvailable is false, even though the fake
        // repository ignores them.
        return if (booksAvailable) {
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
    }

    @Provides
    @Singleton
    fun provideBooksLocalDataSource(
        appConfiguration: AppConfiguration,
        userSettings: UserSettings,
        booksCatalogDbAdapter: BooksCatalogDbAdapter
    ) = BooksLocalDataSource(appConfiguration, userSettings, booksCatalogDbAdapter)

    /**
     * Unscoped, so each request gets a new BooksCatalogDbAdapter around the graph's
     * DatabaseHelper; the singleton BooksLocalDataSource keeps the first one it was given.
     */
    @Provides
    fun provideBooksDbAdapter(
        databaseHelper: DatabaseHelper
    ) = BooksCatalogDbAdapter(databaseHelper)

    /**
     * Also unscoped; the singleton BooksUserLocalDataSource holds on to the one BookDbAdapter
     * created for it.
     */
    @Provides
    fun provideBookDbAdapter(
        databaseHelper: DatabaseHelper
    ) = BookDbAdapter(databaseHelper)


    @Provides
    fun provideBookSearchHelper(): BookSearchHelper = BookSearchHelper()

    @Provides
    fun provideBookParsingHelper(
        generalInfo: GeneralInfo
    ): BookParsingHelper = BookParsingHelper(generalInfo)

    @Provides
    fun provideBookReaderLocationCalculator(
        appConfiguration: AppConfiguration
    ): BookReaderLocationCalculator = BookReaderLocationCalculator(appConfiguration)

    @Provides
    @Singleton
    fun provideBookReaderRepository(
        booksUserLocalDataSource: BooksUserLocalDataSource,
        booksUserRemoteDataSource: BooksUserRemoteDataSource,
        booksMyLibraryRemoteDataSource: BooksMyLibraryRemoteDataSource
    ): BookReaderRepository {
        // This is the same switch as provideBooksRepository: with books off, the three user and
        // library data sources are still built, but only the fake repository is returned.
        return if (booksAvailable) {
            DefaultBookReaderRepository(booksUserLocalDataSource, booksUserRemoteDataSource, booksMyLibraryRemoteDataSource)
        } else {
            FakeBookReaderRepository()
        }
    }

    @Provides
    @Singleton
    fun provideBooksUserLocalDataSource(gson: Gson, bookDbAdapter: BookDbAdapter) = BooksUserLocalDataSource(gson, bookDbAdapter)

    @Provides
    @Singleton
    fun provideBooksUserRemoteDataSource(serviceManager: ServiceManager, gson: Gson) =
        BooksUserRemoteDataSource(serviceManager, gson)

    /**
     * With books available, both repositories above receive this same singleton instance.
     */
    @Provides
    @Singleton
    fun provideBooksMyLibraryRemoteDataSource(serviceManager: ServiceManager, gson: Gson) =
        BooksMyLibraryRemoteDataSource(serviceManager, gson)


    @Provides
    @Singleton
    fun provideLicenseService(
        serviceManager: ServiceManager, generalInfo: GeneralInfo
    ) = LicenseRemoteDataSource(serviceManager, generalInfo)

    @Provides
    @Singleton
    fun providePurchaseRemoteDataSource(
        serviceManager: ServiceManager
    ) = PurchaseRemoteDataSource(serviceManager)

    /**
     * Unscoped and partly outside the graph: every injection calls createBookEntity() again and
     * reads readingMapService from ServiceLocator at that moment, so the service comes from
     * whatever ServiceLocator returns then, not from this component.
     */
    @Provides
    fun provideReadingMapHelper(): ReadingMapHelper = ReadingMapHelper(
        ReadingMapEntity.createBookEntity(),
        ServiceLocator.getInstance().readingMapService
    )
}
