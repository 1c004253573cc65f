package com.evsanor.pressreader.android.home.thumbnail.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.pressreader.android.publications.R

/**
 * The "…" cell at the end of the home row of latest issues, as large as an issue's thumbnail; a tap
 * opens the calendar of the title's issues.
 */
class MoreView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        addView(TextView(context).apply {
            id = R.id.thumbnail
            gravity = Gravity.CENTER
            text = "\u2026"
            textSize = 32f
            setBackgroundColor(0xFFE0E0E0.toInt())
            setTextColor(0xFF333333.toInt())
            contentDescription = context.getString(R.string.publications_more_issues)
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        })
    }
}
