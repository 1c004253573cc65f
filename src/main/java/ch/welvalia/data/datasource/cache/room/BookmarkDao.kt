package ch.welvalia.data.datasource.cache.room

import ch.welvalia.data.datasource.entity.ListItemEntity
import io.reactivex.Observable

/**
 * The user's bookmarks: the list_items rows of the "bookmarks" category (implemented by BookmarkDaoImpl).
 */
interface BookmarkDao {
    fun count(): Int

    fun findAllBookmarks(): Observable<List<ListItemEntity>>

    /** Replaces the stored bookmarks by these. */
    fun insertBookmarks(items: List<ListItemEntity>)

    /** Bookmarks a cached article: its row of another list is copied into the bookmarks. */
    fun addBookmark(itemId: String)

    fun removeBookmark(itemId: String)

    fun clear()
}
