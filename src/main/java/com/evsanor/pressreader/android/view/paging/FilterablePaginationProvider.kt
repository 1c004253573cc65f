/*
 * Paging provider with a filter mode in which the total count equals the number of loaded items.
 */
package com.evsanor.pressreader.android.view.paging

import io.reactivex.Completable

abstract class FilterablePaginationProvider<T>(totalItemCount: Int, initialItems: List<T>?) : PaginationProvider<T>(totalItemCount, initialItems) {
    private var isFilterMode = false

    override fun getTotalItemCount(): Int {
        return if (isFilterMode)
            mItems.size
        else
            super.getTotalItemCount()
    }

    abstract fun filter(filter: String?): Completable?

    fun setFilterMode(filterMode: Boolean) {
        // Each mode switch clears the items, so paged and filtered results are never mixed.
        this.isFilterMode = filterMode
        mItems.clear()
    }
}
