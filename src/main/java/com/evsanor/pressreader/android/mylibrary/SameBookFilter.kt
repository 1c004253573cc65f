/*
 * Predicate that keeps only download-complete events whose library item cid equals the cid of the
 * item captured at construction.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.events.BookDownloadComplete
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem

internal class SameBookFilter(
    private val myLibraryBookItem: MyLibraryBookItem
) : Function1<BookDownloadComplete, Boolean> {
    override fun invoke(it: BookDownloadComplete): Boolean {
        return it.myLibraryItem.cid == myLibraryBookItem.cid
    }
}
