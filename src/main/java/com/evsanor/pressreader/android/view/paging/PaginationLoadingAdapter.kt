/*
 * Base for paged RecyclerView adapters that report total and loaded counts, track a running load
 * and expose loadMore.
 */
package com.evsanor.pressreader.android.view.paging

import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.view.RecyclerViewAdapter

abstract class PaginationLoadingAdapter<VH : RecyclerView.ViewHolder> : RecyclerViewAdapter<VH>() {
    abstract val totalItemCount: Int
    abstract val loadedItemCount: Int

    var isLoading: Boolean = false

    abstract fun loadMore()
}
