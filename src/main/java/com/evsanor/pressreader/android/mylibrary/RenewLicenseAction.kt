/*
 * Renews by opening or downloading the item's book with the flag false, then reduces the resulting
 * details to a license-and-message value that keeps only the license.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import wf.HighlightBlock

internal class RenewLicenseAction(
        private val openBookHelper: OpenBookHelper,
        private val myLibraryBookItem: MyLibraryBookItem

) : (Unit) -> HighlightBlock {

    override fun invoke(p1: Unit): HighlightBlock =
        openBookHelper
            .openBookOrDownload(myLibraryBookItem.book, false)
            .map(LicenseWithMessageFromDetails)

}
