/*
 * Switches the app between the production server and a chosen debug server, and resets what
 * depends on the old server. Turning debug mode on does several things: it plants one Timber
 * logcat tree held in a process-wide variable, points HttpRequestHelper at the stored debug
 * server, restarts resource URL downloads, clears the request cache, reauthorizes the device for
 * the primary service and reloads each service's catalog. Turning it off uproots the tree and
 * restores the productive server. Picking another debug server repeats the same reset after
 * updating the stored name and the service mapper.
 */
package com.evsanor.pressreader.android.settings.repository

import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager
import com.evsanor.pressreader.android.core.catalog.CatalogManager
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.logger.AndroidLogcatTree
import com.evsanor.pressreader.android.core.net.HttpRequestHelper
import com.evsanor.pressreader.android.core.net.PRRequestCache
import com.evsanor.pressreader.android.core.resources.ResourceUrlDownloader
import com.evsanor.pressreader.android.network.requesthelper.ServiceMapper
import timber.log.Timber
import javax.inject.Inject

/**
 * Declared at top level, so every DebugDataRepository instance in the process shares it. Because
 * of this, the null check in enableDebugMode plants at most one tree across repeated enables, and
 * disabling uproots exactly the tree that was planted.
 */
private var debugLogcatTree: AndroidLogcatTree? = null

class DebugDataRepository @Inject constructor(
    private val userSettings: UserSettings,
    private val serviceMapper: ServiceMapper,
    private val resourceUrlDownloader: ResourceUrlDownloader,
    private val deviceAuthorizationManager: DeviceAuthorizationManager,
    private val serviceManager: ServiceManager
) : DebugRepository {

    /**
     * Plants a single logcat tree when debug mode is turned on and removes it when turned off.
     */
    override suspend fun enableDebugMode(enable: Boolean) {
        // The flag is stored before any other step, so the persisted setting reflects the request
        // even if a later step throws.
        userSettings.isDebugMode = enable
        if (enable) {
            if (debugLogcatTree == null) {
                debugLogcatTree = AndroidLogcatTree(false).also { Timber.plant(it) }
            }
        } else {
            debugLogcatTree?.let { Timber.uproot(it) }
            debugLogcatTree = null
        }
        // Only enabling runs the reset. Disabling just restores the productive server and leaves
        // caches, resource downloads and authorization as they are.
        if (enable) {
            HttpRequestHelper.setCurrentServer(userSettings.debugServerName)
            with(resourceUrlDownloader) {
                resetAll()
                downloadAsync()
            }
            PRRequestCache.clearCache()
            // The primary service is deauthorized first, so authorize() starts from no
            // authorization, and this happens after the server switch above.
            deviceAuthorizationManager.deauthorize(serviceManager.primaryService, false)
            deviceAuthorizationManager.authorize()
            for (service in serviceManager.services) {
                CatalogManager.get(service, true)
            }
        } else {
            HttpRequestHelper.restoreProductiveServer()
        }

    }

    /**
     * Runs the same deauthorize-then-authorize pair as the server reset, without changing the
     * server or clearing caches.
     */
    override suspend fun resetActivation() {
        deviceAuthorizationManager.deauthorize(serviceManager.primaryService, false)
        deviceAuthorizationManager.authorize()
    }

    /**
     * Returns the helper's service names as a List through toList.
     */
    override fun getAvailableServicesList(): List<String> {
        HttpRequestHelper.getServiceList().also {
            return it.toList()
        }
    }

    override fun getCurrentService(): String? = userSettings.debugServerName

    /**
     * indexOf gives -1 when the stored debug server name is not in the helper's list.
     */
    override fun getCurrentServicePosition(): Int {
        HttpRequestHelper.getServiceList().also {
            return it.indexOf(userSettings.debugServerName)
        }
    }

    /**
     * Persists the choice, points the HTTP helper and the service mapper at it, then runs the same
     * reset sequence as enabling debug mode. Unlike enableDebugMode, it neither checks nor changes
     * the debug flag.
     */
    override suspend fun updateCurrentService(serviceName: String) {
        userSettings.debugServerName = serviceName
        HttpRequestHelper.setCurrentServer(serviceName)
        serviceMapper.serviceKey = serviceName
        serviceMapper.setCurrentService(serviceName)
        with(resourceUrlDownloader) {
            resetAll()
            downloadAsync()
        }
        PRRequestCache.clearCache()
        deviceAuthorizationManager.deauthorize(serviceManager.primaryService, false)
        deviceAuthorizationManager.authorize()
        for (service in serviceManager.services) {
            CatalogManager.get(service, true)
        }
    }

}
