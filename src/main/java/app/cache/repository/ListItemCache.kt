package app.cache.repository

import ch.welvalia.data.datasource.cache.room.Database
import ch.welvalia.data.datasource.entity.ListItemEntity
import ch.welvalia.data.settings.AppSettings
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import log.logWarning
import time.isOlderThan
import wf.r_2

/**
 * Cache for list items
 */
class ListItemCache @Inject constructor(
    private var database: Database,
    private var settings: AppSettings
) {

    /**
     * Each category has its own timestamp in settings, so refreshing one category leaves the
     * others' expiry unchanged.
     */
    fun getListItems(categoryName: String, isRefreshActive: Boolean = false) =
        r_2.W(settings.getCategoryLastUpdatedTime(categoryName))
            .F { lastSavedTime ->
                fetchListItemsIfNeeded(categoryName, isRefreshActive, lastSavedTime)
            }

    /**
     * Only rows for this category are counted. Rows cached for other categories do not make this
     * one count as present.
     */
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
        database.listItemDao().findByCategory(categoryName)
    } else {
        r_2.A()
    }

    fun saveListItems(categoryName: String, listItems: List<ListItemEntity>) {
        logWarning("Save list items for category $categoryName | $listItems")
        database.listItemDao().insertForCategory(categoryName, listItems)
        // The time is keyed by the same categoryName used for the insert. It is written after the
        // insert returns. 5 minutes is 300,000 ms.
        settings.setCategoryLastUpdatedTime(categoryName, Date().time)
    }

    companion object {
        /**
         * Time in milliseconds until the cache expires (5 minutes)
         */
        val expirationTimeMs = TimeUnit.MINUTES.toMillis(5)
    }
}
