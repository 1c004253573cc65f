package focus

import events.GestureEvent
import events.LegacyData

/**
 * Receives the interaction events produced by the trackers, together with
 * optional legacy data about the target view.
 */
internal interface InteractionListener {
    /**
     * legacyData defaults to null, so events without view data can omit it.
     */
    fun onInteraction(
        event: GestureEvent,
        legacyData: LegacyData? = null
    )
}
