/*
 * Gson model of a banner background, which may carry a gradient, a single color, or neither.
 */
package com.evsanor.pressreader.android.core.cobranding.data.model

import com.google.gson.annotations.SerializedName

data class CoBrandingConfigurationBackgroundDto(
    @SerializedName("Gradient") val gradient: CoBrandingConfigurationGradientDto?,
    @SerializedName("Color") val color: String?
)
