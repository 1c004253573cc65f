/*
 * Shows the details items as a diffed list, with one extra loading row at the end while
 * hasNextPage is true. getItemCount adds that row, getItemOrNull returns null for it, and
 * getItemViewType turns that null into 16 so the row gets the loading layout. Binding a position
 * near the end asks the view model for more dates, and setHasNextPage then adds or removes the
 * trailing row through notify calls. Publication rows are ThumbnailViews, and each bind gives them
 * a freshly built details view model, while header rows bind straight to the holder.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.extenstions.layoutInflater
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.thumbnail.vm.PublicationDetailsNewspaperVM
import com.evsanor.pressreader.android.publications.thumbnail.vm.PublicationNewspaperVM
import com.evsanor.pressreader.android.publications.vm.PublicationDetailsViewModel
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView
import com.evsanor.pressreader.android.v2.thumbnail.view.applyViewOptions
import io.reactivex.disposables.CompositeDisposable

class PublicationDetailsGridPagedAdapter(
    private val thumbnailSize: Point,
    private val isLinearLayout: Boolean,
    private val subscription: CompositeDisposable,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: PublicationDetailsViewModel,
    private val isNested: Boolean
) : ListAdapter<HubItemView<*>, PublicationDetailsItemViewHolder>(
    DIFF_CALLBACK
) {

    companion object {

        /**
         * Rows are matched by equalsByIds, and a matched row is rebound only when == reports
         * different contents, so edits can update a row in place instead of replacing it.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HubItemView<*>>() {

            override fun areItemsTheSame(
                oldItem: HubItemView<*>,
                newItem: HubItemView<*>
            ): Boolean {
                return oldItem.equalsByIds(newItem)
            }

            override fun areContentsTheSame(
                oldItem: HubItemView<*>,
                newItem: HubItemView<*>
            ): Boolean {
                return oldItem == newItem
            }

        }
    }

    /**
     * This is read only inside createPublicationVM, so changing it affects rows bound afterwards
     * and not rows already on screen.
     */
    var haveIssues: Boolean = false
    /**
     * It starts as true, so the first non-empty list is shown with a loading row after its last
     * item.
     */
    private var hasNextPage: Boolean = true

    override fun onBindViewHolder(holder: PublicationDetailsItemViewHolder, position: Int) {
        // At the trailing loading position this is null, which falls through to else and binds
        // nothing.
        when (val item = getItemOrNull(position)) {
            is HubItemView.Publication -> {
                val newspaper = item.firstItem()
                holder.itemView.apply {
                    // The cast throws unless the holder was created for type 4, where the view is
                    // built as a ThumbnailView.
                    this as ThumbnailView
                    applyViewOptions(newspaper)
                    bind(createPublicationVM(newspaper.newspaper))
                }
            }
            is HubItemView.ServiceSelectionHeader -> {
                holder.bindServiceSelectionWhenAvailable(viewModel, lifecycleOwner)
            }
            is HubItemView.AutoDownloadHeader -> {
                holder.bindAutoDownload(viewModel, lifecycleOwner)
            }
            else -> {}
        }
        // Request more dates when binding close to the end of the list
        if (position > itemCount - 5) {
            // For example, with 19 items plus the loading row, itemCount is 20, so positions 16 to
            // 19 each call this on every bind, and it can run several times in a row.
            viewModel.loadMoreDates()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PublicationDetailsItemViewHolder {
        return when (viewType) {
            4 -> {
                // Publication thumbnails always show the date in place of the title.
                PublicationDetailsItemViewHolder((createPublicationView(parent.context) as ThumbnailView).apply {
                    replaceTitleWithDate = true
                })
            }
            15 -> {
                val view = parent.layoutInflater.inflate(
                    R.layout.publication_details_service_selection,
                    parent,
                    false
                )
                PublicationDetailsItemViewHolder(view)
            }
            14 -> {
                val view = parent.layoutInflater.inflate(
                    R.layout.publication_details_autodownload,
                    parent,
                    false
                )
                PublicationDetailsItemViewHolder(view)
            }
            16 -> {
                val view = parent.layoutInflater.inflate(
                    R.layout.pr_loading_cell,
                    parent,
                    false
                )
                PublicationDetailsItemViewHolder(view)
            }
            else -> {
                // Any view type other than 4, 14, 15 or 16 throws here.
                throw IllegalArgumentException("PublicationDetailsGridAdapter.createView invalid viewType $viewType")
            }
        }
    }

    override fun onViewRecycled(holder: PublicationDetailsItemViewHolder) {
        super.onViewRecycled(holder)
        // The thumbnail is cleared only when the holder's own cleanup returns false.
        if (!holder.onViewRecycled(viewModel, lifecycleOwner)) {
            val view = holder.itemView
            if (view is ThumbnailView) {
                view.clear()
            }
        }
    }

    private fun createPublicationView(context: Context): View {
        return ThumbnailView(context, null)
            .apply {
                // The width always wraps content, and the height fills the parent only in linear
                // layout.
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    if (isLinearLayout) {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                )
            }
    }

    private fun createPublicationVM(newspaper: Newspaper): PublicationNewspaperVM {
        // A new view model is built on every bind, with the thumbnail size as the page size and
        // haveIssues as isIssue.
        return PublicationDetailsNewspaperVM(
            isNested = isNested,
            viewModel = viewModel,
            newspaperFull = newspaper,
            subscription = subscription,
            baseUrl = viewModel.baseUrl,
            pageWidth = thumbnailSize.x,
            pageHeight = thumbnailSize.y,
            isIssue = haveIssues,
        )
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the real items, which means only the loading row, get view type 16.
        return getItemOrNull(position)?.type ?: 16
    }

    override fun getItemCount(): Int {
        // For example, 10 items with hasNextPage true gives 11, while an empty list gives 0, so a
        // loading row never appears on its own.
        return super.getItemCount().let { superItemCount ->
            if (superItemCount > 0) {
                superItemCount + if (hasNextPage) 1 else 0
            } else {
                0
            }
        }
    }

    private fun getItemOrNull(position: Int): HubItemView<*>? {
        // This checks against the base count, which excludes the loading row, so getItem is never
        // asked for that position.
        return if (position < super.getItemCount()) {
            super.getItem(position)
        } else {
            null
        }
    }
    fun setHasNextPage(newValue: Boolean) {
        val currentValue = hasNextPage
        hasNextPage = newValue
        // The field is updated before notifying, so getItemCount already reflects the change. An
        // empty list skips the notify because its row was never counted.
        if (currentValue != hasNextPage && super.getItemCount() > 0) {
            if (currentValue) {
                // The loading row sits at the index just past the last item, for example 10 when
                // there are 10 items.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        }
    }
}
