package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.BookActiveLicense
import wf.r_2
import wf.u_2

/**
 * Emits each active book license as a separate item.
 */
internal object ActiveBooksMapper : (List<BookActiveLicense>) -> u_2<BookActiveLicense> {
    /**
     * Passes the list unchanged to r_2.S; no filtering or reordering happens here.
     */
    override fun invoke(activeBooksProducts: List<BookActiveLicense>): u_2<BookActiveLicense> =
        r_2.S(activeBooksProducts)
}
