/*
 * Appends a fetched page to a MoreFromCategory list item. It keeps that item's bookCategory, puts
 * the page's books (booksOrEmpty) after the existing items, and takes the page's continuation
 * token and the stored filter. Example: 6 existing books plus a 3-book page give 9.
 */
package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksListItem

internal class LoadMoreMoreFromCategoryItem(
    private val booksListItem: BooksListItem,
    private val filter: NewspaperFilter,
) : (BookPagedResult) -> BooksListItem {

    override fun invoke(it: BookPagedResult): BooksListItem {
        // Throws ClassCastException if the wrapped item is not a MoreFromCategory.
        return BooksListItem.MoreFromCategory(
            (booksListItem as BooksListItem.MoreFromCategory).bookCategory,
            (booksListItem.items + it.booksOrEmpty),
            it.continuationToken,
            filter
        )
    }
}
