package com.evsanor.pressreader.android.oem.onboarding.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.pressreader.android.oem.onboarding.model.OemOnboardingItemView.HeaderType

/**
 * A header of the onboarding grid: its title (largest at the top, large for a big section) and its
 * description below, when there is one.
 */
class PublicationsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val title = TextView(context)
    private val description = TextView(context)

    init {
        orientation = VERTICAL
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(description, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(text: String, description: String, headerType: HeaderType) {
        title.text = text
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, when (headerType) {
            HeaderType.Top -> 24f
            HeaderType.Big -> 20f
            HeaderType.Normal -> 16f
        })
        this.description.text = description
        this.description.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Sets the title's and description's side margins (the grid's padding, which the header spans). */
    fun setTextHorizontalMargin(margin: Int) {
        listOf(title, description).forEach {
            (it.layoutParams as LayoutParams).apply {
                leftMargin = margin
                rightMargin = margin
            }
        }
    }
}
