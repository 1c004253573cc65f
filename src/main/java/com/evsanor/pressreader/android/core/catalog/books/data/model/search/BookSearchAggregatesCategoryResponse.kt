/*
 * One category aggregate result: its id, a count, and the category details in data.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model.search

import com.google.gson.annotations.SerializedName

/**
 * data is non-nullable and has no default, unlike parent in the nested type.
 */
data class BookSearchAggregatesCategoryResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("count") val count: Int,
    @SerializedName("data") val data: BookSearchAggregatesCategoryDataResponse
)
