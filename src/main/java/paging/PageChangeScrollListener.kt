package paging

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Tells [listener] which page a snapping pager settled on: once for the first laid-out page, then
 * each time a scroll comes to rest on another page. The listener gets the page it left (at first
 * [initialPosition]) and the adapter position of the page now shown.
 */
class PageChangeScrollListener(
    private val snapHelper: SnapHelper,
    initialPosition: Int,
    private val adapter: RecyclerView.Adapter<*>?,
    private val listener: OnPageChangedListener
) : RecyclerView.OnScrollListener() {

    fun interface OnPageChangedListener {
        fun onPageChanged(realFirstVisiblePosition: Int, layoutManagerFirstVisibleItemPosition: Int)
    }

    private var currentPosition = initialPosition
    private var reported = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) checkPage(recyclerView)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Layout and scrollToPosition move the pager without a drag; settle those at once.
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) checkPage(recyclerView)
    }

    private fun checkPage(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position == RecyclerView.NO_POSITION || position >= (adapter?.itemCount ?: 0)) return
        if (reported && position == currentPosition) return
        val previous = currentPosition
        currentPosition = position
        reported = true
        listener.onPageChanged(previous, position)
    }
}
