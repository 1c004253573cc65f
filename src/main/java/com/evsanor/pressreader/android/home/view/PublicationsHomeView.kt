package com.evsanor.pressreader.android.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.pressreader.android.home.model.PublicationData

/**
 * The home row of publications (latest issues): one cell a publication, a calendar cell for a
 * single title, or, with [isEmptyViewEnabled] and nothing to show, a cell to choose publications.
 */
class PublicationsHomeView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {

    interface Listener {
        fun onCalendarPressed(view: View)
        fun onChoosePublicationsPressed(view: View)
    }

    var isEmptyViewEnabled = false

    private var listener: Listener? = null

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        addView(row)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun bind(data: PublicationData) {
        clear()
        val items = data.getData()
        if (items.isEmpty()) {
            if (isEmptyViewEnabled) {
                row.addView(cell("+").apply { setOnClickListener { listener?.onChoosePublicationsPressed(it) } })
            }
            return
        }
        items.forEach { item ->
            row.addView(cell(item.newspaper.title ?: ""))
        }
        if (data.isSingleTitle) {
            row.addView(cell("…").apply { setOnClickListener { listener?.onCalendarPressed(it) } })
        }
    }

    fun clear() {
        row.removeAllViews()
    }

    private fun cell(text: String) = TextView(context).apply {
        this.text = text
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
}
