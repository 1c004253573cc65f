package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem

internal object OpenBookDetailsFactory : (Pair<MyLibraryBookItem, OpenBookHelper.LicenseeWithMessage>) -> OpenBookHelper.OpenBookDetails {

    /**
     * Builds details in the pair's order: library item first, license with message second.
     */
    override fun invoke(itemWithMessage: Pair<MyLibraryBookItem, OpenBookHelper.LicenseeWithMessage>): OpenBookHelper.OpenBookDetails =
        with(itemWithMessage) {
            OpenBookHelper.OpenBookDetails(
                first,
                second
            )
        }

}
