/*
 * Options for a language aggregate in a book search: language strings to include, sort order and
 * an expand flag.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model.search

import com.google.gson.annotations.SerializedName

/**
 * Mirrors BookSearchAggregatesCategory, except that include holds strings and there is no parent
 * id.
 */
data class BookSearchAggregatesLanguage(
    @SerializedName("include") val include: List<String>?,
    @SerializedName("sort") val sort: String,
    @SerializedName("expand") val expand: Boolean,
)
