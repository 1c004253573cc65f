/*
 * Wraps the shared PageSlider around the views inflated from PageSliderCompactBinding. It gives
 * the slider the compact pages layout and a factory that makes a PageSliderCompactPageViewHolder
 * for each page entry. Callers build it from a library item and then move the current page, and
 * taps reach onPageSelected through the shared slider.
 */
package com.evsanor.pressreader.android.pageslider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.newspaperview.databinding.PageSliderCompactBinding

/**
 * The compact page slider in the reader's toolbar: the same pages and sections as PageSliderView, in
 * the compact thumbnails (page_slider_compact_pages); a tap goes to the page.
 */
class PageSliderCompact @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding = PageSliderCompactBinding.inflate(LayoutInflater.from(context), this, true)
    private val slider = PageSlider(binding.pageView, binding.sectionView, binding.txtSection, binding.btnSectionPrev, binding.btnSectionNext,
        com.evsanor.pressreader.android.newspaperview.R.layout.page_slider_compact_pages) { PageSliderCompactPageViewHolder(it) }

    var onPageSelected: ((Page) -> Unit)?
        get() = slider.onPageSelected
        set(value) {
            slider.onPageSelected = value
        }

    /**
     * Building also puts the controller in its showing state, because this class has no show
     * method of its own.
     */
    fun build(item: MyLibraryItem) {
        slider.build(item)
        slider.controller.show(true)
    }

    fun setCurrentPage(page: Page) = slider.setCurrentPage(page)

    fun clear() = slider.controller.clear()
}
