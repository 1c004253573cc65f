/*
 * Returns one page of books for a given limit, continuation token and filter. It prefers the
 * cached page and falls back to the injected request, whose result CacheBooksOnSuccess stores
 * under the same three values.
 */
package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Loads a page of books: returns cached result when present, otherwise fetches from remote and caches it.
 */
internal class BooksPageLoader(
    private val request: (
        limit: Int,
        continuationToken: String?,
        newspaperFilter: NewspaperFilter,
    ) -> Single<BookPagedResult>,
    private val limit: Int,
    private val continuationToken: String?,
    private val newspaperFilter: NewspaperFilter,
    private val repository: DefaultBooksRepository,
) : (BookPagedResult) -> SingleSource<BookPagedResult> {
    override fun invoke(cachedBookPagedResult: BookPagedResult): Single<BookPagedResult> =
        if (cachedBookPagedResult.booksOrEmpty.isNotEmpty()) {
            Single.just(cachedBookPagedResult)
        } else {
            request(limit, continuationToken, newspaperFilter)
                .doOnSuccess(
                    CacheBooksOnSuccess(repository, limit, continuationToken, newspaperFilter)
                )
        }
}
