/*
 * Stores a book's reading location, highlights and bookmarks as JSON strings through
 * BookDbAdapter, keyed by the book's cid, and reads them back wrapped in RxJava Singles. The
 * location is written and read with the injected Gson, while highlights and bookmarks use
 * Serializer.getGsonBookUserContent(), so each kind must be read with the same serializer that
 * wrote it. The database work runs at call time, because Single.just only wraps a value that is
 * already computed.
 */
package com.evsanor.pressreader.android.core.datasource

import com.google.gson.Gson
import com.evsanor.pressreader.android.core.Optional
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.trx.BookDbAdapter
import com.evsanor.pressreader.android.core.model.BookBookmarks
import com.evsanor.pressreader.android.core.model.BookHighlights
import com.evsanor.pressreader.android.core.utils.Serializer
import io.flowpub.androidsdk.publication.Locator
import timber.log.Timber
import io.reactivex.Single

class BooksUserLocalDataSource(
    private val gson: Gson,
    private val bookDbAdapter: BookDbAdapter
) {

    fun saveCurrentLocation(book: Book?, location: Locator) {
        // A null book saves nothing and only logs an error.
        book?.let {
            val locationJson = gson.toJson(location)
            bookDbAdapter.updateLocation(it.cid, locationJson)
        } ?: run {
            Timber.tag("BOOK").e("Book is null cannot save location")
        }
    }

    fun getCurrentLocation(book: Book?): Single<Optional<Locator>> {
        return try {
            val locationJson = bookDbAdapter.getLocation(book?.cid ?: "")
            Timber.tag("BOOK").d("Read location $locationJson for ${book?.cid}")
            // A missing row gives an empty Optional, and any exception from the lookup or from
            // parsing is also turned into an empty Optional instead of an error Single.
            locationJson?.let {
                return Single.just(
                    Optional.of(gson.fromJson(locationJson, Locator::class.java))
                )
            } ?: return Single.just(Optional.empty())
        } catch (e: Exception) {
            return Single.just(Optional.empty())
        }
    }

    fun updateHighlights(book: Book, bookHighlights: BookHighlights) {
        val highlightsJson =
            Serializer.getGsonBookUserContent().toJson(bookHighlights, BookHighlights::class.java)
        bookDbAdapter.updateHighlights(book.cid, highlightsJson)
    }

    fun getHighlights(book: Book): Single<BookHighlights> {
        // This call is not wrapped in try, so a database or parse failure is thrown from this
        // method instead of reaching the Single.
        val bookHighlightsJson = bookDbAdapter.getHighlights(book.cid)
        return Single.just(
            if (bookHighlightsJson != null) {
                val bookHighlights = Serializer.getGsonBookUserContent().fromJson(
                    bookHighlightsJson,
                    BookHighlights::class.java
                )
                // Gson returns null for empty JSON text, so an empty BookHighlights is
                // substituted.
                bookHighlights ?: BookHighlights()
            } else {
                BookHighlights()
            })
    }

    fun updateBookmarks(book: Book, bookBookmarks: BookBookmarks) {
        // This uses the same serializer as getBookmarks, so the stored JSON reads back into
        // BookBookmarks.
        val bookmarksJson =
            Serializer.getGsonBookUserContent().toJson(bookBookmarks, BookBookmarks::class.java)
        bookDbAdapter.updateBookmarks(book.cid, bookmarksJson)
    }

    fun getBookmarks(book: Book): Single<BookBookmarks> {
        val bookBookmarksJson = bookDbAdapter.getBookmarks(book.cid)
        return Single.just(
            if (bookBookmarksJson != null) {
                val bookBookmarks = Serializer.getGsonBookUserContent().fromJson(
                    bookBookmarksJson,
                    BookBookmarks::class.java
                )
                // Null from Gson falls back to an empty BookBookmarks, as with highlights.
                bookBookmarks ?: BookBookmarks()
            } else {
                BookBookmarks()
            })
    }
}
