/*
 * Shows a hub section as a horizontal RecyclerView whose adapter comes from createAdapter, which
 * subclasses can override. bind sets a new adapter, submits the items and restores a saved scroll
 * state. update feeds a next page into the same adapter. clear disposes the subscriptions,
 * detaches the adapter and forgets idObject so that a reused view belongs to no section. A
 * rightward scroll that reaches the end is reported to scrollListener.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.graphics.Point
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.adapter.PublicationAdapter
import com.evsanor.pressreader.android.publications.adapter.PublicationGridAdapter
import com.evsanor.pressreader.android.publications.model.HubItemView
import io.reactivex.disposables.CompositeDisposable

/**
 * A hub section: its titles' thumbnails in one horizontal row. idObject names the section whose
 * scroll position recyclerState holds.
 */
open class PublicationsSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val itemsRecycler = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
    var idObject: Any? = null
    var haveIssues = false
    var linkedService = false
    protected val subscription = CompositeDisposable()

    /**
     * Null when no layout manager is set; otherwise it is the layout manager's own saved state,
     * which bind accepts back.
     */
    val recyclerState: Parcelable?
        get() = itemsRecycler.layoutManager?.onSaveInstanceState()

    interface ScrollListener {
        fun onRecyclerViewAtTheEnd(view: PublicationsSectionView)
    }

    private var scrollListener: ScrollListener? = null

    fun setScrollListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    init {
        itemsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dx > 0 limits this to rightward scrolls, and canScrollHorizontally(1) returning
                // false means the row's last cell is on screen.
                if (dx > 0 && !recyclerView.canScrollHorizontally(1)) scrollListener?.onRecyclerViewAtTheEnd(this@PublicationsSectionView)
            }
        })
        addView(itemsRecycler, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Cell size comes from dimension resources, not from this view's width.
     */
    protected fun cellSize() = Point(
        resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_width),
        resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_height)
    )

    protected open fun createAdapter(baseUrl: String, mode: NewspaperFilter.Mode): PublicationAdapter =
        PublicationGridAdapter(baseUrl, cellSize(), true, subscription, mode)

    fun bind(items: List<HubItemView<*>>, baseUrl: String, state: Parcelable?, mode: NewspaperFilter.Mode) {
        val adapter = createAdapter(baseUrl, mode).also {
            // haveIssues and linkedService are read here, so they must be set before bind.
            it.haveIssues = haveIssues
            it.isLinkedService = linkedService
        }
        itemsRecycler.adapter = adapter
        adapter.submitList(items)
        // The state is restored only after the new items are submitted; a null state skips the
        // restore.
        state?.let { itemsRecycler.layoutManager?.onRestoreInstanceState(it) }
    }

    /** New items of the same section (a next page), keeping the row's scroll. */
    fun update(items: List<HubItemView<*>>) {
        (itemsRecycler.adapter as? PublicationAdapter)?.submitList(items)
    }

    fun clear() {
        subscription.clear()
        itemsRecycler.adapter = null
        idObject = null
    }
}
