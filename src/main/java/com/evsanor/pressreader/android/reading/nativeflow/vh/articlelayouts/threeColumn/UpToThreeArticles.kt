/*
 * Fills a three-slot layout from a composite block that holds up to three articles. bind walks the
 * three slot ids in order and pairs slot n with articles[n]. Slots that have an article are bound
 * through ArticleViewHelper.bindArticle, and slots without one are made invisible.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible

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

class UpToThreeArticles(itemView: View) : FlowItemViewHolder<CompositeArticlesBlock>(itemView) {
    companion object {
            /**
             * Inflates with attachToRoot false, so the parent gives layout parameters only and the
             * caller adds the view.
             */
            fun create(parent: ViewGroup?): UpToThreeArticles {
                val view = LayoutInflater.from(parent?.context).inflate(
                    R.layout.article_composite_3column_3articles_no_image,
                    parent, false
                )
                return UpToThreeArticles(view)
            }
    }

    override fun bind(
        service: Service,
        model: CompositeArticlesBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ){
        // Example: with two articles, index 0 and 1 are bound and the third slot is hidden. With
        // an empty list all three are hidden, and any article past the third is never shown.
        listOf(R.id.article1, R.id.article2, R.id.article3)
            .forEachIndexed { index, id ->
                itemView.findViewById<ViewGroup>(id)?.let { layout ->
                    val isAttached = model.articles.size > index
                    // Visibility is set on every call, not only when hiding, so a slot hidden for
                    // a shorter block shows again when the same view is bound to a fuller one.
                    if (isAttached) {
                        // Each article present must be an ArticleCardView, or the cast throws.
                        ArticleViewHelper.bindArticle(listener, layout, (model.articles[index] as ArticleCardView).article, (model.articles[index] as ArticleCardView).config)
                    }
                    // Slots without an article keep their space but are hidden
                    layout.isInvisible = !isAttached
                }
            }
    }

    override fun clean() {
    }
}
