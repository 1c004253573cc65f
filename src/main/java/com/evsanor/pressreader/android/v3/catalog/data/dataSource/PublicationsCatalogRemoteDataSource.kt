/*
 * Builds each request URL from the online-services base and a fixed path, attaches the current
 * access token, and wraps the Retrofit call in safeApiCallFlow for the repository to map. Both
 * calls share getUrl, so any change to the base affects both.
 */
package com.evsanor.pressreader.android.v3.catalog.data.dataSource

import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.core.utils.safeApiCallFlow
import com.evsanor.pressreader.android.v3.catalog.data.api.PublicationsCatalogServices
import javax.inject.Inject

class PublicationsCatalogRemoteDataSource @Inject constructor(
    private val publicationsCatalogServices: PublicationsCatalogServices,
    private val accessTokenProvider: OnlineServicesAccessTokenProvider
) {

    private fun getUrl(path: String) = buildString {
        // When the base URL is null, an empty string is appended, and the result is just the
        // relative path.
        append(ResourceUrl.ONLINE_SERVICES.url ?: "")
        append(path)
    }

    fun getCatalogRoot() =
        safeApiCallFlow {
            // The token is read inside the block passed to safeApiCallFlow, so it is fetched
            // whenever that block runs.
            publicationsCatalogServices
                .getRootCatalog(getUrl(PATH_NAVIGATION_GROUPS), listOf(
                    "publicationTypes",
                    "countries",
                    "languages",
                    "BaseContentCatalog",
                ), accessTokenProvider.getAccessToken()
            )
        }

    fun getRecentlyRead() =
        safeApiCallFlow {
            publicationsCatalogServices
                .getRecentlyRead(getUrl(PATH_RECENTLY_READ), accessTokenProvider.getAccessToken(),
                )
        }

    /**
     * The paths have no leading slash and are joined by plain concatenation, so any separator must
     * come from the base URL.
     */
    private companion object {
        const val PATH_NAVIGATION_GROUPS = "catalog/navigationgroups"
        const val PATH_RECENTLY_READ = "user/getlatestreadissues"
    }
}
