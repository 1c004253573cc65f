/*
 * Renders a composite block as a single article in a two-column layout that has a right-hand
 * image. create inflates that layout, and bind fills its one slot from articles[0] through
 * ArticleViewHelper.bindArticle with the card's article and config.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.twoColumn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.CompositeArticlesBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.vh.ArticleViewHelper
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowItemViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

import app.odyssey.PdfDocumentController

class SingleArticleRightImage(itemView: View) : FlowItemViewHolder<CompositeArticlesBlock>(itemView) {
    companion object {
            /**
             * Inflates with attachToRoot false, so the parent gives layout parameters and the
             * caller adds the view.
             */
            fun create(parent: ViewGroup?): SingleArticleRightImage {
                val view = LayoutInflater.from(parent?.context).inflate(
                    R.layout.article_composite_2column_1article_right_image,
                    parent, false
                )
                return SingleArticleRightImage(view)
            }
    }

    override fun bind(
        service: Service,
        model: CompositeArticlesBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ){
        // Needs a non-empty model.articles whose first entry is an ArticleCardView, or the index
        // or the cast throws. Any further entries are never shown. A missing article1 slot is
        // skipped by the safe call.
        itemView.findViewById<ViewGroup>(R.id.article1)?.let { layout ->
            ArticleViewHelper.bindArticle(listener, layout, (model.articles[0] as ArticleCardView).article, (model.articles[0] as ArticleCardView).config)
        }
    }

    override fun clean() {
    }
}
