package view.traversal

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import callbacks.ViewConsumer
import capture.frame.node.model.data.FrameNode
import inspect.ViewInspectUtils
import lookup.ActivityLookup
import layout.inspector.ClipPaddingUtils
import layout.inspector.ViewNodeCollector
import layout.inspector.ViewTransformUtils
import layout.inspector.ViewVisibilityUtils

/**
 * View tree walker for ViewGroup objects.
 * Recursed into child views.
 * Recognizes clipToPadding.
 */
internal open class ViewTreeTraverser : BaseViewTraverser() {

    companion object {

        /**
         * Shared by every traverser instance and resolved from the first container's context. It
         * stays null until resolved, so a null result from resolveTagKey is retried on the next
         * container.
         */
        private var groupTagKey: Int? = null
    }

    private val viewGroupClass: Class<*> = ViewGroup::class.java

    override fun viewClass(): Class<*>? {
        return viewGroupClass
    }

    /**
     * An empty ViewGroup is drawn as a leaf. Every other view, including non-groups, reports
     * TRAVERSE.
     */
    override fun traversalMode(view: View): TraversalMode {
        return if (view is ViewGroup && view.childCount == 0) {
            TraversalMode.CANVAS
        } else {
            TraversalMode.TRAVERSE
        }
    }

    /**
     * When this returns false, children are placed without subtracting the base node's offset
     * point.
     */
    open fun requiresOffsetPoint(view: View): Boolean {
        return true
    }

    /**
     * Builds the base node, then for a ViewGroup adds fragment data from the group's tag and the
     * walked child nodes. The base node itself is returned when both match its defaults.
     */
    override fun buildNode(
        view: View,
        viewRect: Rect,
        clipRect: Rect,
        xscale: Float,
        yscale: Float,
        viewConsumer: ViewConsumer,
        fragmentConsumer: (Class<*>) -> FrameNode.FragmentData?
    ): FrameNode {
        val baseNode = super.buildNode(view, viewRect, clipRect, xscale, yscale, viewConsumer, fragmentConsumer)

        // Process child views when views are "container" views.
        if (view is ViewGroup) {

            // Redefine group local variable for internal calls.
            val group: ViewGroup = view

            // Check the associated FragmentNode for this node.
            if (groupTagKey == null) {
                groupTagKey = ActivityLookup.resolveTagKey(group.context)
            }
            // A tag whose class fragmentConsumer maps to data overrides the default. No tag key,
            // no tag, or a null result from fragmentConsumer falls back to defaultFragment().
            val fragment: FrameNode.FragmentData? = groupTagKey?.let { group.getTag(it) }?.javaClass?.let {
                // Use fragment data for local node.
                fragmentConsumer(it)
            } ?: baseNode.defaultFragment()

            // Walk children.
            var children: List<FrameNode>? = null
            // traversalMode is open, so a non-empty group can still be left unwalked here.
            if (group.childCount > 0 &&
                traversalMode(view) == TraversalMode.TRAVERSE) {

                // Calculate container clip rect.
                // View clipRect is already valid within the viewportClipRect.
                // It is looser than the view's clipToPadding padding, so we can
                // tighten its intersection for this container.
                var viewClipRect = Rect(viewRect)
                // Example: viewRect (0,0,100,200) with padding 10 on every side gives
                // (10,10,90,190) before the intersection with clipRect.
                if (ClipPaddingUtils.isClipToPadding(group)) {
                    viewClipRect.left += group.paddingLeft
                    viewClipRect.top += group.paddingTop
                    viewClipRect.right -= group.paddingRight
                    viewClipRect.bottom -= group.paddingBottom
                }
                // intersect() narrows viewClipRect in place. When it returns false the container
                // is fully clipped and children stays null.
                if (viewClipRect.intersect(clipRect)) {

                    // Offset point subtracted from child positions, if required.
                    val scrollPos = if (requiresOffsetPoint(group)) {
                        baseNode.offsetPoint()
                    } else {
                        null
                    }

                    // Walk all of the children and process their nodes.
                    val nodeMap = ViewNodeCollector(group.childCount)
                    // Scales multiply down the tree. A parent xscale of 2 and group.scaleX of 0.5
                    // give 1.0 for this group's children.
                    val groupXScale = xscale * group.scaleX
                    val groupYScale = yscale * group.scaleY
                    for (k in 0 until group.childCount) {
                        val child: View = group.getChildAt(k)
                        // Children that are not VISIBLE are walked only if isVisibleAfterAnimation
                        // reports them visible.
                        if (child.visibility != View.VISIBLE &&
                            !ViewVisibilityUtils.isVisibleAfterAnimation(child)) {
                            continue
                        }

                        // Skip views with transparent alpha.
                        if (child.alpha == 0f) {
                            continue
                        }

                        // Skip views that are transformed out.
                        if (ViewInspectUtils.isTransformedOut(child)) {
                            continue
                        }

                        // Calculate the visible rect of this child view with
                        // consideration for its transform properties.
                        val scaledPivotX = Math.rint((child.pivotX * groupXScale).toDouble()).toFloat().toInt()
                        val scaledPivotY = Math.rint((child.pivotY * groupYScale).toDouble()).toFloat().toInt()
                        val xOffset = Math.rint((child.x * groupXScale).toDouble()).toFloat().toInt()
                        val yOffset = Math.rint((child.y * groupYScale).toDouble()).toFloat().toInt()
                        // The rect starts at the origin with the child's own size. It is scaled by
                        // the group scale, then by the child's own scale about the scaled pivot,
                        // and only then moved to window position.
                        val childRect = Rect(0, 0, child.width, child.height)
                        ViewTransformUtils.scaleRect(childRect, groupXScale, groupYScale)
                        ViewTransformUtils.transformRect(childRect,
                            child.scaleX, child.scaleY,
                            scaledPivotX, scaledPivotY)
                        // Example: viewRect.left 100, child.x 40 at scale 1 and offset point x 20
                        // give a left edge of 120.
                        var xOffsetScaled = viewRect.left + xOffset
                        var yOffsetScaled = viewRect.top + yOffset
                        if (scrollPos != null) {
                            xOffsetScaled -= scrollPos.x
                            yOffsetScaled -= scrollPos.y
                        }
                        childRect.offset(xOffsetScaled, yOffsetScaled)

                        // Skip child view if its visible rect is not intersected by the clipRect.
                        if (!Rect.intersects(childRect, clipRect)) {
                            continue
                        }

                        // Walk this child view's structure.
                        val viewId = ViewInspectUtils.nodeKey(child)
                        val childViewNode: FrameNode = invokeChildConsumer(
                            group, child, childRect, viewClipRect, groupXScale, groupYScale, viewConsumer)
                        nodeMap.put(viewId, childViewNode)
                    }

                    // Convert map to list if there are nodes.
                    children = if (nodeMap.hasNodes()) {
                        nodeMap.toNodeList()
                    } else {
                        null
                    }
                }
            }

            // Can use base node without change?
            return if (fragment == baseNode.defaultFragment() &&
                children == null) {

                // Reuse base node if no changes in fragment and children nodes.
                baseNode
            } else {

                // Make a new node with changes to defaults.
                baseNode.copy(fragment = fragment, children = children)
            }
        }

        // Use base node if no changes.
        return baseNode
    }

    /**
     * Invokes view traverser on child view.
     * @param view the view containing the child view.
     * @param childView the child view being walked.
     * @param childRect the child view rect in window coordinates.
     * @param viewClipRect the view's clip rect in window coordinates.
     * @param xscale horizontal scale factor for all Rects.
     * @param yscale vertical scale factor for all Rects.
     * @param viewConsumer consumer for walking child views.
     * @return the child view FrameNode.
     */
    open fun invokeChildConsumer(
        view: ViewGroup,
        childView: View,
        childRect: Rect,
        viewClipRect: Rect,
        xscale: Float,
        yscale: Float,
        viewConsumer: ViewConsumer
    ): FrameNode {
        // This is open so the child call can be replaced. By default it forwards its arguments
        // unchanged to viewConsumer.
        return viewConsumer(childView, childRect, viewClipRect, xscale, yscale)
    }

}
