/*
 * Adds a search mode to a paged list. filter and cancel switch the provider's mode, which empties
 * its items, and then reload, while loadData sends each load either to normal paging or to the
 * provider's filter query.
 */
package com.evsanor.pressreader.android.view.paging

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Completable

abstract class FilterablePaginationAdapter<T, VH : RecyclerView.ViewHolder>(provider: FilterablePaginationProvider<T>) : PaginationAdapter<T, VH>(provider) {
    private var filter: String = ""
    private var isFilterMode = false

    fun filter(filter: String) {
        this.isFilterMode = true
        this.filter = filter
        (mDataProvider as FilterablePaginationProvider<*>).setFilterMode(true)
        loadMore()
    }

    fun cancel() {
        this.isFilterMode = false
        this.filter = ""
        (mDataProvider as FilterablePaginationProvider<*>).setFilterMode(false)
        loadMore()
    }

    /**
     * While filtering, every load passes the stored text to the provider's filter.
     */
    override fun loadData(): Completable? {
        return if (!isFilterMode)
            super.loadData()
        else
            (mDataProvider as FilterablePaginationProvider<*>).filter(filter)
    }
}
