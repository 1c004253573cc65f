/*
 * Carries one page of books, its metadata and a continuation token, each null when absent.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookPagedResult(
    @Json(name = "items")
    val items: List<Book>? = null,
    @Json(name = "meta")
    val meta: PagedResultMetadata? = null,
    @Json(name = "continuationToken")
    val continuationToken: String? = null
) {
    /**
     * Turns a null items list into an empty one.
     */
    val itemsOrEmpty: List<Book>
        get() = this.items.orEmpty()
}
