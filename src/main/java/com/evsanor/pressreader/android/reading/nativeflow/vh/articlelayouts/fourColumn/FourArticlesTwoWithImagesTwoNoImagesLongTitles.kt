/*
 * Binds a four-card composite block into one inflated layout. create inflates the view without
 * attaching it, the holder wraps that view, and each bind call looks up the slots article1 to
 * article4 by id. Every slot gets the article and config taken from the same position of the
 * block's article list, from index 0 for article1 through index 3 for article4. All four calls
 * leave any parameter they do not name at the helper's default, so the cards differ only by their
 * data and by the layout's own views.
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
 * Expects model.articles to hold ArticleCardView entries at indices 0 to 3. Fewer entries throw
 * IndexOutOfBoundsException, and another element type throws ClassCastException.
 */
class FourArticlesTwoWithImagesTwoNoImagesLongTitles(itemView: View) :
    FlowItemViewHolder<CompositeArticlesBlock>(itemView) {
    override fun bind(
        service: Service,
        model: CompositeArticlesBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        // If the inflated layout has no view with this id, findViewById returns null and the safe
        // call skips the whole lambda, including its index and cast.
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

        itemView.findViewById<ViewGroup>(R.id.article4)?.let {
            ArticleViewHelper.bindArticle(
                flowListener = listener,
                layout = it,
                article = (model.articles[3] as ArticleCardView).article,
                config = (model.articles[3] as ArticleCardView).config
            )
        }
    }

    override fun clean() {

    }

    companion object {
        fun create(parent: ViewGroup?): FourArticlesTwoWithImagesTwoNoImagesLongTitles {
            // attachToRoot is false, so the view gets the parent's layout params but is returned
            // unattached for the caller to add.
            return FourArticlesTwoWithImagesTwoNoImagesLongTitles(
                LayoutInflater
                    .from(parent?.context)
                    .inflate(
                        R.layout.article_composite_4column_4articles_2images_long,
                        parent,
                        false
                    )
            )
        }
    }
}
