/*
 * Decides whether a stored author in the Room database may be served, and stores authors fetched
 * elsewhere. getAuthor defers to fetchAuthor, which counts rows for the id and passes the count to
 * loadAuthorIfCached. That method returns the DAO's author stream only when a row exists and
 * either a refresh is active or isCacheValid accepts the row's last update against
 * expirationTimeMs; otherwise it returns an empty Observable. All methods share one DAO, created
 * on first use.
 */
package app.cache.repository

import ch.welvalia.data.datasource.cache.room.AuthorDao
import ch.welvalia.data.datasource.cache.room.Database
import ch.welvalia.data.datasource.cache.room.getLastUpdated
import ch.welvalia.data.datasource.entity.AuthorEntity
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.log.logWarning
import app.links.isOlderThan
import io.reactivex.Observable

class AuthorCache @Inject constructor(private val database: Database) {

    /**
     * The initializer runs once, on the first query or save, so every later call reuses the same
     * DAO instance.
     */
    private val daoLazy = lazy { createDao() }

    private fun createDao() = database.authorDao()
    private fun getDao(): AuthorDao = daoLazy.value

    /**
     * Defer moves the row count and the expiry check to subscription time, so each subscription
     * repeats them against the data present then.
     */
    fun getAuthor(id: String, isRefreshActive: Boolean = false) =
        Observable.defer { fetchAuthor(id, isRefreshActive) }

    private fun fetchAuthor(
        authorId: String,
        isRefreshActive: Boolean
    ) = Observable.just(getDao().countById(authorId))
        .flatMap { numberOfAuthorsFound -> loadAuthorIfCached(isRefreshActive, authorId, numberOfAuthorsFound) }

    private fun loadAuthorIfCached(
        isRefreshActive: Boolean,
        authorId: String,
        numberOfAuthorsFound: Int
    ) = if (numberOfAuthorsFound > 0 && (isRefreshActive || isCacheValid(authorId))) {
        logWarning("Author $authorId exists in the Room database")
        getDao().findById(authorId)
    } else {
        Observable.empty()
    }

    fun saveAuthor(entity: AuthorEntity) {
        logWarning("Save author to database $entity")
        getDao().upsert(entity)
    }

    /**
     * Fresh when isOlderThan does not flag the row's last-updated time against the 900000 ms (15
     * minute) window.
     */
    private fun isCacheValid(authorId: String) = !isOlderThan(
        getLastUpdated(getDao(), authorId).time,
        expirationTimeMs
    )

    companion object {
        /**
         * Time in milliseconds until the cache expires (15 minutes)
         */
        val expirationTimeMs = TimeUnit.MINUTES.toMillis(15)
    }
}
