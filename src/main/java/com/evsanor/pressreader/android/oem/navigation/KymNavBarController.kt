/*
 * Builds a four-tab navigation bar with local store, home, my library and more, added in that
 * order. Each tab's click calls the matching opener on the shared navigation controller with the
 * main router fragment. Analytics names come from a mapper created once per controller.
 */
package com.evsanor.pressreader.android.oem.navigation

import android.content.Context
import android.view.ViewGroup

import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.navigation.NavigationBarController
import com.evsanor.pressreader.android.oem.R

class KymNavBarController(appConfiguration: AppConfiguration, navigation: OemNavigationController) :
    OemNavBarController(appConfiguration, navigation) {

    /**
     * The getter reads the mapper field each time, so every access returns the same instance
     * created at construction.
     */
    override val analyticsMapper: OemAnalyticsNavigationBarButtonNameMapper
        get() = mapper

    private val mapper = OemAnalyticsNavigationBarButtonNameMapper()

    /**
     * dialogRouterFragment is accepted, but every button added here targets routerFragment.
     */
    override fun setupNavigationBar(
        routerFragment: RouterFragment?,
        dialogRouterFragment: RouterFragment?,
        context: Context,
        navigationBar: ViewGroup
    ) {
        addNavigationButton(
            R.id.tab_local_store,
            NavigationBarController.NavigationBarButtonName.LOCAL_STORE,
            context,
            navigationBar,
            R.string.catalog_title,
            R.drawable.ic_home,
            R.drawable.ic_home_filled
        ) {
            navigation.openLocalStore(
                routerFragment
            )
        }
        addNavigationButton(R.id.tab_home, NavigationBarController.NavigationBarButtonName.HOME, context, navigationBar, R.string.navigation_home, R.drawable.ic_outline_star_border_24, R.drawable.ic_baseline_star_24) {
            navigation.openHome(
                routerFragment
            )
        }
        addNavigationButton(R.id.tab_my_library, NavigationBarController.NavigationBarButtonName.MY_LIBRARY, context, navigationBar, R.string.navigation_my_library, R.drawable.ic_mylibrary, R.drawable.ic_mylibrary_filled) {
            navigation.openLibrary(
                routerFragment
            )
        }
        // More passes the same drawable twice, so its icon looks the same whether or not it is
        // selected.
        addNavigationButton(R.id.tab_more, NavigationBarController.NavigationBarButtonName.MORE, context, navigationBar, R.string.navigation_more, R.drawable.ic_more, R.drawable.ic_more) {
            navigation.openMore(routerFragment)
        }
    }
}
