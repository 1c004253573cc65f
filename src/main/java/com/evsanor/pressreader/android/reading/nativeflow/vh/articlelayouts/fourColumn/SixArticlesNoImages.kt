/*
 * Binds a composite block of six article cards into the layout
 * article_composite_4column_6articles_no_images. create inflates a detached view for the holder,
 * and bind fetches slots article1 to article6 by id. Each slot gets the article and config at the
 * matching list position, index 0 through 5. The first two slots pass columnWidth = 9 to the
 * helper, while slots three to six leave columnWidth at the helper's default, so any change to the
 * leading cards' columnWidth belongs in those two calls.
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
 * Needs a block whose article list has ArticleCardView entries at indices 0 to 5. A list of four
 * or five items binds the earlier slots and then throws at the first missing index, provided that
 * slot's view exists.
 */
class SixArticlesNoImages(itemView: View) : FlowItemViewHolder<CompositeArticlesBlock>(itemView) {
    override fun bind(
        service: Service,
        model: CompositeArticlesBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        itemView.findViewById<ViewGroup>(R.id.article1)?.let {
            ArticleViewHelper.bindArticle(
                flowListener = listener,
                columnWidth = 9,
                layout = it,
                article = (model.articles[0] as ArticleCardView).article,
                config = (model.articles[0] as ArticleCardView).config
            )
        }

        itemView.findViewById<ViewGroup>(R.id.article2)?.let {
            ArticleViewHelper.bindArticle(
                flowListener = listener,
                columnWidth = 9,
                layout = it,
                article = (model.articles[1] as ArticleCardView).article,
                config = (model.articles[1] as ArticleCardView).config
            )
        }

        // From here on columnWidth is omitted, so articles 3 to 6 get the helper's default value
        // rather than 9.
        itemView.findViewById<ViewGroup>(R.id.article3)?.let {
            ArticleViewHelper.bindArticle(
                flowListener = listener,
                layout = it,
                article = (model.articles[2] as ArticleCardView).article,
                config = (model.articles[2] as ArticleCardView).config
            )
        }

        itemView.findViewById<ViewGroup>(R.id.article4)?.let {
            ArticleViewHelper.bindArticle(
                flowListener = listener,
                layout = it,
                article = (model.articles[3] as ArticleCardView).article,
                config = (model.articles[3] as ArticleCardView).config
            )
        }

        itemView.findViewById<ViewGroup>(R.id.article5)?.let {
            ArticleViewHelper.bindArticle(
                flowListener = listener,
                layout = it,
                article = (model.articles[4] as ArticleCardView).article,
                config = (model.articles[4] as ArticleCardView).config
            )
        }

        // Index 5 is the highest position read, so items after the sixth are never shown by this
        // holder.
        itemView.findViewById<ViewGroup>(R.id.article6)?.let {
            ArticleViewHelper.bindArticle(
                flowListener = listener,
                layout = it,
                article = (model.articles[5] as ArticleCardView).article,
                config = (model.articles[5] as ArticleCardView).config
            )
        }
    }

    override fun clean() {

    }

    companion object {
        fun create(parent: ViewGroup?): SixArticlesNoImages {
            // Inflating with attachToRoot false returns the inflated root itself, which becomes
            // itemView.
            return SixArticlesNoImages(
                LayoutInflater
                    .from(parent?.context)
                    .inflate(
                        R.layout.article_composite_4column_6articles_no_images,
                        parent,
                        false
                    )
            )
        }
    }
}
