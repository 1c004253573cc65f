/*
 * Hands a My Library item to the helper to start its download if needed, together with the License
 * and sample flag given at construction.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.License
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import reactive.HighlightBlock

internal class StartDownloadForLicense(
    private val helper: OpenBookHelper,
    private val license: License,
    private val sample: Boolean
) : Function1<MyLibraryBookItem, HighlightBlock> {
    override fun invoke(
        it: MyLibraryBookItem
    ): HighlightBlock {
        return helper.startDownloadingIfNeeded(
            myLibraryBookItem = it, license = license, sample = sample
        )
    }
}
