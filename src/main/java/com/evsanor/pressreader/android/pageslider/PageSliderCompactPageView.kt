package com.evsanor.pressreader.android.pageslider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.evsanor.pressreader.android.newspaperview.databinding.PageSliderPageCompactBinding

/** The compact slider's page thumbnail (the toolbar's slider): the same page view on its compact layout. */
class PageSliderCompactPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PageSliderPageView(context, attrs) {

    override fun inflateViews(): Views =
        PageSliderPageCompactBinding.inflate(LayoutInflater.from(context), this, true).let {
            Views(it.imagePreview, it.imageTint, it.txtPageNumber, it.viewSliderCurrent)
        }
}
