/*
 * Populates a two-slot composite row from a CompositeArticlesBlock. The companion create inflates
 * the layout and wraps it in this holder. bind locates each slot ViewGroup by id.
 * ArticleViewHelper.bindArticle then renders the article at the same position in the block's list,
 * with its config and the listener. Slot one keeps bindArticle's default maxTitleLength, and slot
 * two is given 4.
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

class TwoArticlesNoImages(itemView: View) : FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

  override fun bind(
    service: Service,
    model: CompositeArticlesBlock,
    listener: FlowListener,
    pdfController: PdfDocumentController?,
    articlePreviewLayoutManager: ArticlePreviewLayoutManager,
    mode: FlowMode
  ) {
    // Slots are bound in list order, article1 from index 0 and article2 from index 1; a slot whose
    // id is absent is skipped without error.
    itemView.findViewById<ViewGroup>(R.id.article1)?.run {
      ArticleViewHelper.bindArticle(listener, this, model.articles[0].article, articleConfig = model.articles[0].config)
    }
    itemView.findViewById<ViewGroup>(R.id.article2)?.run {
      ArticleViewHelper.bindArticle(listener, this, model.articles[1].article,  maxTitleLength = 4, articleConfig = model.articles[1].config)
    }
  }

  /**
   * bind keeps no references in this holder, so clean has nothing to release.
   */
  override fun clean() {
  }

  companion object {
    fun create(parent: ViewGroup?): TwoArticlesNoImages {
      val view = LayoutInflater.from(parent?.context)
        .inflate(R.layout.article_composite_3column_2articles_no_image,
          parent, false)

      return TwoArticlesNoImages(view)
    }
  }
}
