/*
 * Holds three shared Gson instances that differ only in how Date fields are read and written. One
 * uses GsonDateAdapter; the other two use fixed patterns wrapped in nullSafe, so JSON nulls map to
 * null dates.
 */
package com.evsanor.pressreader.android.core.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date

object Serializer {
    @JvmStatic
    val gson: Gson = GsonBuilder().registerTypeAdapter(Date::class.java, GsonDateAdapter()).create()

    @JvmStatic
    val gsonBookWithLicensee: Gson = GsonBuilder().registerTypeAdapter(
        Date::class.java,
        GsonCustomDateAdapter("EEE MMM dd HH:mm:ss z yyyy").nullSafe()
    ).create()

    @JvmStatic
    val gsonBookUserContent: Gson = GsonBuilder().registerTypeAdapter(
        Date::class.java,
        GsonCustomDateAdapter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").nullSafe()
    ).create()
}
