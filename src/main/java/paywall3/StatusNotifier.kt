/*
 * Keeps the last known display mode and tells the registered refresh listeners when it changes.
 * register has to be called before session callbacks arrive from the auth manager. Session start
 * and renewal call updateStatus with the stored status and no source listener, which refreshes
 * every listener.
 */
package paywall3

import app.log.traceFlowTag
import app.log.traceTag
import app.model.DisplayMode
import auth.AuthListener
import auth.AuthManager
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

class StatusNotifier @Inject constructor(private val auth: AuthManager) : AuthListener {

    // Actual status.
    private var status: DisplayMode? = null

    // Subscribed refresh listeners.
    private val listeners = CopyOnWriteArrayList<RefreshListener>()

    override fun onSessionStarted() = updateStatus(newStatus = status)

    fun addListener(listener: RefreshListener) {
        // Listeners are never added twice. The copy-on-write list lets a listener add or remove
        // itself during onRefresh.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun onSessionRenewed() = updateStatus(newStatus = status)

    fun register() {
        auth.listeners.add(this)
    }

    fun removeListener(listener: RefreshListener) {
        listeners.remove(listener)
    }

    /**
     * Example: listener A reports mode X while status is null, so X is only stored. If A then
     * reports another instance Y, every listener except A refreshes and Y is stored.
     */
    fun updateStatus(listener: RefreshListener? = null, newStatus: DisplayMode?) {
        val currentStatus = status

        // A status reported by a listener only refreshes the others once it differs from a known one.
        if (listener != null && (currentStatus == null || currentStatus === newStatus)) {
            status = newStatus
            return
        }

        traceTag("Status changed: $newStatus | $listener")

        // The listener that reported the change is left out, so it does not refresh itself.
        listeners
            .filter { refresh ->
                refresh != listener
            }
            .forEach { refresh ->
                traceTag("Refresh composer $listener")
                refresh.onRefresh()
            }

        status = newStatus
    }

    override fun onSessionEnded() {
    }

}
