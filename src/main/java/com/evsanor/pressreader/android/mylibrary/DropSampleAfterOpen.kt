/*
 * Side-effect step on a loaded book and its licensee: for a full open it asks the helper to drop a
 * sample copy of that book if needed.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book

internal class DropSampleAfterOpen(
    private val isSample: Boolean,
    private val helper: OpenBookHelper
) : Function1<Pair<Book, OpenBookHelper.LicenseeWithMessage>, Unit> {
    override fun invoke(
        pair: Pair<Book, OpenBookHelper.LicenseeWithMessage>
    ) {
        val book = pair.first
        // Sample opens skip this; the licensee half of the pair is never read.
        if (!isSample) {
            helper.dropSampleIfNeeded(book)
        }
    }
}
