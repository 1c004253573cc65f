/*
 * Chooses the navigation bar controller from the app build flag: the Kym variant when isKyoskoymas
 * is set, and otherwise the base OEM controller. Both share one navigation controller.
 */
package com.evsanor.pressreader.android.oem.navigation

import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.navigation.NavigationBarController

class NavBarControllerFactory(
    private val appConfiguration: AppConfiguration,
    private val navigation: OemNavigationController,
) {
    fun create(): NavigationBarController {
        return if (appConfiguration.appBuild.isKyoskoymas) {
            KymNavBarController(appConfiguration, navigation)
        } else {
            OemNavBarController(appConfiguration, navigation)
        }
    }
}
