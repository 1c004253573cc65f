/*
 * Builds catalog requests against the online-services base URL and sends them through CatalogApi,
 * wrapping each in safeApiCall or, for navigation groups, safeApiCallFlow. Every request appends a
 * fixed path to the base URL and attaches an access token. That token is read from the provider
 * inside the block, per request. getRootCatalog and getNavigationGroups share one endpoint and
 * differ in root list and filters.
 */
package app.catalog3

import catalog.api.CatalogApi
import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.core.utils.safeApiCall
import com.evsanor.pressreader.android.core.utils.safeApiCallFlow
import com.lanvinix.pressreader.android.domain.model.params.GeneralCategoryApiParams
import javax.inject.Inject

class CatalogRepositoryImpl @Inject constructor(
    private val catalogServices: CatalogApi,
    private val accessTokenProvider: OnlineServicesAccessTokenProvider
) : ArticleRepository {

    /**
     * Appends the path to the base URL as is; a null base URL leaves only the path.
     */
    private fun buildServiceUrl(path: String) =
        StringBuilder()
            .append(ResourceUrl.ONLINE_SERVICES.url.orEmpty())
            .append(path)
            .toString()

    override suspend fun getPublications(
        params: GeneralCategoryApiParams
    ) = safeApiCall {
        // The params feed the request twice: once as a query map and once as a separate categories
        // list.
        catalogServices.searchCatalog(
            url = buildServiceUrl("catalog/publications"),
            queries = params.toMap(),
            categories = params.getCategoriesList(),
            accessToken = accessTokenProvider.getAccessToken()
        )
    }

    override suspend fun getRecentlyRead() = safeApiCall {
        catalogServices.getRecentlyRead(
            url = buildServiceUrl("user/getlatestreadissues"),
            accessToken = accessTokenProvider.getAccessToken()
        )
    }

    /**
     * Not suspend: the request is built inside safeApiCallFlow's block, and that call's result is
     * returned.
     */
    override fun getNavigationGroups(categories: List<String>, path: String) =
        safeApiCallFlow {
            catalogServices.getRootCatalog(
                url = buildServiceUrl("catalog/navigationgroups"),
                root = listOf("BaseContentCatalog", "countries", "languages"),
                categories = categories,
                path = path,
                accessToken = accessTokenProvider.getAccessToken()
            )
        }

    /**
     * Same endpoint as getNavigationGroups, but publicationTypes is added to the roots and no
     * categories or path are passed.
     */
    override suspend fun getRootCatalog() = safeApiCall {
        catalogServices.getRootCatalog(
            url = buildServiceUrl("catalog/navigationgroups"),
            root = listOf("publicationTypes", "BaseContentCatalog", "countries", "languages"),
            accessToken = accessTokenProvider.getAccessToken()
        )
    }
}
