/*
 * Gson model of paging metadata, where total and aggregates default to null so either may be
 * missing from a response.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName
import com.evsanor.pressreader.android.core.catalog.books.data.model.search.BookSearchAggregatesResponse

data class PagedResultMetadata(
    @SerializedName("total")
    val total: Int? = null,
    @SerializedName("aggregates")
    val aggregates: BookSearchAggregatesResponse? = null
)
