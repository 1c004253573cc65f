/*
 * Gson model of a banner gradient: its angle and the list of colors it uses.
 */
package com.evsanor.pressreader.android.core.cobranding.data.model

import com.google.gson.annotations.SerializedName

data class CoBrandingConfigurationGradientDto(
    @SerializedName("Angle") val angle: Int,
    @SerializedName("Colors") val colors: List<String>,
)
