/*
 * Room database holding the catalog's tables, one for each listed entity. It exposes the DAOs
 * through which the rest of the data layer reads and writes them. Room generates the
 * implementation and each accessor's body.
 */
package com.lanvinix.pressreader.android.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import article.ArticleEntity
import app.data.local.FavoriteLocalDto
import app.data.local.PublicationCategoryCrossRefLocalDto
import app.data.local.PublicationItemLocalDto
import app.data.local.RecentlyReadLocalDto
import app.data.local.RecommendedLocalDto
import app.issue.local.IssueInfoLocalDto
import com.lanvinix.pressreader.android.data.database.dao.CatalogItemDao
import com.lanvinix.pressreader.android.data.database.dao.FavoritesDao
import com.lanvinix.pressreader.android.data.database.dao.PublicationCategoryDao
import com.lanvinix.pressreader.android.data.database.dao.PublicationDao
import com.lanvinix.pressreader.android.data.database.dao.RecentlyReadDao
import com.lanvinix.pressreader.android.data.database.dao.RecentlyReadFlowDao

/**
 * Any change to these entities' schemas needs a higher version for Room to accept the database.
 * exportSchema = false means no schema file is written at build time.
 */
@Database(
    entities = [
        PublicationItemLocalDto::class,
        ArticleEntity::class,
        RecentlyReadLocalDto::class,
        PublicationCategoryCrossRefLocalDto::class,
        IssueInfoLocalDto::class,
        FavoriteLocalDto::class,
        RecommendedLocalDto::class
    ],
    version = 5,
    exportSchema = false
)
/**
 * Each abstract getter returns a Room-generated DAO bound to this database instance. Two separate
 * DAOs cover recently read data.
 */
abstract class CatalogDatabase : RoomDatabase() {
    abstract fun getPublicationCategoryDao(): PublicationCategoryDao
    abstract fun getFavoritesDao(): FavoritesDao
    abstract fun getPublicationDao(): PublicationDao
    abstract fun getCatalogItemDao(): CatalogItemDao
    abstract fun getRecentlyReadDao(): RecentlyReadDao
    abstract fun getRecentlyReadFlowDao(): RecentlyReadFlowDao
}
