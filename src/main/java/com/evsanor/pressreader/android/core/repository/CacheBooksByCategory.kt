/*
 * Writes a successful category fetch to the repository's local source, keyed by the limit that
 * BooksByCategoryLoader passed. Only the category list is stored, not the aggregates.
 */
package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksByCategoryWithAggregates

/**
 * Caches books by category on successful remote fetch.
 */
internal class CacheBooksByCategory(
    private val repository: DefaultBooksRepository,
    private val limit: Int,
) : (BooksByCategoryWithAggregates) -> Unit {
    override fun invoke(aggregates: BooksByCategoryWithAggregates) {
        repository.booksLocalDataSource.setBooksByCategory(limit, aggregates.booksByCategory)
    }
}
