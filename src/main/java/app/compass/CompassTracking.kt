/*
 * Forwards public tracking calls to services that ServiceLocator2 supplies, each fetched once on
 * first use. Every public method throws IllegalStateException until the session has an id, so
 * startSession must run first. trackPage switches the session page, clears its events, restarts
 * the ping emitter for the url, then notifies MultimediaTracker.
 */
package app.compass

import app.config.Config
import app.locator.ServiceLocator2
import app.page.Page2
import app.page.PageMode
import app.ping.IngestPingEmitter
import com.galrerel.compass.storage.Storage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import session.SessionManager
import tracker.multimedia.MultimediaTracker

object CompassTracking : CompassTrackingApi {
    private val tracker: IngestPingEmitter by lazy {
        ServiceLocator2.ingestPingEmitter()
    }
    private val storage: Storage by lazy {
        ServiceLocator2.storage()
    }
    private val session: SessionManager by lazy {
        ServiceLocator2.sessionManager()
    }

    private val settings : Config by lazy {
        ServiceLocator2.config()
    }

    private val scope = CoroutineScope(Dispatchers.Default)
    
    /**
     * Initialization rests only on a non-null session id, which only startSession sets here.
     */
    val isInitialized get() = session.sessionId != null

    override fun setUserId(userId: String) {
        if (!isInitialized) {
            throw IllegalStateException("Compass not initialized. Make sure CompassTracking::initialize has been called")
        }
        storage.setUserId(userId)
    }

    override fun stopTracking() {
        if (!isInitialized) {
            throw IllegalStateException("Compass not initialized. Make sure CompassTracking::initialize has been called")
        }
        tracker.stop()
    }

    override fun setUserType(userType: PageMode) {
        if (!isInitialized) {
            throw IllegalStateException("Compass not initialized. Make sure CompassTracking::initialize has been called")
        }

        storage.setUserType(userType)
    }

    override fun trackPage(url: String) {
        if (!isInitialized) {
            throw IllegalStateException("Compass not initialized. Make sure CompassTracking::initialize has been called")
        }
        session.changePage(
            Page2(
                url = url
            )
        )

        session.clearEvents()
        tracker.start(url)
        MultimediaTracker.onPageChanged()
    }

    /**
     * The account id becomes the session id, which flips isInitialized to true; the page
     * technology becomes the page count before the session is updated.
     */
    internal fun startSession(accountId: String, pageTechnology: Int) {
        session.setSessionId(accountId)
        session.setPageCount(pageTechnology)
        session.updateSession()
    }

}
