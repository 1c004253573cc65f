/*
 * Error handler that swaps a failure for a license renewal of the given item; with no item it
 * passes the original error on through Single.error.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import io.reactivex.Single
import reactive.HighlightBlock

internal class RenewLicenseOnError(
    private val item: MyLibraryBookItem?,
    private val helper: OpenBookHelper
) : Function1<Throwable, HighlightBlock> {
    override fun invoke(
        it: Throwable
    ): HighlightBlock {
        if (item != null) {
            return helper.renewLicense(item = item)
        }
        return Single.error(it)
    }
}
