/*
 * Binds three articles from a CompositeArticlesBlock into the article1, article2 and article3
 * slots of its own layout. Entry i always goes to slot i + 1. Only the first slot goes through the
 * bindArticle form with an extra integer, here 10. The other two slots use the four-argument form.
 * create must run first to supply the inflated view that bind searches by id.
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

class ThreeArticlesOneImage2Column2Side(itemView: View) :
    FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

    companion object {
        /**
         * Each call yields a new holder over a newly inflated, unattached view. The `!!` turns a
         * null inflate result into an exception at creation.
         */
        fun create(parent: ViewGroup?) = ThreeArticlesOneImage2Column2Side(
            LayoutInflater.from(parent?.context)
                .inflate(
                    R.layout.article_composite_4column_3articles_one_image_2_side,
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
        // articles[0] is read only when article1 exists in the layout. An empty list throws
        // IndexOutOfBoundsException here.
        itemView.findViewById<ViewGroup>(R.id.article1)?.also { viewGroup ->
            ArticleViewHelper.bindArticle(
                listener,
                viewGroup,
                model.articles[0].article,
                10,
                model.articles[0].config
            )
        }

        // The remaining slots pass no integer. A block with fewer than three entries fails at the
        // first absent index, and entries past index 2 are ignored.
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
     * No fields are set by bind, so there is nothing to reset here.
     */
    override fun clean() {
        // noop
    }
}
