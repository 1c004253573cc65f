package ch.welvalia.data.datasource.cache.room

import androidx.room.RoomDatabase

/**
 * The app's Room cache of categories, lists, details, authors and bookmarks. Room builds it as Database_Impl.
 */
abstract class Database : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao

    abstract fun listItemDao(): ListItemDao

    abstract fun detailDao(): DetailDao

    abstract fun authorDao(): AuthorDao

    abstract fun bookmarkDao(): BookmarkDao
}
