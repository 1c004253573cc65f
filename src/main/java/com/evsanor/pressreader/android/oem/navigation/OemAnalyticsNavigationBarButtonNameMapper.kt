/*
 * Turns navigation bar button names into the fixed labels reported to analytics. The when covers
 * every case, so adding a button name stops compilation until a label is chosen here.
 */
package com.evsanor.pressreader.android.oem.navigation

import com.evsanor.pressreader.android.navigation.NavigationBarController

class OemAnalyticsNavigationBarButtonNameMapper :
    NavigationBarController.AnalyticsNavigationBarButtonNameMapper {
    override fun map(name: NavigationBarController.NavigationBarButtonName): String {
        return when (name) {
            NavigationBarController.NavigationBarButtonName.HOME -> "Home"
            // MY_LIBRARY is reported as Downloaded rather than by its own name, and LOCAL_STORE
            // below is reported as Browse.
            NavigationBarController.NavigationBarButtonName.MY_LIBRARY -> "Downloaded"
            NavigationBarController.NavigationBarButtonName.MORE -> "More"
            NavigationBarController.NavigationBarButtonName.LOCAL_STORE -> "Browse"
            // Paired names share one label, so analytics cannot tell the anonymous bookmarks
            // button or the tablet accounts button apart from the regular ones.
            NavigationBarController.NavigationBarButtonName.BOOKMARKS, NavigationBarController.NavigationBarButtonName.BOOKMARKS_ANON -> "Bookmarks"
            NavigationBarController.NavigationBarButtonName.HOTSPOT_MAP -> "Hotspot Map"
            NavigationBarController.NavigationBarButtonName.ACCOUNTS, NavigationBarController.NavigationBarButtonName.ACCOUNTS_TABLET -> "Accounts"
            NavigationBarController.NavigationBarButtonName.SETTINGS -> "Settings"
            NavigationBarController.NavigationBarButtonName.BLOG -> "Blog"
            NavigationBarController.NavigationBarButtonName.WEBVIEW -> "WebView"
            NavigationBarController.NavigationBarButtonName.SIGNIN -> "Sign in"
            NavigationBarController.NavigationBarButtonName.EXIT -> "Exit"
        }
    }
}
