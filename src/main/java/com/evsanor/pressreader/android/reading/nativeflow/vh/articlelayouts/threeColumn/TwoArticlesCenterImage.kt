/*
 * Binds a two-slot composite row. create inflates the layout for this holder, and bind maps
 * articles[0] to slot article1 and articles[1] to slot article2. Both go through
 * ArticleViewHelper.bindArticle with the listener and each article's config. Both slots use the
 * same maxTitleLength of 9. Any articles past index 1 in the block are not shown by this holder.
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

class TwoArticlesCenterImage(itemView: View) : FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

  override fun bind(
    service: Service,
    model: CompositeArticlesBlock,
    listener: FlowListener,
    pdfController: PdfDocumentController?,
    articlePreviewLayoutManager: ArticlePreviewLayoutManager,
    mode: FlowMode
  ) {
    // The block must hold at least two articles whenever both slot views exist; for a one-article
    // block, articles[1] throws on the second lookup.
    itemView.findViewById<ViewGroup>(R.id.article1)?.run {
      ArticleViewHelper.bindArticle(listener, this, model.articles[0].article, maxTitleLength = 9, articleConfig = model.articles[0].config)
    }
    itemView.findViewById<ViewGroup>(R.id.article2)?.run {
      ArticleViewHelper.bindArticle(listener, this, model.articles[1].article, maxTitleLength = 9, articleConfig = model.articles[1].config)
    }
  }

  override fun clean() {
  }

  companion object {
    fun create(parent: ViewGroup?): TwoArticlesCenterImage {
      // The inflater is taken from the parent's context, and the view is inflated without
      // attaching it to parent.
      val view = LayoutInflater.from(parent?.context)
        .inflate(R.layout.article_composite_3column_2articles_center_image,
          parent, false)

      return TwoArticlesCenterImage(view)
    }
  }
}
