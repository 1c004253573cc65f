/*
 * Co-branding settings; colors, colorAngle and textColor may be null, while logoSvg and bannerText
 * are required.
 */
package com.evsanor.pressreader.android.core.cobranding.domain.model

data class CoBrandingConfigurationEntity(
    val colors: List<String>?,
    val colorAngle: Int?,
    val textColor: String?,
    val logoSvg: String,
    val bannerText: String,
)
