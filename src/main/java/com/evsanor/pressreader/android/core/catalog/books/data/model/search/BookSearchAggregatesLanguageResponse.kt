package com.evsanor.pressreader.android.core.catalog.books.data.model.search

import com.google.gson.annotations.SerializedName

/**
 * One language of the search aggregates: how many books it has, and its codes and name.
 */
data class BookSearchAggregatesLanguageResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("data") val data: BookSearchAggregatesLanguageDataResponse
)
