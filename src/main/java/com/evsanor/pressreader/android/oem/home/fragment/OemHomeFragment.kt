package com.evsanor.pressreader.android.oem.home.fragment

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.publications.calendar.view.CalendarPopup
import com.evsanor.pressreader.android.core.configuration.AppConfiguration.NewsFeedAPIMode
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.navigation.NavigationBarController
import com.evsanor.pressreader.android.navigation.NavigationParams.NewsfeedParams
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.oem.home.adapter.OemHomeFlowAdapter
import com.evsanor.pressreader.android.oem.home.vm.OemHomeActionEvent
import com.evsanor.pressreader.android.permissions.PermissionHelper
import com.evsanor.pressreader.android.reading.nativeflow.adapters.CollectionDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.blocks.SectionHeaderBlock
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import java.util.Date

/**
 * The OEM home: the latest issues of the followed publications and, with a news feed, the home collection's
 * articles of the publisher's channel under the RSS header, whose menu opens the channel's collections; "See all" over the
 * latest issues opens them in full.
 */
class OemHomeFragment : BaseOemHomeFragment() {

    override fun inject() {
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val withoutFeed = args.getBoolean(NewsfeedParams.EXTRA_REOPEN_WITHOUT_FEED)
        viewModel.init(withoutFeed)
        val params = appConfiguration.oemParams
        val feed = CollectionDataProvider(ServiceLocator.getInstance().serviceManager.primaryService, params.publisherChannel,
            Collection.createCollection(params.homeCollectionId.ifEmpty { "latest-news" }, null))
        val adapter = OemHomeFlowAdapter(GlobalConfiguration.isTablet(), feed, ArticlePreviewLayoutManager(requireContext()), object : OemFlowListener(this, feed) {
            // The RSS header's menu: the channel's collections.
            override fun onSectionHeaderImagePressed(type: SectionHeaderBlock.SectionType, image: View) {
                if (type == SectionHeaderBlock.SectionType.RSS) pageController.openCollections(routerFragment, null)
            }
            // "See all": the latest issues of the section's titles with the filter that loaded them; a single title's
            // header opens the title's order screen at its latest issue.
            override fun onSectionHeaderLabelPressed(type: SectionHeaderBlock.SectionType, label: View, cid: String?, title: String?, latestIssueDate: Date?) {
                if (cid != null) pageController.openNewOrder(dialogRouter, cid, latestIssueDate, title, true)
                else viewModel.publicationLiveData.value.data()?.let { pageController.openPublicationsIssues(routerFragment, it.filter) }
            }
        }, !withoutFeed && params.newsFeedApi != NewsFeedAPIMode.None) {}
        // The "…" cell of a single title's latest issues: the calendar of its issue dates; a date opens its order screen.
        adapter.listener = object : OemHomeFlowAdapter.Listener {
            override fun onCalendarPressed(view: View) {
                val calendar = viewModel.calendarViewModel ?: return
                CalendarPopup(requireContext(), dialogRouter).apply { bind(calendar) }.showAsDropDown(view)
            }
        }
        viewModel.publicationLiveData.observe(viewLifecycleOwner) { resource ->
            (resource as? Resource.Loaded)?.data?.let { adapter.updateThumbnailSection(it) }
        }
        // The push-notification prompt that the view model asks for (from API 33) once per start.
        viewModel.actionLiveData.observe(viewLifecycleOwner) { event ->
            if (event is OemHomeActionEvent.RequestNotificationPermission && event.take() != null) {
                PermissionHelper.askPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    override fun onResume() {
        super.onResume()
        navController.setNavigationButtonActive(this, NavigationBarController.NavigationBarButtonName.HOME)
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): OemHomeFragment = OemHomeFragment().apply { arguments = args }
    }
}
