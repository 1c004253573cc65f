/*
 * Fills the three article slots of one inflated layout from the first three entries of a
 * CompositeArticlesBlock. The companion create inflates the view and wraps it in a holder. bind
 * then finds each slot by id and passes it to ArticleViewHelper.bindArticle, together with the
 * listener and the matching entry's article and config.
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

class ThreeArticlesNoImage(itemView: View) : FlowItemViewHolder<CompositeArticlesBlock>(itemView) {
    companion object {
        /**
         * attachToRoot is false, so the caller must add the returned view to the parent. The
         * parent is still passed so that the root's layout params are resolved against it.
         */
        fun create(parent: ViewGroup?) = ThreeArticlesNoImage(
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.article_composite_4column_3articles_no_image, parent, false)!!
        )
    }

    override fun bind(
        service: Service,
        model: CompositeArticlesBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        // Slot n reads model.articles[n - 1]. A block with fewer than three entries throws
        // IndexOutOfBoundsException, and entries past index 2 are ignored. If a slot is missing
        // from the layout, it is skipped without its entry being read.
        itemView.findViewById<ViewGroup>(R.id.article1)?.also { viewGroup ->
            ArticleViewHelper.bindArticle(
                listener,
                viewGroup,
                model.articles[0].article,
                model.articles[0].config
            )
        }

        itemView.findViewById<ViewGroup>(R.id.article2)?.also { viewGroup ->
            ArticleViewHelper.bindArticle(
                listener,
                viewGroup,
                model.articles[1].article,
                model.articles[1].config
            )
        }

        itemView.findViewById<ViewGroup>(R.id.article3)?.also { viewGroup ->
            ArticleViewHelper.bindArticle(
                listener,
                viewGroup,
                model.articles[2].article,
                model.articles[2].config
            )
        }
    }

    /**
     * bind keeps no state on the holder, so there is nothing to release.
     */
    override fun clean() {}
}
