/*
 * Picks the navigation controller from the app build. Kyoskoymas builds get a
 * KyMNavigationController, which receives a KymAuthenticationToken built from the shared
 * serviceManager along with the newspaper database adapter. Every other build gets a plain
 * OemNavigationController, which needs neither.
 */
package com.evsanor.pressreader.android.oem.navigation

import android.content.Context
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.navigation.fragment.FragmentFactory
import com.evsanor.pressreader.android.oem.authentication.KymAuthenticationToken

class PageControllerFactory(
    private val context: Context,
    private val appConfiguration: AppConfiguration,
    val serviceManager: ServiceManager,
    private val newspaperProvider: NewspaperDbAdapter,
    private val serviceReachability: ServiceReachability,
    private val fragmentFactory: FragmentFactory
) {

    /**
     * Nothing is cached, so each call constructs a new controller and, on Kyoskoymas builds, a new
     * authentication token as well.
     */
    fun create(): OemNavigationController =
        if (appConfiguration.appBuild.isKyoskoymas) {
            KyMNavigationController(
                context,
                appConfiguration,
                KymAuthenticationToken(serviceManager),
                newspaperProvider,
                serviceManager,
                serviceReachability,
                fragmentFactory
            )
        } else {
            OemNavigationController(
                context,
                appConfiguration,
                serviceManager,
                serviceReachability,
                fragmentFactory
            )
        }
}
