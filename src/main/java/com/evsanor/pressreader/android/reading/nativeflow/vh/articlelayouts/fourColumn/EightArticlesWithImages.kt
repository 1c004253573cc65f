/*
 * Binds a composite block of eight article cards into a layout resource with eight slots. create
 * inflates that layout and wraps the view in the holder. bind then walks slots article1 through
 * article8, pairs each with the model entry at the same zero-based index, and hands that card's
 * article and config to ArticleViewHelper. The holder keeps no fields of its own, so each bind
 * call depends only on its arguments.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.odyssey.PdfDocumentController

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.CompositeArticlesBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.vh.ArticleViewHelper
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowItemViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

class EightArticlesWithImages(itemView: View) : FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

    companion object {
        /**
         * Inflates with attachToRoot false, so the view is returned without being added to parent;
         * parent supplies only the context and the layout parameters. A null parent is passed
         * straight through to the inflater.
         */
        fun create(parent: ViewGroup?): EightArticlesWithImages {
            val itemView = LayoutInflater.from(parent?.context).inflate(
                    R.layout.article_composite_4column_8articles_8images,
                    parent,
                    false
            )

            return EightArticlesWithImages(itemView)
        }
    }

    override fun bind(service: Service, model: CompositeArticlesBlock, listener: FlowListener, pdfController: PdfDocumentController?, articlePreviewLayoutManager: ArticlePreviewLayoutManager, mode: FlowMode) {
        // Each slot is looked up by id and bound only when it is found. If the layout lacks the
        // id, the apply block never runs and that article index is never read. When the slot
        // exists, model.articles must hold an ArticleCardView at that index, or the list access or
        // the cast throws.
        itemView.findViewById<ViewGroup?>(R.id.article1)?.apply {
            ArticleViewHelper.bindArticle(listener, this, (model.articles[0] as ArticleCardView).article, (model.articles[0] as ArticleCardView).config)
        }

        itemView.findViewById<ViewGroup?>(R.id.article2)?.apply {
            ArticleViewHelper.bindArticle(listener, this, (model.articles[1] as ArticleCardView).article, (model.articles[1] as ArticleCardView).config)
        }

        itemView.findViewById<ViewGroup?>(R.id.article3)?.apply {
            ArticleViewHelper.bindArticle(listener, this, (model.articles[2] as ArticleCardView).article, (model.articles[2] as ArticleCardView).config)
        }

        itemView.findViewById<ViewGroup?>(R.id.article4)?.apply {
            ArticleViewHelper.bindArticle(listener, this, (model.articles[3] as ArticleCardView).article, (model.articles[3] as ArticleCardView).config)
        }

        itemView.findViewById<ViewGroup?>(R.id.article5)?.apply {
            ArticleViewHelper.bindArticle(listener, this, (model.articles[4] as ArticleCardView).article, (model.articles[4] as ArticleCardView).config)
        }

        itemView.findViewById<ViewGroup?>(R.id.article6)?.apply {
            ArticleViewHelper.bindArticle(listener, this, (model.articles[5] as ArticleCardView).article, (model.articles[5] as ArticleCardView).config)
        }

        itemView.findViewById<ViewGroup?>(R.id.article7)?.apply {
            ArticleViewHelper.bindArticle(listener, this, (model.articles[6] as ArticleCardView).article, (model.articles[6] as ArticleCardView).config)
        }

        // The last slot reads index 7, so the block needs at least eight entries whenever all
        // eight slots exist in the layout.
        itemView.findViewById<ViewGroup?>(R.id.article8)?.apply {
            ArticleViewHelper.bindArticle(listener, this, (model.articles[7] as ArticleCardView).article, (model.articles[7] as ArticleCardView).config)
        }
    }

    override fun clean() {}
}
