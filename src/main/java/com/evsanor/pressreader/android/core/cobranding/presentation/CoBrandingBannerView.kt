/*
 * Builds a co-branding banner from a configuration item. The first bind creates a view provider
 * that inflates the layout for the given style into this view. Every bind then paints the
 * background, loads the logo and sets the text through that provider. The background is a gradient
 * when an angle and colors are present, a single color when only colors are present, and left
 * unchanged when the color list is empty.
 */
package com.evsanor.pressreader.android.core.cobranding.presentation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.evsanor.pressreader.android.core.cobranding.presentation.model.CoBrandingConfigurationItem
import com.evsanor.pressreader.android.extenstions.loadSvg
import com.evsanor.pressreader.android.utils.extensions.dpToPixel

/**
 * A view to represent co-branding banner.
 */
class CoBrandingBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class Style { DEFAULT, TABLET_CATALOG }

    private var viewProvider: CoBrandingBannerViewProvider? = null

    /**
     * Maps angles in 45-degree steps to orientations, turning counterclockwise from left-to-right:
     * 90 gives BOTTOM_TOP. Any other value, such as 30, falls back to LEFT_RIGHT.
     */
    private fun toGradientOrientation(angle: Int) = when (angle) {
        0 -> GradientDrawable.Orientation.LEFT_RIGHT
        45 -> GradientDrawable.Orientation.BL_TR
        90 -> GradientDrawable.Orientation.BOTTOM_TOP
        135 -> GradientDrawable.Orientation.BR_TL
        180 -> GradientDrawable.Orientation.RIGHT_LEFT
        225 -> GradientDrawable.Orientation.TR_BL
        270 -> GradientDrawable.Orientation.TOP_BOTTOM
        315 -> GradientDrawable.Orientation.TL_BR
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }

    fun bind(coBrandingConfigurationItem: CoBrandingConfigurationItem, style: Style = Style.DEFAULT) {
        // The provider is kept after the first bind, so a style passed on a later bind is ignored
        // and the layout never switches.
        if (viewProvider == null) {
            viewProvider = CoBrandingBannerViewProvider(context, this, style)
        }
        if (coBrandingConfigurationItem.colorAngle != null && coBrandingConfigurationItem.colors.isNotEmpty()) {
            // Color.parseColor throws IllegalArgumentException for any color string it cannot
            // parse, and this aborts the rest of bind.
            background = GradientDrawable(
                toGradientOrientation(coBrandingConfigurationItem.colorAngle),
                coBrandingConfigurationItem.colors.map { color -> Color.parseColor(color) }
                    .toIntArray()
            ).apply {
                // The 4 dp rounding is applied only to the gradient. The solid-color branch below
                // keeps square corners.
                cornerRadius = context.dpToPixel(4).toFloat()
            }
        } else if (coBrandingConfigurationItem.colors.isNotEmpty()) {
            // Only the first color is used here, even if the list holds more than one.
            setBackgroundColor(Color.parseColor(coBrandingConfigurationItem.colors.first()))
        }
        // An empty logo string skips loading, so a logo from an earlier bind stays visible.
        if (coBrandingConfigurationItem.logoSvg.isNotEmpty()) {
            viewProvider?.logo?.loadSvg(coBrandingConfigurationItem.logoSvg)
        }
        viewProvider?.text?.apply {
            text = coBrandingConfigurationItem.bannerText
            // The text color is parsed the same way, so an unparseable value throws after the text
            // is already set.
            setTextColor(Color.parseColor(coBrandingConfigurationItem.textColor))
        }
    }
}
