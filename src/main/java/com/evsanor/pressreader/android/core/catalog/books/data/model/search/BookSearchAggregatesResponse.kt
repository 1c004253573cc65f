package com.evsanor.pressreader.android.core.catalog.books.data.model.search

import com.evsanor.pressreader.android.core.catalog.Language
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookCategory
import com.google.gson.annotations.SerializedName

/**
 * The counts a book search gives by category and by language; each list is null when absent.
 */
data class BookSearchAggregatesResponse(
    @SerializedName("category") val category: List<BookSearchAggregatesCategoryResponse>? = null,
    @SerializedName("language") val language: List<BookSearchAggregatesLanguageResponse>? = null
) {
    /** The languages found, as the filter panel shows them (name, code, count of books). */
    val languages: List<Language>?
        get() = language?.map { Language(it.data.name, it.data.code, it.count) }

    /** The categories found, with their counts. */
    val bookCategories: List<BookCategory>?
        get() = category?.map { BookCategory(id = it.id, name = it.data.name, count = it.count, slug = it.data.slug) }
}
