/*
 * Runs a repeating coroutine that waits a backoff-computed delay, then enqueues a copy of a base
 * event stamped with a timestamp, an elapsed increment and a running total. start launches the
 * loop; stop cancels it and sends one last event covering the partial interval. Each send clones
 * the base event and its nested data map, so this class never writes to baseEvent.
 */
package app.telemetry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class HeartbeatTracker(
    private val eventQueuer: EventQueue,
    private var interval: Long,
    private val baseEvent: MutableMap<String, Any?>, private val intervalCalculator: HeartbeatBackoff,
    private val coroutineScope: CoroutineScope,
    private val clock:Clock
) {
    private var heartbeatJob: Job? = null
    private var totalTime = 0L
    private var nextSendTime = 0L

    private fun sendEvent(startTime: Long) {
        val event = HashMap(baseEvent)
        Logger.info("Enqueuing " + event["action"] + " event.")

        // Note the data map is provided by the baseEvent. We don't want to mutate the baseEvent so
        // we need to clone the map here.
        @Suppress("UNCHECKED_CAST")
        val data = event["data"] as MutableMap<String, Any?>?

        val eventData = HashMap(data!!)
        eventData["ts"] = clock.now().inWholeMilliseconds
        event["data"] = eventData
        // In the loop startTime is the current time, so increment is about interval. From stop,
        // with interval 10000 and a stop 4000 ms into the wait: 10000 + (now - nextSendTime) =
        // 10000 - 6000 = 4000.
        val increment = interval + (clock.now().inWholeMilliseconds - startTime)
        totalTime += increment
        // inc param is on seconds not milliseconds.

        event["inc"] = increment / 1000
        event["tt"] = totalTime
        eventQueuer.enqueue(event)
    }

    /**
     * False before start and after the job is cancelled.
     */
    val isActive: Boolean
        get() = heartbeatJob?.isActive ?: false

    /**
     * True only when url, urlref, metadata link and duration all match. baseEvent must hold a
     * metadata map with an Int duration.
     */
    fun matchesMetadata(url: String, urlRef: String, metadata: VideoMetadata): Boolean {
        val baseMetadata = baseEvent["metadata"] as Map<*, *>?
        if (baseEvent["url"] == url && baseEvent["urlref"] == urlRef) {
            if (baseMetadata!!["link"] == metadata.link) {
                val duration = baseMetadata["duration"] as Int
                if (duration == metadata.duration) {
                    return true
                }
            }
        }
        return false
    }

    fun start() {
        val n = clock.now()
        heartbeatJob = coroutineScope.launch {
            while (isActive) {
                // The delay is recomputed on every pass, always from the start instant n that was
                // captured once before launch.
                interval = intervalCalculator.computeNextDelay(n)
                nextSendTime = clock.now().inWholeMilliseconds + interval
                delay(interval)
                sendEvent(clock.now().inWholeMilliseconds)
            }
        }
    }

    fun stop() {
        if (heartbeatJob != null) {
            heartbeatJob!!.cancel()
            // Passing the planned send time makes the final increment cover only the time elapsed
            // since the last wait began.
            sendEvent(nextSendTime)
        }
    }
}
