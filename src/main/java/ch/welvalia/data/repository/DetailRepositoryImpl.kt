package ch.welvalia.data.repository

import app.cache.repository.DetailCache
import app.content2.DetailRepository
import app.listing.ListItem
import app.log.LogUtils
import app.model.ArticleDetail
import gateway.DetailGateway
import ch.welvalia.data.datasource.entity.DetailEntity
import ch.welvalia.data.datasource.mapper.DetailEntityMapper
import java.io.IOException
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * DetailRepositoryImpl is
 * concrete implementation for [DetailGateway]
 *
 * @param detailCloudProvider input items by network API
 * @param detailCacheProvider handle cache/database items
 * @param mapper associated mapper
 */
internal class DetailRepositoryImpl @Inject constructor(
    private val detailCloudProvider: DetailRepository,
    private val detailCacheProvider: DetailCache,
    private var mapper: DetailEntityMapper
) : DetailGateway {

    override fun getDetail(
        item: ListItem
    ): Observable<ArticleDetail> {

        // The link is used only when the id is null.
        return if (item.id != null) {
            // Try cache by ID -> fallback to cloud by ID
            detailFromCache(item)
                .onErrorResumeNext(Observable.defer { fetchDetailById(item) })
                .map { detail -> mapper.toDetail(detail) }

        } else {
            // No ID -> fallback to link
            if (item.link == null) {
                // Thrown at call time rather than emitted through the Observable, so callers must
                // catch it around the call itself.
                throw IOException("")
            }

            // Try link cache -> fallback to cloud
            detailFromCacheByLink(item)
                .onErrorResumeNext(Observable.defer { fetchDetailByLink(item) })
                .map { detail -> mapper.toDetail(detail) }
        }
    }

    // Try to load details from id
    private fun detailFromCache(
        item: ListItem,
        evenExpired: Boolean = false
    ): Observable<DetailEntity> {
        // Reached only from the id branch of getDetail, so the id is non-null here.
        val itemId = item!!.id!!
        return detailCacheProvider.getDetail(itemId, evenExpired).failWhenEmpty(item)
    }

    // Try to load details from path/link
    private fun detailFromCacheByLink(
        item: ListItem,
        evenExpired: Boolean = false
    ): Observable<DetailEntity> {
        // Reached only after getDetail has rejected a null link.
        val itemPath = item!!.link!!
        return detailCacheProvider.getDetailByLink(itemPath, evenExpired).failWhenEmpty(item)
    }

    // A cache miss emits nothing; it fails the read, so the fallbacks reach the cloud.
    private fun Observable<DetailEntity>.failWhenEmpty(item: ListItem): Observable<DetailEntity> =
        switchIfEmpty(Observable.error(NoSuchElementException("No cached detail for item: $item")))

    // Try to load details from id
    private fun fetchFromCloudById(item: ListItem): Observable<DetailEntity> {
        val itemId = item!!.id!!
        return detailCloudProvider.fetchDetailById(itemId)
            .doOnNext { detail ->
                cacheDetail(detail)
            }
    }

    // Try to load details from path/link
    private fun fetchFromCloudByLink(item: ListItem): Observable<DetailEntity> {
        val itemPath = item!!.link!!
        return detailCloudProvider.fetchDetailByPath(itemPath)
            .doOnNext { detail ->
                cacheDetailByLink(detail)
            }
    }

    // Cache the fetched detail
    private fun cacheDetail(detail: DetailEntity) {
        detailCacheProvider.saveDetail(detail)
    }

    // Cache the fetched detail
    private fun cacheDetailByLink(detail: DetailEntity) {
        // Link-based results are saved through the same call as id-based ones.
        detailCacheProvider.saveDetail(detail)
    }

    // ID not null - Logic 1
    private fun fetchDetailById(item: ListItem): Observable<DetailEntity> {
        // Cloud first, then the expired cache. Any remaining error becomes an IOException naming
        // the item, which hides the original cause.
        return fetchFromCloudById(item)
            .onErrorResumeNext(Function { t: Throwable -> fallbackDetailById(item, t) })
            .onErrorResumeNext(
                Observable.error(
                    IOException(
                        "No Internet and empty cache for item: $item"
                    )
                )
            )
    }

    // ID not null - Logic 2
    private fun fallbackDetailById(
        item: ListItem,
        t: Throwable
    ): Observable<DetailEntity> {
        // Logged here because the final IOException replaces this error.
        LogUtils.logThrowable(this, t)
        return detailFromCache(item, true)
    }

    // ID is null - Logic 1
    private fun fetchDetailByLink(item: ListItem): Observable<DetailEntity> {
        // Same chain as fetchDetailById, keyed by the link: cloud first, then the expired cache,
        // then an IOException.
        return fetchFromCloudByLink(item)
            .onErrorResumeNext(Function { t: Throwable -> fallbackDetailByLink(item, t) })
            .onErrorResumeNext(
                Observable.error(
                    IOException(
                        "No Internet and empty cache for item: $item"
                    )
                )
            )
    }

    // ID is null - Logic 2
    private fun fallbackDetailByLink(
        item: ListItem,
        t: Throwable
    ): Observable<DetailEntity> {
        LogUtils.logThrowable(this, t)
        return detailFromCacheByLink(item, true)
    }
}
