/*
 * Implements the remote favorites data source by calling the publication API at the
 * online-services base URL, fetching the access token again on each call. Each request is wrapped
 * in safeApiCall, so its outcome comes back as a Result. Adding and deleting use the same API
 * method and differ only in the endpoint path.
 */
package favorites

import catalog.api.PublicationApi
import com.lanvinix.pressreader.android.data.api.model.publication.FavoriteDto
import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.core.utils.safeApiCall
import javax.inject.Inject

class MyNewspapersService @Inject constructor(
    private val favoritesServices: PublicationApi,
    private val onlineServicesAccessTokenProvider: OnlineServicesAccessTokenProvider
) : FavoriteRemoteDataSource {

    override suspend fun getMyNewspapers(): Result<List<FavoriteDto>> =
        safeApiCall {
            favoritesServices.getPublicationInfo(
                buildUrl("mynewspapers/GetMyNewspapers"),
                onlineServicesAccessTokenProvider.getAccessToken()
            )
        }

    override suspend fun addByCid(cid: String): Result<Unit> =
        safeApiCall {
            favoritesServices.getPublicationByCid(
                buildUrl("mynewspapers/AddByCid"),
                cid,
                onlineServicesAccessTokenProvider.getAccessToken()
            )
        }

    override suspend fun deleteMyNewspaper(cid: String): Result<Unit> =
        safeApiCall {
            favoritesServices.getPublicationByCid(
                buildUrl("mynewspapers/DeleteMyNewspaper"),
                cid,
                onlineServicesAccessTokenProvider.getAccessToken()
            )
        }

    /**
     * If the online-services URL is null, the path is used on its own. For example,
     * "mynewspapers/AddByCid" would then be passed as a relative URL.
     */
    private fun buildUrl(path: String) = (ResourceUrl.ONLINE_SERVICES.url ?: "") + path

    private companion object
}
