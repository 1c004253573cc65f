package ch.welvalia.data.datasource.cache.room

import ch.welvalia.data.datasource.entity.DetailEntity
import io.reactivex.Observable
import java.util.Date

/**
 * The details table (implemented by DetailRoomDao).
 */
interface DetailDao {
    fun countById(id: String): Int

    fun observeById(id: String): Observable<DetailEntity>

    fun getDateInsertionById(id: String): Date?

    fun observeByLink(link: String): Observable<DetailEntity>

    fun delete(id: String)

    fun getDateInsertionByLink(link: String): Date?

    fun countByLink(link: String): Int

    fun insert(entity: DetailEntity)

    /** Replaces the stored detail with the same id. */
    fun save(entity: DetailEntity) {
        delete(entity.id)
        insert(entity)
    }
}
