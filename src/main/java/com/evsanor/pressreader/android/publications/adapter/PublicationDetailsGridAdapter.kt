/*
 * Extends the base publication adapter for the details screen by adding two header rows that are
 * bound against the details view model and lifecycle owner. onCreateViewHolder wraps every view
 * from createView in a PublicationDetailsItemViewHolder, and the casts in onBindViewHolder and
 * onViewRecycled depend on that. createView maps view types 14 and 15 to their own layouts and
 * passes every other type to the base class. Publication thumbnails still come from the base
 * class, but this class supplies a details-specific view model and sets the title-or-date flag on
 * each new view.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.graphics.Point
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.extenstions.layoutInflater
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.thumbnail.vm.PublicationDetailsNewspaperVM
import com.evsanor.pressreader.android.publications.thumbnail.vm.PublicationNewspaperVM
import com.evsanor.pressreader.android.publications.vm.PublicationDetailsViewModel
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView
import io.reactivex.disposables.CompositeDisposable

open class PublicationDetailsGridAdapter(
    pageSize: Point,
    isLinearLayout: Boolean,
    subscription: CompositeDisposable,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: PublicationDetailsViewModel,
    private val isNested: Boolean,
    mode: NewspaperFilter.Mode,
    private val _replaceTitleWithDate: Boolean,
    private val editionMode: Boolean
) : PublicationAdapter(viewModel.baseUrl, pageSize, isLinearLayout, subscription, mode) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Any subclass that overrides this must still return PublicationDetailsItemViewHolder,
        // because the bind and recycle methods cast to it without a check.
        return PublicationDetailsItemViewHolder(createView(parent, viewType))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Only the two header kinds are handled here, so every other item gets the base class
        // binding.
        when (val item = getItem(position)) {
            is HubItemView.ServiceSelectionHeader -> {
                (holder as PublicationDetailsItemViewHolder).bindServiceSelectionWhenAvailable(
                    viewModel,
                    lifecycleOwner
                )
            }
            is HubItemView.AutoDownloadHeader -> {
                (holder as PublicationDetailsItemViewHolder).bindAutoDownload(
                    viewModel,
                    lifecycleOwner
                )
            }
            else -> {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        // The base cleanup runs first, and then the holder releases whatever it bound against the
        // view model and lifecycle owner.
        super.onViewRecycled(holder)

        (holder as PublicationDetailsItemViewHolder).onViewRecycled(viewModel, lifecycleOwner)
    }

    /**
     * The base class fields supply the page width and height, haveIssues and isLinkedService, so
     * this reads their values at the moment each view model is created.
     */
    override fun createPublicationVM(newspaper: Newspaper): PublicationNewspaperVM =
        PublicationDetailsNewspaperVM(
            isNested,
            viewModel,
            newspaper,
            subscription,
            baseUrl,
            pageSize.x,
            pageSize.y,
            haveIssues,
            isLinkedService,
            editionMode
        )

    override fun createPublicationView(parent: ViewGroup): ThumbnailView {
        // The flag is set only when the view is created, so changing _replaceTitleWithDate has no
        // effect on views that already exist.
        return super.createPublicationView(parent).apply {
            replaceTitleWithDate = _replaceTitleWithDate
        }
    }

    override fun createView(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            // View type 14 inflates the auto-download layout, and inflation is done without
            // attaching to the parent so the RecyclerView can add the view itself.
            14 -> {
                parent.layoutInflater.inflate(
                    R.layout.publication_details_autodownload,
                    parent, false
                )
            }
            15 -> {
                parent.layoutInflater.inflate(
                    R.layout.publication_details_service_selection,
                    parent, false
                )
            }
            else -> super.createView(parent, viewType)
        }

}
