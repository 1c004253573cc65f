/*
 * Binds up to four articles of a composite block into four fixed slots. bind walks the slot ids in
 * order, pairs slot i with article i, and passes the extra value 5 to every slot it binds.
 * Visibility is set on every pass. So when a view is bound again for a block with more articles,
 * slots that were hidden earlier are shown again.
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

class UpToFourArticles(itemView: View) :
        FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

    companion object {

        fun create(parent: ViewGroup?): UpToFourArticles {
            val view = LayoutInflater.from(parent?.context)
                    .inflate(R.layout.article_composite_4column_4articles_noimages, parent, false)
            return UpToFourArticles(view)
        }
    }

    override fun bind(service: Service, model: CompositeArticlesBlock, listener: FlowListener, pdfController: PdfDocumentController?, articlePreviewLayoutManager: ArticlePreviewLayoutManager, mode: FlowMode) {
        // The order of these ids decides which article index fills which slot.
        val ids = listOf(
                R.id.article1,
                R.id.article2,
                R.id.article3,
                R.id.article4
        )
        for (i in ids.indices) {
            itemView.findViewById<ViewGroup?>(ids[i])?.let {
                // Slots without an article keep their space but are hidden
                val hasArticle = model.articles.size > i
                if (hasArticle) {
                    ArticleViewHelper.bindArticle(listener, it, model.articles[i].article, 5, model.articles[i].config)
                }
                it.setVisibility(if (hasArticle) View.VISIBLE else View.INVISIBLE)
            }
        }
    }

    override fun clean() {}

}
