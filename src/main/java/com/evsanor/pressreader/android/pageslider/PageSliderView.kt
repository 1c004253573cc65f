package com.evsanor.pressreader.android.pageslider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.newspaperview.databinding.PageSliderBinding

/**
 * The full page slider over the reader: a row of page thumbnails (single pages and spreads, as
 * PageSliderController groups them) and a row of the sections; a tap on a page or a section
 * goes there. The arrows step between sections; hide closes it.
 */
class PageSliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    private val binding = PageSliderBinding.inflate(LayoutInflater.from(context), this, true)
    private val slider = PageSlider(binding.pageView, binding.sectionView, binding.txtSection, binding.btnSectionPrev, binding.btnSectionNext,
        com.evsanor.pressreader.android.newspaperview.R.layout.page_slider_pages) { PageSliderPageViewHolder(it) }

    /** Called with the page a tap chose. */
    var onPageSelected: ((Page) -> Unit)?
        get() = slider.onPageSelected
        set(value) {
            slider.onPageSelected = value
        }

    init {
        visibility = View.GONE
        binding.hidePageSlider.setOnClickListener { hide() }
        binding.back.setOnClickListener { hide() }
    }

    fun build(item: MyLibraryItem) = slider.build(item)

    fun setCurrentPage(page: Page) = slider.setCurrentPage(page)

    val isShowing: Boolean
        get() = slider.controller.isShowing

    fun show() {
        visibility = View.VISIBLE
        slider.controller.show(true)
    }

    fun hide() {
        visibility = View.GONE
        slider.controller.show(false)
    }

    fun clear() = slider.controller.clear()
}

/** What the full and the compact slider share: the controller, the page and section rows and their arrows. */
internal class PageSlider(
    private val pageView: RecyclerView,
    private val sectionView: RecyclerView,
    private val sectionName: TextView,
    previousSection: ImageView,
    nextSection: ImageView,
    private val pagesLayout: Int,
    private val holder: (View) -> PageSliderPageViewHolder,
) {
    val controller = PageSliderController()
    var onPageSelected: ((Page) -> Unit)? = null

    private val pages = object : RecyclerView.Adapter<PageSliderPageViewHolder>() {
        override fun getItemCount() = controller.pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            holder(LayoutInflater.from(parent.context).inflate(pagesLayout, parent, false))

        override fun onBindViewHolder(holder: PageSliderPageViewHolder, position: Int) =
            holder.bind(controller.pages[position], controller, controller.currentPage) { select(it) }
    }

    private val sections = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = controller.sections.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(PageSliderPageView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val section = controller.sections[position]
            val view = holder.itemView as PageSliderPageView
            view.show(section.page, controller, section.containsPage(controller.currentPage), section.page.section ?: section.page.name)
            view.setOnClickListener { select(section.page) }
        }
    }

    init {
        pageView.layoutManager = LinearLayoutManager(pageView.context, LinearLayoutManager.HORIZONTAL, false)
        pageView.adapter = pages
        sectionView.layoutManager = LinearLayoutManager(sectionView.context, LinearLayoutManager.HORIZONTAL, false)
        sectionView.adapter = sections
        previousSection.setOnClickListener { stepSection(-1) }
        nextSection.setOnClickListener { stepSection(1) }
    }

    fun build(item: MyLibraryItem) {
        controller.build(item)
        pages.notifyDataSetChanged()
        sections.notifyDataSetChanged()
    }

    fun setCurrentPage(page: Page) {
        controller.setCurrentPage(page)
        sectionName.text = page.section
        pages.notifyDataSetChanged()
        sections.notifyDataSetChanged()
        val position = controller.pages.indexOfFirst { it.contains(page) }
        if (position >= 0) pageView.scrollToPosition(position)
    }

    private fun select(page: Page) {
        setCurrentPage(page)
        onPageSelected?.invoke(page)
    }

    private fun stepSection(step: Int) {
        val sections = controller.sections
        val current = sections.indexOf(controller.getSectionItemByPage(controller.currentPage))
        sections.getOrNull(current + step)?.let { select(it.page) }
    }
}
