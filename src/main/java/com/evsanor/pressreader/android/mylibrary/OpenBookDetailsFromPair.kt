/*
 * Stateless mapper that destructures an item and licensee Pair into OpenBookDetails, keeping the
 * licensee and any renew message it carries unchanged.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem

internal object OpenBookDetailsFromPair :
    Function1<Pair<MyLibraryBookItem, OpenBookHelper.LicenseeWithMessage>, OpenBookHelper.OpenBookDetails> {

    override fun invoke(
        pair: Pair<MyLibraryBookItem, OpenBookHelper.LicenseeWithMessage>
    ): OpenBookHelper.OpenBookDetails {
        val (item, message) = pair
        return OpenBookHelper.OpenBookDetails(
            myLibraryBookItem = item,
            licensee = message
        )
    }
}
