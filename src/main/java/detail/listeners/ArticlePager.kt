/*
 * Connects a ViewPager2 to a list of detail items and remembers which item is shown. bind must
 * come first: it stores the listener, pager and activity and builds the page callback, and
 * setItems does nothing until an activity is bound. Each page selection updates the current item,
 * tells the listener and sends an accessibility event; release drops the view references.
 */
package detail.listeners

import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.detail.ArticlePagerAdapter
import app.listing.ListItem
import app.model.ArticleDetail
import app.ui.widgets.getCurrentFragment
import ch.welvalia.internal.extensions.sendAccessibilityEvent
import ch.welvalia.ui.fragment.DetailFragment
import javax.inject.Inject

/**
 * Binds the detail items to a ViewPager2 and keeps track of the current item.
 */
class ArticlePager @Inject
constructor() {
	
	private var viewPager: ViewPager2? = null
	private var activity: FragmentActivity? = null
	private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback
	private var items: List<ListItem>? = null
	private var currentItem: ListItem? = null
	private var listener: DetailCallback? = null
	
	// A11Y -> Tracking View when page changed
	private fun attachPageCallback() {
		viewPager.sendAccessibilityEvent(DetailAccessibilityMapper(this) as (AccessibilityEvent) -> Unit)
	}
	
	// Null when unbound or when the current page is not a DetailFragment.
	val detailFragment: ArticleDetail?
		get() {
			val fm = activity?.supportFragmentManager
			if (fm != null) {
				val fragment = viewPager?.getCurrentFragment(fm)
				if (fragment is DetailFragment) {
					return  fragment.articleDetail
				}
				return null
			}
			return null
		}
	val item: ListItem?
		get() = currentItem
	
	fun bind(
		listener: DetailCallback, item: ListItem, viewPager: ViewPager2,
		activity: FragmentActivity) {
		
		this.listener = listener
		currentItem = item
		this.viewPager = viewPager
		this.activity = activity
		attachPageCallback()
		onPageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				// getOrNull turns an unknown position into a null item, in which case the listener
				// is not called.
				currentItem = items?.getOrNull(position)
				this@ArticlePager.item?.let { listener.showContent(it) }
				attachPageCallback()
			}
		}
	}
	
	fun setItems(items: List<ListItem>) {
		activity ?: return
		// Lists are compared by equals, so an equal list keeps the existing adapter; items is kept
		// across release, so an equal list after a new bind also changes nothing.
		if (this.items == null || this.items != items) {
			viewPager?.let {
				it.unregisterOnPageChangeCallback(onPageChangeCallback)
				it.adapter = ArticlePagerAdapter(activity!!, items)
				// This is -1 when the current item's id is not in the new list.
				val position = items.indexOfFirst { element -> element.id == currentItem?.id }
				it.setCurrentItem(position, false)
				it.offscreenPageLimit = 2
				// Registered again on each new list, only after positioning, so the jump does not
				// report a page selection.
				it.registerOnPageChangeCallback(onPageChangeCallback)
			}
			this.items = items
		}
	}
	
	fun release() {
		viewPager?.unregisterOnPageChangeCallback(onPageChangeCallback)
		viewPager = null
		listener = null
		activity = null
	}

	companion object {
		@JvmStatic
		fun populateAccessibilityEvent(pager: ArticlePager, event: AccessibilityEvent): Any {
			event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
			// Adds the current title, or null when there is no current item, and returns the
			// Boolean result of add.
			return event.text.add(pager.currentItem?.title)
		}
	}
}
