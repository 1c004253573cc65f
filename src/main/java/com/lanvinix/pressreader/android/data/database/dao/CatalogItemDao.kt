/*
 * Room DAO for catalog publications and their links to categories, with queries that are observed
 * as Flows and re-emit when the tables change.
 */
package com.lanvinix.pressreader.android.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import base.BaseDao
import app.data.local.PublicationCategoryCrossRefLocalDto
import app.data.local.PublicationItemLocalDto
import kotlinx.coroutines.flow.Flow

@Dao
interface CatalogItemDao: BaseDao<PublicationItemLocalDto> {

    @Transaction
    @Query("SELECT * FROM items WHERE cid IN (:cids)")
    fun observeByIds(cids: List<String>): Flow<List<PublicationItemLocalDto>>

    /**
     * Despite the name, this writes category cross-reference rows, not publications.
     */
    @Upsert
    suspend fun upsertItems(items: List<PublicationCategoryCrossRefLocalDto>)

    @Query("SELECT * FROM items")
    fun observeAll(): Flow<List<PublicationItemLocalDto>>

    /**
     * The limit grows with page: page 1 gives 50 rows and page 2 gives 100. Each emission holds
     * all pages up to the requested one.
     */
    @Transaction
    @Query("SELECT * FROM items WHERE cid IN (:cids) ORDER BY `order` LIMIT (:page * 50)")
    fun observePage(cids: List<Long>, page: Int): Flow<List<PublicationItemLocalDto>>

    // Stores the items and links each of them to every given category
    @Transaction
    suspend fun insertPublicationsForCategory(items: List<PublicationItemLocalDto>, categoryIds: List<Long>) {
        insert(*items.toTypedArray())
        for (categoryId in categoryIds) {
            // Each category gets one link for each item, so 3 items and 2 categories upsert 6
            // rows.
            upsertItems(items.map { item -> PublicationCategoryCrossRefLocalDto(item.id, categoryId) })
        }
    }

}
