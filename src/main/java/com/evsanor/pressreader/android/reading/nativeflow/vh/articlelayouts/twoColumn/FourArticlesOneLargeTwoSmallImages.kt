/*
 * Renders a composite block of four articles into a two-column layout with four article slots.
 * create inflates the layout and wraps it. bind then fills slots article1 to article4 from
 * articles[0] to articles[3] in that order, each through ArticleViewHelper.bindArticle with the
 * card's article and config.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.twoColumn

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

class FourArticlesOneLargeTwoSmallImages(itemView: View) :
    FlowItemViewHolder<CompositeArticlesBlock>(itemView) {
    companion object {
        /**
         * attachToRoot is false, so the parent supplies only layout parameters and the caller adds
         * the view.
         */
        fun create(parent: ViewGroup?): FourArticlesOneLargeTwoSmallImages {
            val view = LayoutInflater.from(parent?.context).inflate(
                R.layout.article_composite_2column_4articles_1large_2small_images,
                parent, false
            )
            return FourArticlesOneLargeTwoSmallImages(view)
        }
    }

    /**
     * model.articles must hold at least four ArticleCardView entries. Fewer entries throw an index
     * error, another type throws a cast error, and any entry past the fourth is never shown. A
     * slot id absent from the layout is skipped by its safe call.
     */
    override fun bind(
        service: Service,
        model: CompositeArticlesBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ){
        // Only this first slot uses the bindArticle overload with an extra int argument, here 12.
        // The other three slots use the shorter overload.
        itemView.findViewById<ViewGroup>(R.id.article1)
            ?.let { layout ->
                ArticleViewHelper.bindArticle(
                    listener, layout, (model.articles[0] as ArticleCardView).article,
                    12, (model.articles[0] as ArticleCardView).config
                )
            }
        itemView.findViewById<ViewGroup>(R.id.article2)?.let { layout ->
            ArticleViewHelper.bindArticle(listener, layout, (model.articles[1] as ArticleCardView).article, (model.articles[1] as ArticleCardView).config)
        }
        itemView.findViewById<ViewGroup>(R.id.article3)?.let { layout ->
            ArticleViewHelper.bindArticle(listener, layout, (model.articles[2] as ArticleCardView).article, (model.articles[2] as ArticleCardView).config)
        }
        itemView.findViewById<ViewGroup>(R.id.article4)?.let { layout ->
            ArticleViewHelper.bindArticle(listener, layout, (model.articles[3] as ArticleCardView).article, (model.articles[3] as ArticleCardView).config)
        }
    }

    override fun clean() {
    }
}
