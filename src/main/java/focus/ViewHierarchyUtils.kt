/*
 * Builds the ancestor chain of a view as ElementNodeInfo nodes, root first. Each node holds the
 * view name, the view id and, for a Fragment-tagged ViewGroup, the Fragment's tag.
 */
package focus

import android.view.View
import android.view.ViewGroup
import utils.ActivityLookup
import utils.ReflectionUtils
import utils.getViewName

private val fragmentClass = ReflectionUtils.loadClass("androidx.fragment.app.Fragment")

internal fun View.collectHierarchy(): ArrayList<ElementNodeInfo> {
    var view: View? = this
    val hierarchy = ArrayList<ElementNodeInfo>()
    while (view != null) {
        val currView = view
        val viewName = currView.getViewName()
        val viewId = ActivityLookup.getViewId(currView)
        val fragmentTag = if (currView is ViewGroup) {
            ActivityLookup.getTagKey(currView.context)?.let { key ->
                currView.getTag(key)?.let { tag ->
                    if (fragmentClass?.isInstance(tag) == true) {
                        // Calls the Fragment's getTag reflectively; a non-String result becomes
                        // null.
                        tag.javaClass.getMethod("getTag").invoke(tag) as? String
                    } else null
                }
            }
        } else null // only a ViewGroup tagged with a Fragment yields a fragmentTag

        hierarchy.add(ElementNodeInfo(viewName, viewId, fragmentTag))

        // Stops at the first parent that is not a View.
        view = currView.parent as? View
    }
    // The list is built from the view upward, so reversing puts the root first: a Button in a
    // FrameLayout in a window root gives [root, FrameLayout, Button].
    hierarchy.reverse()
    return hierarchy
}
