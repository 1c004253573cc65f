package base

import androidx.room.Insert
import androidx.room.OnConflictStrategy

/**
 * Insert shared by the catalogue DAOs: a row whose key is already stored is replaced.
 */
interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg items: T)
}
