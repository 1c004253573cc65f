/*
 * Keeps the category list in Room, with a one-day freshness window measured from a timestamp in
 * AppSettings. getCategories passes that timestamp to fetchCategoriesIfNeeded. That method emits
 * the DAO's findAll stream when rows exist and either a refresh is active or the timestamp is
 * within expirationTimeMs; otherwise it returns an empty Observable. saveCategories replaces the
 * whole table and then records the save time.
 */
package app.cache.repository

import ch.welvalia.data.datasource.cache.room.Database
import ch.welvalia.data.datasource.entity.CategoryEntity
import ch.welvalia.data.settings.AppSettings
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.log.logWarning
import app.links.isOlderThan
import io.reactivex.Observable

/**
 * Cache for category list
 */
class CategoryCache @Inject constructor(
    private var database: Database,
    private var settings: AppSettings
) {

    /**
     * The timestamp is captured when getCategories is called; the table count is taken later, when
     * the flatMap runs on subscription.
     */
    fun getCategories(isRefreshActive: Boolean = false) =
        Observable.just(settings.getCategoriesLastUpdatedTime())
            .flatMap { lastSavedTime ->
                fetchCategoriesIfNeeded(isRefreshActive, lastSavedTime)
            }

    private fun fetchCategoriesIfNeeded(
        isRefreshActive: Boolean,
        lastSavedTime: Long
    ) = run {
        // Computed once and used for both the log and the condition, so both reflect a single
        // count query.
        val categoriesExists = database.categoryDao().count() > 0
        logWarning("categoriesExists $categoriesExists")
        // Age matters only when refresh is off, compared against 86400000 ms (one day); with
        // refresh on, rows must still exist.
        if (categoriesExists && (isRefreshActive || !isOlderThan(lastSavedTime, expirationTimeMs))) {
            logWarning("Read categories from database")
            database.categoryDao().findAll()
        } else {
            Observable.empty()
        }
    }

    fun saveCategories(categories: List<CategoryEntity>) {
        logWarning("CLEAR DATABASE and save new categories $categories")
        // remove (delete) all categories from the database
        database.categoryDao().deleteAll()
        // insert new categories
        database.categoryDao().insertAll(categories)

        // set last updated time
        settings.setCategoriesLastUpdatedTime(Date().time)
    }

    companion object {
        /**
         * Time in milliseconds until the cache expires (1 day)
         */
        val expirationTimeMs = TimeUnit.DAYS.toMillis(1)
    }
}
