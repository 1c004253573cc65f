/*
 * Shows a search's publication results as a grid that can contain full-width rows. bind builds the
 * adapter, gives the GridLayoutManager a span lookup based on the adapter's view types, and
 * rebuilds the whole cell list on each publicationsSearchResult update. A sorting row comes first
 * only when withSorting is set and at least one newspaper was found. Each newspaper becomes a
 * Publication cell, and the adapter is then told whether a next page exists. The
 * CompositeDisposable handed to the adapter is cleared when the owner is destroyed.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.adapter.SearchResultsPublicationsAdapter
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.vm.SearchViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * The publications tab of the search results: the sorting choice, then the titles found in a grid;
 * more pages load as the end comes near.
 */
class SearchResultsPublicationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Shared with the adapter and cleared on the owner's ON_DESTROY.
     */
    private val subscription = CompositeDisposable()

    init {
        clipToPadding = false
    }

    fun setBottomOffset(offset: Int) {
        setPadding(paddingLeft, paddingTop, paddingRight, offset)
    }

    fun bind(lifecycleOwner: LifecycleOwner, viewModel: SearchViewModel, withSorting: Boolean) {
        val columns = resources.getInteger(R.integer.publications_column_count)
        val size = Point(
            resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_width),
            resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_height)
        )
        val publicationsAdapter = SearchResultsPublicationsAdapter(size, false, subscription, viewModel)
        // The layout manager is set here rather than in init because the span lookup reads the
        // adapter created in bind.
        layoutManager = GridLayoutManager(context, columns).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (publicationsAdapter.getItemViewType(position) == 4) 1 else columns
            }
        }
        adapter = publicationsAdapter
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) subscription.clear()
        })
        viewModel.publicationsSearchResult.observe(lifecycleOwner) { result ->
            val newspapers = result.data()?.newspapers?.data().orEmpty()
            val cells = ArrayList<HubItemView<*>>()
            if (withSorting && newspapers.isNotEmpty()) {
                cells += HubItemView.Sorting()
            }
            newspapers.forEach { cells += HubItemView.Publication(HubItem.Newspaper(it)) }
            publicationsAdapter.submitList(cells)
            // Only a Loaded result can report a next page; every other Resource state reports
            // none.
            publicationsAdapter.setHasNextPage(result is Resource.Loaded && result.canLoadNextPage)
        }
    }
}
