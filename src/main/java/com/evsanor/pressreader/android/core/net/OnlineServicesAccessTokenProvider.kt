/*
 * Supplies the online access token for the primary service, fetching it through AuthService only
 * when a primary service exists and is reachable, and returning an empty string otherwise.
 */
package com.evsanor.pressreader.android.core.net

import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.ServiceReachability
import javax.inject.Inject

class OnlineServicesAccessTokenProvider @Inject constructor(
        private val serviceManager: ServiceManager,
        private val serviceReachability: ServiceReachability) {

    fun getAccessToken(): String {
        val primaryService = serviceManager.primaryService
        return if (primaryService != null && serviceReachability.isReachable(primaryService)) {
            AuthService.getOnlineToken(primaryService)
        } else {
            ""
        }
    }
}
