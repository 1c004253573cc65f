/*
 * Fetches the cobranding configuration and the notification titles from the online services host.
 * Each public method builds an address from the ONLINE_SERVICES base plus a fixed relative path.
 * It reads the current access token and hands the matching Retrofit call to safeApiCallFlow.
 */
package com.evsanor.pressreader.android.core.cobranding.data.datasource

import com.evsanor.pressreader.android.core.cobranding.data.api.CoBrandingConfigurationServices
import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.core.utils.safeApiCallFlow

import javax.inject.Inject

class CoBrandingConfigurationRemoteDataSource @Inject constructor(
    private val coBrandingConfigurationServices: CoBrandingConfigurationServices,
    private val onlineServicesAccessTokenProvider: OnlineServicesAccessTokenProvider,
) {

    suspend fun getCoBrandingConfiguration()= safeApiCallFlow {
        val urlPath = getBaseUrl(CO_BRANDING_PATH)
        coBrandingConfigurationServices.getCoBranding(
            urlPath,
            onlineServicesAccessTokenProvider.getAccessToken()
        )
    }

    suspend fun getNotificationTitles() = safeApiCallFlow {
        val urlPath = getBaseUrl(GET_NOTIFICATION)
        coBrandingConfigurationServices.getNotificationTitles(
            urlPath,
            onlineServicesAccessTokenProvider.getAccessToken()
        )
    }

    private fun getBaseUrl(path: String): String {
        // plus inserts no separator, so the base URL must end with a slash. If the base is null,
        // orEmpty leaves only the relative path, for example "SponsorshipManager/GetCobranding".
        return ResourceUrl.ONLINE_SERVICES.getUrl().orEmpty().plus(path)
    }

    private companion object {
        /**
         * Relative paths appended to the online services base address by getBaseUrl.
         */
        const val CO_BRANDING_PATH = "SponsorshipManager/GetCobranding"
        const val GET_NOTIFICATION = "SponsorshipManager/GetNotificationTitles"
    }
}
