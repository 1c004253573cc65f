/*
 * Renders a composite block of two articles into one inflated layout that holds two article slots.
 * create builds the view holder from a parent, and bind then fills the first slot from articles[0]
 * and the second from articles[1]. Each slot is filled through ArticleViewHelper.bindArticle,
 * which gets the card's article and config.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn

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

class TwoArticlesRightImage(itemView: View) : FlowItemViewHolder<CompositeArticlesBlock>(itemView) {
    companion object {
            /**
             * Inflates with attachToRoot false, so the parent only supplies layout parameters and
             * the caller is left to add the view.
             */
            fun create(parent: ViewGroup?): TwoArticlesRightImage {
                val view = LayoutInflater.from(parent?.context).inflate(
                    R.layout.article_composite_3column_2articles_right_image,
                    parent, false
                )
                return TwoArticlesRightImage(view)
            }
    }

    override fun bind(
        service: Service,
        model: CompositeArticlesBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        // model.articles needs at least two entries, each an ArticleCardView, or the index or the
        // cast throws. A slot id the layout lacks is skipped by the safe call. The first slot uses
        // the bindArticle overload that takes an extra int, here 10, and the second uses the
        // overload without it.
        itemView.findViewById<ViewGroup>(R.id.article1)?.let { layout ->
            ArticleViewHelper.bindArticle(listener, layout, (model.articles[0] as ArticleCardView).article, 10, (model.articles[0] as ArticleCardView).config)
        }
        itemView.findViewById<ViewGroup>(R.id.article2)?.let { layout ->
            ArticleViewHelper.bindArticle(listener, layout, (model.articles[1] as ArticleCardView).article, (model.articles[1] as ArticleCardView).config)
        }
    }

    override fun clean() {
    }
}
