/*
 * Appends a fetched page to a Category list item. It keeps that item's bookCategory, puts the
 * page's books (booksOrEmpty) after the existing items, and takes the new continuation token along
 * with the stored filter. Example: 3 existing books plus a 2-book page give 5 books in that order.
 */
package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksListItem

internal class LoadMoreCategoryItem(
    private val booksListItem: BooksListItem,
    private val filter: NewspaperFilter,
) : (BookPagedResult) -> BooksListItem {

    override fun invoke(it: BookPagedResult): BooksListItem {
        // Throws ClassCastException if the wrapped item is not a Category.
        return BooksListItem.Category(
            (booksListItem as BooksListItem.Category).bookCategory,
            (booksListItem.items + it.booksOrEmpty),
            it.continuationToken,
            filter
        )
    }
}
