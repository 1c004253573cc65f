package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Fallback when active books cannot be loaded: exposes a single empty [Book].
 */
internal object EmptyActiveBooksFallback : (Throwable) -> SingleSource<Book> {
    /**
     * The error is discarded, so any failure yields one default-constructed Book.
     */
    override fun invoke(error: Throwable): Single<Book> = Single.just(Book())
}
