package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import wf.b0_2
import io.reactivex.Single

/**
 * Fallback when books cannot be loaded: exposes an empty list.
 */
internal object EmptyBooksFallback : (Throwable) -> b0_2<List<Book>> {
    /**
     * The error is discarded, so failures look the same as having no books.
     */
    override fun invoke(error: Throwable): Single<List<Book>> = Single.just(emptyList())
}
