package app.content2

import app.bookmarks2.MenuByNameQuery
import app.codec.ExpiringValue
import app.log.logError
import app.log.logText
import app.log.logThrowable
import ch.welvalia.data.datasource.mapper.CategoryMapper
import com.apollographql.apollo.ApolloClient
import javax.inject.Inject
import q3.b_2
import wf.r_2

/**
 * Fetches menu from network.
 */
class MenuRepository @Inject constructor(
        private val apolloClient: ApolloClient,
        private val mapper: CategoryMapper) {

    fun fetchMenuCategories(): r_2<*> {
        logText("Fetch categories")
        // The menu is looked up by the fixed name "app-menu".
        return b_2.e(apolloClient.query(MenuByNameQuery.builder().setName("app-menu").build()))
                .x { logTypes(it) }
                .Y { extractMenuList(it) }
                .x { it.logCategoriesFetched() }
                .v { logThrowable(it) }
                .L { it.asIterable() }
                .D { it.isValidMenuItem() }
                .u0()
                .F { mapMenu(it) }
                .U()
    }

    /**
     * An item lacking either a title or a link is invalid. Only items with both are meant to reach
     * mapMenu.
     */
    private fun MenuByNameQuery.Item.isValidMenuItem() = title != null && link != null

    private fun mapMenu(response: List<*>): List<*> = mapper.toCategoryEntities(response)

    private fun logTypes(response: ExpiringValue<*>) {
        response.errors?.map { it.message }?.toList()?.forEach { logError(it) }
    }

    private fun extractMenuList(response: ExpiringValue<*>): List<MenuByNameQuery.Item>? {
        // With null data or a null menuByName, the result is null instead of an exception.
        val menuData = (response.data as MenuByNameQuery.Data?)?.menuByName
        return menuData?.items
    }

    /**
     * The label makes the repository the receiver of logText, while $this is the list.
     */
    private fun List<*>?.logCategoriesFetched() = this@MenuRepository.logText("Categories fetched $this")
}
