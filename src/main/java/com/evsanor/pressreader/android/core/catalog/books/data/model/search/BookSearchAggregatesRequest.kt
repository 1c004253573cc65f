package com.evsanor.pressreader.android.core.catalog.books.data.model.search

import com.google.gson.annotations.SerializedName

/**
 * The aggregates a book search asks for: the categories (under a parent category, when one is
 * given) and the languages of the books found.
 */
data class BookSearchAggregatesRequest(
    @SerializedName("category")
    val category: Category,
    @SerializedName("language")
    val language: Language,
) {
    data class Category(
        @SerializedName("parent")
        val parent: Int? = null,
    )

    class Language

    companion object {
        fun create(category: Int? = null) = BookSearchAggregatesRequest(Category(category), Language())
    }
}
