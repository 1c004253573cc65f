package com.evsanor.pressreader.android.accounts.authorization.view

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageButton

/**
 * A round image button (a sign-in provider's logo): the button and its background are clipped to the
 * oval of its bounds.
 */
class OvalButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.imageButtonStyle
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        clipToOutline = true
    }

    private val oval = GradientDrawable().apply { shape = GradientDrawable.OVAL }

    /** Fills the oval with the provider's colour. */
    fun setColor(@ColorInt color: Int) {
        oval.setColor(color)
        background = oval
    }

    /** Rings the oval with the provider's border colour. */
    fun setBorderColor(@ColorInt color: Int) {
        oval.setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), color)
        background = oval
    }
}
