/*
 * Per-event switch that Gson reads from the JSON isEnabled field.
 */
package com.evsanor.pressreader.android.core.analytics.configuration

import com.google.gson.annotations.SerializedName

data class EventConfiguration(
        @SerializedName("isEnabled")
        val enabled: Boolean
)
