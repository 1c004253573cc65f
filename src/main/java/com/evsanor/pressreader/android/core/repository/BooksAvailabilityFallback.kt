package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import timber.log.Timber
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Fallback when checking books availability fails: logs the error and exposes an empty page.
 */
internal object BooksAvailabilityFallback : (Throwable) -> SingleSource<BookPagedResult> {
    /**
     * Every failure becomes an empty page, so callers see no books rather than an error.
     */
    override fun invoke(error: Throwable): Single<BookPagedResult> {
        Timber.e(error, "DefaultBooksRepository")
        return Single.just(BookPagedResult())
    }
}
