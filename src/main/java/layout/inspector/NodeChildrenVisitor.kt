/*
 * Builds the node's content under the builder's current parentNode, then passes each subview, and
 * after them each subframe, to childVisitor in index order. Null lists are skipped, while null
 * elements are forwarded.
 */
package layout.inspector

import capture.model.view.tree.frame.FrameNode

internal class NodeChildrenVisitor(
    private val context: LayoutTreeBuilder,
    private val childVisitor: (FrameNode.Child?) -> Unit
) : Function1<FrameNode, Unit> {

    override fun invoke(node: FrameNode) {
        context.buildNode(node.content(), context.parentNode)
        val subviews = node.subviews()
        if (subviews != null) {
            for (index in subviews.indices) {
                childVisitor(subviews[index])
            }
        }
        val subframes = node.subframes()
        if (subframes != null) {
            for (index in subframes.indices) {
                childVisitor(subframes[index])
            }
        }
    }

}
