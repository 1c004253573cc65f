/*
 * Renders a composite block of four article cards through the layout
 * article_composite_4column_4articles_4images. The companion create produces a detached view and
 * the holder around it. bind then walks four fixed slot ids and binds slot k to entry k minus one
 * of the block's article list, reading both the article and its config from that single
 * ArticleCardView. Because the mapping is by position, reordering the list moves articles between
 * slots with no change needed here.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn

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

/**
 * The block must carry at least four items, each an ArticleCardView. Items beyond index 3 are
 * ignored by this holder.
 */
class FourArticlesWithImages(itemView: View) : FlowItemViewHolder<CompositeArticlesBlock>(itemView) {
    override fun bind(
        service: Service,
        model: CompositeArticlesBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        // Indexing and casting happen inside let, so a layout lacking this id neither binds nor
        // fails for this position.
        itemView.findViewById<ViewGroup>(R.id.article1)?.let {
            ArticleViewHelper.bindArticle(
                flowListener = listener,
                layout = it,
                article = (model.articles[0] as ArticleCardView).article,
                config = (model.articles[0] as ArticleCardView).config
            )
        }

        itemView.findViewById<ViewGroup>(R.id.article2)?.let {
            ArticleViewHelper.bindArticle(
                flowListener = listener,
                layout = it,
                article = (model.articles[1] as ArticleCardView).article,
                config = (model.articles[1] as ArticleCardView).config
            )
        }

        itemView.findViewById<ViewGroup>(R.id.article3)?.let {
            ArticleViewHelper.bindArticle(
                flowListener = listener,
                layout = it,
                article = (model.articles[2] as ArticleCardView).article,
                config = (model.articles[2] as ArticleCardView).config
            )
        }

        // Slots are bound in order from article1 to article4, and each call is independent. A
        // failing cast here still leaves the first three slots already bound.
        itemView.findViewById<ViewGroup>(R.id.article4)?.let {
            ArticleViewHelper.bindArticle(
                flowListener = listener,
                layout = it,
                article = (model.articles[3] as ArticleCardView).article,
                config = (model.articles[3] as ArticleCardView).config
            )
        }
    }

    override fun clean() {

    }

    companion object {
        /**
         * The inflated root is passed to the constructor as itemView, and bind later searches it
         * for the slot ids.
         */
        fun create(parent: ViewGroup?): FourArticlesWithImages {
            return FourArticlesWithImages(
                LayoutInflater
                    .from(parent?.context)
                    .inflate(
                        R.layout.article_composite_4column_4articles_4images,
                        parent,
                        false
                    )
            )
        }
    }
}
