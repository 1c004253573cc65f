/*
 * Gson-mapped reading location in which each JSON key matches its property name. No parameter has
 * a default, so Kotlin callers must supply all six.
 */
package com.evsanor.pressreader.android.core.model

import com.google.gson.annotations.SerializedName

data class BookPosition(
    @SerializedName("href")
    val href: String,
    @SerializedName("partialCfi")
    val partialCfi: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("relativePosition")
    val relativePosition: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("deviceName")
    val deviceName: String
)
