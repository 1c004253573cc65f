/*
 * Gson model of the response's Style object, which holds only the partner banner settings.
 */
package com.evsanor.pressreader.android.core.cobranding.data.model

import com.google.gson.annotations.SerializedName

data class CoBrandingConfigurationStyleDto(
    @SerializedName("PartnerBanner") val coBrandingConfigurationPartnerBannerDto: CoBrandingConfigurationPartnerBannerDto,
)
