package capture.frame.node.model.data

import android.graphics.Point
import android.graphics.Rect

/**
 * One view of a captured frame: its key, class, window rect, clip rect, scroll offset, the
 * fragment it hosts and its walked children.
 */
data class FrameNode(
    val id: Int,
    val className: String,
    val rect: Rect,
    val clipRect: Rect,
    val scroll: Point?,
    val fragment: FragmentData?,
    val children: List<FrameNode>?
) {

    /** The fragment whose root view this node is. */
    data class FragmentData(val name: String)

    fun defaultFragment(): FragmentData? = fragment

    /** The scroll offset that is subtracted from the children's positions, null when none. */
    fun offsetPoint(): Point? = scroll
}
