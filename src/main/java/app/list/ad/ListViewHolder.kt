/*
 * Holds the optional views of one list row, each left null when a layout lacks it, and drives the
 * blinking-span animation on the title. Callers wire the blinking with attachBlinking,
 * addAnimatorListener and startBlinking. unbind reverses that state and also clears click
 * listeners, text and the bookmark view model, so it must run before the holder is reused.
 */
package app.list.ad

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.timing.ArticleBookmarkViewModel
import ch.welvalia.ui.detail.view.WebBlockView
import ch.welvalia.ui.view.SponsorView
import span.SpanAnimationController

data class ListViewHolder(
        val root: View,
        val title: TextView? = null,
        val image: ImageView? = null,
        val imageInfo: TextView? = null,
        val kicker: TextView? = null,
        val lead: TextView? = null,
        val date: TextView? = null,
        val time: TextView? = null,
        val share: View? = null,
        val icon: ImageView? = null,
        val textIconLayout: LinearLayout? = null,
        val divider: View? = null,
        val sponsor: SponsorView? = null,
        val partner: SponsorView? = null,
        val videoButton: Button? = null,
        val webBlockView: WebBlockView? = null,
        val webViewAutostart: Boolean = false,
        val bookmarkView: ImageView? = null,
        val author: TextView? = null,
        val topMarginView: View? = null,
        val bottomMarginView: View? = null,
        val cardView: ViewGroup? = null,
        val blinkingImageSpanManager: SpanAnimationController? = null,
        val childHolders: List<ListViewHolder?> = emptyList(),
        val label: View? = null,
        val staticImage: ImageView? = null,
        val authorIcon: ImageView? = null
) : BaseListViewHolder(root) {

    /**
     * Kept so unbind can remove these exact listener instances from the title and the span
     * controller.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    private var attachStateListener: View.OnAttachStateChangeListener? = null
    private var animatorUpdateListener: ValueAnimator.AnimatorUpdateListener? = null
    /**
     * Set through setViewModel; unbind calls onCleared on it.
     */
    private var bookmarkViewModel: ArticleBookmarkViewModel? = null

    val bookmarkState = ArticleBookmarkViewModel.BookmarkState()

    fun isWebViewAutostart(): Boolean = webViewAutostart

    /**
     * Stops the per-frame title redraws set up by addAnimatorListener.
     */
    fun clearAnimatorListener() {
        blinkingImageSpanManager?.removeListener(animatorUpdateListener)
        animatorUpdateListener = null
    }

    /**
     * Note: The viewModel gets cleared when the view holder gets unbound
     */
    fun setViewModel(viewModel: ArticleBookmarkViewModel?) {
        bookmarkViewModel = viewModel
    }

    /**
     * Resets what a bind may have set, so a recycled row carries no stale listeners, text or view
     * model into its next bind.
     */
    override fun unbind() {
        share?.setOnClickListener(null)
        root.setOnClickListener(null)
        title?.removeOnAttachStateChangeListener(attachStateListener)
        attachStateListener = null
        title?.removeOnLayoutChangeListener(layoutChangeListener)
        layoutChangeListener = null
        videoButton?.setOnClickListener(null)
        lead?.text = null
        author?.text = null
        bookmarkViewModel?.onCleared()
        blinkingImageSpanManager?.removeListener(animatorUpdateListener)
        animatorUpdateListener = null

        // Releases the title from the span controller that attachBlinking tied it to.
        detachBlinking()
        clearAnimatorListener()
    }

    fun startBlinking() {
        blinkingImageSpanManager?.start()
    }

    /**
     * attachBlinking and detachBlinking do nothing when the holder has no span controller.
     */
    fun attachBlinking() {
        blinkingImageSpanManager?.attach(title)
    }

    fun detachBlinking() {
        blinkingImageSpanManager?.detach(title)
    }

    /**
     * Replaces any stored listener without removing the old one from the controller, so call
     * clearAnimatorListener first if one may already be set.
     */
    fun addAnimatorListener() {
        // Redraw the title on every animation frame so blinking spans update
        animatorUpdateListener = ValueAnimator.AnimatorUpdateListener { title?.invalidate() }

        blinkingImageSpanManager?.addListener(animatorUpdateListener)
    }


}
