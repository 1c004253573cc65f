package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.BookActiveLicense
import io.reactivex.Observable

/**
 * Emits each active book license as a separate item.
 */
internal object ActiveBooksMapper : (List<BookActiveLicense>) -> Observable<BookActiveLicense> {
    /**
     * Passes the list unchanged to Observable.fromIterable; no filtering or reordering happens here.
     */
    override fun invoke(activeBooksProducts: List<BookActiveLicense>): Observable<BookActiveLicense> =
        Observable.fromIterable(activeBooksProducts)
}
