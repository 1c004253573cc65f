/*
 * Gesture event for a pinch around an integer focus point that carries the pointer distance and
 * the isLast flag from FinalEvent.
 */
package events

data class Pinch(
  override val id: Int,
  override val timestamp: Long,
  val pointerIds: IntArray,
  val targetElementPath: List<ElementNode>?,
  val focusX: Int,
  val focusY: Int,
  val distance: Int,
  override val isLast: Boolean,
) : GestureEvent, FinalEvent
