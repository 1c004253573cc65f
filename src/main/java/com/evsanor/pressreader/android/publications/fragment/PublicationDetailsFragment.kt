package com.evsanor.pressreader.android.publications.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.navigation.NavigationActivity
import com.evsanor.pressreader.android.publications.adapter.PublicationDetailsPagerAdapter
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.vm.PublicationDetailsViewModel
import javax.inject.Inject

/**
 * A title's page: its latest issues, and its supplements and editions when it has them, one tab
 * each.
 */
class PublicationDetailsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: PublicationDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        PublicationsControllerComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[PublicationDetailsViewModel::class.java]
        val args = arguments ?: Bundle()
        viewModel.init(
            PublicationDetailsViewModel.PublicationDetails(
                cid = args.getString("new_order_cid"),
                title = args.getString("title"),
                preferredServiceName = args.getString("service_name"),
                isSubscribeButtonEnabled = args.getBoolean("subscribe_button_enabled", true),
                forceDownload = args.getBoolean("forceDownload"),
                editionMode = args.getBoolean("edition_mode"),
                date = args.getString("new_order_date")
            )
        )
    }

    override fun getTitle(): String = viewModel.newspaper.value?.title ?: arguments?.getString("title").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pager = ViewPager(inflater.context).apply { id = View.generateViewId() }
        val buildAdapter = {
            PublicationDetailsPagerAdapter(
                requireActivity() as NavigationActivity,
                viewLifecycleOwner,
                viewModel,
                !viewModel.supplements.value.isNullOrEmpty(),
                !viewModel.editions.value.isNullOrEmpty()
            ).also { adapter ->
                pager.adapter = adapter
                viewModel.latestIssues.value.data()?.let { issues ->
                    adapter.bindLatestIssues(issues.map { HubItem.Newspaper(it, showDate = true) })
                }
            }
        }
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner ?: return@observe
            var adapter = buildAdapter()
            viewModel.latestIssues.observe(owner) { issues ->
                adapter.bindLatestIssues(issues.data().orEmpty().map { HubItem.Newspaper(it, showDate = true) })
            }
            viewModel.supplements.observe(owner) { if (!it.isNullOrEmpty()) adapter = buildAdapter() }
            viewModel.editions.observe(owner) { if (!it.isNullOrEmpty()) adapter = buildAdapter() }
            viewModel.alertMessage.observe(owner) { message ->
                if (!message.isNullOrEmpty()) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            }
        }
        return pager
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?) = PublicationDetailsFragment().apply { arguments = args }
    }
}
