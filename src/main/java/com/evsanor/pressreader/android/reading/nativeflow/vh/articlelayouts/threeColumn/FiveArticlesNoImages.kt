/*
 * Binds a composite block of five articles into a layout with five article slots. create inflates
 * the layout. bind then fills slots article1 to article5 in order from articles 0 to 4 via
 * ArticleViewHelper.bindArticle, passing each article's config. As in ThreeArticlesOneImage2Side,
 * only the first slot gets the extra value 9, and the others use the call without it.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn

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

class FiveArticlesNoImages(itemView: View) :
        FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

    companion object {

        fun create(parent: ViewGroup?): FiveArticlesNoImages {
            val view = LayoutInflater.from(parent?.context)
                    .inflate(R.layout.article_composite_3column_5articles, parent, false)
            return FiveArticlesNoImages(view)
        }
    }

    /**
     * Needs at least five entries in model.articles, because indices 0 to 4 are read with no size
     * check. A four-article block fails when index 4 is read, after the earlier slots have already
     * been bound. Articles past the fifth are ignored, and a slot id missing from the layout is
     * skipped by the safe call.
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
        itemView.findViewById<ViewGroup?>(R.id.article4)?.let {
            ArticleViewHelper.bindArticle(listener, it, model.articles[3].article, model.articles[3].config)
        }
        itemView.findViewById<ViewGroup?>(R.id.article5)?.let {
            ArticleViewHelper.bindArticle(listener, it, model.articles[4].article, model.articles[4].config)
        }
    }

    override fun clean() {}

}
