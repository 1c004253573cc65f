package com.evsanor.pressreader.android.core.catalog.books.data.model.search

import com.google.gson.annotations.SerializedName

/**
 * The next page of a book search: the token of the previous page and the page size.
 */
data class BookSearchContinuationRequestBody(
    @SerializedName("continuationToken")
    val continuationToken: String,
    @SerializedName("size")
    val limit: Int,
)
