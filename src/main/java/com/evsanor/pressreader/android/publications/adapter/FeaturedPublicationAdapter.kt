/*
 * Shows publications in the featured filter mode by passing Featured to the grid adapter. Each
 * newspaper gets a FeaturedPublicationNewspaperVM, and each cell shows its control panel or not
 * according to a boolean resource.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.graphics.Point
import android.view.ViewGroup

import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.thumbnail.vm.FeaturedPublicationNewspaperVM
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView

import io.reactivex.disposables.CompositeDisposable

open class FeaturedPublicationAdapter(
    baseUrl: String,
    pageSize: Point,
    subscription: CompositeDisposable
) : PublicationGridAdapter(baseUrl, pageSize, true, subscription, NewspaperFilter.Mode.Featured) {
    /**
     * Runs for each newspaper bind. The current haveIssues value is read at that moment, so a
     * later change only affects rows bound afterwards.
     */
    override fun createPublicationVM(newspaper: Newspaper): FeaturedPublicationNewspaperVM {
        return FeaturedPublicationNewspaperVM(
            newspaper,
            subscription,
            baseUrl,
            pageSize.x,
            pageSize.y,
            haveIssues
        )
    }

    /**
     * The parent class builds the view and its layout params first. Only the control panel flag is
     * changed here, and the resource lookup lets it differ by device configuration.
     */
    override fun createPublicationView(parent: ViewGroup): ThumbnailView {
        val thumbnailView = super.createPublicationView(parent)
        thumbnailView.showControlPanel =
            thumbnailView.resources.getBoolean(R.bool.publications_featured_cell_show_control_panel)
        return thumbnailView
    }
}
