/*
 * Binds a flow's publications block by passing its publicationData to the home row view; the
 * service, listener, PDF controller, layout manager and mode are not used. onRecycled clears the
 * row, and clean does nothing.
 */
package com.evsanor.pressreader.android.home.view

import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.PublicationBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowItemViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

/** The holder of a home flow's publications row; [homeView] shows the block's publication data. */
class PublicationBlockViewHolder(val homeView: PublicationsHomeView) : FlowItemViewHolder<PublicationBlock>(homeView) {

    override fun bind(
        service: Service,
        model: PublicationBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        homeView.bind(model.publicationData)
    }

    fun onRecycled() {
        // Clears the row's subscriptions and detaches its adapter.
        homeView.clear()
    }

    override fun clean() {
    }
}
