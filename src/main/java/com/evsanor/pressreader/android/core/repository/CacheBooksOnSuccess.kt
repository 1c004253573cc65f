/*
 * Stores a fetched page in the repository's local source under the limit, token and filter used
 * for the request. This lets BooksPageLoader find the page on a later call with identical
 * arguments.
 */
package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult

/**
 * Caches paginated books response on successful remote fetch.
 */
internal class CacheBooksOnSuccess(
    private val repository: DefaultBooksRepository,
    private val limit: Int,
    private val continuationToken: String?,
    private val newspaperFilter: NewspaperFilter,
) : (BookPagedResult) -> Unit {
    override fun invoke(result: BookPagedResult) {
        // The key uses the request's token, not result.continuationToken.
        repository.booksLocalDataSource.setBooks(
            limit,
            continuationToken,
            newspaperFilter,
            result,
        )
    }
}
