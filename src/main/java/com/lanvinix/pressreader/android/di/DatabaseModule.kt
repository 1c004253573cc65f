/*
 * Builds the catalog's Room database once per component and hands out its six DAOs, each taken
 * from that single CatalogDatabase instance. Context is not provided in this module and has to
 * come from elsewhere in the component's graph.
 */
package com.lanvinix.pressreader.android.di

import android.content.Context
import androidx.room.Room
import com.lanvinix.pressreader.android.data.database.CatalogDatabase
import com.lanvinix.pressreader.android.data.database.dao.FavoritesDao
import com.lanvinix.pressreader.android.data.database.dao.CatalogItemDao
import com.lanvinix.pressreader.android.data.database.dao.PublicationCategoryDao
import com.lanvinix.pressreader.android.data.database.dao.PublicationDao
import com.lanvinix.pressreader.android.data.database.dao.RecentlyReadDao
import com.lanvinix.pressreader.android.data.database.dao.RecentlyReadFlowDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(context: Context): CatalogDatabase {
        // Room keeps this database under the name catalog-database. If it opens with a newer
        // schema version and no matching migration, the tables are dropped and all stored rows are
        // lost.
        return Room.databaseBuilder(
            context,
            CatalogDatabase::class.java,
            "catalog-database"
        )
            .fallbackToDestructiveMigration() // recreate tables if schema changes
            .build()
    }

    /**
     * Scoped, so repeated injections reuse the same DAO object instead of asking the database
     * again.
     */
    @Singleton
    @Provides
    fun provideFavoriteDao(db: CatalogDatabase): FavoritesDao = db.getFavoritesDao()

    @Singleton
    @Provides
    fun provideCategoryDao(db: CatalogDatabase): PublicationCategoryDao = db.getPublicationCategoryDao()

    @Singleton
    @Provides
    fun provideRecentlyReadDao(db: CatalogDatabase): RecentlyReadDao = db.getRecentlyReadDao()

    @Singleton
    @Provides
    fun provideRecommendedDao(db: CatalogDatabase): RecentlyReadFlowDao = db.getRecentlyReadFlowDao()

    /**
     * Dagger matches on return type, so this method supplies CatalogItemDao, and provideIssueDao
     * below supplies PublicationDao.
     */
    @Singleton
    @Provides
    fun providePublicationDao(db: CatalogDatabase): CatalogItemDao = db.getCatalogItemDao()

    @Singleton
    @Provides
    fun provideIssueDao(db: CatalogDatabase): PublicationDao = db.getPublicationDao()

}
