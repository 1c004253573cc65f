/*
 * Shows one filter's titles in a single paged list view that can switch between list and grid,
 * with a filter panel above it. onCreate builds the view model and passes it the filter plus two
 * flags from the arguments, and onCreateView wires the toolbar and panel and observes
 * searchResult. When the list reaches its end, the view model is asked for more. Each emitted
 * result updates the status view and rebinds both the list and the panel from the same data.
 * Choosing a filter in the panel opens another list screen instead of changing this one.
 */
package com.evsanor.pressreader.android.publications.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.localstore.LocalStoreFilterAdapter
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.databinding.FragmentPublicationsListBinding
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView
import com.evsanor.pressreader.android.publications.vm.BasePublicationsFilterableViewModel
import com.evsanor.pressreader.android.publications.vm.PublicationsListViewModel
import javax.inject.Inject

/**
 * The titles of one filter (a category, country, language, type or "see all"), loaded page by page
 * (layout fragment_publications_list): the toolbar's back, sort (by rate, title or date), filter
 * (the filter panel narrows the list into a new one) and list/grid buttons, the loading view and
 * the error view with its retry.
 */
class PublicationsListFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: PublicationsListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        PublicationsControllerComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[PublicationsListViewModel::class.java]
        val args = requireArguments()
        args.getParcelable<NewspaperFilter>(FILTER)?.let {
            // Missing flag keys read as false; without the filter no init happens at all.
            viewModel.init(it, args.getBoolean(HAVE_ISSUES), args.getBoolean(ONLY_TITLES))
        }
    }

    override fun getTitle(): String = arguments?.getParcelable<NewspaperFilter>(FILTER)?.title.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPublicationsListBinding.inflate(inflater, container, false)
        val listView = binding.publicationsListView
        // Paging is driven from the view: each time the list reaches its end the view model is
        // asked to load further.
        listView.onEndReached = { viewModel.onPublicationsEndReached() }
        binding.publicationsListToolbar.apply {
            title.text = getTitle()
            backButton.setOnClickListener { routerFragment?.popBackStack() }
            sortButton.setOnClickListener {
                val sorts = SORTS
                // Cycles through SORTS: Rate (0) goes to Title (1), and Date (2) wraps to (2 + 1)
                // % 3 = 0, which is Rate; a sort not in the list gives indexOf -1, so it also
                // moves to Rate.
                val next = sorts[(sorts.indexOf(viewModel.filter.sort) + 1) % sorts.size]
                // Only a clone carries the new sort, so viewModel.filter is left untouched here
                // and the view model receives the changed copy.
                viewModel.onSortChanged(viewModel.filter.clone().apply { sort = next })
                // SORT_NAMES is indexed in step with SORTS, so both lists must keep the same order
                // and length.
                sortButton.text = getString(R.string.publications_sort_by, getString(SORT_NAMES[sorts.indexOf(next)]))
            }
            filterButton.setOnClickListener { binding.filterView.toggle() }
            modeButton.setOnClickListener {
                listView.isListMode = !listView.isListMode
                // The label names the mode a tap switches to, not the one currently shown.
                modeButton.setText(if (listView.isListMode) R.string.publications_grid else R.string.publications_list)
            }
            modeButton.setText(R.string.publications_list)
        }
        // Both callbacks open a fresh list screen for the chosen filter; a filter button whose
        // item has no filter does nothing.
        binding.filterView.listener = object : PublicationsFilterView.Listener {
            override fun onFilterSelected(filter: NewspaperFilter) {
                pageController.openPublicationsList(routerFragment, filter, false, false)
            }

            override fun onFilterButtonClicked(item: LocalStoreFilterAdapter.Item, view: View) {
                item.filter?.let { pageController.openPublicationsList(routerFragment, it, false, false) }
            }
        }
        // While loading, the status view appears only if the list is still empty (no adapter
        // counts as zero items), so items already shown stay visible during paging.
        viewModel.searchResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loaded -> binding.publicationsListLoadingStatusView.hide()
                is Resource.Error -> binding.publicationsListLoadingStatusView.showError(result.message) { viewModel.onTryAgainPressed() }
                else -> if (listView.adapter?.itemCount ?: 0 == 0) binding.publicationsListLoadingStatusView.showLoading()
            }
            // Runs for every state, not only Loaded: whenever the result carries data, the list
            // and the filter panel are rebound from it.
            result.data()?.let {
                // A null haveIssues counts as false.
                listView.bind(it.items, viewModel.baseUrl, it.filter.mode, viewModel.haveIssues == true)
                binding.filterView.bind(BasePublicationsFilterableViewModel.FilterData(it.categories, it.countries, it.languages, it.regions),
                    it.filter, viewModel.categoriesImageUrl)
            }
        }
        return binding.root
    }

    companion object {
        private const val FILTER = "filter"
        private const val HAVE_ISSUES = "haveIssues"
        private const val ONLY_TITLES = "onlyTitles"
        private val SORTS = listOf(NewspaperFilter.SortType.Rate, NewspaperFilter.SortType.Title, NewspaperFilter.SortType.Date)
        private val SORT_NAMES = listOf(R.string.publications_sort_rate, R.string.publications_sort_title, R.string.publications_sort_date)

        @JvmStatic
        fun newInstance(args: Bundle?) = PublicationsListFragment().apply { arguments = args }
    }
}
