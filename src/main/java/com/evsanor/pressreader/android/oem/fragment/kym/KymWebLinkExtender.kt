/*
 * Adds device and session query parameters to rich-media links for the store build.
 * extendRichMediaLink returns the URL unchanged unless its text contains param=1. Otherwise it
 * appends nine parameters through Uri.Builder, which encodes each value, after the parameters the
 * URL already has. The Android version, package name and locale are read once when the extender is
 * built; the screen size and the token are computed on each call.
 */
package com.evsanor.pressreader.android.oem.fragment.kym

import android.content.Context
import android.net.Uri
import android.os.Build
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.utils.WebLinkExtender
import com.evsanor.pressreader.android.oem.authentication.KymAuthenticationToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The rich-media link extender of the store build: a link that asks for it ("param=1") gets the
 * device, app, locale, screen size (dp), issue and the account's web-view token as parameters.
 */
class KymWebLinkExtender(
    private val context: Context,
    private val appToken: KymAuthenticationToken,
    private val serviceManager: ServiceManager
) : WebLinkExtender {

    private val androidVersion = Build.VERSION.RELEASE
    private val packageName = context.packageName
    /**
     * Captured at construction, so a locale change while the extender lives does not show in later
     * links.
     */
    private val locale = Locale.getDefault().toString()

    /**
     * Converts the screen size that GlobalConfiguration reports from pixels to dp, truncating:
     * 1080x2400 at density 2.625 gives 411x914.
     */
    private fun getDimension(): String {
        val point = GlobalConfiguration.getRealScreenSize(context)
        val density = context.resources.displayMetrics.density
        return "${(point.x / density).toInt()}x${(point.y / density).toInt()}"
    }

    override fun extendRichMediaLink(url: String, cid: String, issueDate: Date): String {
        // A plain substring test on the whole URL text, not a check of one parsed parameter.
        return if (!url.contains("param=1")) url else {
            Uri.parse(url).buildUpon().apply {
                appendQueryParameter("OS", OS_ANDROID)
                appendQueryParameter("OSVersion", androidVersion)
                appendQueryParameter("appID", packageName)
                appendQueryParameter("webviewName", "reading")
                appendQueryParameter("locale", locale)
                appendQueryParameter("dimension", getDimension())
                // A fresh token is generated for every extended link, for the web-view operation.
                appendQueryParameter("appToken", appToken.generate(KymAuthenticationToken.OPERATIONS.WEBVIEW))
                // Formatted with the US locale so the digits are the same on every device.
                appendQueryParameter("issueDate", SimpleDateFormat("yyyyMMdd", Locale.US).format(issueDate))
                appendQueryParameter("cid", cid)
            }.build().toString()
        }
    }

    companion object {
        /**
         * The value sent in the OS parameter.
         */
        const val OS_ANDROID = "1"
    }
}
