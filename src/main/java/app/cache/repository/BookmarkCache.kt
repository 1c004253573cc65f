/*
 * Serves the bookmark list from Room while a timestamp kept in AppSettings is recent, and forwards
 * bookmark changes to the DAO. getBookmarks reads the saved time and hands it to
 * fetchBookmarksIfNeeded. That method returns findAllBookmarks only when at least one row exists
 * and either a refresh is active or the time is within BOOKMARKS_EXPIRATION_TIME_MS; otherwise it
 * returns an empty Observable. saveBookmarks is the only method here that updates the timestamp;
 * add, remove and clear leave it unchanged.
 */
package app.cache.repository

import ch.welvalia.data.datasource.cache.room.Database
import ch.welvalia.data.datasource.entity.ListItemEntity
import ch.welvalia.data.settings.AppSettings
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.log.logWarning
import app.links.isOlderThan
import io.reactivex.Observable

/**
 * Cache for Bookmarks (bookmarked items)
 */
class BookmarkCache @Inject constructor(
    database: Database,
    private var settings: AppSettings
) {
    private val bookmarkDao = database.bookmarkDao()

    /**
     * Observable.just takes a value that is already computed, so the settings timestamp is read
     * when getBookmarks is called, while the row count inside the flatMap is taken on
     * subscription.
     */
    fun getBookmarks(isRefreshActive: Boolean = false) =
        Observable.just(settings.getBookmarksLastUpdatedTime())
            .flatMap { lastSavedTime ->
                fetchBookmarksIfNeeded(isRefreshActive, lastSavedTime)
            }

    private fun fetchBookmarksIfNeeded(
        isRefreshActive: Boolean,
        lastSavedTime: Long
    ) = if (bookmarkDao.count() > 0 && (isRefreshActive || !isOlderThan(
            lastSavedTime,
            BOOKMARKS_EXPIRATION_TIME_MS
        ))
    ) {
        logWarning("Read bookmark items from database")
        bookmarkDao.findAllBookmarks()
    } else {
        Observable.empty()
    }

    fun saveBookmarks(listItems: List<ListItemEntity>) {
        logWarning("Save bookmark items | $listItems")
        bookmarkDao.insertBookmarks(listItems)
        // Stamped only after the insert returns, so the 300000 ms (5 minute) window starts from
        // this save.
        settings.setBookmarksLastUpdatedTime(Date().time)
    }

    fun addBookmark(itemId: String) {
        logWarning("Add bookmark item | $itemId")
        bookmarkDao.addBookmark(itemId)
    }

    fun removeBookmark(itemId: String) {
        logWarning("Remove bookmark item | $itemId")
        bookmarkDao.removeBookmark(itemId)
    }

    fun clearBookmarks() {
        bookmarkDao.clear()
    }

    companion object {
        /**
         * Time in milliseconds until the cache expires (5 minutes)
         */
        val BOOKMARKS_EXPIRATION_TIME_MS = TimeUnit.MINUTES.toMillis(5)
    }
}
