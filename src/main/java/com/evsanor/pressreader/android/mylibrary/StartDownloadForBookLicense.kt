/*
 * Starts downloading a My Library item through the helper if needed, using the License and sample
 * flag fixed at construction, so that only the item is needed at call time.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.License
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import reactive.HighlightBlock

internal class StartDownloadForBookLicense(
    private val helper: OpenBookHelper,
    private val bookLicense: License,
    private val sample: Boolean
) : Function1<MyLibraryBookItem, HighlightBlock> {
    override fun invoke(
        it: MyLibraryBookItem
    ): HighlightBlock {
        return helper.startDownloadingIfNeeded(
            myLibraryBookItem = it, license = bookLicense, sample = sample
        )
    }
}
