/*
 * A scroll view that can be locked. While locked, it neither intercepts nor handles touches, so
 * they reach its children, such as a web view. lock also scrolls the registered view into place,
 * and unlock forgets that view.
 */
package ch.welvalia.ui.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * The article's scroll view; a web block can lock it while the web page scrolls itself.
 */
class LockableNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var locked = false
    private var lockedView: View? = null

    fun setLockedView(view: View?) {
        lockedView = view
    }

    fun lock() {
        locked = true
        // Scrolls so the locked view's top sits at the top of the viewport; for example, a top of
        // 1200 scrolls to y 1200. With no view set, lock only blocks touches.
        lockedView?.let { smoothScrollTo(0, it.top) }
    }

    fun unlock() {
        locked = false
        // Because the view is cleared here, the next lock needs setLockedView again to scroll
        // anywhere.
        lockedView = null
    }

    /**
     * Returning false while locked leaves the gesture to the child views underneath.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !locked && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = !locked && super.onTouchEvent(ev)
}
