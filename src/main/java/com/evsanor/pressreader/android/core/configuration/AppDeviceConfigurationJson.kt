/*
 * Builds separate Gson JsonObject fragments for the app, the device, the OS and a session, using
 * the injected Context, the platform Build constants and GlobalConfiguration. The private getters
 * are recomputed on every read, so each call picks up the current locale and package info, and the
 * public methods can be called in any order.
 */
package com.evsanor.pressreader.android.core.configuration

import android.content.Context
import android.os.Build
import com.google.gson.JsonObject
import com.evsanor.pressreader.android.core.catalog.Language
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

/**
 * Provides detailed device configuration info.
 */
class AppDeviceConfigurationJson @Inject constructor(private val context: Context) {

    private val appVersion: String get() {
        return context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toString()
    }

    private val appLanguage: String get() {
        // Joins the converted language code and the country of the default locale, then lowercases
        // the result; a locale with no country gives a value that ends in a bare hyphen.
        return "${Language.convertIsoJava2Net(Locale.getDefault().language)}-${Locale.getDefault().country}".lowercase(Locale.getDefault())
    }

    private val screenSizeInDp : String get() {
        val realScreenSize = GlobalConfiguration.getRealScreenSize(context)
        // Divides the real pixel size by DPI and truncates, so 1080 pixels at a DPI of 2.625 gives
        // 411.
        return "${(realScreenSize.x / GlobalConfiguration.DPI).toInt()}x${(realScreenSize.y / GlobalConfiguration.DPI).toInt()}"
    }

    fun app(): JsonObject = JsonObject().apply {
        addProperty("name", "native")
        addProperty("version", appVersion)
        addProperty("majorVersion", "null")
        addProperty("acceptLanguage", appLanguage)
        addProperty("touchSupported", true)
    }

    fun device(): JsonObject = JsonObject().apply {
        addProperty("screenSize", screenSizeInDp)
        addProperty("type", if(GlobalConfiguration.isTablet()) "tablet" else "mobile")
        addProperty("model", Build.MODEL)
        addProperty("vendor", Build.MANUFACTURER)
        addProperty("devicePixelRatio", GlobalConfiguration.DPI)
    }

    fun os(): JsonObject = JsonObject().apply {
        addProperty("name", "Android")
        addProperty("version", Build.VERSION.RELEASE)
    }

    fun session(): JsonObject = JsonObject().apply {
        // Each call creates a new random UUID, so separate calls give different ids.
        addProperty("id", UUID.randomUUID().toString())
    }
}
