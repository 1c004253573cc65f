/*
 * Runs the search screen: typed text goes to the view model, whose LiveData decide whether the
 * suggestions view or the result pager is shown and what each displays. The pager, its adapter and
 * every observer are set up inside an observer of viewLifecycleOwnerLiveData, so they are rebuilt
 * for each new view and bound to that view's owner. Tab changes update the view model's current
 * tab and may start an article search, and see-all clicks from the pages jump to the matching tab.
 * Book opening, section opening and error toasts arrive as requests from the view model.
 * onDestroyView drops the pager references and cancels the book-opening work.
 */
package com.evsanor.pressreader.android.publications.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import com.evsanor.pressreader.android.navigation.NavigationActivity
import com.evsanor.pressreader.android.publications.adapter.SearchPagerAdapter
import com.evsanor.pressreader.android.publications.adapter.SearchPagerSeeAllListener
import com.evsanor.pressreader.android.publications.databinding.FragmentSearchBinding
import com.evsanor.pressreader.android.publications.view.SearchSuggestionsView
import com.evsanor.pressreader.android.publications.vm.SearchViewModel
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.search.SearchView
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The unified search (layout fragment_search): its search field; before a search the reader's
 * history with the suggestions for what is typed, or the trending searches (SearchSuggestionsView);
 * then tabs of results (all, publications, books, articles, interests). Articles are searched when
 * their tab is shown.
 */
class SearchFragment : BaseFragment(), SearchPagerSeeAllListener {

    @Inject
    lateinit var booksRepository: BooksRepository

    @Inject
    lateinit var openBookHelper: OpenBookHelper

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: SearchViewModel
    /**
     * Kept only so onSeeAllClicked can switch tabs; it is null between views.
     */
    private var pager: ViewPager2? = null
    private var pagerAdapter: SearchPagerAdapter? = null
    /**
     * Holds the book-opening work started through openBookHelper; it is cleared rather than
     * disposed, so it can take work again after a new view is built.
     */
    private val subscription = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        PublicationsControllerComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[SearchViewModel::class.java]
        // Absent arguments or a missing key mean false.
        viewModel.init(arguments?.getBoolean("opened_from_downloaded") ?: false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSearchBinding.inflate(inflater, container, false)
        val context = inflater.context
        val tabs = binding.searchResultsTabLayout
        val pager = binding.viewPager.also { this.pager = it }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener() {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Every change, including clearing the field, is passed on; a null text becomes an
                // empty string.
                viewModel.onSearchTextChanged(newText.orEmpty())
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.onSearchTextChanged(query.orEmpty())
                binding.searchView.hideKeyboard()
                return true
            }
        })
        binding.suggestionsView.listener = object : SearchSuggestionsView.Listener {
            override fun onClearClicked() = viewModel.onClearHistoryClicked()

            // Clicking any suggestion or history entry puts it in the field and submits it, which
            // runs onQueryTextSubmit and hides the keyboard.
            override fun onItemClicked(name: String, isHistoryItem: Boolean) = binding.searchView.setQuery(name, true)
        }
        // onCreateView runs again for every new view, while observe(this) is tied to the
        // fragment's own longer lifecycle. Removing old observers first leaves one observer, and
        // so one adapter and one set of LiveData observers, per view.
        viewLifecycleOwnerLiveData.removeObservers(this)
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner ?: return@observe
            // hasBooks reads the current value once; a value not yet set counts as false, and the
            // books tab is then left out for this view.
            val adapter = SearchPagerAdapter(
                requireActivity() as NavigationActivity, requireNotNull(routerFragment), owner, viewModel, this,
                hasAll = true,
                hasPublications = viewModel.showPublicationsTab,
                hasArticles = true,
                hasInterests = viewModel.isInterestSearchEnabled,
                hasBooks = viewModel.isBookSearchEnabled.value == true,
                openBookHelper = openBookHelper,
                booksRepository = booksRepository
            )
            pagerAdapter = adapter
            pager.adapter = adapter
            TabLayoutMediator(tabs, pager) { tab, position -> tab.text = adapter.getPageTitle(position) }.attach()
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Relies on the adapter's tabs iterating in page order, so the position picks
                    // the tab shown.
                    viewModel.currentResultTab.value = adapter.tabs.toList()[position]
                    viewModel.searchArticlesIfNeeded()
                }
            })
            // Before a search: the history and suggestions, else the trending searches; after: the result tabs.
            viewModel.historyAndSuggestionsResult.observe(owner) { suggestions ->
                val items = suggestions.data()
                val trending = viewModel.trendingResult.value.data()
                // History and suggestions win whenever they have entries or trending has no data.
                // For example, an empty list with no trending binds the empty list, a null list
                // with no trending binds nothing, and an empty list with trending data binds
                // trending.
                if (!items.isNullOrEmpty() || trending == null) items?.let { binding.suggestionsView.bind(it) } else binding.suggestionsView.bind(trending)
            }
            // Trending replaces the suggestions view only while history and suggestions are empty
            // or absent.
            viewModel.trendingResult.observe(owner) { trending ->
                if (viewModel.historyAndSuggestionsResult.value.data().isNullOrEmpty()) {
                    trending.data()?.let { binding.suggestionsView.bind(it) }
                }
            }
            viewModel.searchResultVisibility.observe(owner) { visible ->
                binding.searchResultsContainer.visibility = if (visible) View.VISIBLE else View.GONE
                binding.suggestionsView.visibility = if (visible) View.GONE else View.VISIBLE
            }
            // Loading shows only while the adapter reports no pages; a null adapter compares
            // unequal to 0, so the status view is hidden in that case.
            viewModel.isSearchInProgress.observe(owner) { inProgress ->
                if (inProgress && pagerAdapter?.itemCount == 0) binding.searchLoadingStatusView.showLoading() else binding.searchLoadingStatusView.hide()
            }
            // Passing subscription lets onDestroyView cancel a download or opening that is still
            // running.
            viewModel.openBookRequest.observe(owner) { book ->
                openBookHelper.openBookOrDownload(book, requireActivity(), routerFragment, subscription)
            }
            viewModel.showSectionRequest.observe(owner) { section ->
                pageController.openArticleCategory(routerFragment, section)
            }
            viewModel.showErrorRequest.observe(owner) { message ->
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }
        arguments?.getString("initial_query")?.takeIf { it.isNotEmpty() }?.let { binding.searchView.setQuery(it, true) }
        return binding.root
    }

    override fun onSeeAllClicked(tab: SearchPagerAdapter.Tab) {
        // The index is -1 when there is no adapter (as after onDestroyView) or the tab is not
        // among its tabs, and then the page stays as it is.
        val index = pagerAdapter?.tabs?.indexOf(tab) ?: -1
        if (index >= 0) {
            pager?.currentItem = index
        }
    }

    override fun onDestroyView() {
        subscription.clear()
        pager = null
        pagerAdapter = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?) = SearchFragment().apply { arguments = args }
    }
}
