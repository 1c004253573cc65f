/*
 * Step taken once a book's license is known: it gets or creates the My Library item for that book
 * and license, then re-pairs the item with the original licensee so its message survives.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import reactive.HighlightBlock

internal class OpenBookFromPair(
    private val helper: OpenBookHelper,
    private val isSample: Boolean
) : Function1<Pair<Book, OpenBookHelper.LicenseeWithMessage>, HighlightBlock> {
    override fun invoke(
        pair: Pair<Book, OpenBookHelper.LicenseeWithMessage>
    ): HighlightBlock {
        val (book, message) = pair
        return helper.getMyLibraryBookItemOrCreate(
            book = book, license = message.license, sample = isSample
        ).map {
            Pair(it, message)
        }
    }
}
