/*
 * Fetches the list items for a Category2 over GraphQL and maps them to ListItemEntity lists, using
 * one of two queries. When hasNoLink() is true, the subcategory query runs by categoryId and only
 * a DossierContent result yields articles. Otherwise the path query runs by link and its blocks
 * are mapped as sections. Each pipeline logs the response's GraphQL error messages, then extracts,
 * logs and maps the data.
 */
package app.content2

import app.bookmarks2.ListByPathQuery
import app.bookmarks2.SubcategoryByIdQuery
import com.apollographql.apollo.api.Response
import app.log.logError
import app.log.logText
import app.log.logThrowable
import ch.welvalia.data.datasource.entity.ListItemEntity
import ch.welvalia.data.datasource.mapper.ListItemMapper
import com.apollographql.apollo.ApolloClient
import model.Category2
import model.hasNoLink
import javax.inject.Inject
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Observable

/**
 * Fetches data from network with different queries based on type of category.
 */
class CategoryRepository @Inject constructor(
        private var apolloClient: ApolloClient,
        private var mapper: ListItemMapper
) {

    /**
     * This is the only public entry point, and it picks the pipeline, so callers need not know
     * which query a category needs.
     */
    fun fetchCategoryOrSubcategories(category: Category2): Observable<List<ListItemEntity>> =
            if (category.hasNoLink()) fetchSubcategoryList(category) else fetchCategoryList(category)

    private fun fetchCategoryList(category: Category2): Observable<List<ListItemEntity>> {
        logText("Fetch category list $category")
        // link!! is evaluated while the query is built, before any Observable exists, so a null
        // link throws to the caller instead of reaching onError. doOnError sits before
        // mapCategories, so a failure in section mapping is not logged by it.
        return Rx2Apollo.from(apolloClient.query(ListByPathQuery.builder().setLink(category.link!!).build()))
                .doOnNext { logTypes(it) }
                .map { extractCategories(it) }
                .doOnNext { it.logCategoriesFetched() }
                .doOnError { logThrowable(it) }
                .map { mapCategories(category, it) }
    }

    /**
     * A null list is treated as empty, and elements that are not BlocksByPath are dropped before
     * mapSections sees them.
     */
    private fun mapCategories(category: Category2, response: List<*>?): List<ListItemEntity> =
            mapper.mapSections(category.categoryId, response.orEmpty().filterIsInstance<ListByPathQuery.BlocksByPath>())

    private fun logTypes(response: Response<*>) {
        response.errors?.map { it.message }?.toList()?.forEach { logError(it) }
    }

    private fun extractCategories(response: Response<*>): List<*>? {
        val categoryData = (response.data as ListByPathQuery.Data?)
        return categoryData?.blocksByPath
    }

    private fun List<*>?.logCategoriesFetched() = this@CategoryRepository.logText("List fetched $this")

    private fun fetchSubcategoryList(category: Category2): Observable<List<ListItemEntity>> {
        logText("Fetch subcategory list $category")
        return Rx2Apollo.from(apolloClient.query(SubcategoryByIdQuery.builder().id(category.categoryId).build()))
                .doOnNext { logTypes(it) }
                .map { extractSubcategoryItem(it) }
                .filter { isDossierContent(it) }
                .map { it as SubcategoryByIdQuery.DossierContent }
                .map { it.articles }
                .doOnNext { logText("Subcategory list fetched $it") }
                .doOnError { logThrowable(it) }
                .map { mapper.mapListItems(category.categoryId, it) }
    }

    private fun isDossierContent(item: SubcategoryByIdQuery.Content2) = item is SubcategoryByIdQuery.DossierContent

    private fun extractSubcategoryItem(response: Response<*>) =
            (response.data as SubcategoryByIdQuery.Data?)?.contentById

}
