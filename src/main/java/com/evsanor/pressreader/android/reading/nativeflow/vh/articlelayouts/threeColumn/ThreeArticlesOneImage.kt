/*
 * Inflates one composite row layout and fills its three article slots from a
 * CompositeArticlesBlock. The companion create builds the view and wraps it in this holder. bind
 * is then called with a block. It looks up the slot views article1, article2 and article3 in that
 * inflated view. Each slot gets the article at index 0, 1 or 2, that article's config and the
 * listener, all handed to ArticleViewHelper. Slot i always takes articles[i], so the block's order
 * decides placement.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn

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

class ThreeArticlesOneImage(itemView: View) : FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

  override fun bind(
    service: Service,
    model: CompositeArticlesBlock,
    listener: FlowListener,
    pdfController: PdfDocumentController?,
    articlePreviewLayoutManager: ArticlePreviewLayoutManager,
    mode: FlowMode
  ) {
    // A missing slot view makes run skip its whole block, so that article index is never read. A
    // block with only two articles fails at articles[2] only when the article3 view exists.
    itemView.findViewById<ViewGroup>(R.id.article1)?.run {
      ArticleViewHelper.bindArticle(listener, this, model.articles[0].article , maxTitleLength = 10, articleConfig = model.articles[0].config)
    }
    itemView.findViewById<ViewGroup>(R.id.article2)?.run {
      ArticleViewHelper.bindArticle(listener, this, model.articles[1].article , maxTitleLength = 4, articleConfig = model.articles[1].config)
    }
    itemView.findViewById<ViewGroup>(R.id.article3)?.run {
      ArticleViewHelper.bindArticle(listener, this, model.articles[2].article, maxTitleLength = 4, articleConfig = model.articles[2].config)
    }
  }

  override fun clean() {
  }

  companion object {
    fun create(parent: ViewGroup?): ThreeArticlesOneImage {
      val view = LayoutInflater.from(parent?.context)
        .inflate(R.layout.article_composite_3column_3articles_center_image,
          parent, false)

      return ThreeArticlesOneImage(view)
    }
  }
}
