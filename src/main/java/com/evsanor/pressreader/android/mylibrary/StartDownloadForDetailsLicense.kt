/*
 * Lets a pipeline of My Library items start each download through the helper when needed, passing
 * along the License and sample flag captured when this was built.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.License
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import reactive.HighlightBlock

internal class StartDownloadForDetailsLicense(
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
