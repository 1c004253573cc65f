/*
 * Lays out a section header in code as a title taking the free width and a "see all" link at the
 * end. bind sets the text, text size and link visibility on each call. title and seeAll are
 * protected so subclasses can restyle them, and a tap on the link reaches listener.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.pressreader.android.publications.R

/**
 * The header of a hub section: its title (larger when standing out, marked when new) and a "see all"
 * link.
 */
open class PublicationsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface Listener {
        fun onSeeAllClicked()
    }

    var listener: Listener? = null
    protected val title = TextView(context)
    protected val seeAll = TextView(context).apply {
        setText(R.string.publications_see_all)
        setOnClickListener { listener?.onSeeAllClicked() }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(seeAll, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(titleString: String, needShowSeeAll: Boolean = false, isNew: Boolean = false, isStandout: Boolean = false) {
        // When isNew is set, the title goes through a format string with titleString as its
        // argument.
        title.text = if (isNew) context.getString(R.string.publications_header_new, titleString) else titleString
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isStandout) 22f else 18f)
        // GONE rather than INVISIBLE, so the weighted title takes over the link's space.
        seeAll.visibility = if (needShowSeeAll) View.VISIBLE else View.GONE
    }
}
