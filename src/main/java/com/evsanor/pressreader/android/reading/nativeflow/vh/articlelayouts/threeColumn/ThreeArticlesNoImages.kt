/*
 * Binds three article cards from a composite block into a three-column layout that has no image
 * slots. create inflates the three-articles no-image resource. bind fills article1, article2 and
 * article3 from indices 0, 1 and 2 of model.articles via ArticleViewHelper.bindArticle. Each call
 * passes the listener, the slot group, and that card's article and config.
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

class ThreeArticlesNoImages(itemView: View) :
    FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

    override fun bind(
        service: Service,
        model: CompositeArticlesBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        // A missing slot id skips both the list read and the cast for that position, and the other
        // slots are still bound.
        itemView.findViewById<ViewGroup?>(R.id.article1)?.let {
            // The model entry must be an ArticleCardView, or the as cast throws before any slot is
            // bound.
            val ac0 = model.articles.get(0) as ArticleCardView
            ArticleViewHelper.bindArticle(
                listener, it,
                ac0.article, ac0.config
            )
        }

        itemView.findViewById<ViewGroup?>(R.id.article2)?.let {
            val ac1 = model.articles.get(1) as ArticleCardView
            ArticleViewHelper.bindArticle(
                listener, it,
                ac1.article, ac1.config
            )
        }

        // Index 2 is read only when article3 exists, so the block must carry three cards for this
        // layout. Any entries past index 2 are not shown.
        itemView.findViewById<ViewGroup?>(R.id.article3)?.let {
            val ac2 = model.articles.get(2) as ArticleCardView
            ArticleViewHelper.bindArticle(
                listener, it,
                ac2.article, ac2.config
            )
        }
    }

    override fun clean() {
    }

    companion object {
        fun create(parent: ViewGroup?): ThreeArticlesNoImages {
            // attachToRoot false lets the parent supply layout params while the caller attaches
            // the view.
            val view = LayoutInflater.from(parent?.context).inflate(
                R.layout.article_composite_3column_3articles_no_image,
                parent, false
            )
            return ThreeArticlesNoImages(view)
        }
    }
}
