/*
 * Starts the book reader activity for the library item held in the captured open-book details. The
 * sample flag is always false, and 10001 is the request code.
 */
package com.evsanor.pressreader.android.mylibrary

import android.app.Activity
import com.evsanor.pressreader.android.di.ServiceLocator

internal class OpenBookReaderOpener(
    private val details: OpenBookHelper.OpenBookDetails,
    private val activity: Activity
) : () -> Unit {

    override fun invoke() {
        activity.startActivityForResult(
            ServiceLocator.getInstance().navigationController
                .getBookReaderView(
                    details.myLibraryBookItem.book,
                    false),
            10001
        )
    }

}
