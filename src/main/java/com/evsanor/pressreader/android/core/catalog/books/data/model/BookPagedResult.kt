package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName

/**
 * One page of books, with the token for the next page (null on the last) and the page's metadata.
 */
data class BookPagedResult(
    @SerializedName("items")
    val items: List<Book>? = null,
    @SerializedName("meta")
    val meta: PagedResultMetadata? = null,
    @SerializedName("continuationToken")
    val continuationToken: String? = null
) {
    /**
     * A missing or null items key reads as an empty list, never null.
     */
    val booksOrEmpty: List<Book>
        get() = this.items.orEmpty()
}
