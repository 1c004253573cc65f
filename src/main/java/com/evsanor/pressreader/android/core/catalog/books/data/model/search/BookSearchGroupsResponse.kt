package com.evsanor.pressreader.android.core.catalog.books.data.model.search

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.google.gson.annotations.SerializedName

/**
 * One group of a grouped book search answer: the group's id (a category id), its books and the
 * token of its next page.
 */
data class BookSearchGroupsResponse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("items")
    val items: List<Book>? = null,
    @SerializedName("continuationToken")
    val continuationToken: String? = null
)
