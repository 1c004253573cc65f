/*
 * Builds a list screen's toolbar in code: a back icon, a title taking the free width, then sort,
 * filter and mode text buttons. The views are public properties so the screen can attach click
 * handlers and change texts; this class sets no handlers itself. init adds the views in the order
 * shown here, which is their left-to-right order.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration

/**
 * The toolbar of a list of titles: back, the list's title, and its sort, filter and list/grid
 * buttons.
 */
class PublicationsListToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * The icon and button helpers run during property initialisation, after the LinearLayout
     * constructor has finished, so context is already available.
     */
    val backButton: ImageView = icon(R.drawable.ic_arrow_back_black_24dp, R.string.publications_back)
    val title: TextView = TextView(context).apply {
        // TextView.textSize is in scaled pixels, so this is 20sp.
        textSize = 20f
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }
    val sortButton: TextView = button(R.string.publications_sort)
    val filterButton: TextView = button(R.string.publications_filter)
    val modeButton: TextView = button(R.string.publications_grid)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = GlobalConfiguration.getDimensionSize(8)
        setPadding(padding, padding, padding, padding)
        addView(backButton)
        addView(title)
        addView(sortButton)
        addView(filterButton)
        addView(modeButton)
    }

    private fun icon(drawable: Int, description: Int) = ImageView(context).apply {
        setImageResource(drawable)
        contentDescription = context.getString(description)
        val size = GlobalConfiguration.getDimensionSize(40)
        layoutParams = LayoutParams(size, size)
    }

    /**
     * Each text button gets equal padding on all four sides, sized through
     * GlobalConfiguration.getDimensionSize.
     */
    private fun button(text: Int) = TextView(context).apply {
        setText(text)
        val padding = GlobalConfiguration.getDimensionSize(8)
        setPadding(padding, padding, padding, padding)
    }
}
