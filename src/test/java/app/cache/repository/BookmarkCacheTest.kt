/*
 * Exercises BookmarkCache against the app's Room database under Robolectric by saving a list,
 * adding by article id, removing and clearing, and reading the bookmarked ids back after each
 * stage. Every cache and DAO call goes through one single-thread executor and waits at most ten
 * seconds. The steps therefore run strictly in the order written, and a call that hangs fails the
 * test instead of blocking it.
 */
package app.cache.repository

import ch.welvalia.data.datasource.entity.ListItemEntity
import ch.welvalia.data.di.RoomModule
import ch.welvalia.data.settings.AppSettings
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookmarkCacheTest {

    private fun item(id: String, category: String) = ListItemEntity(
        articleId = id, type = 0, duration = null, link = "/$id", categoryName = category, title = "Article $id",
        imageSmall = null, kicker = null, isActiveLive = false, genre = null, datePublication = null, lead = null
    )

    @Test
    fun bookmarksAreSavedAddedFromAListAndRemovedByArticle() {
        val context = RuntimeEnvironment.getApplication()
        val database = RoomModule().providesRoomDatabase(context)
        val cache = BookmarkCache(database, AppSettings(context))
        // Room refuses the main thread, as the app's use cases run on their executor.
        val worker = Executors.newSingleThreadExecutor()
        // Runs the block on the worker thread and waits for it, so a call that takes longer than
        // ten seconds ends in a TimeoutException.
        fun <T> onWorker(block: () -> T): T = worker.submit<T> { block() }.get(10, TimeUnit.SECONDS)
        // With an empty default, blockingFirst reads an observable that completes without emitting
        // as no bookmarks.
        fun bookmarked() = onWorker { cache.getBookmarks().blockingFirst(emptyList()).map { it.articleId } }

        // A plain list row filed under "/suisse" is stored first, so addBookmark("7") starts from
        // an article already in the database.
        onWorker { database.listItemDao().insertAll(listOf(item("7", "/suisse"))) }
        onWorker { cache.saveBookmarks(listOf(item("1", "bookmarks"), item("2", "bookmarks"))) }
        assertEquals(listOf("1", "2"), bookmarked())

        onWorker { cache.addBookmark("7") }
        // The second add of "7" still leaves one "7" in the expected list, so repeating an add
        // does not duplicate the bookmark.
        onWorker { cache.addBookmark("7") }
        onWorker { cache.removeBookmark("1") }
        assertEquals(listOf("2", "7"), bookmarked())
        // The count shows that bookmarking "7" left its "/suisse" row in place, one copy only.
        assertEquals(1, onWorker { database.listItemDao().countByCategory("/suisse") })

        onWorker { cache.clearBookmarks() }
        assertEquals(emptyList<String>(), bookmarked())
        worker.shutdown()
    }
}
