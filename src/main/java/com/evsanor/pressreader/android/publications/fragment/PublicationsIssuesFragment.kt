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
import com.evsanor.pressreader.android.publications.vm.PublicationsIssuesViewModel
import javax.inject.Inject

/**
 * The latest issues of the titles of a filter.
 */
class PublicationsIssuesFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: PublicationsIssuesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        PublicationsControllerComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[PublicationsIssuesViewModel::class.java]
        requireArguments().getParcelable<NewspaperFilter>(FILTER)?.let { viewModel.init(it) }
    }

    override fun getTitle(): String = arguments?.getParcelable<NewspaperFilter>(FILTER)?.title.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val listView = PublicationsListView(inflater.context)
        viewModel.searchResult.observe(this) { result ->
            result.data()?.let { listView.bind(it.items, viewModel.baseUrl, it.filter.mode, true) }
        }
        return listView
    }

    companion object {
        private const val FILTER = "filter"

        @JvmStatic
        fun newInstance(args: Bundle?) = PublicationsIssuesFragment().apply { arguments = args }
    }
}
