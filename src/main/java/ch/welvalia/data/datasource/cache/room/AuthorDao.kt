package ch.welvalia.data.datasource.cache.room

import ch.welvalia.data.datasource.entity.AuthorEntity
import io.reactivex.Observable
import java.util.Date

/**
 * The authors table (implemented by AuthorDaoImpl).
 */
interface AuthorDao {
    fun insertAuthor(author: AuthorEntity)

    fun delete(id: String)

    fun countById(id: String): Int

    /** Replaces the stored author with the same id. */
    fun upsert(authorEntity: AuthorEntity) {
        delete(authorEntity.id)
        insertAuthor(authorEntity)
    }

    fun findById(id: String): Observable<AuthorEntity>

    fun findDateInsertion(id: String): Date?
}
