/*
 * Collects event maps in memory and passes them to LocalStorageRepository in batches. addEvent
 * appends from a coroutine in scope and then calls the listener. A loop started at construction
 * persists and clears the list about once a second. Both paths touch the list only under the
 * shared Mutex.
 */
package app.telemetry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EventBuffer(private val scope: CoroutineScope, private val storage: LocalStorageRepository, private val onEventAddedListener: () -> Unit) {

    private val mutex = Mutex()
    private val buffer = mutableListOf<Map<String, Any?>>()

    init {
        scope.launch {
            while (isActive) {
                mutex.withLock {
                    if (buffer.isNotEmpty())  {
                        Logger.log("Persisting ${buffer.size} events")
                        // Clearing happens under the same lock, so events added during persistence
                        // wait and are not lost.
                        storage.persistEvents(buffer)
                        buffer.clear()
                    }
                }
                delay(1000)
            }
        }
    }

    fun addEvent(event: Map<String, Any?>) {
        // Returns before the event is buffered, because the append runs later in scope.
        scope.launch {
            mutex.withLock {
                Logger.log("Event added to buffer")
                buffer.add(event)
                onEventAddedListener()
            }
        }
    }
}
