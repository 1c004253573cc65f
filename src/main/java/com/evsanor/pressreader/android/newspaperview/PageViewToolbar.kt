package com.evsanor.pressreader.android.newspaperview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.newspaperview.databinding.PageViewToolbarBinding

/**
 * The reader's toolbar (page_view_toolbar): back, the title and the position of the pages
 * shown, and the tools (bookmark, favourite, listen, table of contents, share, more, the switch to
 * the text view) with the compact page slider. The reader sets the tools' actions.
 */
class PageViewToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val binding: PageViewToolbarBinding = PageViewToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: String?) {
        binding.title.text = title
    }

    /** "2 / 12" for a page, "2-3 / 12" for a spread. */
    fun setPosition(pages: Array<Page?>, count: Int) {
        val numbers = pages.filterNotNull().map { it.number }
        binding.titleCurrentPosition.text = if (numbers.isEmpty()) "" else numbers.joinToString("-") + " / " + count
    }

    fun setListenVisible(visible: Boolean) {
        binding.ivToolsListen.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
