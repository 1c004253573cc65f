/*
 * Opens a third-party sign-in URL in a browser and keeps the callback and key that subclasses need
 * when the result comes back. openDialog stores those two values first and then asks
 * getCustomTabsPackages which installed browsers can both view the URL and offer the Custom Tabs
 * service. That list decides whether the page opens in a plain browser, a Chrome-pinned Custom Tab
 * or an unpinned Custom Tab.
 */
package com.evsanor.pressreader.android.accounts.thirdparty.providers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.evsanor.pressreader.android.socialSignIn.SocialSingInProvider
import java.util.ArrayList

abstract class ChromeTabGenericSocialSignIn(
    id: String,
    title: String,
    onboardingTitle: String,
    isPrimary: Boolean
) : GenericSocialSignIn(id, title, onboardingTitle, isPrimary) {

    /**
     * Null until openDialog runs; subclasses read it when handling the sign-in result.
     */
    protected var callback: SocialSingInProvider.SocialSingInProviderCallback? = null
    /**
     * Set together with callback in openDialog, so a later result can be tied to the request that
     * started it.
     */
    protected var key: String? = null

    companion object {
        private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"
        private const val CHROME_PACKAGE_ID = "com.android.chrome"
        private const val MOZILLA_PACKAGE_ID = "org.mozilla.firefox"
    }

    override fun openDialog(activity: Activity, url: String, key: String, callback: SocialSingInProvider.SocialSingInProviderCallback) {
        this.callback = callback
        this.key = key

        val packages = getCustomTabsPackages(activity, url)
        val packageNames = packages.map { it.activityInfo.packageName }
        // Firefox offers Custom Tabs but Chrome does not: the URL goes to a plain VIEW intent
        // instead. For example, [firefox] opens a plain browser, while [firefox, chrome] takes the
        // next branch.
        if (packageNames.contains(MOZILLA_PACKAGE_ID) && !packageNames.contains(CHROME_PACKAGE_ID)) {
            activity.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
        } else if (packageNames.contains(CHROME_PACKAGE_ID)) {
            CustomTabsIntent.Builder()
                .build()
                .run {
                    // Pinning the package makes the tab open in Chrome even when another browser
                    // is the default.
                    intent.setPackage(CHROME_PACKAGE_ID)
                    launchUrl(activity, Uri.parse(url))
                }
        } else {
            // Neither Chrome nor Firefox was found, including an empty list, so no package is set
            // and the system chooses the handler.
            CustomTabsIntent.Builder()
                .build()
                .launchUrl(activity, Uri.parse(url))
        }
    }

    private fun getCustomTabsPackages(context: Context, url: String): ArrayList<ResolveInfo> {
        val pm = context.packageManager
        // VIEW intent for the url.
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Get all apps that can handle VIEW intents.
        val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
        // A package is kept only if it resolves both the VIEW intent and the Custom Tabs service,
        // so the result may be empty.
        val packagesSupportingCustomTabs = ArrayList<ResolveInfo>()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            // Check if this package also resolves the Custom Tabs service.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info)
            }
        }
        return packagesSupportingCustomTabs
    }
}
