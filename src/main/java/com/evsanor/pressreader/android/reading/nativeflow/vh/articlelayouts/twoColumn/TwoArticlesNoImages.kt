/*
 * Binds the first two articles of a CompositeArticlesBlock into the two-column text-only layout.
 * create inflates that layout, and bind looks up article1 and article2 inside itemView and passes
 * entry 0 and entry 1 of the block, each cast to ArticleCardView, to ArticleViewHelper.bindArticle
 * with the entry's own config.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.twoColumn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.CompositeArticlesBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.vh.ArticleViewHelper
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowItemViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

import app.odyssey.PdfDocumentController

/**
 * A holder with no fields; every value shown comes from the block passed to bind.
 */
@StabilityInferred(parameters = 1)
class TwoArticlesNoImages(itemView: View) : FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

	companion object {
		/**
		 * Inflated without attaching so the parent can attach it at the right time.
		 */
		fun create(parent: ViewGroup?) = TwoArticlesNoImages(
			LayoutInflater.from(parent?.context).inflate(R.layout.article_composite_2column_2articles_no_images, parent, false)
		)
	}
	
	/**
	 * Needs at least two ArticleCardView entries in model.articles; any entries past the second
	 * are not read by this layout.
	 */
	override fun bind(
		service: Service,
		model: CompositeArticlesBlock,
		listener: FlowListener,
		pdfController: PdfDocumentController?,
		articlePreviewLayoutManager: ArticlePreviewLayoutManager,
		mode: FlowMode
	) {

		// A missing article1 view skips this block, so articles[0] is then neither indexed nor
		// cast.
		itemView.findViewById<ViewGroup>(R.id.article1)?.run {
			ArticleViewHelper.bindArticle(listener, this, (model.articles[0] as ArticleCardView).article, model.articles[0].config)
		}
		itemView.findViewById<ViewGroup>(R.id.article2)?.run {
			ArticleViewHelper.bindArticle(listener, this, (model.articles[1] as ArticleCardView).article, model.articles[1].config)
		}
	}

	/**
	 * The holder owns nothing to release, so clean is a no-op.
	 */
	override fun clean() = Unit
}
