package view.traversal

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import callbacks.ViewConsumer
import capture.frame.node.model.data.FrameNode
import inspect.ViewInspectUtils

/**
 * Walker of one kind of view: the class it matches (null when that class is not loaded) and the
 * node it builds for a view. A plain view is drawn as a leaf.
 */
abstract class BaseViewTraverser {

    enum class TraversalMode { TRAVERSE, CANVAS }

    abstract fun viewClass(): Class<*>?

    open fun traversalMode(view: View): TraversalMode = TraversalMode.CANVAS

    /**
     * The node of the view alone: no fragment and no children. Its offset point is the view's
     * scroll position at the scale of its children, null when it is not scrolled.
     */
    open fun buildNode(
        view: View,
        viewRect: Rect,
        clipRect: Rect,
        xscale: Float,
        yscale: Float,
        viewConsumer: ViewConsumer,
        fragmentConsumer: (Class<*>) -> FrameNode.FragmentData?
    ): FrameNode {
        val scroll = if (view.scrollX != 0 || view.scrollY != 0) {
            Point(Math.rint((view.scrollX * xscale * view.scaleX).toDouble()).toInt(),
                Math.rint((view.scrollY * yscale * view.scaleY).toDouble()).toInt())
        } else {
            null
        }
        return FrameNode(ViewInspectUtils.nodeKey(view), view.javaClass.name, Rect(viewRect),
            Rect(clipRect), scroll, null, null)
    }
}
