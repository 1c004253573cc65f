/*
 * Gson model of one category's id, slug and name, with an optional parent of the same type.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model.search

import com.google.gson.annotations.SerializedName

/**
 * Because parent has this same type, a category can carry a chain of ancestors that ends where
 * parent is null.
 */
data class BookSearchAggregatesCategoryDataResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("slug") val slug: String,
    @SerializedName("name") val name: String,
    @SerializedName("parent") val parent: BookSearchAggregatesCategoryDataResponse? = null,
)
