/*
 * Top-level book search result; the annotation requests a generated Moshi adapter.
 */
package com.evsanor.pressreader.android.core.catalog.books.model.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSearchResponse(

    val meta: BookSearchMetaResponse? = null,

    val groups: List<BookSearchGroupsResponse>? = null
)
