package nav

import android.view.View

/**
 * One entry of a flow view's menu popup: an icon, a title and what a tap does. [tag] is handed back
 * untouched for the caller's own use. A locked entry is marked with a lock; a disabled one is
 * dimmed and does not react.
 */
class NavItem(
    val id: Int,
    val iconRes: Int,
    val title: String,
    val tag: Any?,
    val listener: Listener
) {
    var isLocked: Boolean = false
    var isEnabled: Boolean = true

    fun interface Listener {
        fun onItemClick(view: View, item: NavItem, position: Int)
    }
}
