/*
 * Binds three CompositeArticlesBlock entries into the article1, article2 and article3 slots of its
 * own layout, which create inflates detached from the parent. The first slot goes through the
 * bindArticle form that takes an extra integer, 11, placed between the article and its config. The
 * other two slots use the four-argument form. Each slot is looked up and bound in turn, and is
 * skipped if its view is not found.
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

class ThreeArticlesNoImage2SideWithImage(itemView: View) :
    FlowItemViewHolder<CompositeArticlesBlock>(itemView) {
    companion object {
        /**
         * Each call inflates a fresh view tree and wraps it in a new holder. The `!!` turns a null
         * inflate result into an immediate exception rather than a holder with no view.
         */
        fun create(parent: ViewGroup?) = ThreeArticlesNoImage2SideWithImage(
            LayoutInflater.from(parent?.context)
                .inflate(
                    R.layout.article_composite_4column_3articles_no_image_2_side_image,
                    parent,
                    false
                )!!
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
        // articles[0] is read only inside the block, so it is touched only when article1 exists in
        // the layout. An empty articles list throws IndexOutOfBoundsException here.
        itemView.findViewById<ViewGroup>(R.id.article1)?.also { viewGroup ->
            ArticleViewHelper.bindArticle(
                listener,
                viewGroup,
                model.articles[0].article,
                11,
                model.articles[0].config
            )
        }

        // Slots two and three use the call without the integer. A block with only one or two
        // entries throws at the first of these slots whose index is out of range.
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
     * bind sets no fields on this holder, so there is nothing to undo here.
     */
    override fun clean() {}
}
