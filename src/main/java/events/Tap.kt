/*
 * Immutable gesture event for a tap by the given pointers, with an optional targeted element path.
 */
package events

data class Tap(
  override val id: Int,
  override val timestamp: Long,
  val pointerIds: IntArray,
  val targetElementPath: List<ElementNode>?,
) : GestureEvent
