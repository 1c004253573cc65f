/*
 * Holds book search parameters mapped to JSON by Gson; every filter is optional with a null
 * default, and only the result count must be given.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model.search

import com.google.gson.annotations.SerializedName

/**
 * Property names limit and flags map to JSON keys size and flag; flags defaults to an empty list
 * rather than null.
 */
data class BookSearchRequestDto (
    @SerializedName("query")
    val query: String? = null,
    @SerializedName("language")
    val language: List<String>? = null,
    @SerializedName("category")
    val category: List<Int>? = null,
    @SerializedName("series")
    val series: List<Int>? = null,
    @SerializedName("contributor")
    val contributor: List<BookSearchContributorRequest>? = null,
    @SerializedName("hasCover")
    val hasCover: Boolean? = null,
    @SerializedName("size")
    val limit: Int,
    @SerializedName("flag")
    val flags: List<BookSearchFlagDto> = emptyList(),
    @SerializedName("groupBy")
    val groupBy: String? = null,
    @SerializedName("aggregates")
    val aggregates: BookSearchAggregatesRequest? = null,
    @SerializedName("publisher")
    val publisher: List<Int>? = null,
)
