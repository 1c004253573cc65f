/*
 * Provides the base view holder for native-flow items, with a type-specific bind, a height-only
 * parallax placeholder and a bookmark-related hook. Subclasses implement bind to fill the view
 * from a FlowBlock. The scroll code can drive applyParallaxEffect and clearParallaxEffect on the
 * same holder. Both share the parallaxEffect field, where -1 means no effect has been applied yet.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.view.View
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.view.ViewHolderCleanable

/**
 * Generic over the block type, so each subclass's bind receives its own model type and not a plain
 * FlowBlock.
 */
abstract class FlowItemViewHolder<T : FlowBlock>(
    itemView: View
) : ViewHolderCleanable(itemView) {

    abstract fun bind(
        service: Service,
        model: T,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    )

    /**
     * Optional, because a layout may lack the placeholder, and every parallax method then does
     * nothing to the view.
     */
    private val parallaxPlaceHolder: View? = itemView.findViewById(R.id.paralax_placeholder)
    /**
     * Holds the smallest height applied since the last clear, or -1 when none has been applied;
     * subclasses may read or reset it.
     */
    protected var parallaxEffect = -1

    /**
     * Zero or negative heights hide the placeholder instead of giving it an empty or invalid
     * height.
     */
    private fun setParallaxHeight(h: Int) {
        parallaxPlaceHolder?.apply {
            if (h <= 0) {
                visibility = View.GONE
            } else {
                // Writes the height into the current params and reassigns them, so the view takes
                // the new height.
                layoutParams = layoutParams.apply {
                    height = h
                }
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * The height is dx divided by PARALLAX_COEFF using integer division, and it can only shrink
     * until the next clear. For example, dx 100 sets 20, a later dx 150 (30) is ignored, and dx 50
     * sets 10.
     */
    open fun applyParallaxEffect(dx: Int) {
        if (parallaxPlaceHolder != null) {
            val effect = dx / PARALLAX_COEFF
            if (parallaxEffect == -1 || parallaxEffect > effect) {
                parallaxEffect = effect
                setParallaxHeight(effect)
            }
        }
    }

    /**
     * Hides the placeholder and resets the sentinel, so the next applyParallaxEffect call is
     * accepted whatever its value.
     */
    fun clearParallaxEffect() {
        if (parallaxPlaceHolder != null) {
            setParallaxHeight(0)
        }
        parallaxEffect = -1
    }

    /**
     * Only ArticleViewHolder instances get extra work. Any other holder comes back unchanged, and
     * returning this lets the call be chained.
     */
    fun bindBookmarked(): FlowItemViewHolder<out FlowBlock> {
        if (this is ArticleViewHolder) {
            // The block is passed to afterBind with the article holder as it, and it hides that
            // holder's status view.
            this.afterBind {
                val configuration = ServiceLocator.getInstance().appConfiguration
                // Both conditions must hold: the app is in smart-edition mode, and the news feed
                // API is any mode other than PublicationsRSSFeed.
                if (configuration.appMode.isSmartEdition && configuration.oemParams.newsFeedApi != AppConfiguration.NewsFeedAPIMode.PublicationsRSSFeed) {
                    it.status?.visibility = View.GONE
                }
            }
        }
        return this
    }

    companion object {
        private const val PARALLAX_COEFF = 5
    }
}
