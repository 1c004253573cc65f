package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.model.AddOrRemoveBookmarkResult
import com.evsanor.pressreader.android.core.model.BookBookmarks
import com.evsanor.pressreader.android.core.model.BookHighlights
import com.evsanor.pressreader.android.core.model.BookSingleBookmark
import com.evsanor.pressreader.android.core.model.BookSingleHighlight
import com.evsanor.pressreader.android.publications.books.model.BookReadingLocation

import io.flowpub.androidsdk.publication.Locator

import wf.x_2

/**
 * Every method ignores its arguments and builds a fixed value on each call, so nothing written
 * through one method is read back by another.
 */
class FakeBookReaderRepository : BookReaderRepository {

    override fun saveCurrentLocation(book: Book?, location: Locator): x_2<Unit> {
        return x_2.E(Unit)
    }
    override fun getCurrentLocation(book: Book?): x_2<BookReadingLocation> {
        // Both fields are null on every call, even after saveCurrentLocation.
        return x_2.E(BookReadingLocation(null, null))
    }
    override fun addOrUpdateHighlight(
        book: Book?,
        bookSingleHighlight: BookSingleHighlight
    ): x_2<BookHighlights> {
        return x_2.E(BookHighlights())
    }
    override fun isBookmarked(book: Book?, locations: List<Locator>): x_2<Boolean> {
        // This is always false, so a bookmark added through addOrRemoveBookmark never shows as
        // present.
        return x_2.E(false)
    }

    override fun getBookmarks(book: Book?): x_2<BookBookmarks> {
        return x_2.E(BookBookmarks())
    }

    override fun addOrRemoveBookmark(
        book: Book?,
        locations: List<Locator>,
        titleLocator: Locator?,
        text: String
    ): x_2<AddOrRemoveBookmarkResult> {
        // The flag is false on every call, whatever locations or text are passed.
        return x_2.E(AddOrRemoveBookmarkResult(BookBookmarks(), false))
    }

    override fun removeBookmark(
        book: Book?,
        singleBookmark: BookSingleBookmark
    ): x_2<BookBookmarks> {
        return x_2.E(BookBookmarks())
    }

    override fun getHighlights(book: Book?): x_2<BookHighlights> {
        return x_2.E(BookHighlights())
    }

    override fun removeHighlight(
        book: Book?,
        singleHighlight: BookSingleHighlight
    ): x_2<BookHighlights> {
        return x_2.E(BookHighlights())
    }

    override fun putMyLibraryItem(bookId: Int?, isSample: Boolean): x_2<Unit> {
        return x_2.E(Unit)
    }
}
