/*
 * Decides whether a service's server can be reached by sending a ping request without auth or
 * client info, and retries once with a longer second timeout. A missing network connection
 * short-circuits to false, and instant-app mode short-circuits to true without any ping.
 */
package com.evsanor.pressreader.android.core.net

import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.net.exception.ResponseException
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ReachabilityService @Inject constructor(appConfiguration: AppConfiguration) {

    private val isInstantApp = appConfiguration.appMode.isInstantApp

    private fun isServerReachableInternal(service: Service?, timeout: Int): Boolean {
        val httpRequestHelper = HttpRequestHelper("ping").setAppendAuthInfo(false).setAppendClientInfo(false)
        return try {
            httpRequestHelper.sendRequest(service, timeout)
            true
        } catch (ex: ResponseException) {
            Timber.e(ex)
            // A ResponseException still counts as reachable; only other exceptions return false.
            true
        } catch (ex: Exception) {
            Timber.e(ex)
            false
        }
    }

    fun isServerReachable(service: Service?, timeout: Int): Boolean {
        if (!NetworkConnectionManager.isNetworkAvailable()) {
            return false
        }

        val isOffline = service?.isOffline == true

        // Example: an offline service given timeout 500 is pinged with 1000, then 5000, while an
        // online one given 500 is pinged with 500, then 30000. Offline timeouts already at or
        // above 1000 are kept.
        var timeoutToUse = timeout
        // In case service marked offline increase timeout
        if (isOffline && timeout < MINIMUM_OFFLINE_TIMEOUT) {
            timeoutToUse = MINIMUM_OFFLINE_TIMEOUT
        }

        // Verify connection once more time with a second timeout
        val secondTimeout = if (isOffline) MINIMUM_OFFLINE_SECOND_TIMEOUT else DEFAULT_SECOND_TIMEOUT

        // The second ping runs only if the first one fails.
        return isInstantApp || isServerReachableInternal(service, timeoutToUse) || isServerReachableInternal(service, secondTimeout)
    }

    companion object {
        private const val MINIMUM_OFFLINE_TIMEOUT: Int = 1000
        private const val MINIMUM_OFFLINE_SECOND_TIMEOUT: Int = 5000
        private const val DEFAULT_SECOND_TIMEOUT: Int = 30000
    }
}
