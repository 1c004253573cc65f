/*
 * Feeds a RecyclerView of catalog hub sections: submitSections expands each publications grid into
 * rows and hands the result to the list adapter, whose DiffCallback matches items by ids and then
 * by equality. Each item's type picks the view built in onCreateViewHolder, and onBindViewHolder
 * casts that view back and fills it from the item and the view model. Clicks from the child views
 * are passed on to the optional Listener. Nested list states are saved in recyclersStates when
 * section and book views are recycled, handed back on the next bind with the same filter, and kept
 * until clearStates drops them.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.content.Context
import android.graphics.Point
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createBooksFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.cobranding.presentation.CoBrandingBannerView
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.localstore.LocalStoreFilterAdapter
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.model.featuredContentToHubItemView
import com.evsanor.pressreader.android.publications.model.toHubItemViewPublications
import com.evsanor.pressreader.android.publications.view.BannersView
import com.evsanor.pressreader.android.publications.view.BooksRowView
import com.evsanor.pressreader.android.publications.view.CategoriesView
import com.evsanor.pressreader.android.publications.view.FeaturedPublicationsHeaderView
import com.evsanor.pressreader.android.publications.view.FilterButtonsView
import com.evsanor.pressreader.android.publications.view.PublicationsFeaturedView
import com.evsanor.pressreader.android.publications.view.PublicationsHeaderView
import com.evsanor.pressreader.android.publications.view.PublicationsRowView
import com.evsanor.pressreader.android.publications.view.PublicationsSectionView
import com.evsanor.pressreader.android.publications.vm.PublicationsHubViewModel
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework
import com.evsanor.pressreader.android.utils.extensions.dpToPixel
import com.evsanor.pressreader.android.view.AdWrapper
import com.evsanor.pressreader.android.view.PRListAdapter
import javax.inject.Inject
import kotlin.math.min

/**
 * The view model supplies thumbnail and category image URLs at bind time and receives banner close
 * events.
 */
class PublicationsAdapter(
    private val publicationsViewModel: PublicationsHubViewModel,
) :
    PRListAdapter<HubItemView<*>, PublicationsAdapter.ItemViewHolder>(DiffCallback) {

    /**
     * Width handed to every PublicationsRowView on bind; it stays 0 until a caller sets it. Rows
     * already on screen keep the old value until they are bound again, for example through
     * updatePublicationsRows.
     */
    var contentWidth = 0

    /**
     * Set by the injection in init, so it is ready before any ad banner is bound.
     */
    @Inject
    lateinit var advertisementViewBuilder: AdvertisementFramework

    /**
     * Every forwarded click uses a safe call, so clicks are dropped while this is null.
     */
    var listener: Listener? = null

    /**
     * Keyed by the item's filter object, saved as idObject on the view. It holds nested list
     * states so a section scrolled sideways comes back at the same place after it is recycled and
     * bound again.
     */
    private val recyclersStates = mutableMapOf<Any, Parcelable?>()

    init {
        PublicationsControllerComponent.component.inject(this)
    }

    companion object {
        @JvmStatic
        val DiffCallback = object : DiffUtil.ItemCallback<HubItemView<*>>() {
            // Two items count as the same entry when their ids match, even if their content
            // differs. DiffUtil then checks areContentsTheSame to decide whether the row is
            // rebound.
            override fun areItemsTheSame(
                oldCellInfo: HubItemView<*>,
                newCellInfo: HubItemView<*>
            ): Boolean {
                return oldCellInfo.equalsByIds(newCellInfo)
            }

            override fun areContentsTheSame(
                oldCellInfo: HubItemView<*>,
                newCellInfo: HubItemView<*>
            ): Boolean {
                // Relies on HubItemView equality, so any changed field makes DiffUtil rebind the
                // view.
                return oldCellInfo == newCellInfo
            }
        }
    }

    // Splits each publications grid into rows holding at most one column count of items
    private fun transformList(
        inList: List<HubItemView<*>>,
        context: Context
    ): List<HubItemView<*>> {
        val outList = ArrayList<HubItemView<*>>()
        inList.forEach {
            if (it is HubItemView.PublicationsGrid) {
                // Read from resources on each grid, so the row width follows the current
                // configuration.
                val groupCount = context.resources.getInteger(R.integer.publications_column_count)
                // Example: with 7 items and a column count of 3, the steps are 0, 3 and 6, which
                // give rows of items [0,3), [3,6) and [6,7). The min call keeps the last row from
                // running past the end.
                it.items.indices.step(groupCount).forEach { i ->
                    val itemsToTake = min(i + groupCount, it.items.size)
                    // Each row gets the flags its grid would show: haveIssues is also true when
                    // the filter has a cid, and linked service is true when the filter path starts
                    // with "linked_service.".
                    outList.add(
                        HubItemView.PublicationsRow(
                            it.items.subList(
                                i,
                                itemsToTake
                            ),
                            it.filter.cid != null || it.haveIssues,
                            it.filter.path.startsWith("linked_service.")
                        )
                    )
                }
            } else {
                // Items that are not grids pass through unchanged and keep their order.
                outList.add(it)
            }
        }
        return outList
    }

    /**
     * Drops every saved nested list state, so the next binds start those lists from their default
     * position.
     */
    fun clearStates() {
        recyclersStates.clear()
    }

    /**
     * The cast assumes every submitted item is a HubItemView, as submitSections ensures.
     */
    fun getItemAt(position: Int) = getItem(position) as HubItemView<*>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context
        // The viewType is the item's type from getItemViewType. Each branch builds the view that
        // onBindViewHolder later casts to, and any type not listed gets a PublicationsHeaderView.
        val layout = when (viewType) {
            1 -> {
                PublicationsFeaturedView(context, null).apply {
                    // Nested scrolling is turned off on inner lists so they do not take part in
                    // the outer list's nested scrolling.
                    itemsRecycler.isNestedScrollingEnabled = false
                }
            }
            6 -> {
                FilterButtonsView(context, null).apply {
                    isNestedScrollingEnabled = false
                }
            }
            3 -> {
                PublicationsRowView(context, null).apply {
                    // Full width and wrap content height, so the row fills the outer list and
                    // sizes itself to its cells.
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                }
            }
            7 -> {
                CategoriesView(context, null).apply {
                    isNestedScrollingEnabled = false
                }
            }
            2 -> {
                PublicationsSectionView(context, null).apply {
                    itemsRecycler.isNestedScrollingEnabled = false
                }
            }
            13 -> {
                BooksRowView(context, null).apply {
                    isNestedScrollingEnabled = false
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                }
            }
            18 -> {
                BannersView(context, null).apply {
                    // Set once at creation instead of on bind, because these callbacks do not
                    // depend on the bound item.
                    listener = object : BannersView.Listener {
                        override fun onBookBannerClicked() {
                            // A tap on the book banner is treated as "see all" on a books filter.
                            this@PublicationsAdapter.listener?.onSeeAllClicked(HubItem.NewspaperFilter(createBooksFilter()))
                        }

                        override fun onBrazeBannerClicked(id: String, url: String) {
                            this@PublicationsAdapter.listener?.onBrazeBannerClicked(id, url)
                        }

                        // Closing a banner goes to the view model and not to the adapter's
                        // listener.
                        override fun onBannerClosed() = publicationsViewModel.onCloseBanner()
                    }
                }
            }
            25 -> {
                // An empty holder; its ad content is added on each bind.
                AdWrapper(context)
            }
            20 -> {
                PublicationsFeaturedView(context, null, true).apply {
                    itemsRecycler.isNestedScrollingEnabled = false
                }
            }
            24 -> {
                FeaturedPublicationsHeaderView(
                    context,
                    null
                ).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                }
            }
            27 -> {
                CoBrandingBannerView(context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Adds 16dp of margin on the left and right only.
                        val margin = context.dpToPixel(16).toInt()
                        setMargins(margin, 0, margin, 0)
                    }
                }
            }
            else -> PublicationsHeaderView(
                context,
                null
            ).apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
        }

        return ItemViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Each branch casts itemView to the class built for this item's type in
        // onCreateViewHolder; an item whose type maps to another view would make the cast throw.
        val item = getItem(position) as HubItemView<*>

        when (item) {
            is HubItemView.FeaturedPublications -> {
                with(holder.itemView as PublicationsFeaturedView) {
                    idObject = item.filter
                    // Unlike the section branch below, a cid on the filter does not set haveIssues
                    // here; only the item's own flag does.
                    haveIssues = item.haveIssues
                    bind(
                        toHubItemViewPublications(item.items),
                        publicationsViewModel.thumbnailUrl.orEmpty(),
                        recyclersStates[item.filter],
                        item.filter.mode
                    )
                }
            }
            is HubItemView.PublicationsSection -> {
                with(holder.itemView as PublicationsSectionView) {
                    idObject = item.filter
                    haveIssues = item.filter.cid != null || item.haveIssues
                    linkedService =
                        item.filter.path.startsWith("linked_service.") || item.filter.mode == NewspaperFilter.Mode.Favorites
                    bind(
                        toHubItemViewPublications(item.items),
                        publicationsViewModel.thumbnailUrl.orEmpty(),
                        recyclersStates[item.filter],
                        item.filter.mode
                    )
                }
            }
            is HubItemView.Filters -> {
                with(holder.itemView as FilterButtonsView) {
                    bind(item.items)
                    // The listener is set again on each bind so the holder always reports to this
                    // adapter's current listener.
                    listener = object : FilterButtonsView.Listener {
                        override fun onItemClick(item: LocalStoreFilterAdapter.Item, itemView: View) {
                            this@PublicationsAdapter.listener?.onFilterClicked(item, itemView)
                        }
                    }
                }
            }
            is HubItemView.Categories -> {
                with(holder.itemView as CategoriesView) {
                    listener = object : CategoriesView.Listener {
                        override fun onCategoryClicked(category: Category, filter: NewspaperFilter?) {
                            this@PublicationsAdapter.listener?.onCategoryClicked(category, filter)
                        }
                    }
                    // The listener is set before bind so it is in place by the time the view is
                    // filled.
                    bind(item.items, publicationsViewModel.categoriesImageUrl)
                }
            }
            is HubItemView.PublicationsHeader -> {
                with(holder.itemView as PublicationsHeaderView) {
                    bind(
                        titleString = item.title,
                        needShowSeeAll = item.needShowSeeAll,
                        isNew = item.new,
                        isStandout = item.standout
                    )

                    // A new listener on each bind captures the current item, so a recycled header
                    // reports its new section's filter and not the old one.
                    listener = object : PublicationsHeaderView.Listener {
                        override fun onSeeAllClicked() {
                            this@PublicationsAdapter.listener?.onSeeAllClicked(item.firstItem())
                        }
                    }
                }
            }
            is HubItemView.FeaturedPublicationsHeader -> {
                with(holder.itemView as FeaturedPublicationsHeaderView) {
                    bind(
                        titleString = item.title,
                        categoryString = item.subtitle,
                        needShowSeeAll = item.needShowSeeAll,
                    )
                    listener = object : FeaturedPublicationsHeaderView.Listener {
                        override fun onSeeAllClicked() {
                            this@PublicationsAdapter.listener?.onSeeAllClicked(item.firstItem())
                        }
                    }
                }
            }
            is HubItemView.TextHeader -> {
                with(holder.itemView as PublicationsHeaderView) {
                    // Text headers reuse PublicationsHeaderView and pass only the text of their
                    // first item.
                    bind(item.firstItem().text)
                }
            }
            is HubItemView.PublicationsRow -> {
                with(holder.itemView as PublicationsRowView) {
                    // The same column count used to split the grid in transformList, so each row
                    // lays out the number of cells it was given.
                    val columnCount =
                        resources.getInteger(R.integer.publications_column_count)
                    linkedService = item.isLinkedService
                    haveIssues = item.haveIssues
                    bind(
                        this@PublicationsAdapter.contentWidth,
                        item.items,
                        columnCount,
                        publicationsViewModel.thumbnailUrl.orEmpty()
                    )
                }
            }
            is HubItemView.Books -> {
                with(holder.itemView as BooksRowView) {
                    // Cell size comes from dimension resources and is passed as width, height in
                    // the Point.
                    val columnHeight = context.resources
                        .getDimensionPixelOffset(R.dimen.publications_publication_cell_height)
                    val columnWidth = context.resources
                        .getDimensionPixelOffset(R.dimen.publications_publication_cell_width)

                    idObject = item.filter
                    bind(
                        Point(columnWidth, columnHeight),
                        item.items,
                        item.standout,
                        { book -> this@PublicationsAdapter.listener?.onBookClicked(book) },
                        recyclersStates[item.filter]
                    )
                    booksRowListener = object : BooksRowView.BooksRowListener {
                        override fun loadMore() {
                            // Passes the item's continuation token to the listener; the token can
                            // be null.
                            this@PublicationsAdapter.listener?.loadMoreBooks(item.continuationToken)
                        }
                    }
                }
            }
            is HubItemView.BannerSection -> {
                with(holder.itemView as BannersView) {
                    setNestedScrollingEnabled(false)
                    bind(item.items)
                }
            }
            is HubItemView.AdBanner -> {
                (holder.itemView as ViewGroup).let {
                    // The wrapper is reused between ads, so the old banner is removed before the
                    // new one is built and added.
                    it.removeAllViews()
                    it.addView(advertisementViewBuilder.buildBanner(it.context, item.adItem))
                }
            }
            is HubItemView.FeaturedContentRow -> {
                with(holder.itemView as PublicationsFeaturedView) {
                    idObject = item.filter
                    haveIssues = item.haveIssues
                    bind(
                        featuredContentToHubItemView(item.items),
                        publicationsViewModel.thumbnailUrl.orEmpty(),
                        recyclersStates[item.filter],
                        item.filter.mode
                    )
                }
            }
            is HubItemView.CoBranding -> {
                with (holder.itemView as CoBrandingBannerView) {
                    bind(
                        item.coBrandingConfigurationItem,
                        if (GlobalConfiguration.isTablet()) CoBrandingBannerView.Style.TABLET_CATALOG
                            else  CoBrandingBannerView.Style.DEFAULT
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Saves nested list state before clear() resets the view, since clearing first would lose the
     * position.
     */
    override fun onViewRecycled(holder: ItemViewHolder) {
        super.onViewRecycled(holder)
        when (val v = holder.view) {
            is PublicationsSectionView -> {
                // Nothing is saved when the view was never bound with a filter.
                v.idObject?.let {
                    recyclersStates[it] = v.recyclerState
                }
                v.clear()
            }
            is PublicationsRowView -> {
                // Rows are cleared without saving state; they hold no saved position.
                v.clear()
            }
            is BooksRowView -> {
                v.idObject?.let {
                    recyclersStates[it] = v.recyclerState
                }
                v.clear()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item's own type decides which view onCreateViewHolder builds, so items of one class
        // share recycled views.
        return (getItem(position) as HubItemView<*>).type
    }

    /**
     * A null list is passed on as null, which the list adapter treats as clearing the list.
     * Otherwise grids are split first, so DiffUtil compares rows and not whole grids.
     */
    fun submitSections(list: List<HubItemView<*>>?, context: Context) {
        val transformedList = list?.let { transformList(it, context) }
        super.submitList(transformedList)
    }

    /**
     * Rebinds every publications row, for example after contentWidth changes, with one range
     * notification per run of adjacent rows. Example: for [header, row, row, header, row] it
     * notifies (1, 2) when the second header ends the first run, and (4, 1) after the loop for the
     * run at the end.
     */
    fun updatePublicationsRows() {
        val count = this.itemCount
        var start = -1
        for (i in 0 until count) {
            if (getItem(i) is HubItemView.PublicationsRow) {
                // Marks the start of a run; later rows in the same run leave it unchanged.
                if (start == -1) {
                    start = i
                }
            } else {
                if (start != -1) {
                    // i is the first item after the run, so i - start is the run's length.
                    notifyItemRangeChanged(start, i - start)
                    start = -1
                }
            }
        }
        // A run that reaches the end of the list has no item after it to close it, so it is
        // notified here.
        if (start != -1) {
            notifyItemRangeChanged(start, count - start)
        }
    }

    // Refreshes the first four rows when the list holds between four and six items
    fun updateTopRows() = with(this) {
        if (itemCount in 4 until 7) {
            notifyItemRangeChanged(0, 4)
        }
    }

    /**
     * Keeps the view as a typed property so onViewRecycled can inspect it without casting.
     */
    class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Callbacks the host implements; the adapter only forwards events from its child views and
     * takes no action of its own.
     */
    interface Listener {
        fun onCategoryClicked(category: Category, filter: NewspaperFilter?)
        fun onSeeAllClicked(filter: HubItem.NewspaperFilter)
        fun onFilterClicked(filter: LocalStoreFilterAdapter.Item, view: View)
        fun onBookClicked(book: Book)
        fun loadMoreBooks(continuationToken: String?)
        /**
         * Receives the banner's id and URL as given by BannersView.
         */
        fun onBrazeBannerClicked(id: String, url: String)
    }
}
