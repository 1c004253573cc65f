package com.evsanor.pressreader.android.core.catalog.books.data.model.search

import com.google.gson.annotations.SerializedName

/**
 * The meta part of a grouped book search answer: the total and the aggregates, null when absent.
 */
data class BookSearchMetaResponse(
    @SerializedName("total")
    val total: Int? = null,
    @SerializedName("aggregates")
    val aggregates: BookSearchAggregatesResponse? = null
)
