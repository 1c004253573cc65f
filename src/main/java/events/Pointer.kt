/*
 * Gesture event for one pointer's position, input type and hover state, with an optional target
 * element path and the isLast flag required by FinalEvent.
 */
package events

data class Pointer(
  override val id: Int,
  override val timestamp: Long,
  val pointerId: Int,
  val x: Int,
  val y: Int,
  val type: PointerType,
  val isHovering: Boolean,
  val targetElementPath: List<ElementNode>?,
  override val isLast: Boolean,
) : GestureEvent, FinalEvent {
  enum class PointerType {
    FINGER,
    MOUSE,
    STYLUS,
    ERASER,
    UNKNOWN,
  }
}
