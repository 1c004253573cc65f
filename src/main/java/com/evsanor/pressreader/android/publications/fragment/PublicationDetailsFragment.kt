/*
 * Shows one title's details. onCreate injects, obtains the view model and initialises it from the
 * argument bundle on every call. onCreateView wires the toolbar and buttons, then, once the view
 * lifecycle owner exists, builds the pager adapter and observes the view model's LiveData. The
 * newspaper fills the masthead and sets the listen and subscribe visibility. The latest issues
 * drive the loading view and the adapter's issue list. Non-empty supplements or editions rebuild
 * the adapter so it gets tabs for them. The calendar, radio and more-menu helpers read the view
 * model's current values at tap time.
 */
package com.evsanor.pressreader.android.publications.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.navigation.NavigationActivity
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.adapter.PublicationDetailsPagerAdapter
import com.evsanor.pressreader.android.publications.calendar.view.CalendarPopup
import com.evsanor.pressreader.android.publications.databinding.FragmentPublicationDetailsBinding
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.vm.PublicationDetailsViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * A title's page (layout fragment_publication_details): its masthead, the toolbar's calendar (the
 * title's issue dates), listen and more menu (follow, auto-delivery), the follow and subscribe
 * buttons, the loading view, and its issues paged in, and its supplements and editions when it has
 * them, one tab each.
 */
class PublicationDetailsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: PublicationDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before the view model is requested two lines below, which needs
        // viewModelProvider.
        PublicationsControllerComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[PublicationDetailsViewModel::class.java]
        val args = arguments ?: Bundle()
        // Runs on every onCreate, restored or not. Missing keys give null or false, except the
        // subscribe button, which defaults to enabled.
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

    /**
     * Prefers the loaded newspaper's title, then the title argument, then an empty string.
     */
    override fun getTitle(): String = viewModel.newspaper.value?.title ?: arguments?.getString("title").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPublicationDetailsBinding.inflate(inflater, container, false)
        val pager = binding.publicationDetailsViewpager
        // The tabs follow the pager's adapter, so installing a new adapter below also rebuilds the
        // tabs.
        binding.publicationDetailsTabLayout.setupWithViewPager(pager)
        // A lambda, so the observers can call it again: each call reads the current supplements
        // and editions to decide the extra tabs and installs a fresh adapter.
        val buildAdapter = {
            PublicationDetailsPagerAdapter(
                requireActivity() as NavigationActivity,
                viewLifecycleOwner,
                viewModel,
                !viewModel.supplements.value.isNullOrEmpty(),
                !viewModel.editions.value.isNullOrEmpty()
            ).also { adapter ->
                pager.adapter = adapter
                // Seeds the new adapter with issues already loaded, because the latestIssues
                // observer does not fire again just because the adapter was replaced.
                viewModel.latestIssues.value?.let { issues ->
                    adapter.bindLatestIssues(issues.data().orEmpty().map { HubItem.Newspaper(it, showDate = true) }, issues.canLoadNextPage)
                }
            }
        }
        binding.publicationDetailsToolbarCalendar.setOnClickListener { view -> openCalendar(view) }
        binding.publicationDetailsToolbarListen.setOnClickListener { openRadio() }
        binding.publicationDetailsToolbarMore.setOnClickListener { view -> showMoreMenu(view) }
        binding.followButton.setOnClickListener { viewModel.onFavorite() }
        binding.subscribeToReadButton.setOnClickListener { pageController.startPaymentFlow(dialogRouter, Bundle()) }
        // Checked once at view creation; later connectivity changes are not followed here.
        binding.errorNoInternetConnection.visibility = if (NetworkConnectionManager.isNetworkAvailable()) View.GONE else View.VISIBLE
        // Waits for the view lifecycle owner, so every observer below is removed with the view; a
        // null owner means the view is gone.
        viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) { owner ->
            owner ?: return@observe
            // A var because the supplements and editions observers replace it; the latestIssues
            // observer always feeds whichever adapter is current.
            var adapter = buildAdapter()
            viewModel.newspaper.observe(owner) { newspaper ->
                binding.publicationDetailsMasthead.text = newspaper?.title ?: arguments?.getString("title")
                binding.publicationDetailsToolbarListen.visibility = if (newspaper?.isRadioSupported == true) View.VISIBLE else View.GONE
                // Needs a loaded newspaper plus both view-model checks; a null newspaper always
                // hides the container.
                binding.subscribeToReadButtonContainer.visibility =
                    if (newspaper != null && viewModel.isSubscribeButtonEnabled() && viewModel.isSubscriptionNeeded()) View.VISIBLE else View.GONE
            }
            viewModel.latestIssues.observe(owner) { issues ->
                when (issues) {
                    is Resource.Loaded -> binding.publicationDetailsLoadingStatusView.hide()
                    is Resource.Error -> binding.publicationDetailsLoadingStatusView.showError(issues.message) { viewModel.reload() }
                    is Resource.Loading -> if (issues.data().isNullOrEmpty()) binding.publicationDetailsLoadingStatusView.showLoading()
                    else -> Unit
                }
                // Runs for every state, so issues carried by Loading or Error still reach the
                // pager.
                adapter.bindLatestIssues(issues.data().orEmpty().map { HubItem.Newspaper(it, showDate = true) }, issues.canLoadNextPage)
            }
            viewModel.isFavoriteVisible.observe(owner) { binding.followButton.visibility = if (it == true) View.VISIBLE else View.GONE }
            viewModel.isFavorite.observe(owner) { status ->
                binding.followButton.setText(if (status.isFavorite) R.string.following else R.string.follow)
            }
            // Only a non-empty list rebuilds, so an empty or null emission keeps the current
            // adapter.
            viewModel.supplements.observe(owner) { if (!it.isNullOrEmpty()) adapter = buildAdapter() }
            viewModel.editions.observe(owner) { if (!it.isNullOrEmpty()) adapter = buildAdapter() }
            viewModel.alertMessage.observe(owner) { message ->
                if (!message.isNullOrEmpty()) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            }
        }
        return binding.root
    }

    /** The calendar of the title's issue dates; a date opens that issue's order screen. */
    private fun openCalendar(anchor: View) {
        // With no calendar data yet, the tap does nothing.
        val calendar = viewModel.calendarViewModel ?: return
        CalendarPopup(requireContext(), dialogRouter).apply { bind(calendar) }.showAsDropDown(anchor)
    }

    private fun openRadio() {
        val newspaper = viewModel.newspaper.value ?: return
        // The latest issue date is formatted as year, month and day digits without separators, in
        // US locale so the digits do not depend on the device locale; it is null when the title
        // has no latest issue date.
        pageController.openRadio(dialogRouter, newspaper.title, newspaper.cid,
            newspaper.latestIssueDate?.let { SimpleDateFormat("yyyyMMdd", Locale.US).format(it) }, viewModel.preferredService?.name, false, -1)
    }

    /** The more menu: follow or unfollow the title, and its auto-delivery. */
    private fun showMoreMenu(anchor: View) {
        PopupMenu(requireContext(), anchor).apply {
            // Both states are read when the menu opens; the menu does not refresh while it is
            // shown.
            val favorite = viewModel.newspaper.value?.isFavorite == true
            if (viewModel.isFavoriteVisible.value == true) {
                // Follow appears only when the follow button itself would be visible.
                menu.add(0, MENU_FOLLOW, 0, if (favorite) R.string.following else R.string.follow)
            }
            menu.add(0, MENU_AUTO_DELIVERY, 1, R.string.auto_delivery_title).apply {
                isCheckable = true
                isChecked = viewModel.isSubscriptionChecked.value == true
            }
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    MENU_FOLLOW -> viewModel.onFavorite()
                    // Sends the opposite of the current value, and null counts as unchecked, so
                    // the first tap turns it on.
                    MENU_AUTO_DELIVERY -> viewModel.setSubscription(viewModel.isSubscriptionChecked.value != true)
                }
                // Returns true for every item, marking the click as handled.
                true
            }
        }.show()
    }

    companion object {
        /**
         * Item ids for the more menu; they only need to differ from each other.
         */
        private const val MENU_FOLLOW = 1
        private const val MENU_AUTO_DELIVERY = 2

        @JvmStatic
        fun newInstance(args: Bundle?) = PublicationDetailsFragment().apply { arguments = args }
    }
}
