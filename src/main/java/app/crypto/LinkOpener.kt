package app.crypto

import analytics.AnalyticsState
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.links.matchesArticleHost
import app.log.logError
import app.log.logErrorWithThrowable
import app.log.logWarning
import app.log.requireNonNullText
import ch.welvalia.ColorRes2
import ch.welvalia.ConfigKey
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import ch.welvalia.internal.analytics.base.AnalyticsHub
import ch.welvalia.ui.activity.webview.WebViewActivity
import io.didomi.sdk.Didomi
import java.net.URLDecoder

/**
 * Class used to open links in different ways:
 * * buildArticleUri Add consent params to an article URI
 * * showInAppWebView Shows an in-app webview with the given URL
 * * openInCustomTab Opens a Chrome custom tab
 * * openTwitter Opens a tweet
 */
sealed class LinkOpener {

    companion object {
        /**
         * Add consent query params to an article URL.
         */
        private fun Uri.Builder.appendConsentParams() {
            val queryString = getConsentQueryString()
            if (queryString == null) {
                this@Companion.requireNonNullText("Web.appendConsentQueryParamsToUri: Did not add any query params for webView. Query params string is null")
                return
            }

            // "a=1&b=x%20y" adds a=1 and b="x y". Pairs are decoded first because
            // appendQueryParameter encodes them again. Entries like "a" or "a=b=c", or ones with
            // an empty side, are skipped with a warning.
            val keyValues = queryString.split("&")
            var addedQueryParam = false
            keyValues.forEach { keyValue ->
                val keyValueList = keyValue.split("=")
                if (keyValueList.size == 2) {
                    val key = URLDecoder.decode(keyValueList[0], "UTF-8")
                    val value = URLDecoder.decode(keyValueList[1], "UTF-8")
                    if (key.isNotEmpty() && value.isNotEmpty()) {
                        appendQueryParameter(key, value)
                        addedQueryParam = true
                        this@Companion.requireNonNullText("Web.appendConsentQueryParamsToUri: Query params added for webView: key=$key, value=$value")
                    } else {
                        this@Companion.logWarning("Web.appendConsentQueryParamsToUri: Query params are invalid: key=$key, value=$value, for queryString=$queryString")
                    }
                } else {
                    this@Companion.logWarning("Web.appendConsentQueryParamsToUri: Query param does not contain exactly one value, for keyValue=$keyValueList")
                }
            }
            // Also reached when the query string is empty, since no pair is usable.
            if (!addedQueryParam) {
                this@Companion.requireNonNullText("Web.appendConsentQueryParamsToUri: Did not add any query params for webView for given queryString=$queryString")
            }
        }

        /**
         * Returns the package of the first app other than this one that can view web links.
         * This applies to opening the links in a default browser, not in custom tabs.
         */
        private fun Activity.findOtherViewerPackage(): String? {
            // Only probes which apps handle http VIEW intents. This URL is never opened.
            val url = "http://link-check.example"
            val schemeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val intentActivities = packageManager.queryIntentActivities(schemeIntent, PackageManager.MATCH_DEFAULT_ONLY)

            // Excludes the ch.welvalia package. Returns null when no other app matches.
            return intentActivities.firstOrNull { it.activityInfo.packageName != "ch.welvalia" }?.activityInfo?.packageName;
        }

        /**
         * Return the consent query string for the webView.
         */
        private fun getConsentQueryString(): String? {
                // Any Didomi exception becomes null, so the URL is built without consent params
                // and no error reaches the caller.
                try {
                    return Didomi.getInstance().getQueryStringForWebView()
                } catch (e: Exception) {
                    logError("ConsentPresenter.getConsentsQueryParamForWebView: Unable to get Didomi query params for web view: $e")
                    return null
                }
        }

        /**
         * Asks the OS for the list of installed applications and returns the first one that is
         * a known custom tabs browser and is not disabled. If there's no such browser, this
         * will return a null.
         *
         * @param context [Context]
         * @return String specifying installed package which supports custom tab.
         */
        private fun findCustomTabsPackage(context: Context): String? {
            val packageManager = context.packageManager
            val allInstalledPackages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA)
            // The first match in installed-package order wins, not the order of the listed names.
            // A setting of 0 or 1 (default or enabled) passes, and the disabled states are 2 and
            // above.
            allInstalledPackages.forEach { packageInfo ->
                val packageName = packageInfo.packageName
                listOf<String>("com.android.chrome", "com.sec.android.app.sbrowser").forEach {
                    if (TextUtils.equals(packageName, it) && packageManager.getApplicationEnabledSetting(it) <= 1) {
                        return it
                    }
                }
            }
            logWarning("Cannot find custom tabs apps")

            return null
        }

        /**
         * Opens a link in a default browser, not in custom tabs.
         */
        private fun Activity.openInDefaultBrowser(uri: Uri) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                this@Companion.logErrorWithThrowable("Couldn't open activity in default browser", e)
            }
        }

        private fun configureCustomTabsIntent(builder: CustomTabsIntent, uri: Uri, activity: Activity) {
            builder.intent.data = uri
            // If no package is found it stays null, and openInCustomTab then falls back to
            // openInBrowser.
            findCustomTabsPackage(activity)?.let { builder.intent.`package` = it }
        }

        private fun Activity.openInBrowser(uri: Uri) {
            try {

                val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                // With no other viewer the intent is left unpinned, and the system picks the
                // handler.
                this.findOtherViewerPackage()?.let { browserIntent.setPackage(it) }
                startActivity(browserIntent)
            } catch (e: ActivityNotFoundException) {
                this@Companion.logErrorWithThrowable("Couldn't open activity", e)
            }
        }

        fun buildArticleUri(uriString: String): Uri {
            val articleUrlPrefixes = RemoteConfigReader.getValue(ConfigKey.ARTICLE_URL_PREFIXES) as List<String>?
            val uri = (if (uriString.contains("http")) {
                Uri.parse(uriString)
            } else {
                Uri.parse("https://$uriString")
            }).buildUpon()
            // Only matching article hosts get the extra params. Other URLs come back with just the
            // scheme fix.
            if (matchesArticleHost(uriString, articleUrlPrefixes ?: emptyList())) {
                uri.appendQueryParameter("shouldPreventPurchase", "true")
                uri.appendQueryParameter("inAppView", "3.20.2581")
                uri.apply { appendConsentParams() }
            }
            return uri.build()
        }

        fun showInAppWebView(
            activity: Activity,
            url: String,
            analyticsHub: AnalyticsHub? = null,
            isSvgImageUrl: Boolean = false
        ) {
            // Analytics gets the URL as passed in, not the built one.
            analyticsHub?.dispatchEvent(AnalyticsEvent.Link(url), AnalyticsState.VisibleState)
            // SVG image URLs skip buildArticleUri, so they get no scheme prefix and no consent
            // params.
            val articleUri = if (isSvgImageUrl) Uri.parse(url) else buildArticleUri(url)
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", articleUri.toString())
            activity.startActivity(intent)
        }

        fun openInCustomTab(activity: Activity, uri: Uri) {
            try {
                val intent =
                    CustomTabsIntent.Builder()
                        .setShareState(CustomTabsIntent.SHARE_STATE_ON)
                        .setDefaultColorSchemeParams(
                            CustomTabColorSchemeParams.Builder()
                                .setToolbarColor(
                                    ContextCompat.getColor(
                                        activity,
                                        ColorRes2.chrome_tabs_color
                                    )
                                ).build()
                        )
                        .setShowTitle(true)
                        .build()
                configureCustomTabsIntent(intent, uri, activity)
                // A custom tab is launched only when a known custom-tabs package was pinned.
                if (intent.intent.`package` != null) {
                    intent.launchUrl(activity, uri)
                } else {
                    activity.openInBrowser(uri)
                }
            } catch (e: ActivityNotFoundException) {
                logErrorWithThrowable("Couldn't open activity in custom tabs", e)
                activity.openInDefaultBrowser(uri)
            }
        }

        /**
         * Opens a tweet link, targeting the Twitter app when another web link viewer is
         * installed. Falls back to a browser if the app cannot be found.
         * @param activity [Activity]
         * @param url String url of the tweet
         */
        fun openTwitter(activity: Activity, url: String) {
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW, url.toUri())
                // The app package is pinned only when another web viewer exists. If that app is
                // missing, the catch below opens the URL through openInBrowser.
                if (activity.findOtherViewerPackage() != null) {
                    browserIntent.`package` = "com.twitter.android"
                }
                activity.startActivity(browserIntent)
            } catch (e: ActivityNotFoundException) {
                logErrorWithThrowable("Couldn't find Twitter app, opening at default browser", e)
                activity.openInBrowser(url.toUri())
            }
        }
    }
}
