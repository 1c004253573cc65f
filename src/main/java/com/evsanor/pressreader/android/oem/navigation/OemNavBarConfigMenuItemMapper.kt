/*
 * Supplies the navigation-bar menu configuration for this build: icon pairs keyed by alias string,
 * and default menu items with their ids, button names, titles and click actions. The icons table
 * is filled first, and getMenuIcon reads it while defaultConfig is being built, so construction
 * fails fast on a missing alias. Callers fetch a default item by MenuItemType through
 * getDefaultItem, and resolve icons by string key through getIcon. Each click action receives an
 * optional fragment, an optional service, a boolean flag and an optional url, and routes through
 * the injected NavigationController.
 */
package com.evsanor.pressreader.android.oem.navigation

import android.content.Context

import com.evsanor.pressreader.android.accounts.payment.fragment.CustomerServiceFragment
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsFragment
import com.evsanor.pressreader.android.navigation.NavigationBarController.NavigationBarButtonName
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.publications.model.MenuIconAlias
import com.evsanor.pressreader.android.publications.model.MenuItemType
import com.evsanor.pressreader.android.settings.SendFeedBack

/**
 * The navigation controller is captured by the click lambdas in defaultConfig, so every action
 * uses this instance.
 */
class OemNavBarConfigMenuItemMapper(val navigation: NavigationController) {

    /**
     * Keyed by the alias string value rather than the enum, so getIcon can match the plain strings
     * it receives. Only HOME, FOR_YOU, LIBRARY and ACCOUNT give two different drawables; every
     * other entry repeats the same drawable.
     */
    private val icons = mapOf(
        MenuIconAlias.HOME.value to MenuIcon(R.drawable.ic_home, R.drawable.ic_home_filled),
        MenuIconAlias.FOR_YOU.value to
                MenuIcon(R.drawable.ic_homefeed, R.drawable.ic_homefeed_filled),
        MenuIconAlias.CATALOG.value to MenuIcon(R.drawable.ic_search, R.drawable.ic_search),
        MenuIconAlias.PRINT_EDITION.value to
                MenuIcon(R.drawable.ic_print_edition, R.drawable.ic_print_edition),
        MenuIconAlias.LIBRARY.value to
                MenuIcon(R.drawable.ic_mylibrary, R.drawable.ic_mylibrary_filled),
        MenuIconAlias.MORE.value to MenuIcon(R.drawable.ic_more, R.drawable.ic_more),
        MenuIconAlias.ACCOUNT.value to
                MenuIcon(R.drawable.ic_account, R.drawable.ic_account_filled),
        MenuIconAlias.SUBSCRIPTIONS.value to
                MenuIcon(R.drawable.ic_monetization, R.drawable.ic_monetization),
        MenuIconAlias.WEBVIEW.value to
                MenuIcon(R.drawable.ic_more_online_view, R.drawable.ic_more_online_view),
        MenuIconAlias.VIDEO.value to MenuIcon(R.drawable.ic_video_menu, R.drawable.ic_video_menu),
        MenuIconAlias.SETTINGS.value to
                MenuIcon(R.drawable.ic_settings_black_24dp, R.drawable.ic_settings_black_24dp),
        MenuIconAlias.WEATHER1.value to
                MenuIcon(R.drawable.ic_weather_1, R.drawable.ic_weather_1),
        MenuIconAlias.WEATHER2.value to
                MenuIcon(R.drawable.ic_weather_2, R.drawable.ic_weather_2),
        MenuIconAlias.SEND_FEEDBACK.value to
                MenuIcon(R.drawable.ic_feedback, R.drawable.ic_feedback),
        MenuIconAlias.CUSTOMER_SUPPORT.value to
                MenuIcon(R.drawable.ic_customer_service, R.drawable.ic_customer_service),
        MenuIconAlias.ABOUT.value to MenuIcon(R.drawable.ic_info_new, R.drawable.ic_info_new),
        MenuIconAlias.HELP.value to MenuIcon(R.drawable.ic_menu_help, R.drawable.ic_menu_help),
        MenuIconAlias.SPORTS.value to MenuIcon(R.drawable.ic_menu_sports, R.drawable.ic_menu_sports),
        MenuIconAlias.FINANCIAL.value to
                MenuIcon(R.drawable.ic_menu_financial, R.drawable.ic_menu_financial),
        MenuIconAlias.OBITUARIES.value to
                MenuIcon(R.drawable.ic_menu_obituaries, R.drawable.ic_menu_obituaries),
        MenuIconAlias.PODCASTS.value to
                MenuIcon(R.drawable.ic_menu_podcasts, R.drawable.ic_menu_podcasts),
        MenuIconAlias.PUZZLES.value to
                MenuIcon(R.drawable.ic_menu_puzzles, R.drawable.ic_menu_puzzles),
    )

    /**
     * Throws IllegalArgumentException with the alias name when no entry exists. Because
     * defaultConfig calls this during initialization, a missing alias makes constructing the
     * mapper itself fail.
     */
    private fun getMenuIcon(alias: MenuIconAlias) = requireNotNull(icons[alias.value]) {
        "Icon with ${alias.name} alias does not exist"
    }

    /**
     * Must stay declared after icons, since property initializers run in declaration order and
     * getMenuIcon reads icons here. Keys are MenuItemType names, ten in all. SETTINGS,
     * SEND_FEEDBACK, CUSTOMER_SUPPORT and ABOUT pass null as their button name.
     */
    private val defaultConfig = mapOf(

        "HOME" to DefaultMenuItem(
            R.id.tab_home,
            NavigationBarButtonName.HOME,
            R.string.navigation_home,
            getMenuIcon(MenuIconAlias.HOME)
        ) { fragment, _, _, _ ->
            navigation.openHome(fragment)
        },
        "CATALOG" to DefaultMenuItem(
            R.id.tab_local_store,
            NavigationBarButtonName.LOCAL_STORE,
            R.string.catalog_title,
            getMenuIcon(MenuIconAlias.CATALOG)
        ) { fragment, _, _, _ ->
            navigation.openLocalStore(fragment)
        },
        "LIBRARY" to DefaultMenuItem(
            R.id.tab_my_library,
            NavigationBarButtonName.MY_LIBRARY,
            R.string.navigation_my_library,
            getMenuIcon(MenuIconAlias.LIBRARY)
        ) { fragment, _, _, _ ->
            navigation.openLibrary(fragment)
        },
        "MORE" to DefaultMenuItem(
            R.id.tab_more,
            NavigationBarButtonName.MORE,
            R.string.navigation_more,
            getMenuIcon(MenuIconAlias.MORE)
        ) { fragment, _, _, _ ->
            navigation.openMore(fragment)
        },
        "ACCOUNT" to DefaultMenuItem(
            R.id.button_account,
            NavigationBarButtonName.ACCOUNTS,
            R.string.settings_my_account,
            getMenuIcon(MenuIconAlias.ACCOUNT)
        ) { fragment, service, isAuthenticated, url ->
            if (!url.isNullOrEmpty()) {
                // A non-empty url sends the account button to the external viewer instead of the
                // in-app account screen.
                navigation.launchExternalWebViewer(fragment?.activity, url)
            } else {
                // The pop runs before the replace, so the account details are placed after the
                // stack is reset. With a null fragment, both calls are skipped.
                fragment?.popToRoot()
                // service?.id is null when no service is passed, and it is forwarded as-is.
                val accountDetails = AccountDetailsFragment.newInstance(
                    service?.id,
                    true,
                    isAuthenticated
                )
                fragment?.replace(accountDetails)
            }
        },
        "WEBVIEW" to DefaultMenuItem(
            R.id.button_online_view,
            NavigationBarButtonName.WEBVIEW,
            R.string.description,
            getMenuIcon(MenuIconAlias.WEBVIEW)
        ) { fragment, _, _, url ->
            navigation.launchExternalWebViewer(fragment?.activity, url)
        },
        "SETTINGS" to DefaultMenuItem(
            R.id.button_settings,
            null,
            R.string.more_settings,
            getMenuIcon(MenuIconAlias.SETTINGS)
        ) { fragment, _, isAuthenticated, _ ->
            fragment?.popToRoot()
            if (!isAuthenticated) {
                navigation.openSettings(fragment)
            }
        },
        "SEND_FEEDBACK" to DefaultMenuItem(
            R.id.button_feedback,
            null,
            R.string.more_send_us_feedback,
            getMenuIcon(MenuIconAlias.SEND_FEEDBACK)
        ) { fragment, _, _, _ ->
            fragment?.activity?.let { activity ->
                SendFeedBack.sendFeedback(activity)
            }
        },
        "CUSTOMER_SUPPORT" to DefaultMenuItem(
            R.id.button_customer_service,
            null,
            R.string.customer_service,
            getMenuIcon(MenuIconAlias.CUSTOMER_SUPPORT)
        ) { fragment, _, isGuest, _ ->
            fragment?.popToRoot()
            val customerService = CustomerServiceFragment.newInstance(isGuest)
            fragment?.replace(customerService)
        },
        "ABOUT" to DefaultMenuItem(
            R.id.button_about,
            null,
            R.string.more_about,
            getMenuIcon(MenuIconAlias.ABOUT)
        ) { fragment, _, _, _ ->
            fragment?.popToRoot()
            // Like the other in-app screens here, About opens only after the stack has been popped
            // to root.
            navigation.openAbout(fragment)
        }
    )

    /**
     * Matches on the enum constant's name, so this returns null for any MenuItemType whose name is
     * not one of the ten keys.
     */
    fun getDefaultItem(key: MenuItemType) = defaultConfig[key.name]

    /**
     * Keys with the "custom_" prefix resolve through resources. Every other key goes to the icons
     * table, and an unknown key there yields null.
     */
    fun getIcon(context: Context, key: String) = if (key.startsWith("custom_")) {
        // Custom icons are drawables looked up by their resource name
        val name = key.substringBefore(".xml")
        // getIdentifier returns 0 when no drawable has that name, so an unmatched custom key
        // yields MenuIcon(0, 0) rather than null.
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        // Custom icons use the same drawable for both slots.
        MenuIcon(id, id)
    } else {
        // Unlike getMenuIcon, a missing key here returns null instead of throwing.
        icons[key]
    }
}
