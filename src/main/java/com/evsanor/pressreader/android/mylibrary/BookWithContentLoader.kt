/*
 * Defers loading a book's content until invoked; the Unit argument is ignored and the helper's
 * result is returned as is.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import wf.HighlightBlock

internal class BookWithContentLoader(
    private val openBookHelper: OpenBookHelper,
    private val book: Book
) : (Unit) -> HighlightBlock {

    override fun invoke(p1: Unit): HighlightBlock =
        openBookHelper.getBookWithContent(book)

}
