/*
 * Reads and writes a book's reading position, highlights and bookmarks against the book-users
 * service through JsonRequestHelper, on paths under v1/books/{bookId}, using
 * serviceManager.primaryService. Each GET maps the response JsonElement to an Optional that is
 * empty unless the body is a JSON object. Each PUT discards the response by mapping it to Unit.
 * The reading position body goes through the injected Gson. Highlights and bookmarks are sent as
 * bare JSON arrays built by Serializer.getGsonBookUserContent().
 */
package com.evsanor.pressreader.android.core.datasource

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.evsanor.pressreader.android.core.Optional
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.model.BookBookmark
import com.evsanor.pressreader.android.core.model.BookBookmarks
import com.evsanor.pressreader.android.core.model.BookHighlight
import com.evsanor.pressreader.android.core.model.BookHighlights
import com.evsanor.pressreader.android.core.model.BookPosition
import com.evsanor.pressreader.android.core.model.BookReadingPosition
import com.evsanor.pressreader.android.core.net.JsonRequestHelper
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.core.utils.Serializer
import io.reactivex.Single

class BooksUserRemoteDataSource(
    private val serviceManager: ServiceManager,
    private val gson: Gson
) {
    /**
     * The getter reads the resource URL on every request, and a null URL becomes an empty string.
     */
    private val baseUrl: String get() = ResourceUrl.BOOK_USERS_SERVICE.url.orEmpty()

    fun getCurrentLocation(bookId: Int): Single<Optional<BookReadingPosition>> {
        return JsonRequestHelper(
            baseUrl,
            serviceManager.primaryService,
            "v1/books/$bookId/reading-position"
        ).get().map { parseReadingPosition(it) }
    }

    fun saveCurrentLocation(
        bookId: Int,
        bookPosition: BookPosition
    ): Single<Unit> {
        return JsonRequestHelper(
            baseUrl,
            serviceManager.primaryService,
            "v1/books/$bookId/reading-position"
        ).setRequestBody(gson, bookPosition).put().map { }
    }

    fun getHighlights(bookId: Int): Single<Optional<BookHighlights>> {
        return JsonRequestHelper(
            baseUrl,
            serviceManager.primaryService,
            "v1/books/$bookId/highlights"
        ).get().map { parseHighlights(it) }
    }

    fun saveHighlights(
        bookId: Int,
        bookHighlights: BookHighlights
    ): Single<Unit> {
        // This local gson shadows the injected field, so highlights are written with the
        // book-user-content serializer.
        val gson = Serializer.getGsonBookUserContent()
        // The TypeToken keeps the element type of the generic list. Only the list is sent, so two
        // highlights become a JSON array of two objects, not a wrapping BookHighlights object.
        val type = object : TypeToken<List<BookHighlight>>() {}.type
        val body = gson.toJson(bookHighlights.highlights, type)
        return JsonRequestHelper(
            baseUrl,
            serviceManager.primaryService,
            "v1/books/$bookId/highlights"
        ).setRequestBody(body).put().map { }
    }

    fun getBookmarks(bookId: Int): Single<Optional<BookBookmarks>> {
        return JsonRequestHelper(
            baseUrl,
            serviceManager.primaryService,
            "v1/books/$bookId/bookmarks"
        ).get().map { parseBookBookmarks(it) }
    }

    fun saveBookmarks(
        bookId: Int,
        bookBookmarks: BookBookmarks
    ): Single<Unit> {
        val gson = Serializer.getGsonBookUserContent()
        // As with highlights, only the bookmark list is serialized, as a JSON array.
        val type = object : TypeToken<List<BookBookmark>>() {}.type
        val body = gson.toJson(bookBookmarks.bookmarks, type)
        return JsonRequestHelper(
            baseUrl,
            serviceManager.primaryService,
            "v1/books/$bookId/bookmarks"
        ).setRequestBody(body).put().map { }
    }

    private fun parseReadingPosition(readingPositionJson: JsonElement): Optional<BookReadingPosition> {
        // An array, primitive or JsonNull body gives an empty Optional. An object is turned back
        // into text and parsed with the injected Gson.
        if (readingPositionJson.isJsonObject) {
            return Optional.of(
                gson.fromJson(
                    readingPositionJson.toString(),
                    BookReadingPosition::class.java
                )
            )
        }
        return Optional.empty()
    }

    private fun parseHighlights(highlightsJson: JsonElement): Optional<BookHighlights> {
        // Reading uses the injected Gson and accepts only a JSON object, so an array body, like
        // the one saveHighlights sends, gives an empty Optional.
        if (highlightsJson.isJsonObject) {
            return Optional.of(
                gson.fromJson(
                    highlightsJson.toString(),
                    BookHighlights::class.java
                )
            )
        }
        return Optional.empty()
    }

    private fun parseBookBookmarks(bookmarksJson: JsonElement): Optional<BookBookmarks> {
        // As with highlights, only an object body is parsed into BookBookmarks.
        if (bookmarksJson.isJsonObject) {
            return Optional.of(
                gson.fromJson(
                    bookmarksJson.toString(),
                    BookBookmarks::class.java
                )
            )
        }
        return Optional.empty()
    }
}
