/*
 * Keeps a time-ordered, time-limited history of gesture events, with optional legacy data keyed by
 * event id. Every insert and every read prunes from the oldest end, dropping events older than
 * timeoutMillis together with their legacy data. All access is locked on the buffer instance.
 */
package focus

import events.GestureEvent
import events.LegacyData
import mathutils.RoundingUtils

public class InteractionBuffer {

    private val interactions: ArrayList<GestureEvent> = ArrayList(500)

    private val legacyDataById: HashMap<Int, LegacyData> = HashMap(500)

    /**
     * Time interval in millis. Any interaction with a timestamp older then this period are removed
     */
    public var timeoutMillis: Long = 3 * 60 * 1000

    /**
     * A new event with an old timestamp is placed in order and may be pruned in the same call; a
     * repeated id replaces the stored legacy data.
     */
    @Synchronized
    public fun recordInteraction(interaction: GestureEvent, legacyData: LegacyData?) {
        // Insert the interaction keeping the list ordered by timestamp
        interactions.insertSorted(interaction, ::compareByTimestamp)

        if (legacyData != null) {
            legacyDataById[interaction.id] = legacyData
        }

        // Remove events that are older than timeout
        val current = System.currentTimeMillis()
        val iter = interactions.iterator()
        while (iter.hasNext()) {
            val event = iter.next()
            // The list is ascending, so pruning can stop at the first event still in range. With
            // the default of 180000 ms, an event exactly 180000 ms old is kept and one 180001 ms
            // old is dropped.
            if (current - event.timestamp > timeoutMillis) {
                legacyDataById.remove(event.id)
                iter.remove()
            } else {
                break
            }
        }
    }

    @Synchronized
    public fun getInteractions(): List<GestureEvent> {
        // Remove events that are older than timeout
        val currentTime = System.currentTimeMillis()
        val iter = interactions.iterator()
        while (iter.hasNext()) {
            val event = iter.next()
            if (currentTime - event.timestamp > timeoutMillis) {
                legacyDataById.remove(event.id)
                iter.remove()
            } else {
                break
            }
        }

        // Returns the internal list itself, not a copy; getInteractionsSnapshot copies it while
        // holding the lock.
        return interactions
    }

    public fun getInteractionsSnapshot(): List<GestureEvent> = synchronized(this) {
        getInteractions().toList()
    }

    public fun getLegacyData(interaction: GestureEvent): LegacyData? = synchronized(this) {
        legacyDataById[interaction.id]
    }

    public companion object {
        private fun compareByTimestamp(a: GestureEvent, b: GestureEvent): Int {
            // The Long gap goes through RoundingUtils.sign instead of a plain toInt(), which could
            // wrap for gaps beyond the Int range.
            return RoundingUtils.sign(a.timestamp - b.timestamp)
        }
    }
}
