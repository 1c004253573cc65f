/*
 * Abstract base for swipe gestures that declares only the four-way SwipeDirection enum and no
 * members of its own.
 */
package events

abstract class Swipe : GestureEvent {
  enum class SwipeDirection {
    LEFT,
    RIGHT,
    UP,
    DOWN,
  }
}
