/*
 * Adds device, app and session details to web links for an embedded web view. extendRichMediaLink
 * appends query parameters (OS, OS version, package, locale, screen size, a webview token, issue
 * date and cid) to a given URL. webContentUrl builds a fixed-order path URL from a page name, an
 * optional newspaper and the current service's user. Both methods read the same device facts,
 * which are captured once when the object is constructed; screen size comes from getDimension
 * unless a width is passed.
 */
package com.evsanor.pressreader.android.oem.viewcontroller.kym

import android.content.Context
import android.net.Uri
import android.os.Build
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.view.PageName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lg.ScreenUtils
import qf.ServiceManager
import ti.AppToken
import zh.RichMediaLinkExtender

class KymWebLinkExtender(
        private val context: Context,
        private val appToken: AppToken,
        private val serviceManager: ServiceManager
) : RichMediaLinkExtender {
    companion object {
        const val OS_ANDROID = "1"
    }

    private val androidVersion = Build.VERSION.RELEASE
    private val packageName = context.packageName
    private val locale = Locale.getDefault().toString()
    private val appVersionName = context.packageManager.getPackageInfo(packageName, 0).versionName

    /**
     * Divides the raw pixel size by the screen density and truncates, giving dp; for example
     * 1080x1920 at density 3.0 becomes "360x640".
     */
    private fun getDimension(context: Context): String {
        val point = ScreenUtils.getScreenSize(context)
        val w = (point.x / ScreenUtils.density).toInt()
        val h = (point.y / ScreenUtils.density).toInt()
        return "${w}x$h"
    }

    override fun extendRichMediaLink(url: String, cid: String, issueDate: Date): String {
        // Only URLs whose text contains "param=1" are extended, and this is a plain substring test
        // on the whole URL; any other URL is returned unchanged.
        return if (!url.contains("param=1")) url else {
            Uri.parse(url).buildUpon().apply {
                appendQueryParameter("OS", OS_ANDROID)
                appendQueryParameter("OSVersion", androidVersion)
                appendQueryParameter("appID", packageName)
                appendQueryParameter("webviewName", "reading")
                appendQueryParameter("locale", locale)
                appendQueryParameter("dimension", getDimension(context))
                appendQueryParameter("appToken", appToken.getToken(AppToken.Usage.WEBVIEW))
                // Locale.US keeps the eight-digit date in ASCII digits whatever the device locale
                // is.
                appendQueryParameter("issueDate", SimpleDateFormat("yyyyMMdd", Locale.US).format(issueDate))
                appendQueryParameter("cid", cid)
            }.build().toString()
        }
    }

    fun webContentUrl(pageName: PageName, newspaper: Newspaper?, width: Int? = null): String {
        val service = serviceManager.currentService()
        val isAnonymous = service?.isAnonymous
        // An anonymous user gets an empty segment; if there is no current service, the safe call
        // yields null and toString() turns it into the text "null".
        val userId = if (isAnonymous == true) "" else service?.userId.toString()
        val issueDate = newspaper?.issueDate?.let { date ->
            SimpleDateFormat("yyyyMMdd", Locale.US).format(date)
        } ?: ""
        val title = Uri.encode(newspaper?.formattedDate ?: newspaper?.name ?: "")
        val cid = newspaper?.cid ?: ""
        // When a width is passed, the segment is a single dp number rather than WxH; for example
        // width 900 at density 2.0 gives "450".
        val dimension = width?.let {
            val w = (it / ScreenUtils.density).toInt()
            "$w"
        } ?: getDimension(context)
        // Each empty field still keeps its slashes, so segment positions never shift, and the
        // title is URI-encoded so it cannot add segments.
        return "https://www.newsstand.example/apphtml/htmlview/" +
                "${pageName.value}/$locale/$dimension/1/$androidVersion/$packageName/$appVersionName/$userId/$issueDate/$title/$cid" +
                "/"
    }
}
