/*
 * Builds the edit-mode toolbar in code as one row: close, a count label, select all, and delete.
 * The label has weight 1, so it takes the spare width and pushes the last two buttons to the right
 * end. Callers attach listeners to the public views and call setSelectedCount whenever the
 * selection changes.
 */
package com.evsanor.pressreader.android.mylibrary

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration

/**
 * My library's toolbar in edit mode: close (leaves edit mode), the number of selected issues,
 * select all and delete.
 */
class ToolbarActionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val closeButton: TextView = button(R.string.mylibrary_done)
    /**
     * With zero width and weight 1, the label gets whatever width the three buttons leave free.
     */
    val selectedCount: TextView = TextView(context).apply {
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }
    val selectAllButton: TextView = button(R.string.mylibrary_select_all)
    val deleteButton: TextView = button(R.string.mylibrary_delete)

    /**
     * Property initializers run before this block, so all four views already exist when they are
     * added.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(closeButton)
        addView(selectedCount)
        addView(selectAllButton)
        addView(deleteButton)
    }

    private fun button(text: Int) = TextView(context).apply {
        setText(text)
        val padding = GlobalConfiguration.getDimensionSize(10)
        setPadding(padding, padding, padding, padding)
    }

    /**
     * The plural form is chosen by count, and count also fills the text. A count of 0 disables
     * delete, and 3 enables it. Before the first call, the label is empty and delete keeps its
     * default enabled state.
     */
    fun setSelectedCount(count: Int) {
        selectedCount.text = context.resources.getQuantityString(R.plurals.mylibrary_selected_issues, count, count)
        deleteButton.isEnabled = count > 0
    }
}
