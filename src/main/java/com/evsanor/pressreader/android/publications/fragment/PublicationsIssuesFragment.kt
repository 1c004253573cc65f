/*
 * Shows either one horizontal row of issues per title or, when the view model holds no cids, a
 * single grid of search results, and the choice is made once each time the view is built. onCreate
 * injects the factory, builds the view model and hands it the filter from the arguments.
 * onCreateView then reads the view model's cids and observes searchResult. Loading and error
 * states go to the shared status view, whose retry calls back into the view model. A loaded result
 * either rebinds the grid or, in row mode, installs the adapter the first time only.
 */
package com.evsanor.pressreader.android.publications.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.publications.adapter.PublicationsIssuesAdapter
import com.evsanor.pressreader.android.publications.databinding.FragmentPublicationsIssuesBinding
import com.evsanor.pressreader.android.publications.vm.PublicationsIssuesViewModel
import javax.inject.Inject

/**
 * The latest issues of several titles (layout fragment_publications_issues): a row of issues a title
 * (PublicationsIssuesAdapter), each loading further issues at its end and with its "see all" (the
 * title's issues as a list); a filter without titles searches, and its results show as one grid.
 */
class PublicationsIssuesFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: PublicationsIssuesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so that viewModelProvider is already set when the factory is used
        // two lines down.
        PublicationsControllerComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[PublicationsIssuesViewModel::class.java]
        // requireArguments throws when the fragment was created with a null bundle; a bundle
        // without the filter key leaves init uncalled.
        requireArguments().getParcelable<NewspaperFilter>(FILTER)?.let { viewModel.init(it) }
    }

    /**
     * Falls back to an empty title when the arguments, the filter or its title are missing.
     */
    override fun getTitle(): String = arguments?.getParcelable<NewspaperFilter>(FILTER)?.title.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPublicationsIssuesBinding.inflate(inflater, container, false)
        binding.publicationsListToolbar.apply {
            title.text = getTitle()
            backButton.setOnClickListener { routerFragment?.popBackStack() }
            sortButton.visibility = View.GONE
            filterButton.visibility = View.GONE
            modeButton.visibility = View.GONE
        }
        // Read once per view creation, after init in onCreate, so the row and grid views are
        // switched here and never on later results.
        val searchMode = viewModel.cids.isEmpty()
        binding.publicationsIssuesList.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding.publicationsListView.visibility = if (searchMode) View.VISIBLE else View.GONE
        binding.publicationsIssuesList.layoutManager = LinearLayoutManager(inflater.context)
        viewModel.searchResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Error -> binding.publicationsListLoadingStatusView.showError(result.message) { viewModel.onTryAgainPressed() }
                is Resource.Loaded -> {
                    binding.publicationsListLoadingStatusView.hide()
                    if (searchMode) {
                        // The last argument is fixed at true here, unlike the list screen, which
                        // passes its haveIssues flag.
                        binding.publicationsListView.bind(result.data.items, viewModel.baseUrl, result.data.filter.mode, true)
                    } else if (binding.publicationsIssuesList.adapter == null) {
                        // Built on the first loaded result only; later loaded results just hide
                        // the status view and keep this adapter, which is handed the view model
                        // and the view's lifecycle owner.
                        binding.publicationsIssuesList.adapter = PublicationsIssuesAdapter(viewModel, viewLifecycleOwner,
                            object : PublicationsIssuesAdapter.SeeAllListener {
                                override fun onSeeAllClicked(cid: String, title: String) {
                                    // See all opens the title's issues: a LatestIssueDates filter
                                    // narrowed to that cid, named after the title and sorted by
                                    // date.
                                    val filter = NewspaperFilter(NewspaperFilter.Mode.LatestIssueDates).apply {
                                        this.cid = cid
                                        this.title = title
                                        sort = NewspaperFilter.SortType.Date
                                    }
                                    pageController.openPublicationsList(routerFragment, filter, true, false)
                                }
                            })
                    }
                }
                else -> binding.publicationsListLoadingStatusView.showLoading()
            }
        }
        return binding.root
    }

    companion object {
        private const val FILTER = "filter"

        @JvmStatic
        fun newInstance(args: Bundle?) = PublicationsIssuesFragment().apply { arguments = args }
    }
}
