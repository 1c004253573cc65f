package com.evsanor.pressreader.android.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.pressreader.android.home.model.PublicationData
import com.evsanor.pressreader.android.publications.thumbnail.vm.FeaturedPublicationNewspaperVM
import io.reactivex.disposables.CompositeDisposable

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
        // A cell opens its latest issue as the thumbnail of the first commit's home row does (order, then library).
        items.forEach { item ->
            row.addView(cell(item.newspaper.title ?: "").apply {
                setOnClickListener { v ->
                    FeaturedPublicationNewspaperVM(item.newspaper, CompositeDisposable(), data.thumbnailUrl ?: "", 0, 0, true)
                        .handleClick(context, v, true)
                }
            })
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
