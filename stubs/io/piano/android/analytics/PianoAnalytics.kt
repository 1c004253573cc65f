// Stand-in for the Piano Analytics SDK (io.piano.android.analytics), which no registry serves:
// the members PianoTracker calls. init keeps the configuration, sendEvents keeps the events in
// memory with the site and visitor they were sent for; nothing leaves the machine.
package io.piano.android.analytics

import analyticsmodel.Event
import android.content.Context
import java.util.UUID

class PianoAnalytics private constructor(val configuration: Configuration) {
    /** The visitor of this installation, one per init. */
    val visitorId: String = UUID.randomUUID().toString()
    val sentEvents = mutableListOf<Event>()

    fun sendEvents(vararg events: Event) {
        sentEvents += events
    }

    companion object {
        private var instance: PianoAnalytics? = null

        @JvmStatic
        fun init(context: Context, configuration: Configuration): PianoAnalytics =
            PianoAnalytics(configuration).also { instance = it }

        @JvmStatic
        fun getInstance(): PianoAnalytics = checkNotNull(instance) { "PianoAnalytics.init was not called" }
    }
}
