/*
 * Lists a search's interest results in a single column and asks for the next page on scroll. bind
 * creates a SearchResultsInterestsAdapter whose cell binder forwards taps to onInterestClicked,
 * feeds the adapter from interestsSearchResult, and adds a scroll listener that calls
 * loadMoreInterests at the bottom.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.publications.adapter.SearchResultsInterestsAdapter
import com.evsanor.pressreader.android.publications.vm.SearchViewModel

/**
 * The interests tab of the search results; reaching the end asks for more.
 */
class SearchResultsInterestsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context)
    }

    fun bind(lifecycleOwner: LifecycleOwner, viewModel: SearchViewModel) {
        // Each cell is given the full width of the list.
        val interestsAdapter = SearchResultsInterestsAdapter(
            SearchResultsInterestCellBinder { viewModel.onInterestClicked(it) }, false
        ).apply { cellWidth = LayoutParams.MATCH_PARENT }
        adapter = interestsAdapter
        // A result with no data shows an empty list.
        viewModel.interestsSearchResult.observe(lifecycleOwner) { result ->
            interestsAdapter.showInterests(result.data().orEmpty())
        }
        // Drops listeners left by an earlier bind, so a second bind does not add a second pager.
        clearOnScrollListeners()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // More loads only on a downward scroll (dy > 0) that can go no further down, and
                // only while the latest result reports a next page.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && viewModel.interestsSearchResult.value?.canLoadNextPage == true) {
                    viewModel.loadMoreInterests()
                }
            }
        })
    }
}
