/*
 * Request body for a book search, with Gson JSON keys set by SerializedName. size is the only
 * parameter without a default, so every caller must supply it. flag defaults to an empty list
 * rather than null; the other optional filters default to null.
 */
package com.evsanor.pressreader.android.core.catalog.books.model.search

import com.google.gson.annotations.SerializedName
import flags.SearchFlag

data class BookSearchRequestBody(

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
    val size: Int,

    @SerializedName("flag")
    val flag: List<SearchFlag> = listOf(),

    @SerializedName("groupBy")
    val groupBy: String? = null,

    @SerializedName("aggregates")
    val aggregates: BookSearchAggregatesRequest? = null
)
