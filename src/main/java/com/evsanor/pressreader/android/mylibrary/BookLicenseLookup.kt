/*
 * Looks up or creates the license for a book with the flag passed as false, then pairs that book
 * with the license-and-message value it returns.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import wf.HighlightBlock

internal class BookLicenseLookup(
    private val openBookHelper: OpenBookHelper
) : (Book) -> HighlightBlock {

    override fun invoke(bookWithContent: Book): HighlightBlock =
        openBookHelper
            .getLicenseOrCreate(bookWithContent, false)
            .map(BookPairWithLicense(bookWithContent))

}
