/*
 * Shows one bookmarked article card as a list item. bind fills the whole item view through
 * ArticleViewHelper.bindArticle and sends taps on it to listener.showArticle. It differs from
 * BookmarkOneImageViewHolder only in the layout it inflates and in keeping no image reference.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.vh.ArticleViewHelper
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowItemViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

import app.odyssey.PdfDocumentController

class BookmarkViewHolder(itemView: View) :
        FlowItemViewHolder<ArticleCardView>(itemView) {

    companion object {
        fun create(parent: ViewGroup?): BookmarkViewHolder {
            val view = LayoutInflater.from(parent?.context)
                    .inflate(R.layout.article_native_bookmarks_item_view, parent, false)
            return BookmarkViewHolder(view)
        }
    }

    override fun bind(service: Service, model: ArticleCardView, listener: FlowListener, pdfController: PdfDocumentController?, articlePreviewLayoutManager: ArticlePreviewLayoutManager, mode: FlowMode) {
        ArticleViewHelper.bindArticle(listener, itemView, model.article)
        // Replaced on every bind, so a view that is bound again never opens the article of an
        // earlier model.
        itemView.setOnClickListener { listener.showArticle(model.article) }
    }

    /**
     * Nothing to reset, because bind stores no state on the holder.
     */
    override fun clean() {}
}
