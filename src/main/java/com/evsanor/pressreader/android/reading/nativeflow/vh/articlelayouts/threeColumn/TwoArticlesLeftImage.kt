/*
 * Shows two articles from a CompositeArticlesBlock in a composite layout inflated by create. bind
 * finds the article1 and article2 slot views inside itemView. Each slot receives, through
 * ArticleViewHelper.bindArticle, the matching entry from the block's article list, its config and
 * the listener. The first slot uses bindArticle's default maxTitleLength, while the second passes
 * 5.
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

class TwoArticlesLeftImage(itemView: View) : FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

  override fun bind(
    service: Service,
    model: CompositeArticlesBlock,
    listener: FlowListener,
    pdfController: PdfDocumentController?,
    articlePreviewLayoutManager: ArticlePreviewLayoutManager,
    mode: FlowMode
  ) {
    itemView.findViewById<ViewGroup>(R.id.article1)?.run {
      ArticleViewHelper.bindArticle(listener, this, model.articles[0].article, articleConfig = model.articles[0].config)
    }
    // Index 1 is read only once the article2 view is found, so a layout without that id still
    // binds a one-article block.
    itemView.findViewById<ViewGroup>(R.id.article2)?.run {
      ArticleViewHelper.bindArticle(listener, this, model.articles[1].article,  maxTitleLength = 5, articleConfig = model.articles[1].config)
    }
  }

  override fun clean() {
  }

  companion object {
    fun create(parent: ViewGroup?): TwoArticlesLeftImage {
      // Inflated with attachToRoot false; the parent is used for layout parameters only.
      val view = LayoutInflater.from(parent?.context)
        .inflate(R.layout.article_composite_3column_2articles_left_image,
          parent, false)

      return TwoArticlesLeftImage(view)
    }
  }
}
