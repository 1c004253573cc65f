/*
 * Top-level result holding book groups per category plus optional aggregates, which default to
 * null when built in code.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName

data class BooksByCategoryWithAggregates(
    @SerializedName("booksByCategory") val booksByCategory: List<BooksByCategory>,
    @SerializedName("booksAggregates") val booksAggregates: BooksAggregates? = null
)
