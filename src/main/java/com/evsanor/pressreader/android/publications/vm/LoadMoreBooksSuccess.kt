/*
 * Appends a newly fetched page of books to every books section and publishes the updated section
 * list to the view model, while every other section passes through unchanged.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.createBooksFilter
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView

internal class LoadMoreBooksSuccess(
    private val sections: List<HubItemView<*>>,
    private val viewModel: PublicationsHubViewModel
): (BookPagedResult) -> Unit {

    override operator fun invoke(books: BookPagedResult) {
        val newSections: List<HubItemView<*>> = sections.map {
            if (it is HubItemView.Books) {
                // Keep a trailing loader item while more pages are available
                val hasMore = books.continuationToken != null
                // filterIsInstance drops the old trailing loader before the new page is added, so
                // 20 books plus a loader and a 10-book page with a token become 30 books plus one
                // loader.
                HubItemView.Books(
                    items = it.items.filterIsInstance<HubItem.SingleBook>() +
                            books.booksOrEmpty.map(HubItem::SingleBook) +
                            if (hasMore) listOf(HubItem.Loader) else emptyList(),
                    filter = createBooksFilter(),
                    continuationToken = books.continuationToken,
                    standout = it.standout
                )
            } else it
        }

        // Replaces the flow value as a whole with a Loaded state built from the sections captured
        // at construction.
        viewModel.sectionsFlow.value = Resource.Loaded(newSections)
    }
}
