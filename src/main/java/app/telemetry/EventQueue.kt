package app.telemetry

/** Takes an event for sending. */
interface EventQueue {
    fun enqueue(event: Map<String, Any?>)
}
