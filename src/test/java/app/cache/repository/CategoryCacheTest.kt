/*
 * Checks that CategoryCache hands back saved categories while the settings' last-update time is
 * recent. Once that time is moved two days back it returns nothing, unless refresh is true. Reads
 * and writes run on a single worker thread because Room rejects queries on the main thread, and
 * each one waits at most ten seconds.
 */
package app.cache.repository

import ch.welvalia.data.datasource.entity.CategoryEntity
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
class CategoryCacheTest {

    @Test
    fun savedCategoriesAreReadBackUntilADayOldUnlessRefreshing() {
        val context = RuntimeEnvironment.getApplication()
        val settings = AppSettings(context)
        val cache = CategoryCache(RoomModule().providesRoomDatabase(context), settings)
        // Room refuses the main thread, as the app's use cases run on their executor.
        val worker = Executors.newSingleThreadExecutor()
        // Runs the read on the worker and maps the categories to their titles; an observable that
        // completes empty gives an empty list.
        fun titles(refresh: Boolean) = worker.submit<List<String>> {
            cache.getCategories(refresh).blockingFirst(emptyList()).map { it.title }
        }.get(10, TimeUnit.SECONDS)

        worker.submit {
            cache.saveCategories(listOf(CategoryEntity("c0", "/", "À la une", null), CategoryEntity("c1", "/suisse", "Suisse", null)))
        }.get(10, TimeUnit.SECONDS)
        assertEquals(listOf("À la une", "Suisse"), titles(false))

        // Moving the stored update time two days back makes the cache stale without waiting, and
        // the cache reads that time from the same AppSettings instance.
        settings.setCategoriesLastUpdatedTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2))
        assertEquals(emptyList<String>(), titles(false))
        // The same stale rows come back when refresh is true, so the age check applies only to
        // non-refreshing reads.
        assertEquals(listOf("À la une", "Suisse"), titles(true))
        worker.shutdown()
    }
}
