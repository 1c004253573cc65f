/*
 * Asks the helper to get or create the license for a book, honouring the sample flag, then maps
 * the result so the book travels with its license as a Pair.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import reactive.HighlightBlock

internal class LoadBookWithLicense(
    private val helper: OpenBookHelper,
    private val isSample: Boolean
) : Function1<Book, HighlightBlock> {
    override fun invoke(bookWithContent: Book): HighlightBlock {
        return helper.getLicenseOrCreate(book = bookWithContent, sample = isSample).map { it ->
            Pair(
                bookWithContent,
                it
            )
        }
    }
}
