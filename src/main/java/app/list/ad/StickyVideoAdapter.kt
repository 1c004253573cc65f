/*
 * Extends the list adapter so that one video item can be pinned in a separate frame above the
 * list. setSticky records the pinned element and refreshes the list so its row gets a highlight
 * background. For items with an embed, it also builds and binds a fresh video view holder in the
 * frame and reports a content view. pauseVideo and resumeVideo act only on that pinned holder.
 */
package app.list.ad

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.listing.ListElement
import app.listing.ListItem
import bookmark.ui.BookmarkController
import ch.welvalia.R
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import ch.welvalia.internal.analytics.base.AnalyticsHub
import encontinu.EncontinuManager
import java.lang.ref.WeakReference
import listsync.ListSyncManager
import model.Category

class StickyVideoAdapter(override val activity: WeakReference<FragmentActivity>, listener: ListListener, category: Category,
                         layoutInflater: LayoutInflater, bookmarkManager: BookmarkController, newContentIndicatorManager: ListSyncManager,
                         encontinuManager: EncontinuManager, private val sticky: FrameLayout, private val analytics: AnalyticsHub,
                         useBoldTitles: Boolean)
    : ListAdapter2(activity, listener, category, layoutInflater, bookmarkManager, newContentIndicatorManager, encontinuManager, useBoldTitles) {

    private var stickyElement: ListElement? = null

    /**
     * Returns the position of the first item whose id matches the sticky item's id. It gives -1
     * when nothing matches or the sticky element is not a ListItem, and 0 when items is null.
     * Example: sticky id b over items a, b gives 1.
     */
    private fun stickyIndex() = items?.indexOfFirst { (stickyElement as? ListItem)?.id?.equals((it as? ListItem)?.id) ?: false } ?: 0

    private var stickyHolder: ListViewHolder? = null

    /**
     * The new view is added at index 0 before the old one is removed, and the old one starts a
     * fade-out first, so the frame is not left empty during the swap.
     */
    private fun showStickyHolder(viewHolder: ListViewHolder) {
        sticky.visibility = View.VISIBLE

        val child = sticky.getChildAt(0)
        if (child == null) {
            sticky.addView(viewHolder.itemView, 0)
        } else {
            val animation = AnimationUtils.loadAnimation(sticky.context, android.R.anim.fade_out)
            child.startAnimation(animation)

            sticky.addView(viewHolder.itemView, 0)
            sticky.removeView(child)
        }

        stickyHolder = viewHolder
    }

    private fun setStickyElement(element: ListElement?) {
        stickyElement = element
        // A full refresh lets applyBackground move the highlight to the new sticky row.
        notifyDataSetChanged()
    }

    fun pauseVideo() {
        stickyHolder?.webBlockView?.pause()
    }

    fun resumeVideo() {
        stickyHolder?.webBlockView?.resume()
    }

    internal fun setSticky(item: ListElement, countdown: Boolean = false) {
        // A countdown request never replaces an existing sticky item, and repeating the current
        // item does nothing, so the video is not rebuilt.
        if (countdown && stickyElement != null) return
        if (stickyElement == item) return

        setStickyElement(item)

        if (item is ListItem && item.embed != null) {
            // The holder is built with the frame as its parent and bound at position 0, outside
            // the list's recycling.
            val viewHolder = onCreateViewHolder(sticky, BadgeType.VIDEO_EMBEDED_LIST.ordinal) as ListViewHolder?
            if (viewHolder != null) {
                applyBackground(BadgeType.VIDEO_EMBEDED_LIST, activity.get(), viewHolder, 0)
                bindItem(viewHolder, item, BadgeType.VIDEO_EMBEDED_LIST, 0)
                showStickyHolder(viewHolder)
                analytics.trackContentView(AnalyticsEvent.ContentView(item))
            }
        }
    }

    /**
     * Highlights only the row at stickyIndex. Every other row, and every row when no Context is
     * available, gets a transparent background.
     */
    override fun applyBackground(type: BadgeType, activity: Context?, holder: ListViewHolder, position: Int) {
        if (activity != null && stickyIndex() == position) {
            holder.root.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.list_video_section_video_background_color))
        } else {
            holder.root.setBackgroundColor(Color.TRANSPARENT)
        }
    }



}
