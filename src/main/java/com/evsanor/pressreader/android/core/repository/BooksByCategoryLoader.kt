/*
 * Supplies books grouped by category. It uses the cached list when that list has entries.
 * Otherwise it queries the remote source and writes the answer back through CacheBooksByCategory,
 * so a later call with the same limit can be served locally.
 */
package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksByCategory
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksByCategoryWithAggregates
import com.evsanor.pressreader.android.core.catalog.books.data.model.search.BookSearchAggregatesRequest
import com.evsanor.pressreader.android.core.catalog.books.data.model.search.BookSearchRequestDto
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Loads books by category: returns cached list when present, otherwise fetches from remote and caches it.
 */
internal class BooksByCategoryLoader(
    private val limit: Int,
    private val repository: DefaultBooksRepository,
) : (List<BooksByCategory>) -> SingleSource<BooksByCategoryWithAggregates> {
    override fun invoke(cachedBooks: List<BooksByCategory>): Single<BooksByCategoryWithAggregates> =
        if (cachedBooks.isNotEmpty()) {
            // The cached path wraps only the list, and no aggregates request is made.
            Single.just(BooksByCategoryWithAggregates(cachedBooks))
        } else {
            // An empty cached list counts as a miss. A failed fetch skips the caching step, and
            // its error reaches the subscriber.
            repository.booksRemoteDataSource
                .getBooksByCategory(
                    BookSearchRequestDto(
                        limit = limit,
                        groupBy = "category",
                        aggregates = BookSearchAggregatesRequest.create(),
                    )
                )
                .doOnSuccess(CacheBooksByCategory(repository, limit))
        }
}
