/*
 * Builds the next state of a series list item by appending a fetched page to the books it already
 * holds. It keeps the series, takes the page's continuation token and applies the filter given to
 * the constructor.
 */
package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksListItem

/**
 * Mapper that appends the next page of series books to the list item.
 */
internal class SeriesPageAppender(
    private val booksListItem: BooksListItem,
    private val filter: NewspaperFilter,
) : (BookPagedResult) -> BooksListItem {
    override fun invoke(result: BookPagedResult): BooksListItem =
        with(booksListItem as BooksListItem.MoreFromSeries) {
            BooksListItem.MoreFromSeries(
                bookSeries,
                items + result.booksOrEmpty,
                result.continuationToken,
                filter,
            )
        }
}
