/*
 * Lays out one hub row as a grid inside a frame, sizing cells from the width it is given. Each
 * bind builds a new GridLayoutManager and PublicationGridAdapter and reads linkedService and
 * haveIssues at that moment, so those must be set first. clear disposes the adapters'
 * subscriptions and detaches the adapter.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.adapter.PublicationGridAdapter
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.toHubItemViewPublications
import io.reactivex.disposables.CompositeDisposable

/**
 * One row of a hub grid: up to columnCount thumbnails sharing the content width.
 */
class PublicationsRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var linkedService = false
    var haveIssues = false
    private val subscription = CompositeDisposable()
    private val itemsRecycler = RecyclerView(context).apply {
        // Nested scrolling is off, so this grid takes no part in its parent's nested scrolling.
        isNestedScrollingEnabled = false
    }

    init {
        addView(itemsRecycler, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(contentWidth: Int, items: List<HubItem.Newspaper>, columnCount: Int, baseUrl: String) {
        // A zero or negative count becomes 1, so the division below never divides by zero. An
        // unmeasured width of 0 falls back to the screen width.
        val columns = columnCount.coerceAtLeast(1)
        val width = if (contentWidth > 0) contentWidth else resources.displayMetrics.widthPixels
        val cellWidth = width / columns
        itemsRecycler.layoutManager = GridLayoutManager(context, columns)
        val adapter = PublicationGridAdapter(
            baseUrl, Point(cellWidth, cellWidth * 4 / 3), false, subscription, NewspaperFilter.Mode.All
        ).also {
            it.haveIssues = haveIssues
            it.isLinkedService = linkedService
        }
        itemsRecycler.adapter = adapter
        adapter.submitList(items.toHubItemViewPublications())
    }

    fun clear() {
        subscription.clear()
        itemsRecycler.adapter = null
    }
}
