/*
 * Inflates one of two banner layouts into the given parent, chosen by style. It exposes the logo,
 * separator and text views so callers never deal with the two binding types. The binding is picked
 * once at construction. Each getter branches on the same style value, so the cast it makes always
 * matches the binding that was created.
 */
package com.evsanor.pressreader.android.core.cobranding.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.evsanor.pressreader.android.databinding.ViewCoBrandingBannerBinding
import com.evsanor.pressreader.android.databinding.ViewCoBrandingBannerTabletBinding

class CoBrandingBannerViewProvider(
    context: Context,
    parent: ViewGroup,
    private val style: CoBrandingBannerView.Style
) {

    private val binding: ViewBinding = when (style) {
        CoBrandingBannerView.Style.DEFAULT ->
            ViewCoBrandingBannerBinding.inflate(LayoutInflater.from(context), parent)
        CoBrandingBannerView.Style.TABLET_CATALOG ->
            ViewCoBrandingBannerTabletBinding.inflate(LayoutInflater.from(context), parent)
    }

    val logo: AppCompatImageView
        get() = when (style) {
            CoBrandingBannerView.Style.DEFAULT -> (binding as ViewCoBrandingBannerBinding).logoImageView
            CoBrandingBannerView.Style.TABLET_CATALOG -> (binding as ViewCoBrandingBannerTabletBinding).logoImageView
        }

    /**
     * Only the tablet layout has a separator, so callers must handle null for DEFAULT.
     */
    val separator: View?
        get() = when (style) {
            CoBrandingBannerView.Style.DEFAULT -> null
            CoBrandingBannerView.Style.TABLET_CATALOG -> (binding as ViewCoBrandingBannerTabletBinding).separator
        }

    val text: TextView
        get() = when (style) {
            CoBrandingBannerView.Style.DEFAULT -> (binding as ViewCoBrandingBannerBinding).mainText
            CoBrandingBannerView.Style.TABLET_CATALOG -> (binding as ViewCoBrandingBannerTabletBinding).mainText
        }
}
