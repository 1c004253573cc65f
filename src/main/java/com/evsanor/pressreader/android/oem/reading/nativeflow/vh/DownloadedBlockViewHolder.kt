/*
 * Shows the downloaded-publications section. The holder is built around a DownloadedView, and bind
 * passes that view the block's view model while ignoring every other bind argument. The cast in
 * bind needs the item view to be the DownloadedView given to the constructor. Because clean is
 * empty, the view keeps its last model until it is bound again.
 */
package com.evsanor.pressreader.android.oem.reading.nativeflow.vh

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.oem.publications.view.DownloadedView
import com.evsanor.pressreader.android.oem.reading.nativeflow.blocks.DownloadedBlock
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowItemViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

import app.odyssey.PdfDocumentController

class DownloadedBlockViewHolder(itemView: DownloadedView) : FlowItemViewHolder<DownloadedBlock>(itemView) {

    override fun bind(
        service: Service,
        model: DownloadedBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        (itemView as DownloadedView).bind(model.vmmodel)
    }

    override fun clean() {
    }

}
