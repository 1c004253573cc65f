/*
 * Shows an article as a compact card whose title and preview text share a budget of four lines.
 * After the base class binds the article, the title is measured with a StaticLayout at the card
 * width minus 32 units. The lines it needs are capped at four for the title, and whatever remains
 * goes to the description. When no lines remain, the description is hidden.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.text.Layout
import android.text.StaticLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleFontSizeManager
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

import app.odyssey.PdfDocumentController

class CompactArticleViewHolder private constructor(itemView: View) : ArticleViewHolder(itemView) {

    override fun bindArticle(
        articleCardView: ArticleCardView,
        listener: FlowListener,
        pdf: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        super.bindArticle(articleCardView, listener, pdf, articlePreviewLayoutManager, mode)

        val article = articleCardView.article
        // Example: a card 400 wide gives 400 minus GlobalConfiguration.getDimensionSize(32) as the
        // measuring width.
        val width = articleCardView.width - GlobalConfiguration.getDimensionSize(32)

        // When the card has no usable width yet, the split is skipped and the views keep their
        // previous maxLines.
        if (width > 0) {
            val text = article.title?.text ?: ""
            // Uses the title view's own paint so the counted lines match how the title will
            // actually wrap.
            val layout = StaticLayout(
                text, title.paint, width,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true
            )

            // Title and description share MAX_LINES lines
            val titleLines = Math.min(MAX_LINES, layout.lineCount)
            // Example: a 3-line title leaves 1 description line; a 5-line title is capped at 4 and
            // leaves 0, so the description is hidden.
            val descLines = Math.max(0, MAX_LINES - layout.lineCount)

            title.maxLines = titleLines

            description?.let {
                it.visibility = if (descLines > 0) View.VISIBLE else View.GONE
                it.maxLines = descLines
                ArticleFontSizeManager.setPreviewTextAppearance(it)
                it.text = if (descLines > 0) article.previewText else null
            }
        }

        ArticleFontSizeManager.setAppearance(title, null, statusLine2, description)
    }

    override fun doInitDescription(): Boolean = false

    override fun applyFontSizes() {
        super.applyFontSizes()
        // Runs after the base sizes so the decreased title appearance overrides whatever super
        // applied to the title.
        ArticleFontSizeManager.setPreviewDecreasedTitleAppearance(title)
    }

    companion object {

        private const val MAX_LINES = 4

        /**
         * Makes create callable from Java as a static method on the class.
         */
        @JvmStatic
        fun create(parent: ViewGroup): CompactArticleViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.article_homefeed_compact, parent, false)
            return CompactArticleViewHolder(view)
        }
    }
}
