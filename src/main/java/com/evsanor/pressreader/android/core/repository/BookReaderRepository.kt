/*
 * Declares the storage contract for per-book reader state. It covers bookmarks, highlights, the
 * current reading location and adding a book or sample to the library, and each result comes back
 * as an RxJava Single.
 */
package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.model.BookSingleBookmark
import com.evsanor.pressreader.android.core.model.BookSingleHighlight
import io.flowpub.androidsdk.publication.Locator
import io.reactivex.Single

/**
 * Every call takes a nullable Book and returns an Single, whose value may
 * also be null.
 */
interface BookReaderRepository {
    /**
     * Takes a list of locators rather than one, so a bookmark check can cover several positions at
     * once.
     */
    fun isBookmarked(book: Book?, locations: List<Locator?>): Single<Boolean?>
    /**
     * Takes the same locator list as isBookmarked, together with a title locator and text to keep
     * with the bookmark.
     */
    fun addOrRemoveBookmark(
        book: Book?,
        locations: List<Locator?>,
        titleLocator: Locator?,
        text: String
    ): Single<Boolean?>

    fun removeBookmark(book: Book?, singleBookmark: BookSingleBookmark): Single<Boolean?>
    fun getBookmarks(book: Book?): Single<MutableList<BookSingleBookmark?>?>

    fun getHighlights(book: Book?): Single<MutableList<BookSingleHighlight?>?>
    fun addOrUpdateHighlight(book: Book?, bookSingleHighlight: BookSingleHighlight): Single<Boolean?>
    fun removeHighlight(book: Book?, singleHighlight: BookSingleHighlight): Single<Boolean?>

    fun saveCurrentLocation(book: Book?, location: Locator): Single<Boolean?>
    /**
     * Pairs with saveCurrentLocation. A null value means there is no stored location.
     */
    fun getCurrentLocation(book: Book?): Single<Locator?>

    /**
     * Unlike the other calls, takes a nullable id instead of a Book, plus a sample flag, and
     * yields an Int.
     */
    fun putMyLibraryItem(bookId: Int?, isSample: Boolean): Single<Int?>
}
