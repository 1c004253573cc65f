/*
 * Binds a section header for a publication block: the parent header binding runs first, then the
 * title is filled and the label shown only when the block has publications. Label taps are
 * forwarded to the listener together with the block's type, cid, title and latest issue date.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.PublicationHeaderBlock
import com.evsanor.pressreader.android.reading.nativeflow.blocks.SectionHeaderBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.ExtendedFlowListener
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

internal class PublicationHeaderBlockViewHolder(val itemView: View) : SectionHeaderBlockViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup?): PublicationHeaderBlockViewHolder {
            // Inflated with attachToRoot false, leaving the RecyclerView to add the view.
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.section_header, parent, false)
            return PublicationHeaderBlockViewHolder(view)
        }
    }

    override fun bind(service: Service, model: SectionHeaderBlock, listener: FlowListener, pdfController: PdfDocumentController?, articlePreviewLayoutManager: ArticlePreviewLayoutManager, mode: FlowMode) {
        // Runs for any SectionHeaderBlock; the lines below apply only to a PublicationHeaderBlock,
        // so other header blocks get the base binding alone.
        super.bind(model.type, listener)
        if (model is PublicationHeaderBlock) {
            title.text = model.title
            // E.g. isPublicationsListEmpty true gives GONE, leaving no label to tap.
            label.visibility = if (!model.isPublicationsListEmpty)
                View.VISIBLE
            else
                View.GONE
            // Reset on each bind so a recycled header reports the current model; the listener is
            // cast at tap time, so callers must pass an ExtendedFlowListener.
            label.setOnClickListener {
                (listener as ExtendedFlowListener).onSectionHeaderLabelPressed((model as SectionHeaderBlock).type, label, model.cid, model.title, model.latestIssueDate)
            }
        }
    }
}
