/*
 * Gson model for the category and language lists that come with grouped book results; either list
 * may be null.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName
import com.evsanor.pressreader.android.core.catalog.Language

data class BooksAggregates(
    @SerializedName("categories") val categories: List<BookCategory>?,
    @SerializedName("language") val language: List<Language>?
)
