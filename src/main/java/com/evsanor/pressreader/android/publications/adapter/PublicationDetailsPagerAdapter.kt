/*
 * Supplies the ViewPager pages of a publication's details screen. The issue-date page is always
 * present, and supplements and editions pages are added when the constructor flags ask for them.
 * Each page is a PublicationDetailsView created lazily on first instantiation and cached in a
 * field. Because destroyItem only detaches a page, the same view is re-added later. The latest
 * issue list and its paging flag are cached as well, so data bound before the issue page exists is
 * applied once that page is created.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.navigation.NavigationActivity
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.view.PublicationDetailsView
import com.evsanor.pressreader.android.publications.vm.PublicationDetailsViewModel
import java.util.Date

class PublicationDetailsPagerAdapter(
    private val activity: NavigationActivity,
    private val viewLifecycleOwner: LifecycleOwner,
    private val viewModel: PublicationDetailsViewModel,
    hasSupplements: Boolean,
    hasEditions: Boolean

) : PagerAdapter() {

    /**
     * One cached view per tab. These views outlive destroyItem, so their bound data and scroll
     * state persist while a tab is off screen.
     */
    private var publicationDetailsView: PublicationDetailsView? = null
    private var publicationEditionsView: PublicationDetailsView? = null
    private var publicationSupplementsView: PublicationDetailsView? = null

    /**
     * The order is fixed at construction: IssueDate first, then SupplementsView, then
     * EditionsView. Pager positions index straight into this list.
     */
    val tabs = mutableListOf<Tab>()

    /**
     * The top padding comes from a dimension resource, and the bottom offset equals the footer
     * button container height. Edge padding and cell spacing are converted to Int by truncation.
     */
    private fun createPublicationDetailsView(): PublicationDetailsView {
        return PublicationDetailsView(activity as Context)
            .apply {
                context.resources.apply {
                    topOffset = getDimensionPixelOffset(R.dimen.publication_details_publications_top_padding)
                    bottomOffset = getDimensionPixelOffset(R.dimen.footer_button_container_height)

                    setRecyclerHorizontalPaddings(
                            getDimension(R.dimen.publication_details_publications_edge_padding).toInt(),
                            getDimension(R.dimen.publication_details_publication_cell_spacing).toInt()
                    )
                }
        }
    }

    enum class Tab {
        IssueDate, SupplementsView, EditionsView
    }

    init {
        tabs += Tab.IssueDate
        if (hasSupplements) {
            tabs += Tab.SupplementsView
        }
        if (hasEditions) {
            tabs += Tab.EditionsView
        }
    }

    /**
     * Kept so that instantiateItem can rebind issues that arrived before the issue-date view was
     * created.
     */
    private var latestIssues: List<HubItem.Newspaper> = emptyList()

    private var hasNextPage = false

    /**
     * When canLoadNextPage is omitted, the previous hasNextPage is reused. For example,
     * instantiateItem calls this method with the cached list only, so the paging state is
     * preserved. If the view does not exist yet, only the cache is updated.
     */
    fun bindLatestIssues(newspapers: List<HubItem.Newspaper>, canLoadNextPage: Boolean = hasNextPage) {
        latestIssues = newspapers
        hasNextPage = canLoadNextPage
        publicationDetailsView?.bind(newspapers, viewLifecycleOwner, viewModel, true, hasNextPage = canLoadNextPage)
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount() = tabs.size

    /**
     * The first tab's title follows the newspaper type: Magazine gives magazines, Book gives
     * books, and any other type, or a null newspaper, gives newspapers.
     */
    override fun getPageTitle(position: Int): CharSequence {
        val resources = (activity as Context).resources
        val stringRes = when (tabs[position]) {
            Tab.IssueDate -> when (viewModel.newspaper.value?.type) {
                Newspaper.NewspaperType.Magazine -> R.string.magazines
                Newspaper.NewspaperType.Book -> R.string.books
                else -> R.string.newspapers
            }
            Tab.SupplementsView -> R.string.supplements
            Tab.EditionsView -> R.string.editions
        }
        return resources.getString(stringRes)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return when (tabs[position]) {
            Tab.IssueDate -> {
                // The issue page is rebound on every instantiation. Supplements and editions are
                // bound only when their view is first created, from the current LiveData value,
                // and a null value at that moment leaves them unbound here.
                if (publicationDetailsView == null) {
                    publicationDetailsView = createPublicationDetailsView()
                }
                bindLatestIssues(latestIssues)
                container.addView(publicationDetailsView)
                publicationDetailsView ?: throw Exception("PublicationDetailsPagerAdapter: publicationDetailsView is null")
            }
            Tab.SupplementsView -> {
                if (publicationSupplementsView == null) {
                    publicationSupplementsView = createPublicationDetailsView()
                    viewModel.supplements.value?.apply {
                        publicationSupplementsView?.bind(this, viewLifecycleOwner, viewModel, false, true)
                    }
                }
                container.addView(publicationSupplementsView)
                publicationSupplementsView ?: throw Exception("PublicationDetailsPagerAdapter: publicationSupplementsView is null")
            }
            Tab.EditionsView -> {
                if (publicationEditionsView == null) {
                    publicationEditionsView = createPublicationDetailsView()
                    viewModel.editions.value?.apply {
                        publicationEditionsView?.bind(this, viewLifecycleOwner, viewModel, false, true, false, true)
                    }
                }
                container.addView(publicationEditionsView)
                publicationEditionsView ?: throw Exception("PublicationDetailsPagerAdapter: publicationEditionsView is null")
            }
        }
    }

    /**
     * instantiateItem returns the page view itself as the key object, so a direct equality check
     * is enough.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    /**
     * Does nothing until the issue-date page has been instantiated.
     */
    fun scrollToDate(date: Date?) {
        publicationDetailsView?.scrollToDate(date)
    }
}
