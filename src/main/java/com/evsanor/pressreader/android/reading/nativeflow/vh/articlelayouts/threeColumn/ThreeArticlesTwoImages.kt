/*
 * Holder for a composite row with three article slots. create inflates its layout, and bind fills
 * the slots in the order of the block's article list. Each slot's ViewGroup is found by id within
 * this holder's itemView. It is passed to ArticleViewHelper.bindArticle along with the
 * FlowListener, one article and that article's config.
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

class ThreeArticlesTwoImages(itemView: View) : FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

  override fun bind(
    service: Service,
    model: CompositeArticlesBlock,
    listener: FlowListener,
    pdfController: PdfDocumentController?,
    articlePreviewLayoutManager: ArticlePreviewLayoutManager,
    mode: FlowMode
  ) {
    itemView.findViewById<ViewGroup>(R.id.article1)?.run {
      // No maxTitleLength is passed for the first two slots, so bindArticle's default for that
      // parameter applies; only the third slot sets 13.
      ArticleViewHelper.bindArticle(listener, this, model.articles[0].article, articleConfig = model.articles[0].config)
    }
    itemView.findViewById<ViewGroup>(R.id.article2)?.run {
      ArticleViewHelper.bindArticle(listener, this, model.articles[1].article, articleConfig = model.articles[1].config)
    }
    itemView.findViewById<ViewGroup>(R.id.article3)?.run {
      ArticleViewHelper.bindArticle(listener, this, model.articles[2].article , maxTitleLength = 13, articleConfig = model.articles[2].config)
    }
  }

  override fun clean() {
  }

  companion object {
    fun create(parent: ViewGroup?): ThreeArticlesTwoImages {
      // attachToRoot is false, so parent only supplies layout parameters and the inflated view is
      // returned unattached to it.
      val view = LayoutInflater.from(parent?.context)
        .inflate(R.layout.article_composite_3column_3articles_2images,
          parent, false)

      return ThreeArticlesTwoImages(view)
    }
  }
}
