/*
 * Shows paged publication search results from a ListAdapter of HubItemView rows, plus one trailing
 * loading row while hasNextPage is set. Rows of type 4 become ThumbnailViews bound to a
 * PublicationNewspaperVM, and type 25 rows are sorting rows bound to the SearchViewModel. Any
 * position past the submitted list is the loading row (type 16). When a row near the end is bound,
 * viewModel.loadMorePublications is asked for the next page. setHasNextPage announces the loading
 * row's insertion or removal so that getItemCount stays consistent.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.extenstions.getLayoutInflater
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.thumbnail.vm.PublicationNewspaperVM
import com.evsanor.pressreader.android.publications.vm.SearchViewModel
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView
import io.reactivex.disposables.CompositeDisposable

class SearchResultsPublicationsAdapter(private val thumbnailSize: Point,
                                       private val isLinearLayout: Boolean,
                                       private val subscription: CompositeDisposable,
                                       private val viewModel: SearchViewModel,
                                       private val pageSize: Int = viewModel.publicationsSearchPageSize) : ListAdapter<HubItemView<*>, SearchResultsPublicationsItemViewHolder>(DIFF_CALLBACK) {
    /**
     * Starts true, so the first non-empty list already shows the loading row.
     */
    private var hasNextPage: Boolean = true

    override fun onBindViewHolder(holder: SearchResultsPublicationsItemViewHolder, position: Int) {
        // At the loading row's position this is null, so neither branch binds anything.
        var hubItemView = getItemOrNull(position)
        if (hubItemView is HubItemView.Sorting)
        {
            holder.bindSorting(viewModel)
        }
        else if (hubItemView is HubItemView.Publication)
        {
            holder.itemView as ThumbnailView

            // Only the newspaper of the item's first entry is shown.
            val publicationVM = createPublicationVM(hubItemView.firstItem().newspaper)
            (holder.itemView as ThumbnailView).bind(publicationVM)
        }

        // For example, with pageSize 20 and 40 items plus the loading row, itemCount is 41.
        // Binding any position from 32 to 40 then triggers a load, and each such bind calls it
        // again.
        if (position > itemCount - pageSize / 2 && hasNextPage) {
            viewModel.loadMorePublications()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultsPublicationsItemViewHolder {
        return when (viewType)
        {
            // These numbers must match the types HubItemView reports, and 16 must match what
            // getItemViewType returns for the loading row.
            4 -> SearchResultsPublicationsItemViewHolder(createPublicationView(parent.context))
            16 -> SearchResultsPublicationsItemViewHolder(parent.getLayoutInflater().inflate(R.layout.pr_loading_cell, parent, false))
            25 -> SearchResultsPublicationsItemViewHolder(parent.getLayoutInflater().inflate(R.layout.sorting_item, parent, false))
            else -> throw IllegalArgumentException("SearchResultsPublicationsAdapter.createView invalid viewType $viewType")
        }
    }

    override fun onViewRecycled(holder: SearchResultsPublicationsItemViewHolder) {
        super.onViewRecycled(holder)
        // The ThumbnailView is cleared only when the holder's own recycle handling returns false.
        if(!holder.onViewRecycled()) {
            val v = holder.itemView
            if (v is ThumbnailView)
                v.clear()
        }
    }

    private fun createPublicationVM(newspaper: Newspaper): PublicationNewspaperVM {
        return object: PublicationNewspaperVM(
            newspaper,
            subscription,
            viewModel.baseUrl,
            thumbnailSize.x,
            thumbnailSize.y
        ) {
            /**
             * Default click handling runs first, then the search publication click is recorded
             * with false.
             */
            override fun handleClick(context: Context, view: View, allowDirectOpen: Boolean) {
                super.handleClick(context, view, allowDirectOpen)
                ServiceLocator.getInstance().analyticsTracker.PR_Search_Publication_Click(false)
            }
        }
    }

    private fun createPublicationView(context: Context): View {
        val thumbnailView = ThumbnailView(context, null)
        // In a linear layout the thumbnail fills the parent's height, and in other layouts it
        // wraps its content.
        val height = if (isLinearLayout) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        thumbnailView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)

        return thumbnailView
    }

    private fun getItemOrNull(position: Int) : HubItemView<*>? {
        // Uses super.getItemCount so the extra loading position maps to null instead of going out
        // of range.
        return if (position < super.getItemCount()) super.getItem(position) else null
    }

    // One extra trailing row for the loading cell while more pages are available
    override fun getItemCount(): Int {
        // For example, 10 items with a next page give 11. An empty list gives 0 even when
        // hasNextPage is true.
        val superCount = super.getItemCount()
        return if (superCount > 0)
            superCount + if (hasNextPage) 1 else 0
        else
            0
    }

    override fun getItemViewType(position: Int): Int {
        val hubItem = getItemOrNull(position)
        return if (hubItem !=null) hubItem.type else 16
    }

    fun setHasNextPage(newValue: Boolean) {
        val hadNextPage = hasNextPage
        hasNextPage = newValue
        // The loading row sits at index super.getItemCount(). It is notified only on a real change
        // and only for a non-empty list, matching getItemCount.
        if (hadNextPage != newValue && super.getItemCount() > 0) {
            if (hadNextPage)
                notifyItemRemoved(super.getItemCount())
            else
                notifyItemInserted(super.getItemCount())
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HubItemView<*>>() {
            // Identity comes from equalsByIds, and changed contents come from equals, so a row
            // with the same ids but different data is rebound in place.
            override fun areItemsTheSame(oldItem: HubItemView<*>, newItem: HubItemView<*>): Boolean {
                return oldItem.equalsByIds(newItem)
            }

            override fun areContentsTheSame(oldItem: HubItemView<*>, newItem: HubItemView<*>): Boolean {
                return oldItem.equals(newItem)
            }
        }
    }
}
