package app.ping

import app.injection.ServiceLocator2
import usecase.Config
import usecase.PingDispatcher

/**
 * Keeps an in-memory registry of pings sent through [doPing].
 */
class PingRegistry(private val doPing: PingDispatcher) {
    private val getRFV: Config by lazy { ServiceLocator2.provideConfig() }
    private val timeoutMillis: Long = 5_000L
    private var pingRegistry = HashMap<Any, Any>()

    /**
     * Drops every entry; nothing is kept outside memory.
     */
    fun clearRegistry() = pingRegistry.clear()
}
