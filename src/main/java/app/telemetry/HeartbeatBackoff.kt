/*
 * Computes the wait in milliseconds before the next heartbeat from the time elapsed since the last
 * one.
 */
package app.telemetry

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class HeartbeatBackoff(private val clock: Clock) {

    // Grows with the time since the last heartbeat, capped at MAX_TIME_BETWEEN_HEARTBEATS
    fun computeNextDelay(lastHeartbeat: Duration): Long {
        val timeBetweenRequests = clock.now().minus(lastHeartbeat)

        // For example, 65 s elapsed gives (65 + 35) × 0.3 = 30 s, and the 15-minute cap applies
        // once more than 2965 s have elapsed.
        val newDelay = (timeBetweenRequests + OFFSET_MATCHING_BASE_INTERVAL).times(0.3)

        return newDelay.coerceAtMost(MAX_TIME_BETWEEN_HEARTBEATS).inWholeMilliseconds
    }

    companion object {
        private val OFFSET_MATCHING_BASE_INTERVAL = 35.seconds

        private val MAX_TIME_BETWEEN_HEARTBEATS = 15.minutes
    }
}
