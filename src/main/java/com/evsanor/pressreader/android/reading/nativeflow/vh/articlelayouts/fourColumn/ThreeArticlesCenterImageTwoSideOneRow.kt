/*
 * Binds three article cards into the layout
 * article_composite_4column_3articles_center_2_side_one_row. The companion create inflates a
 * detached view for a new holder. bind maps slots article1, article2 and article3 to list indices
 * 0, 1 and 2, taking both the article and the config from each ArticleCardView. Slot one uses the
 * helper's default columnWidth, while slots two and three pass columnWidth = 5, so the two
 * trailing cards share one setting.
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
 * Requires at least three ArticleCardView entries in model.articles. Anything past index 2 is not
 * displayed.
 */
class ThreeArticlesCenterImageTwoSideOneRow(itemView: View) :
    FlowItemViewHolder<CompositeArticlesBlock>(itemView) {
    override fun bind(
        service: Service,
        model: CompositeArticlesBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        // columnWidth is left out here, so this card takes the helper's default, unlike the 5 used
        // for the next two.
        itemView.findViewById<ViewGroup>(R.id.article1)?.let {
            ArticleViewHelper.bindArticle(
                flowListener = listener,
                layout = it,
                article = (model.articles[0] as ArticleCardView).article,
                config = (model.articles[0] as ArticleCardView).config
            )
        }

        itemView.findViewById<ViewGroup>(R.id.article2)?.let {
            ArticleViewHelper.bindArticle(
                flowListener = listener,
                columnWidth = 5,
                layout = it,
                article = (model.articles[1] as ArticleCardView).article,
                config = (model.articles[1] as ArticleCardView).config
            )
        }

        // This value matches article2's. Changing only one of the two gives the second and third
        // cards different columnWidth values.
        itemView.findViewById<ViewGroup>(R.id.article3)?.let {
            ArticleViewHelper.bindArticle(
                flowListener = listener,
                columnWidth = 5,
                layout = it,
                article = (model.articles[2] as ArticleCardView).article,
                config = (model.articles[2] as ArticleCardView).config
            )
        }
    }

    override fun clean() {

    }

    companion object {
        fun create(parent: ViewGroup?): ThreeArticlesCenterImageTwoSideOneRow {
            // The inflated root becomes itemView and is not yet attached to parent.
            return ThreeArticlesCenterImageTwoSideOneRow(
                LayoutInflater
                    .from(parent?.context)
                    .inflate(
                        R.layout.article_composite_4column_3articles_center_2_side_one_row,
                        parent,
                        false
                    )
            )
        }
    }
}
