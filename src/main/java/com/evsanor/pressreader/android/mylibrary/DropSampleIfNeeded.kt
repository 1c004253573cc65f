/*
 * Takes a book-and-license pair and asks the helper to drop the book's sample if needed; only the
 * book is passed on.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book

internal class DropSampleIfNeeded(
    private val openBookHelper: OpenBookHelper
) : (Pair<Book, OpenBookHelper.LicenseeWithMessage>) -> Unit {

    override fun invoke(bookWithLicense: Pair<Book, OpenBookHelper.LicenseeWithMessage>) {
        openBookHelper.dropSampleIfNeeded(bookWithLicense.first)
    }

}
