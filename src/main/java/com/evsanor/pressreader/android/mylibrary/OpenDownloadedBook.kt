/*
 * Reacts to a download-complete event by getting or creating the My Library item for the book held
 * by the captured item, using the captured license and sample flag.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.License
import com.evsanor.pressreader.android.core.events.BookDownloadComplete
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import reactive.HighlightBlock

internal class OpenDownloadedBook(
    private val myLibraryBookItem: MyLibraryBookItem,
    private val helper: OpenBookHelper,
    private val license: License,
    private val isSample: Boolean
) : Function1<BookDownloadComplete, HighlightBlock> {
    override fun invoke(
        it: BookDownloadComplete
    ): HighlightBlock {
        // The event itself is never read; the book comes from the item supplied at construction.
        val book = myLibraryBookItem.book
        if (book != null) {
            return helper.getMyLibraryBookItemOrCreate(
                book = book, license = license, sample = isSample
            )
        } else {
            // With no book there is nothing to resolve, so this throws instead of returning a
            // result.
            throw Exception("BookHelper: book is null")
        }
    }
}
