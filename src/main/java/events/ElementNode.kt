package events

import capture.frame.node.model.data.FrameNode

/**
 * One hop of the path to a gesture's target: the frame node, and for the hop that reaches a
 * tracked element its position in a list and its fragment's tag.
 */
data class ElementNode(
  val node: FrameNode,
  val positionInList: Int?,
  val fragmentTag: String?,
)
