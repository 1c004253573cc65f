package events

/** A recorded user gesture: its sequence id and the time it happened. */
interface GestureEvent {
  val id: Int
  val timestamp: Long
}
