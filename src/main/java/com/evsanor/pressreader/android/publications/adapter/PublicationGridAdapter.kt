/*
 * Provides the grid variant of PublicationAdapter without adding any behaviour of its own. The
 * first constructor forwards every argument to the base adapter. The second copies the
 * configuration of an existing adapter so that a grid adapter can be built from it.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.graphics.Point
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import io.reactivex.disposables.CompositeDisposable

open class PublicationGridAdapter : PublicationAdapter {
    constructor(
            baseUrl: String,
            pageSize: Point,
            isLinearLayout: Boolean,
            subscription: CompositeDisposable,
            mode: NewspaperFilter.Mode,
            openBookHelper: OpenBookHelper? = null,
            booksRepository: BooksRepository? = null
    ) : super(baseUrl, pageSize, isLinearLayout, subscription, mode, openBookHelper, booksRepository)


    /**
     * Copies the base URL, page size, layout flag, subscription, mode and open-book helper.
     * booksRepository is not passed, so it takes its default of null.
     */
    constructor(adapter: PublicationAdapter) : this(adapter.baseUrl, adapter.pageSize, adapter.isLinearLayout, adapter.subscription, adapter.mode, adapter.openBookHelper)
}
