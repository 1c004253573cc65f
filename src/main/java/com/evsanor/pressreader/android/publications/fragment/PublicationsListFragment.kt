package com.evsanor.pressreader.android.publications.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.publications.view.PublicationsListView
import com.evsanor.pressreader.android.publications.vm.PublicationsListViewModel
import javax.inject.Inject

/**
 * The titles of one filter (a category, country, language, type or "see all"), loaded page by page.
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
            viewModel.init(it, args.getBoolean(HAVE_ISSUES), args.getBoolean(ONLY_TITLES))
        }
    }

    override fun getTitle(): String = arguments?.getParcelable<NewspaperFilter>(FILTER)?.title.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val listView = PublicationsListView(inflater.context)
        listView.onEndReached = { viewModel.onPublicationsEndReached() }
        viewModel.searchResult.observe(this) { result ->
            result.data()?.let { listView.bind(it.items, viewModel.baseUrl, it.filter.mode, viewModel.haveIssues == true) }
        }
        return listView
    }

    companion object {
        private const val FILTER = "filter"
        private const val HAVE_ISSUES = "haveIssues"
        private const val ONLY_TITLES = "onlyTitles"

        @JvmStatic
        fun newInstance(args: Bundle?) = PublicationsListFragment().apply { arguments = args }
    }
}
