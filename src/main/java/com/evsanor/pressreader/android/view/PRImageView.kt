package com.evsanor.pressreader.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The SDK's image view of an issue's thumbnail: it fills its height with the image (cropping the sides), or, where
 * that is not wanted, shows the whole image inside its bounds.
 */
class PRImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init {
        setNeedFillVertically(true)
    }

    fun setNeedFillVertically(needFillVertically: Boolean) {
        scaleType = if (needFillVertically) ScaleType.CENTER_CROP else ScaleType.FIT_CENTER
    }
}
