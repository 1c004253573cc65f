/*
 * Shows one page of a title's details as a grid. bind picks a paged adapter with two full-width
 * header cells for the issues page, or a plain adapter otherwise, wraps each newspaper in a
 * publication cell, and sets span sizes so that headers fill a whole row. items keeps the bound
 * newspapers so scrollToDate can find one by date and offset it past the headers. topOffset and
 * bottomOffset become vertical padding; with clipToPadding off, the grid scrolls through that
 * padding instead of being cut at it.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.adapter.PublicationDetailsGridAdapter
import com.evsanor.pressreader.android.publications.adapter.PublicationDetailsGridPagedAdapter
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.vm.PublicationDetailsViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

/**
 * One page of a title's details: a grid of its issues, paged in (with the service choice and
 * auto-download headers), its supplements or its editions.
 */
class PublicationDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Each setter writes its own padding side and rewrites the other side from its field, so the
     * two offsets never overwrite one another.
     */
    var topOffset = 0
        set(value) {
            field = value
            setPadding(paddingLeft, value, paddingRight, bottomOffset)
        }
    var bottomOffset = 0
        set(value) {
            field = value
            setPadding(paddingLeft, topOffset, paddingRight, value)
        }

    private val subscription = CompositeDisposable()
    private var items: List<HubItem.Newspaper> = emptyList()

    init {
        clipToPadding = false
        layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.publications_column_count))
    }

    /**
     * Keeps the current top and bottom offsets while setting both horizontal sides to edgePadding.
     */
    fun setRecyclerHorizontalPaddings(edgePadding: Int, cellSpacing: Int) {
        setPadding(edgePadding, topOffset, edgePadding, bottomOffset)
    }

    fun bind(
        newspapers: List<HubItem.Newspaper>,
        lifecycleOwner: LifecycleOwner,
        viewModel: PublicationDetailsViewModel,
        withHeaders: Boolean,
        isNested: Boolean = false,
        replaceTitleWithDate: Boolean = !isNested,
        editionMode: Boolean = false,
        hasNextPage: Boolean = false
    ) {
        items = newspapers
        // The column count comes from the layout manager set in init, so header cells can span the
        // whole row.
        val columns = (layoutManager as GridLayoutManager).spanCount
        val width = resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_width)
        val height = resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_height)
        // The issues page pages its dates in (PublicationDetailsGridPagedAdapter asks for more near its end);
        // supplements and editions come whole.
        val adapter = if (withHeaders) {
            PublicationDetailsGridPagedAdapter(Point(width, height), false, subscription, lifecycleOwner, viewModel, isNested).also {
                it.haveIssues = true
                it.setHasNextPage(hasNextPage)
            }
        } else PublicationDetailsGridAdapter(
            Point(width, height), false, subscription, lifecycleOwner, viewModel, isNested,
            NewspaperFilter.Mode.All, replaceTitleWithDate, editionMode
        )
        val cells = ArrayList<HubItemView<*>>()
        if (withHeaders) {
            cells += HubItemView.ServiceSelectionHeader()
            cells += HubItemView.AutoDownloadHeader()
        }
        newspapers.forEach { cells += HubItemView.Publication(it) }
        (layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Publication cells take one column and anything else takes all of them. With 3
            // columns, positions 0 and 1 (the headers) each fill a row, and publications then sit
            // three to a row. A position past the end of cells also fills a row.
            override fun getSpanSize(position: Int) = if (cells.getOrNull(position) is HubItemView.Publication) 1 else columns
        }
        this.adapter = adapter
        // The two adapter classes are handled in separate branches so that the smart cast in each
        // branch reaches that class's own submitList.
        when (adapter) {
            is PublicationDetailsGridPagedAdapter -> adapter.submitList(cells)
            is PublicationDetailsGridAdapter -> adapter.submitList(cells)
        }
    }

    /**
     * Shows the issue of that date, when the page holds it.
     */
    fun scrollToDate(date: Date?) {
        date ?: return
        val index = items.indexOfFirst { it.newspaper.latestIssueDate == date }
        if (index >= 0) {
            // Counts the non-newspaper rows as the adapter's total minus the newspapers. With both
            // headers and 10 issues this gives 12 - 10 = 2, so the issue at index 3 sits at
            // position 5.
            val headers = (adapter?.itemCount ?: 0) - items.size
            scrollToPosition(index + headers)
        }
    }
}
