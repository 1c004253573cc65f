/*
 * Fills a three-column row with four article cards taken from a composite block. create inflates
 * the four-articles, two-images layout and wraps it in the holder. bind then looks up the child
 * groups article1 to article4 on that view. Each slot is paired with the entry at the matching
 * zero-based index of model.articles, and that card's article and config go to
 * ArticleViewHelper.bindArticle together with the listener.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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

class FourArticlesTwoImages(itemView: View) :
    FlowItemViewHolder<CompositeArticlesBlock>(itemView) {

    override fun bind(
        service: Service,
        model: CompositeArticlesBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        // If the inflated layout has no article1 group, the let block is skipped, so the card at
        // index 0 is never read or cast.
        itemView.findViewById<ViewGroup?>(R.id.article1)?.let {
            // The model must hold at least four entries, each an ArticleCardView. A shorter list
            // or another element type makes this read or the as cast throw, and the later slots
            // stay unbound.
            val ac0 = model.articles.get(0) as ArticleCardView
            ArticleViewHelper.bindArticle(
                listener, it,
                ac0.article, ac0.config
            )
        }

        itemView.findViewById<ViewGroup?>(R.id.article2)?.let {
            val ac1 = model.articles.get(1) as ArticleCardView
            ArticleViewHelper.bindArticle(
                listener, it,
                ac1.article, ac1.config
            )
        }

        itemView.findViewById<ViewGroup?>(R.id.article3)?.let {
            val ac2 = model.articles.get(2) as ArticleCardView
            ArticleViewHelper.bindArticle(
                listener, it,
                ac2.article, ac2.config
            )
        }

        // Slot article4 maps to index 3. Entries past index 3 are never read, so a block with five
        // cards shows only the first four.
        itemView.findViewById<ViewGroup?>(R.id.article4)?.let {
            val ac3 = model.articles.get(3) as ArticleCardView
            ArticleViewHelper.bindArticle(
                listener, it,
                ac3.article, ac3.config
            )
        }
    }

    override fun clean() {
    }

    companion object {
        fun create(parent: ViewGroup?): FourArticlesTwoImages {
            // Inflating against parent with attachToRoot false takes layout params from the parent
            // but leaves adding the view to the caller.
            val view = LayoutInflater.from(parent?.context).inflate(
                R.layout.article_composite_3column_4articles_2images,
                parent, false
            )
            return FourArticlesTwoImages(view)
        }
    }
}
