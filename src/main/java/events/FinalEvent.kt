package events

/** An event of a gesture that spans several events; [isLast] marks the one that ends it. */
interface FinalEvent {
  val isLast: Boolean
}
