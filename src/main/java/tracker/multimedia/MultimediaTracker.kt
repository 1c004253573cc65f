/*
 * Singleton that fetches the ping registry from ServiceLocator2 only on first use; flush clears
 * that registry.
 */
package tracker.multimedia

import app.ping.PingRegistry
import locator.ServiceLocator2

object MultimediaTracker : MultimediaTracking {

    private val lazyTracker = lazy { ServiceLocator2.pingRegistry() }
    private val trackerCache = HashMap<Any, Any>()

    private val tracker: PingRegistry
        get() = lazyTracker.value

    fun flush() {
        tracker.clearRegistry()
    }
}
