package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Returns empty when there are not enough books for the banner, otherwise returns the input.
 */
internal class BannerBooksSufficiency(
    private val booksAmountNeeded: Int,
) : (BookPagedResult) -> SingleSource<BookPagedResult> {
    /**
     * This is all or nothing: 4 of 5 needed books gives an empty page, not a partial banner.
     */
    override fun invoke(recentlyReleased: BookPagedResult): Single<BookPagedResult> =
        if ((recentlyReleased.items?.size ?: 0) < booksAmountNeeded) {
            Single.just(BookPagedResult())
        } else {
            Single.just(recentlyReleased)
        }
}
