/*
 * Shows one bookmarked article card from a layout that contains an image container. bind passes
 * the whole item view to ArticleViewHelper.bindArticle with the card's article. It then makes a
 * tap on the card open that article through the listener.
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

class BookmarkOneImageViewHolder(itemView: View) :
        FlowItemViewHolder<ArticleCardView>(itemView) {

    companion object {
        fun create(parent: ViewGroup?): BookmarkOneImageViewHolder {
            val view = LayoutInflater.from(parent?.context)
                    .inflate(R.layout.article_native_bookmarks_one_image_item_view, parent, false)
            return BookmarkOneImageViewHolder(view)
        }
    }

    /**
     * Looked up once, when the holder is built. Because it is typed as a non-null View, the layout
     * must contain image_container or creating the holder fails.
     */
    val image: View = itemView.findViewById(R.id.image_container)

    override fun bind(service: Service, model: ArticleCardView, listener: FlowListener, pdfController: PdfDocumentController?, articlePreviewLayoutManager: ArticlePreviewLayoutManager, mode: FlowMode) {
        ArticleViewHelper.bindArticle(listener, itemView, model.article)
        // This is set after bindArticle, so it is the click listener left on the item view. Each
        // bind replaces it, so a tap opens the current model's article.
        itemView.setOnClickListener { listener.showArticle(model.article) }
    }

    override fun clean() {}
}
