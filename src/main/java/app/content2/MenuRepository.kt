/*
 * Loads the menu named "app-menu" and emits it once as a list of CategoryEntity. Items lacking a
 * title or link are dropped before mapping, and toList gathers the remaining items so the mapper
 * receives the whole filtered menu in one call.
 */
package app.content2

import app.bookmarks2.MenuByNameQuery
import com.apollographql.apollo.api.Response
import app.log.logError
import app.log.logText
import app.log.logThrowable
import ch.welvalia.data.datasource.entity.CategoryEntity
import ch.welvalia.data.datasource.mapper.CategoryMapper
import com.apollographql.apollo.ApolloClient
import javax.inject.Inject
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Observable

/**
 * Fetches menu from network.
 */
class MenuRepository @Inject constructor(
        private val apolloClient: ApolloClient,
        private val mapper: CategoryMapper) {

    fun fetchMenuCategories(): Observable<List<CategoryEntity>> {
        logText("Fetch categories")
        return Rx2Apollo.from(apolloClient.query(MenuByNameQuery.builder().name("app-menu").build()))
                .doOnNext { logTypes(it) }
                .map { extractMenuList(it) }
                .doOnNext { it.logCategoriesFetched() }
                .doOnError { logThrowable(it) }
                .flatMapIterable { it.asIterable() }
                .filter { it.isValidMenuItem() }
                .toList()
                .map { mapMenu(it) }
                .toObservable()
    }

    /**
     * Both fields must be non-null for an item to reach CategoryMapper.
     */
    private fun MenuByNameQuery.Item.isValidMenuItem() = title != null && link != null

    private fun mapMenu(response: List<MenuByNameQuery.Item>): List<CategoryEntity> = mapper.toCategoryEntities(response)

    private fun logTypes(response: Response<*>) {
        response.errors?.map { it.message }?.toList()?.forEach { logError(it) }
    }

    private fun extractMenuList(response: Response<*>): List<MenuByNameQuery.Item>? {
        val menuData = (response.data as MenuByNameQuery.Data?)?.menuByName
        return menuData?.items
    }

    private fun List<*>?.logCategoriesFetched() = this@MenuRepository.logText("Categories fetched $this")
}
