/*
 * Specializes the publication grid adapter for the home screen. It passes true and the filter mode
 * to the parent, builds featured view models that also carry isSingleTitle, and adjusts each
 * thumbnail the parent creates. Calendar hub items are bound here and forward clicks to an
 * optional listener, while every other item goes through the parent's binding.
 */
package com.evsanor.pressreader.android.home.adapter

import android.graphics.Point
import android.view.View
import android.view.ViewGroup

import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.home.thumbnail.view.MoreView
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.adapter.PublicationAdapter
import com.evsanor.pressreader.android.publications.adapter.PublicationGridAdapter
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.thumbnail.vm.FeaturedPublicationNewspaperVM
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView

import io.reactivex.disposables.CompositeDisposable

open class PublicationHomeAdapter(
    baseUrl: String,
    pageSize: Point,
    subscription: CompositeDisposable,
    private val isSingleTitle: Boolean,
    mode: NewspaperFilter.Mode
) : PublicationGridAdapter(
    baseUrl,
    pageSize,
    true,
    subscription,
    mode
) {
    interface Listener {
        /**
         * Called when the calendar item is tapped, with the tapped view.
         */
        fun onCalendarPressed(view: View)
    }

    /**
     * Read when a click happens, not when the item is bound, so setting or clearing it also
     * affects calendar items that are already bound; while it is null, taps do nothing.
     */
    var listener: Listener? = null

    /**
     * The parent calls this for each newspaper; it passes the parent's shared subscription,
     * baseUrl, page size and haveIssues, plus this adapter's isSingleTitle.
     */
    override fun createPublicationVM(newspaper: Newspaper): FeaturedPublicationNewspaperVM {
        return FeaturedPublicationNewspaperVM(
            newspaper, subscription, baseUrl,
            pageSize.x, pageSize.y, haveIssues, isSingleTitle
        )
    }

    override fun onBindViewHolder(holder: PublicationAdapter.ItemViewHolder, position: Int) {
        val item = getItem(position)
        if (item is HubItemView.Calendar) {
            // Dimmed to half opacity when there is no network; the check runs only at bind time,
            // so the alpha stays the same until the item is rebound.
            holder.itemView.alpha = if (NetworkConnectionManager.isNetworkAvailable()) 1f else 0.5f
            holder.itemView.setOnClickListener { v ->
                listener?.onCalendarPressed(
                    v
                )
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun createPublicationView(parent: ViewGroup): ThumbnailView {
        // Keeps the parent's thumbnail and only sets its control panel flag from a resource and
        // raises the frame's elevation.
        super.createPublicationView(parent).apply {
            showControlPanel =
                this.resources.getBoolean(
                    R.bool.publications_featured_cell_show_control_panel
                )
            findViewById<View>(R.id.thumbnail_frame).elevation =
                    GlobalConfiguration.getDimensionSize(4).toFloat()
            // This return leaves createPublicationView itself from inside apply, handing back the
            // configured view.
            return this
        }
    }

    override fun createView(parent: ViewGroup, viewType: Int): View {
        // View type 17 gets a MoreView whose thumbnail is forced to the page size, for example 200
        // by 300 when pageSize is (200, 300); all other types go to the parent.
        return if (viewType == 17) {
            MoreView(parent.context, null).apply {
                val thumb = findViewById<View>(R.id.thumbnail)
                thumb.layoutParams.width = pageSize.x
                thumb.layoutParams.height = pageSize.y
            }
        } else {
            super.createView(parent, viewType)
        }
    }
}
