/*
 * Shows search results as a vertical list backed by SearchResultsArticlesAdapter. bind builds the
 * adapter and defines update, which rebuilds the summary rows and the article list from the view
 * model's current results. It observes the articles result and, when showing all results, also the
 * publications, books and interests results, each rerunning update. setShowingAllResults must be
 * called before bind, since bind reads it to choose what to observe; the router fragment is read
 * only when an article is opened. Scrolling down to the bottom asks the view model for more
 * articles.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.adapter.SearchPagerAdapter
import com.evsanor.pressreader.android.publications.adapter.SearchPagerSeeAllListener
import com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter
import com.evsanor.pressreader.android.publications.vm.SearchViewModel

/**
 * The articles tab of the search results or, showing all results, a line for each other kind of
 * result found followed by the articles. An article opens in the current router; more articles
 * load at the end of the list.
 */
class SearchResultsArticlesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var isShowingAllResults = false
    private var currentRouterFragment: RouterFragment? = null

    init {
        layoutManager = LinearLayoutManager(context)
    }

    fun setShowingAllResults(showingAllResults: Boolean) {
        isShowingAllResults = showingAllResults
    }

    fun setCurrentRouterFragment(routerFragment: RouterFragment) {
        currentRouterFragment = routerFragment
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        viewModel: SearchViewModel,
        seeAllListener: SearchPagerSeeAllListener,
        hasBooks: Boolean
    ) {
        // The first callback opens an article through the navigation controller with whatever
        // router fragment is set at that moment. The second passes a summary row's tab on to
        // seeAllListener.
        val articlesAdapter = SearchResultsArticlesAdapter(
            { article -> ServiceLocator.getInstance().navigationController.openSingleArticle(currentRouterFragment, article) },
            { tab -> seeAllListener.onSeeAllClicked(tab) }
        )
        adapter = articlesAdapter
        // Reads every result afresh on each run, so whichever result arrives last, the rows
        // reflect all of them.
        val update = {
            val summaries = ArrayList<SearchResultsArticlesAdapter.Row.Summary>()
            if (isShowingAllResults) {
                // Missing data at any level counts as zero, and a zero count adds no summary row.
                val publications = viewModel.publicationsSearchResult.value.data()?.newspapers?.data()?.size ?: 0
                if (publications > 0 && viewModel.showPublicationsTab) {
                    summaries += summary(SearchPagerAdapter.Tab.Publications, R.string.local_store_title, publications)
                }
                val books = viewModel.booksSearchResult.value.data()?.size ?: 0
                if (hasBooks && books > 0) {
                    summaries += summary(SearchPagerAdapter.Tab.Books, R.string.books, books)
                }
                val interests = viewModel.interestsSearchResult.value.data()?.size ?: 0
                if (viewModel.isInterestSearchEnabled && interests > 0) {
                    summaries += summary(SearchPagerAdapter.Tab.Interests, R.string.userinterests_title, interests)
                }
            }
            articlesAdapter.submit(summaries, viewModel.articlesSearchResult.value.data()?.items.orEmpty())
        }
        viewModel.articlesSearchResult.observe(lifecycleOwner) { update() }
        if (isShowingAllResults) {
            viewModel.publicationsSearchResult.observe(lifecycleOwner) { update() }
            viewModel.booksSearchResult.observe(lifecycleOwner) { update() }
            viewModel.interestsSearchResult.observe(lifecycleOwner) { update() }
        }
        // Removing earlier listeners keeps repeated binds from requesting more articles several
        // times per scroll.
        clearOnScrollListeners()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    viewModel.searchMoreArticles()
                }
            }
        })
    }

    /**
     * Builds the row label as the title followed by the count in brackets, for example "Books (3)"
     * when titleRes resolves to Books and count is 3.
     */
    private fun summary(tab: SearchPagerAdapter.Tab, titleRes: Int, count: Int) =
        SearchResultsArticlesAdapter.Row.Summary(tab, "${context.getString(titleRes)} ($count)")
}
