/*
 * Builds request URLs for the featured-content catalog and issues the Retrofit calls, each inside
 * the block passed to safeApiCallFlow. getUrl picks which service to address from ServiceLocator
 * on every call, so the host can change between requests as reachability changes. The two list
 * calls also read the access token inside that block, together with the URL.
 */
package com.evsanor.pressreader.android.v3.featured.data.dataSource

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.core.utils.safeApiCallFlow
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.v3.featured.data.api.FeaturedContentServices
import javax.inject.Inject

class FeaturedContentRemoteDataSource @Inject constructor(
    private val featuredContentServices: FeaturedContentServices,
    private val accessTokenProvider: OnlineServicesAccessTokenProvider
) {

    companion object {
        private const val PATH_DOCUMENT = "catalog/v1/documents"

        private const val PATH_CATALOG_FEATURED_HOT_SPOT = "catalog/v1/featured/hotspot"

        private const val PATH_CATALOG_FEATURED = "catalog/v1/featured"
    }

    private fun getUrl(path: String) : String {
        // When offline services are reported available, the first entry of offlineServices is
        // used, and that list must be non-empty because first() throws on an empty list; otherwise
        // primaryService is addressed.
        val service: Service? = if (ServiceLocator.getInstance().serviceReachability.isOfflineAvailable()) {
            ServiceLocator.getInstance().serviceManager.offlineServices.first()
        } else {
            ServiceLocator.getInstance().serviceManager.primaryService
        }

        // The path is appended with no separator, so the slash between base and path has to come
        // from getOnlineViewUrl; for id 42 the document path becomes catalog/v1/documents/42.
        return ResourceUrl.ONLINE_SERVICES.getOnlineViewUrl(service) + path
    }

    fun getDocument(id: Int) = safeApiCallFlow {
        val url = getUrl("$PATH_DOCUMENT/$id")
        featuredContentServices.getDocument(url)
    }

    fun getFeaturedContentHotSpot() = safeApiCallFlow {
        val url = getUrl(PATH_CATALOG_FEATURED_HOT_SPOT)
        // Only the first page of up to 100 items is ever requested; items past the hundredth are
        // not fetched by this method.
        val offset = 0
        val limit = 100
        val accessToken = accessTokenProvider.getAccessToken()
        featuredContentServices.getFeaturedByHotSpot(url, offset, limit, accessToken)
    }

    fun getFeaturedContentRecommended() = safeApiCallFlow {
        val url = getUrl(PATH_CATALOG_FEATURED)
        // This uses the same fixed window as the hotspot call: offset 0 and at most 100 items.
        val offset = 0
        val limit = 100
        val accessToken = accessTokenProvider.getAccessToken()
        featuredContentServices.getRecommended(url, offset, limit, accessToken)
    }
}
