/*
 * Gson-mapped book search result holding optional metadata and a list of result groups, both
 * defaulting to null.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model.search

import com.google.gson.annotations.SerializedName

data class BookSearchResponse(
    @SerializedName("meta")
    val meta: BookSearchMetaResponse? = null,
    @SerializedName("groups")
    val groups: List<BookSearchGroupsResponse>? = null
)
