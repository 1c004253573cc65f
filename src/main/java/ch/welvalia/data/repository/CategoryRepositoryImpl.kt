/*
 * Loads menu categories according to a DataSourceMode, reading from the category cache, the cloud
 * menu API, or both. Every cloud result is saved to the cache before it is passed on, and
 * whichever source answers, its output is turned into menu items by mapper.toMenuItems.
 * CLOUD_OR_CACHE_IF_FAILED and CACHE_IF_NOT_EXPIRED_OR_CLOUD have their own chains. Every other
 * mode goes through the else branch, which tries the unexpired cache, then the cloud, then the
 * expired cache, and finally reports an IOException.
 */
package ch.welvalia.data.repository

import app.cache.repository.CategoryCache
import app.content2.MenuRepository
import gateway.CategoryGateway
import ch.welvalia.data.datasource.mapper.CategoryMapper
import java.io.IOException
import javax.inject.Inject
import model.DataSourceMode
import io.reactivex.Observable

/**
 * CategoryRepositoryImpl is
 * concrete implementation for [CategoryGateway]
 *
 * @param categoriesCloudProvider input items by network API
 * @param categoriesCacheProvider handle cache/database items
 * @param mapper associated mapper
 */
internal class CategoryRepositoryImpl @Inject constructor(
    private val categoriesCloudProvider: MenuRepository,
    private val categoriesCacheProvider: CategoryCache,
    private val mapper: CategoryMapper
) : CategoryGateway {
    override fun listCategories(dataSourceMode: DataSourceMode) =
        Observable.just(dataSourceMode).flatMap {
            when (dataSourceMode) {
                // Cloud first; a cloud error of any kind falls back to the cache with expired
                // entries allowed.
                DataSourceMode.CLOUD_OR_CACHE_IF_FAILED -> fetchCategoriesFromCloud().onErrorResumeNext { _: Throwable -> categoriesFromCache(true) }

                // defer means the cloud is reached only when the unexpired cache read errors.
                DataSourceMode.CACHE_IF_NOT_EXPIRED_OR_CLOUD ->
                    categoriesFromCache().onErrorResumeNext(Observable.defer { fetchCategoriesFromCloud() })

                else -> categoriesFromCache().onErrorResumeNext(Observable.defer { fetchCloudWithFallback() })
            }
        }.map { mapper.toMenuItems(it) } // Use the mapper to handle the transformation

    /**
     * The result comes straight from the cache provider; no empty check is added here.
     */
    private fun categoriesFromCache(evenExpired: Boolean = false) = categoriesCacheProvider.getCategories(evenExpired)

    /**
     * Each emitted cloud result is saved to the cache before it goes downstream.
     */
    private fun fetchCategoriesFromCloud() = categoriesCloudProvider.fetchMenuCategories()
        .doOnNext {
            categoriesCacheProvider.saveCategories(it)
        }

    /**
     * The second handler replaces any error from the expired-cache fallback with one fixed
     * IOException, so the caller never sees the original cloud error.
     */
    private fun fetchCloudWithFallback() =
        fetchCategoriesFromCloud().onErrorResumeNext { _: Throwable -> categoriesFromCache(true) }.onErrorResumeNext(
            Observable.error(
                IOException("No Internet and empty cache")
            )
        )
}
