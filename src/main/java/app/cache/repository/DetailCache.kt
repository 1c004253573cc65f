/*
 * Caches detail entities in Room and decides, by id or by link, whether a stored detail may be
 * served. Both lookups follow the same path. A deferred call counts the matching rows. A load
 * method then returns the DAO's observe stream when a row exists and either a refresh is active or
 * the row's last update, read through getLastUpdatedById or getLastUpdatedByLink, passes the check
 * against expirationTimeMs. Otherwise it returns an empty Observable. saveDetail inserts one
 * entity; this class keeps no separate timestamp.
 */
package app.cache.repository

import ch.welvalia.data.datasource.cache.room.Database
import ch.welvalia.data.datasource.cache.room.getLastUpdatedById
import ch.welvalia.data.datasource.cache.room.getLastUpdatedByLink
import ch.welvalia.data.datasource.entity.DetailEntity
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.log.logWarning
import app.links.isOlderThan
import io.reactivex.Observable

class DetailCache @Inject constructor(private val database: Database) {

    /**
     * Defer postpones countById to subscription, so each subscriber gets the count as it stands at
     * that moment.
     */
    fun getDetail(id: String, isRefreshActive: Boolean = false) =
        Observable.defer { fetchDetailById(id, isRefreshActive) }

    private fun fetchDetailById(
        detailId: String,
        isRefreshActive: Boolean
    ) = Observable.just(database.detailDao().countById(detailId))
        .flatMap { numberOfDetailsFound -> loadDetailByIdIfCached(isRefreshActive, detailId, numberOfDetailsFound) }

    private fun loadDetailByIdIfCached(
        isRefreshActive: Boolean,
        detailId: String,
        numberOfDetailsFound: Int
    ) = if (numberOfDetailsFound > 0 && (isRefreshActive || isDetailByIdValid(
            detailId
        ))
    ) {
        logWarning("Detail $detailId exists in the Room database")
        database.detailDao().observeById(detailId)
    } else {
        Observable.empty()
    }

    /**
     * Counterpart of getDetail keyed by link, calling countByLink, getLastUpdatedByLink and
     * observeByLink in the same order.
     */
    fun getDetailByLink(link: String, isRefreshActive: Boolean = false) =
        Observable.defer { fetchDetailByLink(link, isRefreshActive) }

    private fun fetchDetailByLink(
        detailLink: String,
        isRefreshActive: Boolean
    ) = Observable.just(database.detailDao().countByLink(detailLink))
        .flatMap { numberOfDetailsFound ->
            loadDetailByLinkIfCached(
                isRefreshActive,
                detailLink,
                numberOfDetailsFound
            )
        }

    private fun loadDetailByLinkIfCached(
        isRefreshActive: Boolean,
        detailLink: String,
        numberOfDetailsFound: Int
    ) = if (numberOfDetailsFound > 0 && (isRefreshActive || isDetailByLinkValid(
            detailLink
        ))
    ) {
        logWarning("Detail $detailLink exists in the Room database")
        database.detailDao().observeByLink(detailLink)
    } else {
        Observable.empty()
    }

    /**
     * Both validity checks share expirationTimeMs (900000 ms). A detail counts as fresh when
     * isOlderThan does not flag its last-updated time against that window.
     */
    private fun isDetailByLinkValid(detailLink: String) = !isOlderThan(
        getLastUpdatedByLink(
            database.detailDao(),
            detailLink
        ).time, expirationTimeMs
    )

    private fun isDetailByIdValid(detailId: String) = !isOlderThan(
        getLastUpdatedById(
            database.detailDao(),
            detailId
        ).time, expirationTimeMs
    )


    fun saveDetail(detail: DetailEntity) {
        logWarning("Save detail to database $detail")
        database.detailDao().insert(detail)
    }

    companion object {
        /**
         * Time in milliseconds until the cache expires (15 minutes)
         */
        val expirationTimeMs = TimeUnit.MINUTES.toMillis(15)
    }
}
