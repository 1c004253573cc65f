/*
 * Shows publications as list rows instead of thumbnails, while reusing PublicationAdapter's data
 * and binding. It builds a ListViewVM with a square cell size and creates PublicationListItemView
 * rows. During binding it handles only Publication items and leaves every other HubItemView kind
 * to the base class. The secondary constructor copies an existing adapter's settings so the same
 * catalog can be shown in list form.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.graphics.Point
import android.view.ViewGroup
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.view.PublicationListItemView
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView
import com.evsanor.pressreader.android.v2.thumbnail.vm.ListViewVM
import io.reactivex.disposables.CompositeDisposable

class PublicationListAdapter(
    baseUrl: String,
    pageSize: Point,
    subscription: CompositeDisposable,
    mode: NewspaperFilter.Mode,
    openBookHelper: OpenBookHelper?,
    booksRepository: BooksRepository?,
) : PublicationAdapter(baseUrl, pageSize, false, subscription, mode, openBookHelper, booksRepository) {

    constructor(adapter: PublicationAdapter) : this(adapter.baseUrl, adapter.pageSize, adapter.subscription, adapter.mode,
        adapter.openBookHelper, adapter.booksRepository)

    override fun createPublicationVM(newspaper: Newspaper): ListViewVM {
        // Width and height share this one size, so each list thumbnail cell is square.
        val columnSize = GlobalConfiguration.getDimensionSize(80)
        return ListViewVM(
            newspaper,
            subscription,
            baseUrl,
            columnSize,
            columnSize,
            isIssue = haveIssues,
            isLinkedService = isLinkedService,
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The cast throws if the base list ever holds an item that is not a HubItemView.
        val item = getItem(position) as HubItemView

        // The cast of itemView assumes this row's view came from createPublicationView below. A
        // new view model is built on every bind, from the newspaper of the group's first item.
        if (item is HubItemView.Publication) {
            (holder.itemView as PublicationListItemView).bind(createPublicationVM(item.firstItem().newspaper))
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun createPublicationView(parent: ViewGroup): ThumbnailView {
        return PublicationListItemView(parent.context, null)
    }
}
