/*
 * Room DAO for stored favorites, covering observation, single removal and a transactional full
 * replacement.
 */
package com.lanvinix.pressreader.android.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import base.BaseDao
import app.data.local.FavoriteLocalDto
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoritesDao : BaseDao<FavoriteLocalDto> {

    @Query("SELECT * FROM favorites")
    fun getFavorites(): Flow<List<FavoriteLocalDto>>

    /**
     * Emits null while no favorite with that cid is stored.
     */
    @Query("SELECT * FROM favorites WHERE cid = :cid")
    fun observeFavorite(cid: String): Flow<FavoriteLocalDto?>

    @Query("DELETE FROM favorites")
    suspend fun deleteAll()

    // Replaces all stored favorites with the given ones
    @Transaction
    suspend fun insertAll(items: List<FavoriteLocalDto>) {
        // The delete and insert run in one transaction, so a failed insert rolls back the delete
        // too.
        deleteAll()
        insert(*items.toTypedArray())
    }

    @Query("DELETE FROM favorites WHERE cid = :cid")
    suspend fun removeFavorite(cid: String)

}
