/*
 * Answers every BookReaderRepository call without storage or network, ignoring all arguments: each
 * method returns an already-completed Single holding Unit, false, or newly constructed default
 * model objects. No call here emits an error. Nothing is kept between calls, so saving a location
 * or adding a highlight or bookmark changes nothing that a later get returns. Call order does not
 * matter.
 */
package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.model.AddOrRemoveBookmarkResult
import com.evsanor.pressreader.android.core.model.BookBookmarks
import com.evsanor.pressreader.android.core.model.BookHighlights
import com.evsanor.pressreader.android.core.model.BookSingleBookmark
import com.evsanor.pressreader.android.core.model.BookSingleHighlight
import com.evsanor.pressreader.android.publications.books.model.BookReadingLocation

import io.flowpub.androidsdk.publication.Locator

import io.reactivex.Single

class FakeBookReaderRepository : BookReaderRepository {

    override fun saveCurrentLocation(book: Book?, location: Locator): Single<Unit> {
        return Single.just(Unit)
    }
    override fun getCurrentLocation(book: Book?): Single<BookReadingLocation> {
        // Both constructor arguments are null, so a caller restoring the reading position gets no
        // saved location even right after saveCurrentLocation.
        return Single.just(BookReadingLocation(null, null))
    }
    override fun addOrUpdateHighlight(
        book: Book?,
        bookSingleHighlight: BookSingleHighlight
    ): Single<BookHighlights> {
        return Single.just(BookHighlights())
    }
    override fun isBookmarked(book: Book?, locations: List<Locator>): Single<Boolean> {
        // Always false, for any book and any list of locators, including an empty list.
        return Single.just(false)
    }

    override fun getBookmarks(book: Book?): Single<BookBookmarks> {
        return Single.just(BookBookmarks())
    }

    override fun addOrRemoveBookmark(
        book: Book?,
        locations: List<Locator>,
        titleLocator: Locator?,
        text: String
    ): Single<AddOrRemoveBookmarkResult> {
        // The result pairs a default BookBookmarks with false, whatever locators, title locator or
        // text were passed, so a toggle never appears to stick.
        return Single.just(AddOrRemoveBookmarkResult(BookBookmarks(), false))
    }

    override fun removeBookmark(
        book: Book?,
        singleBookmark: BookSingleBookmark
    ): Single<BookBookmarks> {
        return Single.just(BookBookmarks())
    }

    override fun getHighlights(book: Book?): Single<BookHighlights> {
        return Single.just(BookHighlights())
    }

    override fun removeHighlight(
        book: Book?,
        singleHighlight: BookSingleHighlight
    ): Single<BookHighlights> {
        return Single.just(BookHighlights())
    }

    override fun putMyLibraryItem(bookId: Int?, isSample: Boolean): Single<Unit> {
        return Single.just(Unit)
    }
}
