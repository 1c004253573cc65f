package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import wf.b0_2
import io.reactivex.Single

/**
 * Fallback when active books cannot be loaded: exposes a single empty [Book].
 */
internal object EmptyActiveBooksFallback : (Throwable) -> b0_2<Book> {
    /**
     * The error is discarded, so any failure yields one default-constructed Book.
     */
    override fun invoke(error: Throwable): Single<Book> = Single.just(Book())
}
