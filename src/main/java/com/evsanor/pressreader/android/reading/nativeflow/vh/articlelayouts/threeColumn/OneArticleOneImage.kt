/*
 * Binds the first card of a composite block into a single-article three-column layout. create
 * inflates the one-article resource. bind finds the article1 group and, when it exists, reads
 * entry 0 of model.articles as an ArticleCardView and passes its article and config to
 * ArticleViewHelper.bindArticle.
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

class OneArticleOneImage(itemView: View) :
    FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

    override fun bind(
        service: Service,
        model: CompositeArticlesBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        // Nothing is read when the layout lacks article1. An empty articles list therefore fails
        // only when the slot is present.
        itemView.findViewById<ViewGroup?>(R.id.article1)?.let {
            val ac0 = model.articles.get(0) as ArticleCardView
            // Unlike the multi-article holders here, this call passes 10 between the article and
            // its config, so it goes to a different bindArticle overload.
            ArticleViewHelper.bindArticle(
                listener, it,
                ac0.article, 10, ac0.config
            )
        }
    }

    override fun clean() {
    }

    companion object {
        fun create(parent: ViewGroup?): OneArticleOneImage {
            // attachToRoot false keeps the parent's layout params but leaves attaching the view to
            // the caller.
            val view = LayoutInflater.from(parent?.context).inflate(
                R.layout.article_composite_3column_1article,
                parent, false
            )
            return OneArticleOneImage(view)
        }
    }
}
