package com.evsanor.pressreader.android.core.cobranding.data.model

import com.google.gson.annotations.SerializedName
import com.evsanor.pressreader.android.core.cobranding.domain.model.CoBrandingConfigurationEntity

data class CoBrandingConfigurationDto(
    @SerializedName("Style") val style: CoBrandingConfigurationStyleDto,
    @SerializedName("Logo") val logo: String,
    @SerializedName("BannerText")val bannerText: String,
) {
    /**
     * Colors come from the gradient if present, else from the single Color as a one-element list,
     * else null. Angle exists only with a gradient.
     */
    fun toEntity(): CoBrandingConfigurationEntity {
        val gradientEntity = style.coBrandingConfigurationPartnerBannerDto.coBrandingConfigurationBackgroundDto.gradient
        val colors = gradientEntity?.colors
            ?: style.coBrandingConfigurationPartnerBannerDto.coBrandingConfigurationBackgroundDto.color?.let { listOf(it) }
        val angle = gradientEntity?.angle
        val textColor = style.coBrandingConfigurationPartnerBannerDto.bannerTextColor
        // The logo path is appended with no separator, so a logo of "x.png" yields BASE_URL_LOGO +
        // "x.png".
        val logoUrl = BASE_URL_LOGO + logo
        return CoBrandingConfigurationEntity(
            colors,
            angle,
            textColor,
            logoUrl,
            bannerText
        )
    }

    private companion object {
        const val BASE_URL_LOGO = "https://ingress-cdn.example/imageserver/v1/image/"
    }
}
