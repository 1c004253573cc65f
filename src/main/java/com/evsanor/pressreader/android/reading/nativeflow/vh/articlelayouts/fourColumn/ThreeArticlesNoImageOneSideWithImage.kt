/*
 * Fills three article slots in one layout from a CompositeArticlesBlock, and each slot uses a
 * different bindArticle call. Slot one passes the integer 12, slot two passes 14, and slot three
 * passes no integer. create inflates the layout without attaching it. bind then handles article1,
 * article2 and article3 in that order, and each is guarded by a null check on its view.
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

class ThreeArticlesNoImageOneSideWithImage(itemView: View) :
    FlowItemViewHolder<CompositeArticlesBlock>(itemView) {
    companion object {
        /**
         * Inflating with the parent but without attaching lets the layout's root params apply,
         * while the caller still adds the view. The `!!` fails fast on a null inflate result.
         */
        fun create(parent: ViewGroup?) = ThreeArticlesNoImageOneSideWithImage(
            LayoutInflater.from(parent?.context)
                .inflate(
                    R.layout.article_composite_4column_3articles_no_image_one_side_image,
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
        // articles[0] is read only after article1 is found. A block with no entries throws
        // IndexOutOfBoundsException here.
        itemView.findViewById<ViewGroup>(R.id.article1)?.also { viewGroup ->
            ArticleViewHelper.bindArticle(
                listener,
                viewGroup,
                model.articles[0].article,
                12,
                model.articles[0].config
            )
        }

        // The second slot also uses the five-argument form, passing 14 where the first slot passes
        // 12.
        itemView.findViewById<ViewGroup>(R.id.article2)?.also { viewGroup ->
            ArticleViewHelper.bindArticle(
                listener,
                viewGroup,
                model.articles[1].article,
                14,
                model.articles[1].config
            )
        }

        // The third slot uses the four-argument form and is the read that needs the block to hold
        // at least three entries. Entries past index 2 stay unbound.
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
     * Nothing to undo, since bind stores no fields on the holder.
     */
    override fun clean() {}
}
