/*
 * Loads the article list of a category from a cache, the cloud or both, in the order a
 * DataSourceMode sets, and turns the raw entities into display items. loadList picks a branch
 * through loadByMode. Every cloud path runs through fetchFromCloud, which stores each received
 * list in the cache under the category id, so later cache reads see it. Fallbacks are wrapped in
 * Observable.defer, so a cloud request is only built once the cache turns out empty.
 */
package ch.welvalia.data.repository

import app.cache.repository.ListItemCache
import app.content2.CategoryRepository
import ch.welvalia.data.datasource.mapper.ListItemMapper
import ch.welvalia.data.datasource.entity.ListItemEntity
import gateway.ArticleListRepository
import java.io.IOException
import javax.inject.Inject
import model.Category2
import model.DataSourceMode
import io.reactivex.Observable

class ListRepositoryImpl @Inject constructor(
    private val listCloudProvider: CategoryRepository,
    private val listCacheProvider: ListItemCache,
    private var mapper: ListItemMapper
) : ArticleListRepository {

    /**
     * The mode is emitted and resolved inside flatMap, so the source chain is only built on
     * subscription; each emitted entity list is then passed with the category to
     * mapper.buildDisplayItems.
     */
    override fun loadList(category: Category2, dataSourceMode: DataSourceMode): Observable<List<Any>> =
        Observable.just(dataSourceMode)
            .flatMap { mode ->
                loadByMode(dataSourceMode, category, mode)
            }
            .map { list ->
                mapper.buildDisplayItems(list, category)
            }

    private fun loadByMode(
        mode: DataSourceMode,
        category: Category2,
        resolvedMode: DataSourceMode
    ): Observable<List<ListItemEntity>> = when (mode) {

        // A fresh cache entry wins; only when the cache completes without one is the cloud asked.
        DataSourceMode.CACHE_IF_NOT_EXPIRED_OR_CLOUD ->
            listFromCache(category)
                .switchIfEmpty(
                    Observable.defer { cloudSource(category) }
                )

        // Even an expired cache entry is accepted here, so the cloud is used only when nothing is
        // cached.
        DataSourceMode.CACHE_EVEN_EXPIRED ->
            listFromCache(category, true)
                .switchIfEmpty(
                    Observable.defer { cloudFallback(category) }
                )

        // Any cloud error is replaced by the cache, including expired entries, and the error
        // itself is passed on only when the cache has no entry.
        DataSourceMode.CLOUD_OR_CACHE_IF_FAILED ->
            fetchFromCloud(category)
                .onErrorResumeNext { error: Throwable ->
                    fallbackToCache(category, error)
                }

        // The fresh cache is tried first, then the cloud. If the cloud fails, an expired entry is
        // used, and if that leaves nothing, or the cloud completes without a list, the stream ends
        // with an IOException.
        DataSourceMode.CACHE_OR_CLOUD ->
            listFromCache(category)
                .switchIfEmpty(
                    Observable.defer { loadCacheOrCloud(category) }
                )
    }

    private fun listFromCache(category: Category2, includeExpired: Boolean = false) =
        listCacheProvider.getListItems(category.categoryId, includeExpired)

    private fun cloudSource(category: Category2) =
        fetchFromCloud(category)

    private fun cloudFallback(category: Category2) =
        fetchFromCloud(category)

    // Every list received from the cloud is also written to the cache.
    private fun fetchFromCloud(category: Category2): Observable<List<ListItemEntity>> {
        return listCloudProvider.fetchCategoryOrSubcategories(category)
            .doOnNext { list ->
                cacheList(category, list)
            }
    }

    /**
     * Expired entries count here, and the original cloud error reaches the subscriber only when
     * the cache emits nothing.
     */
    private fun fallbackToCache(
        category: Category2,
        error: Throwable
    ): Observable<List<ListItemEntity>> =
        listFromCache(category, true)
            .switchIfEmpty(Observable.error(error))

    private fun loadCacheOrCloud(category: Category2) =
        fetchFromCloud(category)
            .onErrorResumeNext { error: Throwable ->
                listFromCache(category, true)
            }
            .switchIfEmpty(
                Observable.error(
                    IOException("No Internet and empty cache $category")
                )
            )

    private fun cacheList(category: Category2, list: List<ListItemEntity>) {
        listCacheProvider.saveListItems(category.categoryId, list)
    }
}
