/*
 * Holds one book and, when invoked with a license-and-message value, returns both as a pair, so
 * later steps keep the book next to its license.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book

internal class BookPairWithLicense(
    private val bookWithContent: Book
) : (OpenBookHelper.LicenseeWithMessage) -> Pair<Book, OpenBookHelper.LicenseeWithMessage> {

    override fun invoke(licenseWithMessage: OpenBookHelper.LicenseeWithMessage): Pair<Book, OpenBookHelper.LicenseeWithMessage> =
        Pair(bookWithContent, licenseWithMessage)

}
