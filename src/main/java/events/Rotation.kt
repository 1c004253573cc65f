/*
 * Gesture event for a rotation around an integer focus point that carries a float angle and the
 * isLast flag from FinalEvent.
 */
package events

data class Rotation(
  override val id: Int,
  override val timestamp: Long,
  val pointerIds: IntArray,
  val targetElementPath: List<ElementNode>?,
  val focusX: Int,
  val focusY: Int,
  val angle: Float,
  override val isLast: Boolean,
) : GestureEvent, FinalEvent
