/*
 * Binds a composite block of four article cards into a layout resource with four slots. create
 * inflates the layout without attaching it to parent. bind pairs slots article1 to article4 with
 * model indices 0 to 3. The first two slots use the four-argument bindArticle overload, while the
 * last two pass an extra value of 10. This is the reverse of the five-slot layout, where the
 * leading slots get the extra value.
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

class FourArticlesTwoWithImagesTwoNoImages(itemView: View) : FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

    companion object {
        fun create(parent: ViewGroup?): FourArticlesTwoWithImagesTwoNoImages {
            val itemView = LayoutInflater.from(parent?.context).inflate(
                    R.layout.article_composite_4column_4articles_2images,
                    parent,
                    false
            )

            return FourArticlesTwoWithImagesTwoNoImages(itemView)
        }
    }

    override fun bind(service: Service, model: CompositeArticlesBlock, listener: FlowListener, pdfController: PdfDocumentController?, articlePreviewLayoutManager: ArticlePreviewLayoutManager, mode: FlowMode) {
        // Each present slot needs an ArticleCardView at its index, and a missing slot is skipped
        // without touching the list.
        itemView.findViewById<ViewGroup?>(R.id.article1)?.apply {
            ArticleViewHelper.bindArticle(listener, this, (model.articles[0] as ArticleCardView).article, (model.articles[0] as ArticleCardView).config)
        }

        itemView.findViewById<ViewGroup?>(R.id.article2)?.apply {
            ArticleViewHelper.bindArticle(listener, this, (model.articles[1] as ArticleCardView).article, (model.articles[1] as ArticleCardView).config)
        }

        itemView.findViewById<ViewGroup?>(R.id.article3)?.apply {
            // From article3 on, 10 is passed between the article and its config, which selects the
            // longer overload.
            ArticleViewHelper.bindArticle(listener, this, (model.articles[2] as ArticleCardView).article, 10, (model.articles[2] as ArticleCardView).config)
        }

        itemView.findViewById<ViewGroup?>(R.id.article4)?.apply {
            ArticleViewHelper.bindArticle(listener, this, (model.articles[3] as ArticleCardView).article, 10, (model.articles[3] as ArticleCardView).config)
        }
    }

    /**
     * The holder stores nothing, so clean is empty.
     */
    override fun clean() {}
}
