/*
 * Lists, adds, deletes and looks up bookmarks by combining the cloud API with a local cache.
 * DataSourceMode decides the order of these sources. listBookmarks picks a cache/cloud chain for
 * the given mode, and every list passes through mapAndFilterItems before it is emitted. Writes go
 * to the cloud first, and the cache entry changes only when the cloud emits true. isBookmarked
 * reuses listBookmarks in CACHE_OR_CLOUD mode, so it reads the cache when it can.
 */
package ch.welvalia.data.repository

import app.cache.repository.BookmarkCache
import app.content2.BookmarkRepository
import app.listing.ListItem
import gateway.BookmarkGateway
import ch.welvalia.data.datasource.entity.ListItemEntity
import ch.welvalia.data.datasource.mapper.BookmarkListMapper
import javax.inject.Inject
import model.DataSourceMode
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * BookmarkRepositoryImpl is
 * concrete implementation for [BookmarkGateway]
 *
 * @param cloudProvider input items by network API
 * @param cacheProvider handle cache items
 * @param mapper - mapper that convert [ListItemEntity] to output [ListItem]
 */
internal class BookmarkRepositoryImpl @Inject constructor(
    private val cloudProvider: BookmarkRepository,
    private val cacheProvider: BookmarkCache,
    private val mapper: BookmarkListMapper
) : BookmarkGateway {

    /**
     * The flatMap runs at subscription, so the cache and cloud chains are built only when someone
     * subscribes.
     */
    override fun listBookmarks(dataSourceMode: DataSourceMode): Observable<List<ListItem>> {
        return Observable.just(dataSourceMode)
            .flatMap {
                when (dataSourceMode) {
                    // Cloud first; on any cloud error it falls back to the cache, including
                    // expired entries. If that also misses, the NoSuchElementException reaches the
                    // subscriber without a second cloud attempt.
                    DataSourceMode.CLOUD_OR_CACHE_IF_FAILED -> fetchAndCacheFromCloud()
                        .onErrorResumeNext(Function { listFromCache(true) })

                    // Only unexpired cached bookmarks are used here; a miss or an expired table
                    // falls through to the cloud.
                    DataSourceMode.CACHE_IF_NOT_EXPIRED_OR_CLOUD -> listFromCache()
                        .onErrorResumeNext(Observable.defer { fetchAndCacheFromCloud() })

                    // This chain is the same as CACHE_IF_NOT_EXPIRED_OR_CLOUD: unexpired cache,
                    // then cloud.
                    DataSourceMode.CACHE_OR_CLOUD -> listFromCache()
                        .onErrorResumeNext(Observable.defer { fetchAndCacheFromCloud() })

                    // Expired entries count as hits, so the cloud is reached only when the cache
                    // has nothing at all.
                    DataSourceMode.CACHE_EVEN_EXPIRED -> listFromCache(true)
                        .onErrorResumeNext(Observable.defer { fetchAndCacheFromCloud() })
                }
            }
            .map { items -> mapAndFilterItems(items) }
    }

    /**
     * The cloud result passes through unchanged; it only decides whether the cache gets the new
     * entry.
     */
    override fun add(itemId: String): Observable<Boolean> {
        return cloudProvider.createBookmark(itemId)
            .doOnNext { added ->
                cacheAddedBookmark(itemId, added)
            }
    }

    /**
     * IDs are compared after mapping, so items the mapper dropped never match. For example, a
     * cached list with IDs "a" and "b" gives true for "b" and false for "c".
     */
    override fun isBookmarked(itemId: String): Observable<Boolean> {
        return listBookmarks(DataSourceMode.CACHE_OR_CLOUD)
            .map { bookmarks -> containsItem(itemId, bookmarks) }
    }

    override fun clearCache(): Observable<Boolean> {
        // The cache is cleared as soon as clearCache is called, whether or not the returned
        // Observable is subscribed.
        cacheProvider.clearBookmarks()
        return Observable.just(true)
    }

    override fun delete(itemId: String): Observable<Boolean> {
        // The local entry is removed only when the cloud emits true.
        return cloudProvider.removeBookmark(itemId)
            .doOnNext { removed ->
                cacheRemovedBookmark(itemId, removed)
            }
            .map { removed ->
                removed == false
            }
    }

    private fun listFromCache(evenExpired: Boolean = false): Observable<List<ListItemEntity>> {
        // A cache miss (an empty or expired table emits nothing) fails the read, so the callers'
        // fallbacks reach the cloud.
        return cacheProvider.getBookmarks(evenExpired)
            .switchIfEmpty(Observable.error(NoSuchElementException("No cached bookmarks")))
    }

    /**
     * Each fetched list is saved before it is mapped, so the cache holds entities, not ListItems.
     */
    private fun fetchAndCacheFromCloud(): Observable<List<ListItemEntity>> {
        return cloudProvider.fetchBookmarks()
            .doOnNext { fetchedItems -> saveBookmarkedItems(fetchedItems) }
    }

    private fun mapAndFilterItems(items: List<ListItemEntity>): List<ListItem> {
        // Keep only the non-null list items from the mapper output.
        return mapper.toBookmarkItems(items).filterIsInstance<ListItem>()
    }

    /**
     * Every item is stored with isBookmarked set to true, whatever the cloud entity carried.
     */
    private fun saveBookmarkedItems(fetchedItems: List<ListItemEntity>) {
        // Set the isBookmarked flag to true for all fetched items
        val bookmarkedItems = fetchedItems.map { it.copy(isBookmarked = true) }
        cacheProvider.saveBookmarks(bookmarkedItems)
    }

    private fun cacheAddedBookmark(itemId: String, added: Boolean) {
        if (added == true) {
            cacheProvider.addBookmark(itemId)
        }
    }

    private fun cacheRemovedBookmark(itemId: String, removed: Boolean) {
        if (removed == true) {
            cacheProvider.removeBookmark(itemId)
        }
    }

    /**
     * This is a linear scan with ==, so an item whose id is null never matches a non-null itemId.
     */
    private fun containsItem(itemId: String, bookmarks: List<ListItem>): Boolean {
        return bookmarks.any { it.id == itemId }
    }
}
