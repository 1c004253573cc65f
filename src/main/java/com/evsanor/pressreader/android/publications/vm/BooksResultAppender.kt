/*
 * Appends a newly fetched page of books after the books already shown. It publishes the merged
 * list to the view model and stores the page's continuation token for the next request.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult

internal class BooksResultAppender(
    private val booksOriginal: List<Book>?,
    private val viewModel: SearchViewModel
) : (BookPagedResult) -> Unit {
    override fun invoke(result: BookPagedResult) {
        val bookList = ArrayList<Book>().apply {
            booksOriginal?.let { list -> addAll(list) }
            addAll(result.booksOrEmpty)
        }

        // More pages are flagged only when a token came back. If the current value is null, null
        // is assigned again.
        viewModel.booksSearchResult.value =
            viewModel.booksSearchResult.value?.toLoaded(
                bookList,
                result.continuationToken != null
            )

        viewModel.booksContinuationToken = result.continuationToken
    }
}
