/*
 * Binds three article cards from a composite block into the layout
 * article_composite_4column_3articles_center_2_side. create supplies a detached inflated view, and
 * bind finds slots article1 to article3 and feeds each one the article and config at list indices
 * 0, 1 and 2. The first slot is the only one bound with positional arguments, and it passes an
 * extra Int value of 8. The other two slots use named arguments and the helper's defaults.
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
 * The model list must hold ArticleCardView entries at indices 0 to 2. The cast throws
 * ClassCastException for any other type.
 */
class ThreeArticlesCenterImageTwoSide(itemView: View) :
    FlowItemViewHolder<CompositeArticlesBlock>(itemView) {
    override fun bind(
        service: Service,
        model: CompositeArticlesBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        itemView.findViewById<ViewGroup>(R.id.article1)?.let {
            // Positional arguments follow bindArticle's declared parameter order, so the 8 fills
            // whichever parameter sits fourth there. Reordering that declaration would silently
            // change what this call means, whereas the named calls below would be unaffected.
            ArticleViewHelper.bindArticle(
                listener,
                it,
                (model.articles[0] as ArticleCardView).article,
                8,
                (model.articles[0] as ArticleCardView).config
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
    }

    override fun clean() {

    }

    companion object {
        fun create(parent: ViewGroup?): ThreeArticlesCenterImageTwoSide {
            return ThreeArticlesCenterImageTwoSide(
                LayoutInflater
                    .from(parent?.context)
                    .inflate(
                        R.layout.article_composite_4column_3articles_center_2_side,
                        parent,
                        false
                    )
            )
        }
    }
}
