/*
 * Settings for one analytics service: a fallback switch and per-event overrides, each null when
 * absent from the JSON.
 */
package com.evsanor.pressreader.android.core.analytics.configuration

import com.google.gson.annotations.SerializedName

data class ServiceConfiguration(
        @SerializedName("defaultEnabled")
        val defaultEnabled: Boolean?,
        @SerializedName("events")
        val events: HashMap<String, EventConfiguration>?
)
