/*
 * Gson model of the partner banner: its background, plus an optional text color that toEntity
 * passes on unchanged.
 */
package com.evsanor.pressreader.android.core.cobranding.data.model

import com.google.gson.annotations.SerializedName

data class CoBrandingConfigurationPartnerBannerDto(
    @SerializedName("Background") val coBrandingConfigurationBackgroundDto: CoBrandingConfigurationBackgroundDto,
    @SerializedName("TextColor") val bannerTextColor: String?
)
