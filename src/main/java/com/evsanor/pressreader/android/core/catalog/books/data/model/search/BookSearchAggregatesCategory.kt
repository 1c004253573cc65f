/*
 * Options for a category aggregate in a book search: category ids to include, sort order, an
 * expand flag and an optional parent id.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model.search

import com.google.gson.annotations.SerializedName

/**
 * parentId defaults to null, so callers may omit it, while include is nullable but has no default.
 */
data class BookSearchAggregatesCategory(
    @SerializedName("include") val include: List<Int>?,
    @SerializedName("sort") val sort: String,
    @SerializedName("expand") val expand: Boolean,
    @SerializedName("parentId") val parentId: Int? = null
)
