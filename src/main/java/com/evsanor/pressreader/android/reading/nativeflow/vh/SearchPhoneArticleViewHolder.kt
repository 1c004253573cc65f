/*
 * Binds a search-result article card on phones, splitting a four-line budget between the title and
 * the description next to a preview image, and stretching that image to match the text.
 * bindArticle first derives textContentWidth from the card and image margins, then runs the base
 * bind, then measures the title with a StaticLayout to set each view's maxLines. A layout-change
 * listener on the description redoes that split from the title's rendered line count. It then
 * refreshes the text, recomputes the image height and schedules a relayout. The listener field is
 * replaced on every bind and removed when the description detaches.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.layout.Image
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleFontSizeManager
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

class SearchPhoneArticleViewHolder private constructor(
    itemView: View
) : ArticleViewHolder(itemView) {

    /**
     * Kept so the next bind or a detach can remove the exact listener that was added.
     */
    private var onDescriptionLayoutChangeListener: View.OnLayoutChangeListener? = null

    /**
     * Only detach does work here: it drops the description layout listener so a detached view
     * stops resizing the holder's views.
     */
    private val descriptionAttachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {

        }

        override fun onViewDetachedFromWindow(v: View) {
            description?.removeOnLayoutChangeListener(onDescriptionLayoutChangeListener)
        }

    }

    /**
     * Pixel width available to the title and description, used for every StaticLayout measurement;
     * it stays 0 until calcTextContentWidth sees a non-null image, and it is never negative.
     */
    private var textContentWidth: Int = 0

    private val isImageStretchable = true

    companion object {
        /**
         * Shared line budget: title lines plus description lines are kept to at most this many.
         */
        private const val MAX_LINES = 4

        fun create(parent: ViewGroup?): SearchPhoneArticleViewHolder {
            val layoutInflater = LayoutInflater.from(parent?.context)
            val view =
                layoutInflater.inflate(R.layout.search_phone_article, parent, false)
            return SearchPhoneArticleViewHolder(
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
     * Ignores maxWidth and bestImage and returns the image's current layout params, so the image
     * size comes from the inflated layout and from adjustImageHeight rather than from the image
     * data.
     */
    override fun calculatePreviewImageLayout(
        maxWidth: Int,
        bestImage: Image
    ): ViewGroup.LayoutParams? {
        return image?.layoutParams
    }

    /**
     * Returns false; the description is set up by bindWithDescription after the base bind instead.
     */
    override fun doInitDescription(): Boolean {
        return false
    }

    /**
     * Runs after the base call, so the decreased title appearance is the last one applied to the
     * title.
     */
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
        // Must come first, because bindWithDescription and adjustImageHeight wrap lines at
        // textContentWidth.
        calcTextContentWidth(articleCardView)
        super.bindArticle(
            articleCardView,
            listener,
            pdf,
            articlePreviewLayoutManager,
            mode
        )
        bindWithDescription(articleCardView)
    }

    /**
     * Example with MAX_LINES 4: a title that wraps to 3 lines gets maxLines 3 and the description
     * gets 1; a 6-line title is capped at 4 and the description gets 0.
     */
    private fun bindWithDescription(articleCardView: ArticleCardView) {
        val article = articleCardView.article
        val titleText = article.title?.text ?: ""
        // Measured off-screen with the title's own paint at textContentWidth, so the split is
        // known before the view is laid out; a null title is measured as empty text.
        val titleLayout = StaticLayout(
            titleText, title.paint, textContentWidth,
            Layout.Alignment.ALIGN_NORMAL, 1f, 1f, true
        )
        val calculatedTitleLines = minOf(MAX_LINES, titleLayout.lineCount)
        title.maxLines = calculatedTitleLines
        description?.apply {
            val lines = maxOf(0, MAX_LINES - titleLayout.lineCount)
            maxLines = lines
            visibility = View.VISIBLE
            ArticleFontSizeManager.setTextAppearance(this)
            updateDescriptionText(this, article)

            // A fresh state for each bind, so the first layout after a rebind is never skipped as
            // a repeat of the previous article's bounds.
            var descriptionLayoutState = LayoutState()
            // Removing the old listener first keeps a recycled holder from stacking one listener
            // per bind.
            removeOnLayoutChangeListener(onDescriptionLayoutChangeListener)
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
                    // Skips a callback whose new and old bounds both match the last one handled,
                    // so identical layouts do not rerun the refit and post yet another relayout.
                    if (newLayoutState == descriptionLayoutState) {
                        return@OnLayoutChangeListener
                    }
                    descriptionLayoutState = newLayoutState

                    // Uses the title's rendered line count here rather than the StaticLayout
                    // estimate, so the split follows what the title actually shows.
                    val newLines = maxOf(0, MAX_LINES - title.lineCount)
                    description?.maxLines = newLines
                    updateDescriptionText(description, articleCardView.article)
                    adjustImageHeight()
                    adjustViewSizes()
                }
            addOnLayoutChangeListener(onDescriptionLayoutChangeListener)
            // Removed before it is added, so this attach-state listener is registered only once
            // however often the holder is bound.
            removeOnAttachStateChangeListener(descriptionAttachStateChangeListener)
            addOnAttachStateChangeListener(descriptionAttachStateChangeListener)
        }
    }

    /**
     * Image height is the status height, plus the bottom of the last shown title line, plus the
     * status bottom margin, plus the bottom of the last shown description line. Example: 40 + 110
     * + 8 + 90 gives 248 px. Nothing changes when status is null.
     */
    fun adjustImageHeight() {
        if (!isImageStretchable) {
            return
        }
        val titleLayout = StaticLayout(
            title.text, title.paint, textContentWidth,
            Layout.Alignment.ALIGN_NORMAL, 1f, 1f, true
        )
        // Counts only the title lines that are shown: the smaller of the maxLines cap and the
        // measured count.
        val lines = minOf(title.maxLines, titleLayout.lineCount)
        status?.apply {
            val statusLayoutParams =
                this.layoutParams as ViewGroup.MarginLayoutParams
            var h =
                statusLayoutParams.height + titleLayout.getLineBottom(lines - 1) + statusLayoutParams.bottomMargin

            description?.apply {
                // An empty or null description adds no height.
                if (!text.isNullOrEmpty()) {
                    val descriptionLayout =
                        StaticLayout(
                            text, paint, textContentWidth,
                            Layout.Alignment.ALIGN_NORMAL, 1f, 1f, true
                        )
                    // Line count is taken from the description view itself, not from the measured layout
                    val descriptionLines = minOf(maxLines, lineCount)
                    h += descriptionLayout.getLineBottom(descriptionLines - 1)
                }
            }

            // Only the layout params change here; this method requests no layout itself.
            image?.layoutParams?.height = h
        }
    }

    fun adjustViewSizes() {
        // Posted with a 1 ms delay, so the invalidate and requestLayout calls run after the
        // current layout pass rather than inside the layout callback that calls this.
        title.postDelayed({
            title.invalidate()
            title.requestLayout()
            description?.invalidate()
            description?.requestLayout()
        }, 1)
    }

    /**
     * Example: a card width of 1080, an image width of 300, a left margin of 24 on the image's
     * parent and a feed_horizontal_margin of 32 give 1080 - 300 - 24 - 64 = 692 px. The previous
     * value is kept when image is null.
     */
    private fun calcTextContentWidth(articleCardView: ArticleCardView) {
        image?.let {
            val imageLinearLayout = it.parent as ViewGroup
            val imageLinearMarqinLayoutParams =
                imageLinearLayout.layoutParams as ViewGroup.MarginLayoutParams
            val imageMarginLayoutParams =
                it.layoutParams as ViewGroup.MarginLayoutParams
            textContentWidth =
                articleCardView.width - imageMarginLayoutParams.width - imageLinearMarqinLayoutParams.leftMargin - itemView.resources.getDimensionPixelOffset(
                    R.dimen.feed_horizontal_margin
                ) * 2
            if (textContentWidth < 0) {
                textContentWidth = 0
            }
        }
    }
}
