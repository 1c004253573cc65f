/*
 * Handles a failed renewal by setting the item's renew error, saving the item and posting a
 * library event. It then returns an error result holding a new RenewBookFailedException.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.exception.RenewBookFailedException
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter
import com.evsanor.pressreader.android.rx.RxBus
import io.reactivex.Single
import wf.HighlightBlock

internal class RenewFailureHandler(
    private val myLibraryBookItem: MyLibraryBookItem
) : (Throwable) -> HighlightBlock {

    override fun invoke(error: Throwable): HighlightBlock {
        // The flag is set before the update, so the saved item records the error.
        myLibraryBookItem.setRenewError(true)
        MyLibraryItemDbAdapter.update(myLibraryBookItem)
        RxBus.getDefault().postEvent(MyLibraryCatalog.MyLibraryEvent())

        // The incoming error is dropped; callers only ever see RenewBookFailedException.
        return Single.error(RenewBookFailedException())
    }
}
