/*
 * Sends periodic pings for one page. start() resets timing, calls register() and launches a loop
 * that, every 10 seconds, dispatches sendPing() on the main thread unless paused. sendPing()
 * passes the current state to the Pinger and stores a copy with the counter raised. The pause and
 * resume callbacks measure time spent in the background and add it to the state. stop()
 * unregisters, cancels the loop and clears the state, so any later sendPing() call does nothing.
 */
package app.ping

import androidx.lifecycle.LifecycleOwner
import app.page.Technologies
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lifecycle.PingLifecycle
import usecase.Pinger

/** Emits ingest pings for a single loaded page at a fixed interval while in the foreground. */
class IngestPingEmitter(
    private val doPing: Pinger,
    coroutineContext: CoroutineContext = Dispatchers.Default,
) : PingLifecycle {
    // State values regarding ping.
    private var state: IngestPingEmitterState? = null

    override var isPaused: Boolean = false

    override var pageStartTime: Long? = null

    private val timeoutMillis: Long = 10_000L

    // Completable job to manage coroutine lifecycle.
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(coroutineContext + supervisorJob)

    fun start(url: String, scrollPercent: Int? = null) {
        pageStartTime = null
        register()
        state =
            IngestPingEmitterState(
                url = url,
                pingCounter = 0,
                scrollPercent = scrollPercent,
                pageStartTimeStamp = Technologies.now(),
                timeOnBackground = 0L,
            )

        // Schedules a ping on every interval while not paused.
        scope.launch {
            while (true) {
                if (!isPaused) {
                    launch(Dispatchers.Main) {
                        sendPing()
                    }
                }
                delay(timeoutMillis)
            }
        }
    }

    internal fun sendPing() {
        state?.let { state ->
            this.state = state.copy(pingCounter = state.pingCounter + 1)
            // The state from before the increment is passed, so the first ping carries pingCounter
            // 0 and the second carries 1.
            doPing.ping(state)
        }
    }

    fun stop() {
        unregister()
        // Only the children are cancelled, so the scope stays usable for a later start().
        supervisorJob.cancelChildren()
        state = null
    }

    override fun onPause(owner: LifecycleOwner) {
        isPaused = true
        // Marks when backgrounding began. For example, pausing at 1000 and resuming at 4000 adds
        // 3000 to timeOnBackground.
        pageStartTime = Technologies.now()
    }

    override fun onResume(owner: LifecycleOwner) {
        isPaused = false

        pageStartTime?.let {
            state = state?.addTimeOnBackground(Technologies.now() - it)
        }
        pageStartTime = null
    }
}
