/*
 * A WebView that reports where its page is scrolled. After every scroll change it tells the
 * position listener TOP, BOTTOM or MIDDLE. isAtTop and isAtBottom are also available to callers.
 */
package ch.welvalia.ui.detail.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view of a web block; tells its position listener when its page reached the top or the bottom.
 */
class PersistentScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    enum class ScrollListener { TOP, MIDDLE, BOTTOM }

    private var positionListener: ScrollListenerSetter? = null

    /**
     * Passing null stops the reports.
     */
    fun setWebViewPositionListener(listener: ScrollListenerSetter?) {
        positionListener = listener
    }

    /**
     * True when the page cannot scroll further up, i.e. when scrollY is 0.
     */
    fun isAtTop(): Boolean = !canScrollVertically(-1)

    fun isAtBottom(): Boolean = !canScrollVertically(1)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        positionListener?.setScrollListener(
            when {
                // TOP is checked first, so a page too short to scroll, which is at both top and
                // bottom, reports TOP.
                isAtTop() -> ScrollListener.TOP
                isAtBottom() -> ScrollListener.BOTTOM
                else -> ScrollListener.MIDDLE
            }
        )
    }
}
