/*
 * Binds a search-result article card on tablets, where the title and description share five lines
 * and the split is made only after the title has laid out. bindArticle runs the base bind,
 * restyles the similar-status badge, and creates a title layout listener and a description layout
 * listener. attachTitleListeners then registers the title's listeners and opens the title to five
 * lines. On each distinct title layout, buildDescription sizes, fills and shows the description
 * and registers its listener; the title is then trimmed, and the description listener refits its
 * own lines. Each path ends with a delayed relayout of the card's views.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.layout.Image
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleFontSizeManager
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

class SearchTabletArticleViewHolder private constructor(
    itemView: View
) : ArticleViewHolder(itemView) {

    /**
     * Replaced on every bind; the detach listener removes whichever instances these fields hold at
     * that moment.
     */
    private var onTitleLayoutChangeListener: View.OnLayoutChangeListener? = null
    private var onDescriptionLayoutChangeListener: View.OnLayoutChangeListener? = null

    /**
     * Registered on the title only, yet on detach it also removes the description's layout
     * listener.
     */
    private val titleAttachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {

        }

        override fun onViewDetachedFromWindow(v: View) {
            title.removeOnLayoutChangeListener(onTitleLayoutChangeListener)
            description?.removeOnLayoutChangeListener(onDescriptionLayoutChangeListener)
        }
    }

    companion object {
        /**
         * Shared line budget for the title and description together.
         */
        private const val MAX_LINES = 5

        fun create(parent: ViewGroup?): SearchTabletArticleViewHolder {
            val layoutInflater = LayoutInflater.from(parent?.context)
            val view =
                layoutInflater.inflate(R.layout.search_tablet_article, parent, false)
            return SearchTabletArticleViewHolder(
                view
            )
        }
    }

    override fun needHideDividerWithImage(): Boolean {
        return false
    }

    override fun needHideDescriptionWithImage(): Boolean {
        return false
    }

    /**
     * Ignores maxWidth and bestImage and returns the image's current layout params unchanged.
     */
    override fun calculatePreviewImageLayout(
        maxWidth: Int,
        bestImage: Image
    ): ViewGroup.LayoutParams? {
        return image?.layoutParams
    }

    /**
     * Returns true, unlike the phone holder; the description is still refit later by
     * buildDescription.
     */
    override fun doInitDescription(): Boolean {
        return true
    }

    override fun applyFontSizes() {
        super.applyFontSizes()
        ArticleFontSizeManager.setPreviewDecreasedTitleAppearance(title)
    }

    override fun bindArticle(
        articleCardView: ArticleCardView,
        listener: FlowListener,
        pdf: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        super.bindArticle(
            articleCardView,
            listener,
            pdf,
            articlePreviewLayoutManager,
            mode
        )

        statusSimilar?.background =
            ResourcesCompat.getDrawable(itemView.resources, R.drawable.search_results_article_similar_background, null)

        // Captured by the title listener and created fresh on each bind, so the first title layout
        // after a rebind always runs.
        var titleLayoutState = LayoutState()
        onTitleLayoutChangeListener =
            View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->

                val newTitleLayoutState = LayoutState(
                    left,
                    top,
                    right,
                    bottom,
                    oldLeft,
                    oldTop,
                    oldRight,
                    oldBottom
                )
                // Repeats of the last handled bounds are skipped, so the relayout posted by
                // adjustViewSizes does not keep rerunning this work.
                if (newTitleLayoutState == titleLayoutState) {
                    return@OnLayoutChangeListener
                }
                titleLayoutState = newTitleLayoutState

                // Runs before the title's maxLines is trimmed. The description is configured only
                // from this point, so it stays as the base bind left it until the title has laid
                // out once.
                buildDescription(articleCardView)

                // Example: a title laid out on 3 lines keeps maxLines 3, and buildDescription has
                // given the description 2; at 5 lines the title keeps 5 and the description gets
                // 0.
                val calculatedTitleLines = minOf(MAX_LINES, title.lineCount)
                title.maxLines = calculatedTitleLines

                adjustViewSizes()
            }
        description?.apply {
            var descriptionLayoutState = LayoutState()
            // Created here but registered on the description only by buildDescription, once the
            // title has laid out.
            onDescriptionLayoutChangeListener =
                View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                    val newLayoutState = LayoutState(
                        left,
                        top,
                        right,
                        bottom,
                        oldLeft,
                        oldTop,
                        oldRight,
                        oldBottom
                    )

                    if (newLayoutState == descriptionLayoutState) {
                        return@OnLayoutChangeListener
                    }
                    descriptionLayoutState = newLayoutState

                    // Recomputed from the title's current line count, so the description follows
                    // later changes to the title's wrapping.
                    description?.maxLines = maxOf(0, MAX_LINES - title.lineCount)
                    updateDescriptionText(description, articleCardView.article)

                    adjustViewSizes()
                }
        }
        // Called after both listeners exist, so the title listener's buildDescription registers
        // the current description listener.
        attachTitleListeners()
    }

    private fun attachTitleListeners() {
        title.removeOnAttachStateChangeListener(titleAttachStateChangeListener)
        title.addOnAttachStateChangeListener(titleAttachStateChangeListener)
        title.addOnLayoutChangeListener(onTitleLayoutChangeListener)
        // Opens the title to the full budget before it lays out, so the listener sees up to five
        // lines before it trims the title.
        title.maxLines = MAX_LINES
    }

    private fun buildDescription(articleCardView: ArticleCardView) {
        description?.apply {
            // maxOf keeps the count at zero or above when the title uses the whole budget.
            val lines = maxOf(0, MAX_LINES - title.lineCount)
            maxLines = lines
            visibility = View.VISIBLE
            ArticleFontSizeManager.setTextAppearance(this)
            updateDescriptionText(this, articleCardView.article)
            addOnLayoutChangeListener(onDescriptionLayoutChangeListener)
        }
    }

    /**
     * Posted with a 1 ms delay, so the calls run after the current layout pass rather than inside
     * the listener that calls this. Unlike the phone version, this one also relayouts the image
     * and the context menu.
     */
    private fun adjustViewSizes() {
        title.postDelayed({
            title.invalidate()
            title.requestLayout()
            description?.invalidate()
            description?.requestLayout()
            image?.invalidate()
            image?.requestLayout()
            contextMenu?.invalidate()
            contextMenu?.requestLayout()
        }, 1)
    }
}
