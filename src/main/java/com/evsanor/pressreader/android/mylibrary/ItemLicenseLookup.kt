/*
 * Turns a book-and-license pair into the library item for that book, looked up or created from the
 * pair's license with the flag false. The item is then paired with the same license-and-message
 * value.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import wf.HighlightBlock

internal class ItemLicenseLookup(
    private val openBookHelper: OpenBookHelper
) : (Pair<Book, OpenBookHelper.LicenseeWithMessage>) -> HighlightBlock {

    override fun invoke(bookWithLicense: Pair<Book, OpenBookHelper.LicenseeWithMessage>): HighlightBlock =
        with(bookWithLicense) {
            openBookHelper
                .getMyLibraryBookItemOrCreate(first, second.license, false)
                .map(ItemPairWithLicense(second))
        }

}
