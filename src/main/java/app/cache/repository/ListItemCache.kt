/*
 * Caches list items per category, keeping each category's last save time in AppSettings under the
 * category name. getListItems reads that time, and fetchListItemsIfNeeded returns
 * observeByCategory only when the category has rows and either a refresh is active or the time is
 * within expirationTimeMs; otherwise it returns an empty Observable. saveListItems replaces one
 * category's items and stamps only that category, so categories expire independently.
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
 * Cache for list items
 */
class ListItemCache @Inject constructor(
    private var database: Database,
    private var settings: AppSettings
) {

    fun getListItems(categoryName: String, isRefreshActive: Boolean = false) =
        Observable.just(settings.getCategoryLastUpdatedTime(categoryName))
            .flatMap { lastSavedTime ->
                fetchListItemsIfNeeded(categoryName, isRefreshActive, lastSavedTime)
            }

    private fun fetchListItemsIfNeeded(
        categoryName: String,
        isRefreshActive: Boolean,
        lastSavedTime: Long
    ) = if (database.listItemDao().countByCategory(categoryName) > 0 && (isRefreshActive || !isOlderThan(
            lastSavedTime,
            expirationTimeMs
        ))
    ) {
        logWarning("Read list items from database $categoryName")
        database.listItemDao().observeByCategory(categoryName)
    } else {
        Observable.empty()
    }

    fun saveListItems(categoryName: String, listItems: List<ListItemEntity>) {
        logWarning("Save list items for category $categoryName | $listItems")
        database.listItemDao().replaceByCategory(categoryName, listItems)
        // Stamped after replaceByCategory returns, which starts this category's 300000 ms window.
        settings.setCategoryLastUpdatedTime(categoryName, Date().time)
    }

    companion object {
        /**
         * Time in milliseconds until the cache expires (5 minutes)
         */
        val expirationTimeMs = TimeUnit.MINUTES.toMillis(5)
    }
}
