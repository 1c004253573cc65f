/*
 * Opens a library item's book through the helper in response to its content availability, choosing
 * full or sample mode on each call. The helper is also given a launcher that starts the reader for
 * the same item. The activity, router fragment and disposable container pass through unchanged.
 */
package com.evsanor.pressreader.android.mylibrary

import android.app.Activity
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookContentAvailability
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import io.reactivex.disposables.CompositeDisposable

internal class OpenBookAvailabilityHandler(
    private val myLibraryBookItem: MyLibraryBookItem,
    private val openBookHelper: OpenBookHelper,
    private val activity: Activity,
    private val routerFragment: RouterFragment,
    private val compositeDisposable: CompositeDisposable
) : (BookContentAvailability) -> Unit {

    override fun invoke(contentAvailability: BookContentAvailability) {
        // The launcher below reads the item's own sample flag, so for Available content it can
        // differ from the false passed here.
        openBookHelper.openBook(
            myLibraryBookItem.book,
            // Available content is opened in full, otherwise the item's sample flag decides
            when (contentAvailability) {
                is BookContentAvailability.Available -> false
                else -> myLibraryBookItem.isSample
            },
            activity,
            routerFragment,
            OpenBookReaderLauncher(myLibraryBookItem, activity),
            compositeDisposable
        )
    }

}
