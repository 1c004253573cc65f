/*
 * Gson model of the cobranding response, plus its mapping to the domain entity. toEntity walks
 * Style, then PartnerBanner, then Background to pick the banner colors, angle and text color. It
 * then builds the logo address from a string resource.
 */
package com.evsanor.pressreader.android.core.cobranding.data.model

import com.google.gson.annotations.SerializedName
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.cobranding.domain.model.CoBrandingConfigurationEntity
import com.evsanor.pressreader.android.di.ServiceLocator

data class CoBrandingConfigurationDto(
    @SerializedName("Style") val style: CoBrandingConfigurationStyleDto,
    @SerializedName("Logo") val logo: String,
    @SerializedName("BannerText")val bannerText: String,
) {
    fun toEntity(): CoBrandingConfigurationEntity {
        val gradientEntity = style.coBrandingConfigurationPartnerBannerDto.coBrandingConfigurationBackgroundDto.gradient
        // A gradient's color list wins. Otherwise a lone Color becomes a one-item list, and with
        // neither set, colors stays null.
        val colors = gradientEntity?.colors
            ?: style.coBrandingConfigurationPartnerBannerDto.coBrandingConfigurationBackgroundDto.color?.let { listOf(it) }
        // angle is null whenever no gradient is present, even when a solid color is set.
        val angle = gradientEntity?.angle
        val textColor = style.coBrandingConfigurationPartnerBannerDto.bannerTextColor
        // The logo path is appended with no separator, so a logo of "x.png" yields the image server's
        // address (the cobranding_logo_url setting) + "x.png".
        val logoUrl = ServiceLocator.getInstance().context.getString(R.string.cobranding_logo_url) + logo
        return CoBrandingConfigurationEntity(
            colors,
            angle,
            textColor,
            logoUrl,
            bannerText
        )
    }
}
