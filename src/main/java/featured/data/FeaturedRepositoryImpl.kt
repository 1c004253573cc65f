/*
 * Fetches featured catalog content from the online services host by joining its base URL with a
 * fixed path, then passing the query params and an access token to the search API, with the call
 * wrapped by safeApiCall.
 */
package featured.data

import catalog.api.SearchApi
import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.core.utils.safeApiCall
import com.lanvinix.pressreader.android.domain.model.params.GeneralCategoryApiParams
import javax.inject.Inject

internal class FeaturedRepositoryImpl @Inject constructor(
    private val featuredService: SearchApi,
    private val onlineServicesAccessTokenProvider: OnlineServicesAccessTokenProvider
) : FeaturedRemoteDataSource {

    private companion object {
        const val FEATURED_PATH = "catalog/v1/featured"
    }

    private fun buildUrl(path: String): String {
        val url = ResourceUrl.ONLINE_SERVICES.url
        // A null base URL yields just the relative path, for example "catalog/v1/featured".
        return "${url ?: ""}$path"
    }

    override suspend fun fetchFeatured(params: GeneralCategoryApiParams) = safeApiCall(
        call = { featuredService.search(buildUrl(FEATURED_PATH), params.toMap(), onlineServicesAccessTokenProvider.getAccessToken()) }
    )
}
