package ch.welvalia.data.datasource.cache.room

import ch.welvalia.data.datasource.entity.ListItemEntity
import io.reactivex.Observable

/**
 * The list_items table of the category lists (implemented by ListItemRoomDao).
 */
interface ListItemDao {
    fun insertAll(items: List<ListItemEntity>)

    /** Replaces the stored items of a category by these. */
    fun replaceByCategory(category: String, items: List<ListItemEntity>) {
        delete(category)
        insertAll(items)
    }

    fun delete(category: String)

    fun countByCategory(category: String): Int

    fun observeByCategory(category: String): Observable<List<ListItemEntity>>
}
