/*
 * Produces the next JustAdded list item by appending a fetched page's books (booksOrEmpty) to the
 * current items, keeping their order. It uses the page's continuation token and the filter given
 * at construction. Any BooksListItem subtype works as the source, since only its items are read.
 */
package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksListItem

internal class LoadMoreJustAddedItem(
    private val booksListItem: BooksListItem,
    private val filter: NewspaperFilter,
) : (BookPagedResult) -> BooksListItem {

    override fun invoke(it: BookPagedResult): BooksListItem {
        return BooksListItem.JustAdded(
            (booksListItem.items + it.booksOrEmpty),
            it.continuationToken,
            filter
        )
    }
}
