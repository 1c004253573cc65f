/*
 * Applies time-based expiry to the local books catalog store. Once the configured interval has
 * passed since the stored reset time, all rows are deleted and the time is refreshed. Book and
 * category reads return empty results and writes discard their input, so callers must fetch data
 * from elsewhere.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.dataSource

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksByCategory
import com.evsanor.pressreader.android.core.catalog.trx.BooksCatalogDbAdapter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.UserSettings
import io.reactivex.Single

class BooksLocalDataSource(
    private val appConfiguration: AppConfiguration,
    private val userSettings: UserSettings,
    private val booksDbAdapter: BooksCatalogDbAdapter,
) {

    /**
     * Both times are milliseconds from currentTimeMillis, so the interval must use the same unit.
     * For example, a stored time of 1000, a current time of 5000 and an interval of 4000 give 4000
     * ≥ 4000, so a reset is due.
     */
    private fun needToResetCache(): Boolean {
        return System.currentTimeMillis() - userSettings.booksResetCacheTime >= appConfiguration.catalogSettings.booksResetInterval
    }

    private fun updateBooksLastResetTime() {
        userSettings.booksResetCacheTime = System.currentTimeMillis()
    }


    /**
     * Deletion runs before the timestamp update, and true tells the caller the cache was just
     * cleared. Within the interval, nothing is touched.
     */
    fun resetCacheIfNeeded(): Boolean {
        if (needToResetCache()) {
            booksDbAdapter.deleteAll()
            updateBooksLastResetTime()
            return true
        }
        return false
    }

    /**
     * Books are not cached locally; always returns an empty result.
     */
    fun getBooks(limit: Int, continuationToken: String?, filter: NewspaperFilter): BookPagedResult {
        return BookPagedResult()
    }

    /**
     * Books are not cached locally; the result is discarded.
     */
    fun setBooks(
        limit: Int,
        continuationToken: String?,
        filter: NewspaperFilter,
        bookPagedResult: BookPagedResult
    ) {

    }


    /**
     * Categories are not cached locally; always emits an empty list.
     */
    fun getBooksByCategory(limit: Int): Single<List<BooksByCategory>>{
        return Single.just(listOf())
    }

    /**
     * Categories are not cached locally; the list is discarded.
     */
    fun setBooksByCategory(
        limit: Int,
        books: List<BooksByCategory>
    ) {

    }


}
