/*
 * Gson model of one language with its alpha2 value, a code and a display name.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model.search

import com.google.gson.annotations.SerializedName

/**
 * All three fields are non-nullable strings with no defaults.
 */
data class BookSearchAggregatesLanguageDataResponse(
    @SerializedName("alpha2") val alpha2: String,
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
)
