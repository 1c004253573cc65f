/*
 * Binds the RSS section header by reusing the generic section header binding and adding control
 * over its menu image. The factory inflates rss_section_header. bind passes only the block type
 * and listener to the base; then, for RssHeaderBlock models only, it picks the image from the
 * block's hideRssMenu flag.
 */
package com.evsanor.pressreader.android.oem.reading.nativeflow.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.oem.reading.nativeflow.blocks.RssHeaderBlock
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.SectionHeaderBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.vh.SectionHeaderBlockViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

class RssHeaderBlockViewHolder(val itemView: View) : SectionHeaderBlockViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup?): RssHeaderBlockViewHolder {
            val rv = LayoutInflater.from(parent?.context).inflate(R.layout.rss_section_header, parent, false)

            return RssHeaderBlockViewHolder(rv)
        }
    }

    override fun bind(
        service: Service,
        model: SectionHeaderBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        // Only the type and listener reach the base. service, pdfController, the layout manager
        // and mode are not used here.
        super.bind(model.type, listener)

        // For other SectionHeaderBlock models, updateImageRes is not called in this bind.
        if (model is RssHeaderBlock) {
            updateImageRes(model.hideRssMenu)
        }
    }

    /**
     * Public, so the image can be switched without a full bind. Null counts as false, so only an
     * explicit true passes 0 instead of menuRes.
     */
    fun updateImageRes(hideRssMenu: Boolean?) {
        setImageRes(if (hideRssMenu == true) 0 else menuRes)
    }
}
