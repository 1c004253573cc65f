/*
 * Builds the app's user-agent string: the system http.agent value plus a NewsPlatform token
 * carrying the app name and version. currentUserAgent looks up the running package, resolves its
 * name through getAppName and passes both to buildUserAgent, falling back to App and 0.0.0 if the
 * lookup fails.
 */
package app.useragent

import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object AppUserAgent {

    private fun getAppName(context: Context, applicationInfo: ApplicationInfo): String {
        // Tries the unlocalized label, then the label resource, then the package name, then App.
        val appName = when {
            applicationInfo.nonLocalizedLabel != null -> applicationInfo.nonLocalizedLabel.toString()
            applicationInfo.labelRes != 0 -> context.getString(applicationInfo.labelRes)
            applicationInfo.packageName != null -> applicationInfo.packageName
            else -> "App"
        }
        return appName
    }

    @JvmStatic
    fun currentUserAgent(context: Context): String {
        return try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val appInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
            buildUserAgent(getAppName(context, appInfo), pInfo.versionName)
        } catch (exception: PackageManager.NameNotFoundException) {
            buildUserAgent("App", "0.0.0")
        }
    }

    fun buildUserAgent(appName: String?, version: String?): String {
        val isTabletText = if (GlobalConfiguration.isTablet()) "" else "Mobile "
        // On a phone, ("App", "0.0.0") gives the agent, then "; Mobile NewsPlatform App/0.0.0".
        return String.format("%s; %sNewsPlatform %s/%s",
            System.getProperty("http.agent"),
            isTabletText,
            appName,
            version
        )
    }
}
