package focus

import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import utils.getFieldValue

/**
 * Follows the touch targets of nested view groups down to the view that
 * currently receives the touch; for a pressed list, returns the touched row.
 */
internal fun findDeepestTouchedView(root: View): View {
    // A view that is not a group cannot hold touch targets, so it is already the deepest.
    if (root !is ViewGroup) {
        return root
    }
    var current: View = root
    while (true) {
        // A null first touch target means no child holds the touch, so the search stops at the
        // current group.
        val first = current.getFieldValue("mFirstTouchTarget") ?: break
        val child = first.getFieldValue("child") as View? ?: return current
        current = child
        if (current !is ViewGroup) {
            return current
        }
    }
    // A pressed list may not route through touch targets, so the row comes from its motion
    // position.
    if (current is AbsListView && current.isPressed) {
        val motionPosition = try {
            current.getFieldValue("mMotionPosition") as Int? ?: return current
        } catch (_: NoSuchFieldException) {
            return current
        }
        val firstPosition = try {
            current.getFieldValue("mFirstPosition") as Int? ?: return current
        } catch (_: NoSuchFieldException) {
            return current
        }
        // Motion position counts from the adapter start; e.g. position 12 with first position 10
        // gives child index 2.
        current = current.getChildAt(motionPosition - firstPosition)
    }
    return current
}
