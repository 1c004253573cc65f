/*
 * Builds the hub toolbar in code: a title taking the free width, then search and filter icons of a
 * fixed square size. The views are public so the screen can wire them up. setSearchIconVisible
 * shows or removes the search icon, and hasSearch reads that state back from the icon's
 * visibility.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration

/**
 * The catalogue hub's toolbar: its title, the search entry and the filter button.
 */
class PublicationsToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val toolbarTitle: TextView = TextView(context).apply {
        textSize = 20f
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }
    /**
     * Built through icon during property initialisation, before init adds the title and both icons
     * in this order.
     */
    val searchIcon: ImageView = icon(R.drawable.ic_search, R.string.publications_search)
    val filterIcon: ImageView = icon(R.drawable.ic_more, R.string.publications_filter)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = GlobalConfiguration.getDimensionSize(12)
        setPadding(padding, padding, padding, padding)
        addView(toolbarTitle)
        addView(searchIcon)
        addView(filterIcon)
    }

    private fun icon(drawable: Int, description: Int) = ImageView(context).apply {
        setImageResource(drawable)
        contentDescription = context.getString(description)
        val size = GlobalConfiguration.getDimensionSize(40)
        layoutParams = LayoutParams(size, size)
    }

    fun setSearchIconVisible(visible: Boolean) {
        // GONE rather than INVISIBLE frees the icon's space for the title.
        searchIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * True only for VISIBLE, so an INVISIBLE icon counts as no search.
     */
    fun hasSearch(): Boolean = searchIcon.visibility == View.VISIBLE
}
