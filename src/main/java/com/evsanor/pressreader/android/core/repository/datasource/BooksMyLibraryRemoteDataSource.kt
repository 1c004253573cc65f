/*
 * Wraps the library endpoints of the book users service in RxJava Singles: listing the user's
 * library, adding or updating a book, and removing one. Each call builds a new JsonRequestHelper
 * against the primary service and the base URL as read at that moment. Only the list call parses
 * its response.
 */
package com.evsanor.pressreader.android.core.repository.datasource

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.catalog.books.data.model.MyLibraryBookSingleItem
import com.evsanor.pressreader.android.core.net.JsonRequestHelper
import com.evsanor.pressreader.android.core.repository.model.PutMyLibraryItem
import com.evsanor.pressreader.android.core.resources.ResourceUrl

import io.reactivex.Single

class BooksMyLibraryRemoteDataSource(
    private val serviceManager: ServiceManager,
    private val gson: Gson
) {

    /**
     * Read on every access, so a URL that changes after construction is still picked up; a null
     * URL becomes an empty string.
     */
    private val baseUrl: String
        get() = ResourceUrl.BOOK_USERS_SERVICE.url.orEmpty()

    private fun parseMyLibraryBookSingleItem(jsonElement: JsonElement): List<MyLibraryBookSingleItem> {
        // The anonymous TypeToken subclass keeps the List element type at runtime, which a plain
        // class literal would lose to erasure.
        val type = object : TypeToken<List<MyLibraryBookSingleItem>>() {}.type
        return gson.fromJson(
            jsonElement,
            type
        )
    }

    fun getMyLibraryItems(): Single<List<MyLibraryBookSingleItem>> {
        return JsonRequestHelper(baseUrl, serviceManager.primaryService, "v1/library")
            .get()
            .map { result -> parseMyLibraryBookSingleItem(result) }
    }

    /**
     * The empty map drops the response body, so callers get a Single of Unit; delete below does
     * the same.
     */
    fun putMyLibraryItem(bookId: Int, isSample: Boolean) =
        JsonRequestHelper(baseUrl, serviceManager.primaryService, "v1/library/books/$bookId")
            .setRequestBody(gson, PutMyLibraryItem(isSample))
            .put()
            .map { }

    fun deleteMyLibraryItem(bookId: Int) =
        JsonRequestHelper(baseUrl, serviceManager.primaryService, "v1/library/books/$bookId")
            .delete()
            .map { }
}
