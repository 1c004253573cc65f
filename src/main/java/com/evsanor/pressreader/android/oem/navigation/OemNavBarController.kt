/*
 * Builds the app's navigation bar, taking its buttons either from a NavBarConfiguration item list
 * or from app mode and SDK settings. For configured items, the mapper turns each item type into a
 * default item that supplies the button id, name, fallback title, icons and click action. Without
 * a configuration, a fixed sequence of exit, home, local store, library and more buttons is added,
 * each behind its own flag. Click handlers call OemNavigationController or post an exit event on
 * RxBus, and updateNavigationBar leaves the bar as setupNavigationBar built it.
 */
package com.evsanor.pressreader.android.oem.navigation

import android.content.Context
import android.view.ViewGroup
import com.evsanor.pressreader.android.BaseActivity
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.navigation.NavigationBarController
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.publications.model.NavBarConfiguration
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.removeStringHubPrefix

/**
 * Open so subclasses can extend it; navigation is protected so they can reuse the same controller.
 */
open class OemNavBarController(
        private val appConfiguration: AppConfiguration,
    protected val navigation: OemNavigationController,
) : NavigationBarController() {

    override val analyticsMapper: OemAnalyticsNavigationBarButtonNameMapper = OemAnalyticsNavigationBarButtonNameMapper()

    /**
     * Built from the same navigation controller this class passes to its own fixed-button
     * handlers.
     */
    private val navBarConfigMenuItemMapper = OemNavBarConfigMenuItemMapper(navigation)

    override fun isNavigationBarVisible(): Boolean {
        // Outside SDK mode the bar is always visible; in SDK mode it shows only if at least one of
        // the six button flags is true, e.g. all false except showAccountsButton still shows it.
        return !appConfiguration.appMode.isSdkMode ||
                appConfiguration.sdkSettings.showExitButton ||
                appConfiguration.sdkSettings.showHomeFeedButton ||
                appConfiguration.sdkSettings.showCatalogButton ||
                appConfiguration.sdkSettings.showMyLibraryButton ||
                appConfiguration.sdkSettings.showSettingsButton ||
                appConfiguration.sdkSettings.showAccountsButton
    }

    override fun setupNavigationBar(
        routerFragment: RouterFragment?,
        dialogRouterFragment: RouterFragment?,
        context: Context,
        navigationBar: ViewGroup
    ) {
        // Configured items override title and icons of their default item; unknown types are skipped
        if (NavBarConfiguration.isConfigExists()) {
            // If the configuration exists but the item list is null, no buttons are added and the
            // fixed buttons below are not used either; items are added in list order.
            NavBarConfiguration.getNavBarItems()?.forEach { menuItem ->

                val defaultDummyItem = navBarConfigMenuItemMapper.getDefaultItem(menuItem.type ?: return@forEach) ?: return@forEach
                // A default item without a button name is also skipped, so it never reaches
                // addNavigationButton.
                val navButtonName = defaultDummyItem.navButtonName ?: return@forEach

                // The title strips the hub prefix and looks the rest up as a string resource in
                // the app package; getIdentifier returns 0 when there is no match, so the default
                // title is used. Each icon state calls getIcon separately and falls back to the
                // default icon for that state.
                addNavigationButton(
                    index = defaultDummyItem.id,
                    buttonName = navButtonName,
                    context = context,
                    navigationBar = navigationBar,
                    title = menuItem.title?.let { context.resources.getIdentifier(it.removeStringHubPrefix(), "string", context.packageName).takeIf { id -> id != 0 } } ?: defaultDummyItem.title,
                    iconResource = menuItem.icon?.let { navBarConfigMenuItemMapper.getIcon(context, it) }?.icon ?: defaultDummyItem.icon.icon,
                    activeIconResource = menuItem.icon?.let { navBarConfigMenuItemMapper.getIcon(context, it) }?.iconSelected ?: defaultDummyItem.icon.iconSelected
                ) {
                    // The default item's action gets the primary service from ServiceLocator, a
                    // false flag and the configured item's url.
                    defaultDummyItem.action(routerFragment, ServiceLocator.getInstance().serviceManager.primaryService, false, menuItem.url)
                }
            }
        }
        else {
            // Exit exists only in SDK mode and is added first; its id and false flag are passed
            // positionally.
            if (appConfiguration.appMode.isSdkMode && appConfiguration.sdkSettings.showExitButton) {
                addNavigationButton(
                    R.id.tab_exit,
                    false,
                    NavigationBarButtonName.EXIT,
                    context = context,
                    navigationBar = navigationBar,
                    title = R.string.sdk_exit_button_text,
                    iconResource = R.drawable.ic_m_sdk_exit,
                    activeIconResource = R.drawable.ic_m_sdk_exit
                ) {
                    RxBus.getDefault().postEvent(BaseActivity.ExitEvent())
                }
            }
            // Home is always added outside SDK mode; in SDK mode it needs showHomeFeedButton.
            if (!appConfiguration.appMode.isSdkMode || appConfiguration.sdkSettings.showHomeFeedButton) {
                addNavigationButton(
                    index = R.id.tab_home,
                    buttonName = NavigationBarButtonName.HOME,
                    context = context,
                    navigationBar = navigationBar,
                    title = R.string.navigation_home,
                    iconResource = R.drawable.ic_home,
                    activeIconResource = R.drawable.ic_home_filled
                ) {
                    navigation.openHome(routerFragment)
                }
            }

            // The local store depends only on showLocalStore, not on SDK mode or
            // showCatalogButton, and uses the search icon for both states.
            if (appConfiguration.showLocalStore()) {
                addNavigationButton(
                    index = R.id.tab_local_store,
                    buttonName = NavigationBarButtonName.LOCAL_STORE,
                    context = context,
                    navigationBar = navigationBar,
                    title = R.string.catalog_title,
                    iconResource = R.drawable.ic_search,
                    activeIconResource = R.drawable.ic_search
                ) {
                    navigation.openLocalStore(routerFragment)
                }
            }
            if (!appConfiguration.appMode.isSdkMode || appConfiguration.sdkSettings.showMyLibraryButton) {
                addNavigationButton(
                    index = R.id.tab_my_library,
                    buttonName = NavigationBarButtonName.MY_LIBRARY,
                    context = context,
                    navigationBar = navigationBar,
                    title = R.string.navigation_my_library,
                    iconResource = R.drawable.ic_mylibrary,
                    activeIconResource = R.drawable.ic_mylibrary_filled
                ) {
                    navigation.openLibrary(routerFragment)
                }
            }
            // More is added in SDK mode when either the settings or the accounts flag is set.
            if (!appConfiguration.appMode.isSdkMode || appConfiguration.sdkSettings.showSettingsButton || appConfiguration.sdkSettings.showAccountsButton) {
                addNavigationButton(
                    index = R.id.tab_more,
                    buttonName = NavigationBarButtonName.MORE,
                    context = context,
                    navigationBar = navigationBar,
                    title = R.string.navigation_more,
                    iconResource = R.drawable.ic_more,
                    activeIconResource = R.drawable.ic_more
                ) {
                    navigation.openMore(routerFragment)
                }
            }
        }
    }

    /**
     * Left empty, so calls after setup change nothing in the bar.
     */
    override fun updateNavigationBar(
        routerFragment: RouterFragment?,
        dialogRouterFragment: RouterFragment?,
        navigationBar: ViewGroup,
        context: Context
    ) {
    }
}
