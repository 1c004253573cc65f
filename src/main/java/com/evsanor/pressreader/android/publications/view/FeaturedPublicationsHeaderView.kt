/*
 * Lays out a featured section header in code as one horizontal line: a title, a category label and
 * a "see all" text. The init block adds the three text views in that order. bind fills their text
 * and hides the parts the caller does not need, and a tap on the link reaches listener.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.evsanor.pressreader.android.publications.R

/**
 * The header of the featured titles: a title, the category beside it and a "see all" link.
 */
class FeaturedPublicationsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface Listener {
        fun onSeeAllClicked()
    }

    var listener: Listener? = null
    private val title = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f) }
    private val category = TextView(context)
    private val seeAll = TextView(context).apply {
        setText(R.string.publications_see_all)
        setOnClickListener { listener?.onSeeAllClicked() }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 16dp converted to pixels: at density 2.0 this is 32px, giving 32px on the sides and 16px
        // at top and bottom.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Zero width with weight 1 lets the category take the space left between the title and the
        // link, which pushes the link to the end.
        addView(category, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = padding / 2 })
        addView(seeAll, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(titleString: String, categoryString: String, needShowSeeAll: Boolean) {
        title.text = titleString
        category.text = categoryString
        category.isVisible = categoryString.isNotEmpty()
        seeAll.visibility = if (needShowSeeAll) View.VISIBLE else View.GONE
    }
}
