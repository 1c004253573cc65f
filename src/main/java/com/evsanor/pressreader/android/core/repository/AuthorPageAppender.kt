/*
 * Builds the next state of an author list item by appending a fetched page to the books it already
 * holds. It keeps the contributor, takes the page's continuation token and applies the filter
 * given to the constructor.
 */
package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksListItem

/**
 * Mapper that appends the next page of author books to the list item.
 */
internal class AuthorPageAppender(
    private val booksListItem: BooksListItem,
    private val filter: NewspaperFilter,
) : (BookPagedResult) -> BooksListItem {
    override fun invoke(result: BookPagedResult): BooksListItem =
        with(booksListItem as BooksListItem.MoreFromAuthor) {
            BooksListItem.MoreFromAuthor(
                bookContributor,
                items + result.booksOrEmpty,
                result.continuationToken,
                filter,
            )
        }
}
