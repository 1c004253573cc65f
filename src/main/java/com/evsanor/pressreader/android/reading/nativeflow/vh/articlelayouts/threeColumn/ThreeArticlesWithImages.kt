/*
 * Fills a three-slot composite layout with the first three articles of a CompositeArticlesBlock.
 * create inflates the layout and returns a holder around it. bind then resolves each slot by id
 * and calls ArticleViewHelper.bindArticle for it. Unlike the other layouts here, no slot passes
 * maxTitleLength, so every title uses bindArticle's default. Each article carries its own config
 * from the block.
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

class ThreeArticlesWithImages(itemView: View) : FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

  override fun bind(
    service: Service,
    model: CompositeArticlesBlock,
    listener: FlowListener,
    pdfController: PdfDocumentController?,
    articlePreviewLayoutManager: ArticlePreviewLayoutManager,
    mode: FlowMode
  ) {
    // Lookups are null-safe: if the inflated layout lacks an id, that slot is left unbound and its
    // article is not read.
    itemView.findViewById<ViewGroup>(R.id.article1)?.run {
      ArticleViewHelper.bindArticle(listener, this, model.articles[0].article, articleConfig = model.articles[0].config)
    }
    itemView.findViewById<ViewGroup>(R.id.article2)?.run {
      ArticleViewHelper.bindArticle(listener, this, model.articles[1].article,  articleConfig = model.articles[1].config)
    }
    itemView.findViewById<ViewGroup>(R.id.article3)?.run {
      ArticleViewHelper.bindArticle(listener, this, model.articles[2].article,  articleConfig = model.articles[2].config)
    }
  }

  /**
   * bind stores nothing in this holder, so there is no state here to reset.
   */
  override fun clean() {
  }

  companion object {
    fun create(parent: ViewGroup?): ThreeArticlesWithImages {
      val view = LayoutInflater.from(parent?.context)
        .inflate(R.layout.article_composite_3column_3articles,
          parent, false)

      return ThreeArticlesWithImages(view)
    }
  }
}
