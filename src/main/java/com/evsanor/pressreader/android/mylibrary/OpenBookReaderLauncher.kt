/*
 * Starts the book reader activity for a library item when invoked and ignores the details it
 * receives. Both the book and the sample flag come from the item captured at construction, and
 * 10001 is the request code.
 */
package com.evsanor.pressreader.android.mylibrary

import android.app.Activity
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import com.evsanor.pressreader.android.di.ServiceLocator

internal class OpenBookReaderLauncher(
    private val myLibraryBookItem: MyLibraryBookItem,
    private val activity: Activity
) : (OpenBookHelper.OpenBookDetails) -> Unit {

    override fun invoke(details: OpenBookHelper.OpenBookDetails) {
        activity.startActivityForResult(
            ServiceLocator.getInstance().navigationController
                .getBookReaderView(
                    myLibraryBookItem.book,
                    myLibraryBookItem.isSample),
            10001
        )
    }

}
