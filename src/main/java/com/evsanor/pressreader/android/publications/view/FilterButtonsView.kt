/*
 * Shows the store's filter buttons in a horizontal RecyclerView backed by a
 * LocalStoreBannerAdapter. The Dagger component injects booksRepository in init, and bind hands it
 * to a new adapter together with a thumbnail size. Item taps reach listener along with the tapped
 * view.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.localstore.LocalStoreBannerAdapter
import com.evsanor.pressreader.android.localstore.LocalStoreFilterAdapter
import com.evsanor.pressreader.android.localstore.LocalStoreThumbnailSize
import com.evsanor.pressreader.android.publications.model.HubItem
import javax.inject.Inject

/**
 * The store's filter buttons (types, free titles, countries) in one horizontal row
 * (LocalStoreBannerAdapter).
 */
class FilterButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    interface Listener {
        fun onItemClick(item: LocalStoreFilterAdapter.Item, itemView: View)
    }

    @Inject
    lateinit var booksRepository: BooksRepository

    var listener: Listener? = null

    init {
        // Injection runs before any bind, and bind needs booksRepository initialised; reading the
        // lateinit field before injection would throw.
        PublicationsControllerComponent.component.inject(this)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Builds a new adapter on each call from the entries wrapped in the filter items. The size is
     * based on the full screen width, not on this view's width.
     */
    fun bind(items: List<HubItem.Filter>) {
        val size = LocalStoreThumbnailSize(resources.displayMetrics.widthPixels,
            GlobalConfiguration.getDimensionSize(120), GlobalConfiguration.getDimensionSize(16))
        adapter = LocalStoreBannerAdapter(context, items.map { it.item }, size, booksRepository).apply {
            setListener { item, view -> listener?.onItemClick(item, view) }
        }
    }
}
