/*
 * Builds in code a vertical cell with a 16sp name above a description and equal padding on all
 * four sides. Cells are reused, so clear empties both texts and removes the click listener that a
 * binder set.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One interest found by the search: its name and its description.
 */
class SearchResultsInterestCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val name = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) }
    private val description = TextView(context)

    init {
        orientation = VERTICAL
        // 12dp in pixels: at density 2.0 this is 24 px, and toInt drops any fraction, so 2.625
        // gives 31.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(name)
        addView(description)
    }

    fun setName(text: String) {
        name.text = text
    }

    fun setDescription(text: String?) {
        // A null description shows as empty text.
        description.text = text.orEmpty()
    }

    fun clear() {
        name.text = ""
        description.text = ""
        setOnClickListener(null)
    }
}
