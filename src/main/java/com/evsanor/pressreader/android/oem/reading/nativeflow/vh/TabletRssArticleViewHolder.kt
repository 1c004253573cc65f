/*
 * Shows an RSS article card on tablets, using the shared rss_article layout and the base
 * ArticleViewHolder binding. Once the base bind is done, the presence of a top image decides
 * whether the image or description_ontop is visible, and the two are never shown together.
 * doInitDescription returns true only when there is no top image. The preview size is taken from
 * the card's inner width at a 3:2 ratio, whatever width or image the caller suggests.
 */
package com.evsanor.pressreader.android.oem.reading.nativeflow.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.layout.Image
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.vh.ArticleViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

class TabletRssArticleViewHolder private constructor(itemView: View) : ArticleViewHolder(itemView) {

    /**
     * Stays null if the layout lacks this id; every access is null-safe.
     */
    private val descriptionOnTop: TextView? = itemView.findViewById(R.id.description_ontop)

    companion object {
        fun create(parent: ViewGroup?): TabletRssArticleViewHolder {
            // Inflated without attaching, so the parent only provides layout params.
            val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.rss_article, parent, false)
            return TabletRssArticleViewHolder(itemView)
        }
    }

    override fun bind(
        service: Service,
        model: ArticleCardView,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        super.bind(service, model, listener, pdfController, articlePreviewLayoutManager, mode)
        // Set after super.bind, so these visibility values are the final ones for this bind.
        val hasImage = model.article.topImage != null
        image?.visibility = if (hasImage) View.VISIBLE else View.GONE
        descriptionOnTop?.visibility = if (hasImage) View.GONE else View.VISIBLE
    }

    /**
     * Empty, so this card applies no font size changes of its own.
     */
    override fun applyFontSizes() {}

    override fun doInitDescription(): Boolean = articleCardView?.article?.topImage == null

    private fun rssCalculatePreviewImageLayout(): ViewGroup.LayoutParams {
        // Depends on itemView having been measured. A 1200 px card with 40 px padding on each side
        // gives a width of 1120 and a height of 746.
        val width = itemView.width - itemView.paddingLeft - itemView.paddingRight

        // The image's current LayoutParams are changed in place and returned; a new WRAP_CONTENT
        // object is created only when image or its params are null.
        val layoutParams = (image?.layoutParams ?: ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)).apply {
            this.width = width
            // Multiplying first, then dividing, truncates once: 1120 * 2 / 3 is 746.
            this.height = width * 2 / 3
        }

        return layoutParams
    }

    /**
     * Neither maxWidth nor bestImage affects the result.
     */
    override fun calculatePreviewImageLayout(maxWidth: Int, bestImage: Image): ViewGroup.LayoutParams {
        return rssCalculatePreviewImageLayout()
    }
}
