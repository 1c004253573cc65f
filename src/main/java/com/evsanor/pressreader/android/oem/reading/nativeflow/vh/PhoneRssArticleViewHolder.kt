/*
 * Shows an RSS article card on phones, using the rss_article layout and the shared binding from
 * ArticleViewHolder. After the base bind, the card shows either the top image or the
 * description_ontop text, never both. doInitDescription asks for the description only in the
 * no-image case. The preview image ignores the suggested width and image, and is sized from the
 * card's own width at a 3:2 ratio.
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

class PhoneRssArticleViewHolder private constructor(itemView: View) : ArticleViewHolder(itemView) {

    /**
     * Null if the inflated layout has no view with this id; every use is null-safe.
     */
    private val descriptionOnTop: TextView? = itemView.findViewById(R.id.description_ontop)

    companion object {
        fun create(parent: ViewGroup?): PhoneRssArticleViewHolder {
            // attachToRoot is false, so the parent only supplies layout params and the caller adds
            // the view.
            val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.rss_article, parent, false)
            return PhoneRssArticleViewHolder(itemView)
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
        // This runs after super.bind, so these visibility values are the last ones set in this
        // call.
        val hasImage = model.article.topImage != null
        image?.visibility = if (hasImage) View.VISIBLE else View.GONE
        descriptionOnTop?.visibility = if (hasImage) View.GONE else View.VISIBLE
    }

    /**
     * Left empty, so this card makes no font size change of its own.
     */
    override fun applyFontSizes() {}

    override fun doInitDescription(): Boolean = articleCardView?.article?.topImage == null

    private fun rssCalculatePreviewImageLayout(): ViewGroup.LayoutParams {
        // Uses the measured width of itemView. For a 900 px card with 30 px padding on each side,
        // the inner width is 840 and the height is 560.
        val width = itemView.width - itemView.paddingLeft - itemView.paddingRight

        // The image's existing LayoutParams object is changed and returned; a new WRAP_CONTENT
        // object is made only when image or its params are missing.
        val layoutParams = (image?.layoutParams ?: ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)).apply {
            this.width = width
            // Multiplying before dividing truncates only once: a width of 100 gives a height of
            // 66.
            this.height = width * 2 / 3
        }

        return layoutParams
    }

    /**
     * maxWidth and bestImage are ignored; the size depends only on the card width.
     */
    override fun calculatePreviewImageLayout(maxWidth: Int, bestImage: Image): ViewGroup.LayoutParams {
        return rssCalculatePreviewImageLayout()
    }
}
