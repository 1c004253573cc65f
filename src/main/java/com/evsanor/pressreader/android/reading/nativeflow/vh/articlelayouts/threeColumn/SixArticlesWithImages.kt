/*
 * Fills a six-slot three-column layout with the first six article cards of a composite block.
 * create inflates the six-article resource without attaching it. bind walks the groups article1 to
 * article6 in order, mapping slot n to index n−1 of model.articles. Each slot that is found gets
 * its card's article and config bound through ArticleViewHelper.bindArticle with the shared
 * listener. Entries beyond index 5 are never read.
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

class SixArticlesWithImages(itemView: View) :
    FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

    override fun bind(
        service: Service,
        model: CompositeArticlesBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {

        // Each slot sits behind its own id lookup, so a layout without a given id leaves that card
        // unbound and does not touch its index.
        itemView.findViewById<ViewGroup?>(R.id.article1)?.let {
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

        itemView.findViewById<ViewGroup?>(R.id.article3)?.let {
            val ac2 = model.articles.get(2) as ArticleCardView
            ArticleViewHelper.bindArticle(
                listener, it,
                ac2.article, ac2.config
            )
        }

        itemView.findViewById<ViewGroup?>(R.id.article4)?.let {
            val ac3 = model.articles.get(3) as ArticleCardView
            ArticleViewHelper.bindArticle(
                listener, it,
                ac3.article, ac3.config
            )
        }

        // Reaching article5 needs at least five entries. For example, a block of four cards binds
        // slots one to four and then throws on get(4) when article5 exists.
        itemView.findViewById<ViewGroup?>(R.id.article5)?.let {
            val ac4 = model.articles.get(4) as ArticleCardView
            ArticleViewHelper.bindArticle(
                listener, it,
                ac4.article, ac4.config
            )
        }

        itemView.findViewById<ViewGroup?>(R.id.article6)?.let {
            // The as cast expects an ArticleCardView. Any other element type throws here, after
            // the earlier five slots have already been bound.
            val ac5 = model.articles.get(5) as ArticleCardView
            ArticleViewHelper.bindArticle(
                listener, it,
                ac5.article, ac5.config
            )
        }
    }

    override fun clean() {
    }

    companion object {
        fun create(parent: ViewGroup?): SixArticlesWithImages {
            // attachToRoot false gives the view the parent's layout params without adding it to
            // the parent.
            val view = LayoutInflater.from(parent?.context).inflate(
                R.layout.article_composite_3column_6articles,
                parent, false
            )
            return SixArticlesWithImages(view)
        }
    }
}
