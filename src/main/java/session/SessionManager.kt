/*
 * Keeps session state in memory: a lazily created Session, pending conversions, events,
 * dimensions, session id, page count, and the current and previous page. The collection properties
 * return copies, so state changes only through the methods.
 */
package session

import com.galrerel.compass.storage.Storage
import page.Page
import page.Session
import page.currentTimestamp
import java.util.UUID

class SessionManager(
    private val storage: Storage
) {
    private var sessionOrNull: Session? = null
    /**
     * Creates a Session with a random UUID and the current timestamp on first read, then returns
     * that same Session until updateSession replaces it.
     */
    val session: Session
        get() {
            if (sessionOrNull == null)
                sessionOrNull = createSession()
            return sessionOrNull as Session
        }
    private val conversionList = mutableListOf<Conversion2>()
    val conversions: List<Conversion2>
        get() = conversionList.toList()

    private val eventMap = mutableMapOf<String, Any?>()
    val events: Map<String, Any?>
        get() = eventMap.toMap()

    private val dimensionMap = mutableMapOf<String, Any?>()
    val dimensions: Map<String, Any?>
        get() = dimensionMap.toMap()

    var sessionId: String? = null
        private set
    var pageCount: Int? = null
        private set
    var previousPageName: String? = null
        private set
    var page: Page? = null
        private set

    fun clearEvents() {
        eventMap.clear()
    }

    fun removeConversions(conversions: List<Conversion2>) {
        conversionList.removeAll(conversions)
    }

    fun updatePageCount(count: Int) {
        pageCount = count
    }

    fun updateSessionId(id: String) {
        sessionId = id
    }

    /**
     * The outgoing page's url becomes previousPageName; on the first call previousPageName stays
     * null.
     */
    fun changePage(newPage: Page) {
        page?.also {
            previousPageName = it.url
        }
        page = newPage
    }

    /**
     * If storage.m() yields a timestamp older than the new session's, storage.F receives it; a
     * null result skips this step. The session is replaced either way.
     */
    fun updateSession(newSession: Session = createSession()) {
        storage.m()
            ?.let { oldTimeStamp ->
                if (newSession.timeStamp > oldTimeStamp) {
                    storage.F(oldTimeStamp)
                }
            }
        sessionOrNull = newSession
    }

    private fun createSession(): Session {
        val id = UUID.randomUUID().toString()
        return Session(id, currentTimestamp())
    }
}
