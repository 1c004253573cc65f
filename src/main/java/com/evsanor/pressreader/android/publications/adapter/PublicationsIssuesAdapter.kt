/*
 * Shows one row per cid in the view model, each with a header that has the title and a see-all
 * link, and a section of issues. The view model's cids, titles and latestIssuesLiveDataList are
 * read at the same position. Binding first shows whatever issues are already loaded, then observes
 * that row's LiveData so later loads refresh the section. Recycling saves the section's scroll
 * state under its position, clears the view and drops the observers. This keeps a reused holder
 * from being updated by its previous row.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.os.Parcelable
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.view.PublicationsHeaderView
import com.evsanor.pressreader.android.publications.view.PublicationsSectionView
import com.evsanor.pressreader.android.publications.vm.PublicationsIssuesViewModel

class PublicationsIssuesAdapter(
    private val viewModel: PublicationsIssuesViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val listener: SeeAllListener,
) :
    RecyclerView.Adapter<PublicationsIssuesItemViewHolder>() {

    interface SeeAllListener {
        fun onSeeAllClicked(cid: String, title: String)
    }

    /**
     * Holds one saved section state per row. It is sized to cids when the adapter is built, and
     * each slot stays null until that row is first recycled.
     */
    private val recyclerStates = MutableList<Parcelable?>(viewModel.cids.size) {
        null
    }

    override fun getItemCount() = viewModel.cids.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicationsIssuesItemViewHolder {
        return PublicationsIssuesItemViewHolder(PublicationsIssuesItemViewHolder.createView(parent))
    }

    override fun onBindViewHolder(holder: PublicationsIssuesItemViewHolder, position: Int) {
        val headerView = holder.publicationsHeaderView
        val sectionView = holder.publicationsSectionView

        val cid = viewModel.cids[position]
        val title = viewModel.titles[position]

        // Rows whose issues have not loaded yet are bound empty; the observer below fills them.
        val newspapers = viewModel.latestIssuesLiveDataList[position].value?.data()?.items ?: emptyList()

        val columnCount = headerView.context.resources.getInteger(R.integer.publications_column_count)
        // See-all appears only when there are more than columnCount + 1 issues. For example, with
        // 3 columns a row needs at least 5 issues.
        val isTextButtonVisible = newspapers.size > columnCount + 1
        headerView.bind(title, isTextButtonVisible)
        // The listener is replaced on each bind so a click reports this row's cid and title, not
        // those of an earlier row.
        headerView.listener = (object : PublicationsHeaderView.Listener {
            override fun onSeeAllClicked() {
                listener.onSeeAllClicked(cid, title)
            }
        })

        // This is null on a row's first bind. After that it is the state saved in onViewRecycled,
        // so scrolling resumes where it was left.
        val recyclerState = recyclerStates[position]

        sectionView.bind(newspapers, viewModel.baseUrl, recyclerState, viewModel.filter.mode)
        sectionView.setScrollListener(object : PublicationsSectionView.ScrollListener {
            override fun onRecyclerViewAtTheEnd(view: PublicationsSectionView) {
                viewModel.onPublicationsEndReached(cid)
            }
        })
        // Each bind adds an observer, and onViewRecycled removes it. Only Loaded resources update
        // the section; other states leave the current items in place.
        viewModel.latestIssuesLiveDataList[position].observe(viewLifecycleOwner) { resource ->
            if (resource is Resource.Loaded) {
                resource.data()?.let { vm ->
                    vm.items.let { newspapers ->
                        sectionView.update(newspapers)
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: PublicationsIssuesItemViewHolder) {
        val position = holder.bindingAdapterPosition

        holder.publicationsSectionView.apply {
            // The state is saved before clear() so the scroll position is captured while the items
            // are still present.
            recyclerStates[position] = recyclerState
            clear()
            setScrollListener(null)
        }

        viewModel.latestIssuesLiveDataList[position].removeObservers(viewLifecycleOwner)
    }
}
