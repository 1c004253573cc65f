/*
 * Shows the items of a list screen either as a grid or as rows, and calls onEndReached when a
 * downward scroll reaches the bottom. bind reuses the current adapter when the base URL, mode and
 * haveIssues are unchanged; otherwise it builds a PublicationGridAdapter, wrapped in a
 * PublicationListAdapter in list mode. gridAdapter holds whichever adapter is set. Switching
 * isListMode swaps the layout manager and rebinds the current list through a fresh adapter.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.adapter.PublicationAdapter
import com.evsanor.pressreader.android.publications.adapter.PublicationGridAdapter
import com.evsanor.pressreader.android.publications.adapter.PublicationListAdapter
import com.evsanor.pressreader.android.publications.model.HubItemView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The titles (or books) of a list, search or issues screen in a grid or as rows; reaching the end
 * calls onEndReached.
 */
class PublicationsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    @Inject
    lateinit var openBookHelper: OpenBookHelper

    private val subscription = CompositeDisposable()
    private var gridAdapter: PublicationAdapter? = null
    var onEndReached: (() -> Unit)? = null

    init {
        // openBookHelper must be injected here because bind passes it to every new grid adapter.
        PublicationsControllerComponent.component.inject(this)
        layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.publications_column_count))
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A positive dy means the user is scrolling down; canScrollVertically(1) returning
                // false means the last row is on screen.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    onEndReached?.invoke()
                }
            }
        })
    }

    /** Rows (PublicationListAdapter) instead of the grid of thumbnails. */
    var isListMode = false
        set(value) {
            // An unchanged value returns early, so the adapter is not rebuilt.
            if (field == value) return
            field = value
            layoutManager = if (value) LinearLayoutManager(context) else GridLayoutManager(context, resources.getInteger(R.integer.publications_column_count))
            val items = gridAdapter?.currentList
            // Before the first bind, gridAdapter is null and only the layout manager changes; the
            // next bind then uses the new mode.
            gridAdapter?.let { old -> if (items != null) bind(items, old.baseUrl, old.mode, old.haveIssues, true) }
        }

    fun bind(items: List<HubItemView<*>>, baseUrl: String, mode: NewspaperFilter.Mode, haveIssues: Boolean, rebuild: Boolean = false) {
        // rebuild forces a new adapter even when the base URL, mode and haveIssues all match,
        // which the mode switch relies on.
        val adapter = gridAdapter?.takeIf { !rebuild && it.baseUrl == baseUrl && it.mode == mode && it.haveIssues == haveIssues }
            ?: PublicationGridAdapter(
                baseUrl,
                Point(
                    resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_width),
                    resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_height)
                ),
                false, subscription, mode, openBookHelper
            ).let { grid -> if (isListMode) PublicationListAdapter(grid) else grid }.also {
                it.haveIssues = haveIssues
                gridAdapter = it
                this.adapter = it
            }
        adapter.submitList(items)
    }

    override fun onDetachedFromWindow() {
        // clear, unlike dispose, leaves the CompositeDisposable able to take new items if the view
        // is attached and bound again.
        subscription.clear()
        super.onDetachedFromWindow()
    }
}
