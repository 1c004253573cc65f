/*
 * Turns the cobranding domain entity into a presentation model with matching fields. A missing
 * colors list becomes an empty list, so views can iterate it without a null check.
 */
package com.evsanor.pressreader.android.core.cobranding.presentation.model

import com.evsanor.pressreader.android.core.cobranding.domain.model.CoBrandingConfigurationEntity

data class CoBrandingConfigurationItem(
        val colors: List<String>,
        val colorAngle: Int?,
        val textColor: String?,
        val logoSvg: String,
        val bannerText: String
) {
    companion object {
        /**
         * The other nullable fields, angle and text color, are passed through and may still be
         * null.
         */
        fun fromEntity(entity: CoBrandingConfigurationEntity): CoBrandingConfigurationItem =
                CoBrandingConfigurationItem(
                        colors = entity.colors ?: emptyList(),
                        colorAngle = entity.colorAngle,
                        textColor = entity.textColor,
                        logoSvg = entity.logoSvg,
                        bannerText = entity.bannerText
                )
    }

}
