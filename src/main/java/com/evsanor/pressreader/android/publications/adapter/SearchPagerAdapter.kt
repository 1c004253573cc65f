/*
 * Backs a pager of search-result tabs. Each page is a full-size results view bound to the shared
 * SearchViewModel. Tabs live in a TreeSet ordered by enum ordinal, so their positions follow the
 * declaration order of Tab rather than the order they were added. Observers registered at
 * construction watch each result stream and, when empty tabs are hidden, remove or re-add tabs
 * with matching notifyItem calls. The view type is the tab's ordinal: onCreateViewHolder maps it
 * back to a view, and onBindViewHolder binds by view class.
 */
package com.evsanor.pressreader.android.publications.adapter

import com.evsanor.pressreader.android.core.data
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import com.evsanor.pressreader.android.navigation.NavigationActivity
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.view.SearchResultsArticlesView
import com.evsanor.pressreader.android.publications.view.SearchResultsBooksView
import com.evsanor.pressreader.android.publications.view.SearchResultsInterestsView
import com.evsanor.pressreader.android.publications.view.SearchResultsPublicationsView
import com.evsanor.pressreader.android.publications.vm.SearchViewModel

import java.util.TreeSet

import timber.log.Timber

/**
 * Class that manages tabs in search results
 */
class SearchPagerAdapter(
    private val activity: NavigationActivity,
    private val currentRouterFragment: RouterFragment,
    private val viewLifecycleOwner: LifecycleOwner,
    private val viewModel: SearchViewModel,
    private val searchPagerSeeAllListener: SearchPagerSeeAllListener,
    val hasAll: Boolean,
    val hasPublications: Boolean,
    val hasArticles: Boolean,
    val hasInterests: Boolean,
    val hasBooks: Boolean,
    private val openBookHelper: OpenBookHelper,
    private val booksRepository: BooksRepository,
    private val isShowingEmptyTabs: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declaration order sets the pager order, because the TreeSet compares enums by ordinal.
     * Reordering these entries moves the tabs and changes the view type integers.
     */
    enum class Tab {
        All,
        Publications,
        Books,
        Articles,
        Interests
    }

    /**
     * For example, with hasAll, hasArticles and hasBooks set, the positions are All=0, Books=1 and
     * Articles=2, even though Books is added last. setTabVisibilityForResult later changes this
     * set.
     */
    val tabs = TreeSet<Tab>().apply {
        if (hasAll) add(Tab.All)
        if (hasPublications) add(Tab.Publications)
        if (hasArticles) add(Tab.Articles)
        if (hasInterests) add(Tab.Interests)
        if (hasBooks) add(Tab.Books)
    }

    /**
     * Runs after tabs is initialized, because property initializers and init blocks execute in
     * source order. Observers that fire immediately can therefore already touch tabs.
     */
    init {
        listenOnResultsToUpdateTabs()
    }

    /**
     * The All tab and the Articles tab share this view class. Only the flag passed here tells them
     * apart.
     */
    private fun createSearchResultsArticlesView(isShowingAllResults: Boolean): SearchResultsArticlesView {
        val searchResultsAllView = SearchResultsArticlesView(activity)
        searchResultsAllView.setShowingAllResults(isShowingAllResults)
        searchResultsAllView.setCurrentRouterFragment(currentRouterFragment)
        return searchResultsAllView
    }

    private fun createSearchResultsBooksView(): SearchResultsBooksView {
        return SearchResultsBooksView(activity, openBookHelper, booksRepository).apply {
            val resources = context.resources
            setTopOffset(resources.getDimensionPixelOffset(R.dimen.publications_start_section_spacing))
            setBottomOffset(resources.getDimensionPixelOffset(R.dimen.footer_button_container_height))
        }
    }

    private fun createSearchResultsInterestsView(): SearchResultsInterestsView {
        return SearchResultsInterestsView(activity)
    }

    private fun createSearchResultsPublicationsView(): SearchResultsPublicationsView {
        return SearchResultsPublicationsView(activity)
            .apply {
                setBottomOffset(context.resources.getDimensionPixelOffset(R.dimen.footer_button_container_height))
            }
    }

    private fun listenOnResultsToUpdateTabs() {
        if (hasArticles) {
            viewModel.articlesSearchResult.observe(viewLifecycleOwner) {
                // Only the first page of article results, at startOffset 0, decides visibility.
                // Later pages appended to the list never hide or show the tab.
                if (it is Resource.Loaded && it.data.startOffset == 0) {
                    setTabVisibilityForResult(it.data.items, Tab.Articles)
                }
            }
        }
        if (hasPublications) {
            viewModel.publicationsSearchResult.observe(viewLifecycleOwner) {
                if (it is Resource.Loaded) {
                    setTabVisibilityForResult(it.data.newspapers.data(), Tab.Publications)
                }
            }
        }
        if (hasInterests) {
            viewModel.interestsSearchResult.observe(viewLifecycleOwner) {
                if (it is Resource.Loaded) {
                    setTabVisibilityForResult(it.data, Tab.Interests)
                }
            }
        }
        if (hasBooks) {
            viewModel.booksSearchResult.observe(viewLifecycleOwner) {
                if (it is Resource.Loaded) {
                    setTabVisibilityForResult(it.data, Tab.Books)
                }
            }
        }
    }

    /**
     * Does nothing when isShowingEmptyTabs is true, so the tab set stays as built. Otherwise a
     * null or empty result removes the tab, and a non-empty result re-inserts it at its sorted
     * position.
     */
    private fun setTabVisibilityForResult(result: List<*>?, tab: Tab) {
        if (!isShowingEmptyTabs) {
            if (result.isNullOrEmpty()) {
                // Keeps the page the search was started from, even when that page has no results.
                if (viewModel.searchRequestedOnResultTab.value == tab) {
                    // Keep the tab on which the search was requested
                    return
                }
                // The position is taken before removal so notifyItemRemoved reports the old index.
                // indexOf returns -1 for a tab that is already absent, which makes a repeated
                // empty result a no-op.
                val tabPosition = tabs.indexOf(tab)
                if (tabPosition >= 0) {
                    tabs.remove(tab)
                    notifyItemRemoved(tabPosition)
                }
            } else {
                if (!tabs.contains(tab)) {
                    tabs.add(tab)
                    // The index is read after adding, so it reflects where the TreeSet sorted the
                    // tab. For example, re-adding Books between All and Articles gives position 1.
                    notifyItemInserted(tabs.indexOf(tab))
                }
            }
        }
    }


    override fun getItemCount() = tabs.size

    override fun getItemViewType(position: Int): Int {
        // Copies the set to a list on each call to reach the position. The ordinal is returned so
        // onCreateViewHolder can map the type back to a tab.
        return tabs.toList()[position].ordinal
    }

    /**
     * Uses the same position-to-tab mapping as getItemViewType, so titles stay aligned after tabs
     * are removed or inserted.
     */
    fun getPageTitle(position: Int): CharSequence {
        return activity.resources.getString(
            when (tabs.toList()[position]) {
                Tab.All -> R.string.all
                Tab.Publications -> R.string.local_store_title
                Tab.Articles -> R.string.stories
                Tab.Interests -> R.string.userinterests_title
                Tab.Books -> R.string.books
            }
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // Dispatches on the view class rather than the tab, so All and Articles bind identically
        // here. Their difference comes from the flag set when the view was created.
        when (view) {
            is SearchResultsPublicationsView -> view.bind(viewLifecycleOwner, viewModel, true)
            is SearchResultsArticlesView -> view.bind(viewLifecycleOwner, viewModel, searchPagerSeeAllListener, hasBooks)
            is SearchResultsInterestsView -> view.bind(viewLifecycleOwner, viewModel)
            is SearchResultsBooksView -> view.bind(viewLifecycleOwner, viewModel, true)
            else -> Timber.tag("SearchPagerAdapter").e("Bind unknown view type: ${view::class.java.simpleName}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unknown type logs an error and falls back to an empty plain View. Binding that view
        // then also logs, through the else branch.
        val v: View = when (viewType) {
            Tab.Publications.ordinal -> createSearchResultsPublicationsView()
            Tab.All.ordinal -> createSearchResultsArticlesView(true)
            Tab.Articles.ordinal -> createSearchResultsArticlesView(false)
            Tab.Interests.ordinal -> createSearchResultsInterestsView()
            Tab.Books.ordinal -> createSearchResultsBooksView()
            else -> {
                Timber.tag("SearchPagerAdapter").e("Create unknown view type: $viewType")
                View(parent.context)
            }
        }
        // Each page fills the parent in both dimensions.
        v.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The holder is anonymous with no fields, because all page state lives in the view itself.
        return object : RecyclerView.ViewHolder(v) {}
    }

}
