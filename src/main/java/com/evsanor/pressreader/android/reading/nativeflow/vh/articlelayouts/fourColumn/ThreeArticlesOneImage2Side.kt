/*
 * Binds a composite block of three articles into a layout with three article slots. create
 * inflates the layout, and bind looks up each slot by id and passes the article and config at the
 * matching index to ArticleViewHelper.bindArticle. Only the first slot gets the extra value 9.
 * bind uses only the model and listener and ignores its other parameters.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.fourColumn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.CompositeArticlesBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.vh.ArticleViewHelper
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowItemViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

import app.odyssey.PdfDocumentController

class ThreeArticlesOneImage2Side(itemView: View) :
        FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

    companion object {

        fun create(parent: ViewGroup?): ThreeArticlesOneImage2Side {
            // Inflated with attachToRoot false, so the parent supplies the layout params but the
            // view is not added to it; the caller adds it.
            val view = LayoutInflater.from(parent?.context)
                    .inflate(R.layout.article_composite_4column_3articles, parent, false)
            return ThreeArticlesOneImage2Side(view)
        }
    }

    /**
     * Expects at least three entries in model.articles, because indices 0 to 2 are read with no
     * size check. A slot id that is missing from the layout is skipped by the safe call.
     */
    override fun bind(service: Service, model: CompositeArticlesBlock, listener: FlowListener, pdfController: PdfDocumentController?, articlePreviewLayoutManager: ArticlePreviewLayoutManager, mode: FlowMode) {
        itemView.findViewById<ViewGroup?>(R.id.article1)?.let {
            ArticleViewHelper.bindArticle(listener, it, model.articles[0].article, 9, model.articles[0].config)
        }
        itemView.findViewById<ViewGroup?>(R.id.article2)?.let {
            ArticleViewHelper.bindArticle(listener, it, model.articles[1].article, model.articles[1].config)
        }
        itemView.findViewById<ViewGroup?>(R.id.article3)?.let {
            ArticleViewHelper.bindArticle(listener, it, model.articles[2].article, model.articles[2].config)
        }
    }

    override fun clean() {}

}
