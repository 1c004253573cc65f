package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import wf.b0_2
import io.reactivex.Single

/**
 * Ensures the recently added banner list has at least the requested number of items,
 * falling back to recently released when recently added is empty/short.
 */
internal class RecentlyAddedBannerFallback(
    private val booksAmountNeeded: Int,
    private val repository: DefaultBooksRepository,
) : (BookPagedResult) -> b0_2<BookPagedResult> {
    /**
     * This replaces the short list rather than merging it. Recently released is requested with the
     * same count, then checked once more.
     */
    override fun invoke(recentlyAdded: BookPagedResult): Single<BookPagedResult> =
        if ((recentlyAdded.items?.size ?: 0) < booksAmountNeeded) {
            repository
                .getRecentlyReleasedBooks(booksAmountNeeded)
                .x(BannerBooksSufficiency(booksAmountNeeded))
        } else {
            Single.just(recentlyAdded)
        }
}
