/*
 * Binds the first three entries of a CompositeArticlesBlock into the three slots of one inflated
 * layout. Only the first slot passes an extra integer, 9, to ArticleViewHelper.bindArticle. The
 * second and third slots pass just the listener, the view group, the article and its config. A
 * slot whose view is missing is skipped, and its entry is never read.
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

class ThreeArticlesNoImages2Column(itemView: View) :
    FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

    companion object {
        /**
         * The layout is inflated against the parent with attachToRoot false, so its root layout
         * params resolve while the caller adds the view. The `!!` fails fast if inflate yields
         * null.
         */
        fun create(parent: ViewGroup?) = ThreeArticlesNoImages2Column(
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.article_composite_4column_3articles_no_image_2_column, parent, false)!!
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
        // This is the only slot here that uses the five-argument form. If the articles list is
        // empty, it throws IndexOutOfBoundsException before bindArticle runs.
        itemView.findViewById<ViewGroup>(R.id.article1)?.also { viewGroup ->
            ArticleViewHelper.bindArticle(
                listener,
                viewGroup,
                model.articles[0].article,
                9,
                model.articles[0].config
            )
        }

        // Slots two and three use the plain form. A block with fewer than three entries throws at
        // the first missing index, and extra entries are ignored.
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
     * bind keeps nothing on the holder between uses, so there is nothing to clear.
     */
    override fun clean() {
        // noop
    }
}
