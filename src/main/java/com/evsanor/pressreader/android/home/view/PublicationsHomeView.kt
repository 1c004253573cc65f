/*
 * Shows a horizontal row of latest-issue thumbnails, or a "+" cell when there is nothing to show.
 * Each bind clears the previous state and then builds a new PublicationHomeAdapter with cell sizes
 * from resources. The adapter gets this view's CompositeDisposable, and its calendar presses are
 * forwarded to the listener. Presses on the "+" cell go to the same listener. clear disposes the
 * adapter's subscriptions and drops the adapter.
 */
package com.evsanor.pressreader.android.home.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.home.adapter.PublicationHomeAdapter
import com.evsanor.pressreader.android.home.model.PublicationData
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.HubItemView
import io.reactivex.disposables.CompositeDisposable

/**
 * The home row of publications (latest issues): their thumbnails (PublicationHomeAdapter), the "…"
 * cell of a single title that opens its calendar, or, with [isEmptyViewEnabled] and nothing to
 * show, a cell to choose publications.
 */
class PublicationsHomeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface Listener {
        fun onCalendarPressed(view: View)
        fun onChoosePublicationsPressed(view: View)
    }

    /**
     * Read during bind, so it must be set before bind to take effect.
     */
    var isEmptyViewEnabled = false

    private var listener: Listener? = null
    private val subscription = CompositeDisposable()

    private val recycler = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Nested scrolling is off, so the row does not take part in an enclosing scroll.
        isNestedScrollingEnabled = false
    }
    private val choosePublications = TextView(context).apply {
        text = "+"
        gravity = Gravity.CENTER
        textSize = 32f
        visibility = View.GONE
        // The listener is read at click time, so one set after creation still gets the press.
        setOnClickListener { listener?.onChoosePublicationsPressed(it) }
    }

    init {
        addView(recycler, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(choosePublications, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun bind(data: PublicationData) {
        // Clears the previous adapter's subscriptions before the new adapter starts adding its
        // own.
        clear()
        val items = data.getData()
        // With no items and the flag off, both the "+" cell and the row stay blank, since clear
        // removed the adapter.
        choosePublications.visibility = if (items.isEmpty() && isEmptyViewEnabled) View.VISIBLE else View.GONE
        if (items.isEmpty()) return
        // Each thumbnail cell gets its width and height from dimension resources.
        val cellSize = Point(
            resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_width),
            resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_height)
        )
        // A null thumbnail URL is passed on as an empty string.
        val adapter = PublicationHomeAdapter(data.thumbnailUrl ?: "", cellSize, subscription, data.isSingleTitle, data.filter.mode)
        // The row holds the titles' latest issues: a cell orders its issue (then opens it from the library).
        adapter.haveIssues = true
        adapter.listener = object : PublicationHomeAdapter.Listener {
            override fun onCalendarPressed(view: View) {
                listener?.onCalendarPressed(view)
            }
        }
        recycler.adapter = adapter
        val cells: List<HubItemView<*>> = items.map { HubItemView.Publication(it) }
        // A single title gets the calendar cell after its issues, so three issues make four cells.
        adapter.submitList(if (data.isSingleTitle) cells + HubItemView.Calendar() else cells)
    }

    fun clear() {
        // clear, unlike dispose, leaves the CompositeDisposable usable for the next bind.
        subscription.clear()
        recycler.adapter = null
    }
}
