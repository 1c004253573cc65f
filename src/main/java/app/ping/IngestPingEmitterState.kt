package app.ping

import app.page.Technologies

/**
 * State of active ping data for the current page.
 *
 * @property timeOnBackground Time spent in the background while the page is loaded.
 */
data class IngestPingEmitterState(
    val url: String,
    val pingCounter: Int,
    val scrollPercent: Int?,
    val pageStartTimeStamp: Long,
    val timeOnBackground: Long,
) {
    /**
     * Set once per instance, so each copy recomputes it: start 1000, now 61000, background 20000
     * gives 40000.
     */
    val activeTime: Long = Technologies.now() - pageStartTimeStamp - timeOnBackground

    fun addTimeOnBackground(timeOnBackground: Long): IngestPingEmitterState =
        copy(timeOnBackground = this.timeOnBackground + timeOnBackground)
}
