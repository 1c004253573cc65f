package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Fallback when books cannot be loaded: exposes an empty list.
 */
internal object EmptyBooksFallback : (Throwable) -> SingleSource<List<Book>> {
    /**
     * The error is discarded, so failures look the same as having no books.
     */
    override fun invoke(error: Throwable): Single<List<Book>> = Single.just(emptyList())
}
