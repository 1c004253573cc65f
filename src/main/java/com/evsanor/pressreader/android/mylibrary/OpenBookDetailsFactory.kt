/*
 * Builds OpenBookDetails for a library item in two ways: an instance pairs any item with the
 * License given at construction and no message, while the companion object turns an existing item
 * and licensee Pair into details.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.License
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem

internal class OpenBookDetailsFactory(private val license: License) :
    Function1<MyLibraryBookItem, OpenBookHelper.OpenBookDetails> {
    override fun invoke(
        bookItem: MyLibraryBookItem
    ): OpenBookHelper.OpenBookDetails {
        // Only the license argument is passed, so any renew message is left at the constructor
        // default.
        return OpenBookHelper.OpenBookDetails(
            myLibraryBookItem = bookItem, licensee = OpenBookHelper.LicenseeWithMessage(
                license = license
            )
        )
    }

    /**
     * The companion is itself a function, so the class name can be passed directly wherever a
     * Pair-to-details mapper is expected.
     */
    companion object : (Pair<MyLibraryBookItem, OpenBookHelper.LicenseeWithMessage>) -> OpenBookHelper.OpenBookDetails {

        override fun invoke(itemWithMessage: Pair<MyLibraryBookItem, OpenBookHelper.LicenseeWithMessage>): OpenBookHelper.OpenBookDetails =
            with(itemWithMessage) {
                OpenBookHelper.OpenBookDetails(
                    first,
                    second
                )
            }

    }
}
