package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import wf.b0_2
import io.reactivex.Single

/**
 * Ensures the featured banner list has at least the requested number of items,
 * falling back to recently added when featured is empty/short.
 */
internal class FeaturedBannerFallback(
    private val booksAmountNeeded: Int,
    private val repository: DefaultBooksRepository,
) : (BookPagedResult) -> b0_2<BookPagedResult> {
    /**
     * Null items count as zero. With 5 needed and 3 featured, the 3 are discarded and recently
     * added is requested with 5.
     */
    override fun invoke(featured: BookPagedResult): Single<BookPagedResult> =
        if ((featured.items?.size ?: 0) < booksAmountNeeded) {
            repository
                .getRecentlyAddedBooks(booksAmountNeeded)
                .x(RecentlyAddedBannerFallback(booksAmountNeeded, repository))
        } else {
            Single.just(featured)
        }
}
