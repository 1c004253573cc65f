package layout.inspector

import capture.frame.node.model.data.FrameNode

/** The walked children of a group by node key, in drawing order; a repeated key keeps the last node. */
internal class ViewNodeCollector(capacity: Int) {

    private val nodes = LinkedHashMap<Int, FrameNode>(capacity)

    fun put(key: Int, node: FrameNode) {
        nodes[key] = node
    }

    fun hasNodes(): Boolean = nodes.isNotEmpty()

    fun toNodeList(): List<FrameNode> = nodes.values.toList()
}
