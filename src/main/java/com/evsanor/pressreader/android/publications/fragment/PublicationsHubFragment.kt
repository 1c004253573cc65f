/*
 * Runs the catalogue hub. onCreate injects and initialises the view model with the IS_HOME flag.
 * onCreateView wires the toolbar, filter panel and section-list listeners, which turn taps into
 * list, search, book or view-model calls. Once the view lifecycle owner exists, it starts
 * collecting sections and view effects and observes the refresh and filter data. onViewCreated
 * starts a load and consumes the deep-link arguments, and onViewEffect turns each effect into
 * navigation, a dialog or a HotSpot button update. Load subscriptions live in a
 * CompositeDisposable cleared with the view, and the billing connection ends in onDestroy.
 */
package com.evsanor.pressreader.android.publications.fragment

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.localstore.LocalStoreFilterAdapter
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.adapter.PublicationsAdapter
import com.evsanor.pressreader.android.publications.databinding.FragmentPublicationsBinding
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView
import com.evsanor.pressreader.android.publications.vm.PublicationsHubViewModel
import com.evsanor.pressreader.android.publications.vm.PublicationsHubViewModel.ViewEffect
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The catalogue hub (layout fragment_publications): its toolbar with the search entry and the filter
 * button, the filter panel, the sections of the hub configuration (banners, filters, categories,
 * title rows and grids) refreshed by pulling down, the loading and error views and the HotSpot
 * button. The view model's effects open the order screen, the search, a filtered list, a product or
 * the free trial, a Braze card's link, and show the HotSpot status; a catalogue deep link's
 * arguments reach the view model once.
 */
class PublicationsHubFragment : BaseFragment() {

    @Inject
    lateinit var advertisementViewBuilder: AdvertisementFramework

    @Inject
    lateinit var permissionHelper: PermissionHelperWrapper

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: PublicationsHubViewModel
    private var binding: FragmentPublicationsBinding? = null
    /**
     * Holds the current view's load subscriptions. It is cleared rather than disposed in
     * onDestroyView, so it can take new subscriptions when the view is rebuilt.
     */
    private val subscription = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        PublicationsControllerComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[PublicationsHubViewModel::class.java]
        // A missing IS_HOME argument counts as not home.
        viewModel.init(arguments?.getBoolean(IS_HOME) ?: false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPublicationsBinding.inflate(inflater, container, false)
        this.binding = binding
        val context = inflater.context

        binding.publicationsToolbar.apply {
            // The home screen gets the home title; any other use shows the local store title.
            toolbarTitle.text = getString(if (arguments?.getBoolean(IS_HOME) == true) R.string.navigation_home else R.string.local_store_title)
            // Search from the toolbar starts from an empty filter.
            searchIcon.setOnClickListener { openSearch(createEmptyFilter()) }
            filterIcon.setOnClickListener { binding.filterView.toggle() }
        }
        binding.filterView.listener = object : PublicationsFilterView.Listener {
            override fun onFilterSelected(filter: NewspaperFilter) = openList(filter)

            override fun onFilterButtonClicked(item: LocalStoreFilterAdapter.Item, view: View) {
                item.filter?.let { openList(it) }
            }
        }

        val adapter = PublicationsAdapter(viewModel)
        adapter.listener = object : PublicationsAdapter.Listener {
            override fun onCategoryClicked(category: Category, filter: NewspaperFilter?) {
                // Works on a clone of the section's filter, or of an empty filter, before setting
                // the category and the title.
                openList((filter ?: createEmptyFilter()).clone().apply {
                    this.category = category
                    title = category.displayName
                })
            }

            override fun onSeeAllClicked(filter: HubItem.NewspaperFilter) = openList(filter.filter)

            override fun onFilterClicked(filter: LocalStoreFilterAdapter.Item, view: View) {
                filter.filter?.let { openList(it) }
            }

            override fun onBookClicked(book: Book) {
                pageController.openBookDetailsFragment(dialogRouter, book.cid)
            }

            override fun loadMoreBooks(continuationToken: String?) {
                viewModel.loadMoreBooks(continuationToken)
            }

            override fun onBrazeBannerClicked(id: String, url: String) {
                viewModel.handleDeepLink(id, url)
            }
        }
        binding.publicationsSections.layoutManager = LinearLayoutManager(context)
        binding.publicationsSections.adapter = adapter
        // Rows are recomputed only when the list's width changes. For example, a width going from
        // 1080 to 1920 pixels triggers one update, and later layouts at 1920 do nothing.
        binding.publicationsSections.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (adapter.contentWidth != v.width) {
                adapter.contentWidth = v.width
                adapter.updatePublicationsRows()
            }
        }
        binding.publicationsSwipeContainer.setOnRefreshListener { viewModel.onPullRefresh() }

        // Waits for the view lifecycle owner, so both coroutines and the observers stop with the
        // view.
        viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) { owner ->
            owner ?: return@observe
            owner.lifecycleScope.launch {
                viewModel.sectionsFlow.collect { sections ->
                    when (sections) {
                        is Resource.Loaded -> binding.publicationsLoadingStatusView.hide()
                        is Resource.Error -> binding.publicationsLoadingStatusView.showError(sections.message) { reload() }
                        else -> if (adapter.itemCount == 0) binding.publicationsLoadingStatusView.showLoading()
                    }
                    // Any state that carries data updates the list, including Loading and Error.
                    sections.data()?.let { adapter.submitSections(it, context) }
                }
            }
            owner.lifecycleScope.launch {
                // Each emitted value is cast to ViewEffect and handled in the view's lifecycle
                // scope.
                viewModel.viewEffect.collect { effect -> onViewEffect(effect as ViewEffect) }
            }
            viewModel.swipeRefreshing.observe(owner) { binding.publicationsSwipeContainer.isRefreshing = it == true }
            viewModel.filterLiveData.observe(owner) { data ->
                binding.filterView.bind(data, createEmptyFilter(), viewModel.thumbnailUrl)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every new view starts a load, and every view creation also runs handleArguments, which
        // acts only on what remains of a deep link.
        reload()
        handleArguments()
    }

    private fun reload() {
        // Success is ignored because results arrive through sectionsFlow; errors are only logged.
        subscription.add(viewModel.load().subscribe({}, { Timber.e(it) }))
    }

    /**
     * A catalogue deep link's arguments: the trial or product it names, else its filters (category,
     * country, language, type, search text, a filter), which the view model turns into effects.
     */
    private fun handleArguments() {
        // Read once: the arguments (the same bundle the publications root rebuilds the hub with) keep only IS_HOME.
        val args = Bundle(arguments ?: return)
        // For example, a bundle with IS_HOME true and a product id is left holding just IS_HOME
        // true, so a recreated view does not start the purchase again.
        arguments?.apply {
            clear()
            putBoolean(IS_HOME, args.getBoolean(IS_HOME))
        }
        val trialPath = args.getString(NavigationController.PARAM_TRIAL_PATH)
        val productId = args.getString(NavigationController.PARAM_PRODUCT_ID)
        // The trial path wins over the product id, and filters are processed only when neither is
        // present: a bundle with both a trial path and a product id only checks trial eligibility.
        when {
            trialPath != null -> viewModel.checkForTrialEligible()
            productId != null -> viewModel.checkForProductPurchase(productId)
            else -> viewModel.processFilterArgs(args, getString(R.string.magazines), getString(R.string.newspapers))
        }
    }

    private fun onViewEffect(effect: ViewEffect) {
        when (effect) {
            is ViewEffect.OpenOrder -> pageController.openNewOrder(dialogRouter, effect.cid, effect.date)
            is ViewEffect.OnSearchClicked -> openSearch(effect.filter)
            is ViewEffect.OnFilterClicked -> openList(effect.filter)
            is ViewEffect.OpenProduct -> {
                // An already purchased product shows a notice instead of opening the payment flow.
                if (effect.showPurchasedDialog) {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.publications_product_purchased)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else {
                    pageController.startPaymentFlow(dialogRouter, bundleOf(NavigationController.PARAM_PRODUCT_ID to effect.productId))
                }
            }
            is ViewEffect.OpenFreeTrial -> when {
                // When eligible is false but isPremium is true, the payment flow opens; when both
                // are false, the unavailable notice is shown.
                effect.eligible -> pageController.openTrialAccess(dialogRouter, Bundle(), -1)
                effect.isPremium -> pageController.startPaymentFlow(dialogRouter, Bundle())
                else -> AlertDialog.Builder(requireContext())
                    .setMessage(R.string.publications_trial_unavailable)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
            is ViewEffect.HotzoneStatusChanged -> binding?.hotSpot?.apply {
                // Visible only when the controller is enabled and the status is active; the icon
                // and the click action are set in either case.
                val hotzoneController = ServiceLocator.getInstance().hotzoneController
                visibility = if (hotzoneController.isEnabled && effect.status.isActive) View.VISIBLE else View.GONE
                setImageDrawable(hotzoneController.getHotzoneResource(effect.status))
                // The titles the HotSpot offers.
                setOnClickListener {
                    openList(NewspaperFilter(NewspaperFilter.Mode.FeaturedByHotSpot).apply {
                        // Falls back to the generic HotSpot title when the status has none.
                        title = effect.status.title ?: getString(R.string.publications_hotspot)
                        sort = NewspaperFilter.SortType.FeaturedByHotSpotOrder
                    })
                }
            }
            is ViewEffect.OpenDeepLink -> {
                val link = effect.link
                // A resolved link opens inside the app's routers; otherwise the plain url goes to
                // an external browser.
                if (link != null) {
                    pageController.openFragment(router, dialogRouter, link)
                } else {
                    pageController.launchExternalBrowser(context, effect.url)
                }
            }
            is ViewEffect.RequestNotificationPermission ->
                permissionHelper.askPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)
            is ViewEffect.OpenDocument -> Unit
        }
    }

    /** The router the hub's screens open on: the hub stands in the publications root, which stands in the router. */
    private val router: RouterFragment?
        get() = routerFragment ?: (parentFragment as? BaseFragment)?.routerFragment ?: mainRouter

    /**
     * List and search screens open on router, which is null when none of its three fallbacks
     * exists.
     */
    private fun openList(filter: NewspaperFilter) {
        pageController.openPublicationsList(router, filter, false, false)
    }

    private fun openSearch(filter: NewspaperFilter) {
        // The filter's keyword, or an empty string, pre-fills the search text.
        pageController.openSearch(router, false, filter, false, filter.filterKeyword.orEmpty())
    }

    override fun onDestroyView() {
        // clear keeps the container usable for the next view's subscriptions.
        subscription.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Ended with the fragment rather than the view, so the connection lasts across view
        // rebuilds.
        viewModel.endBillingConnection()
        super.onDestroy()
    }

    companion object {
        /**
         * Both the argument key and the only entry kept after handleArguments empties the bundle.
         */
        const val IS_HOME = "IS_HOME"

        @JvmStatic
        fun newInstance(args: Bundle?) = PublicationsHubFragment().apply { arguments = args }
    }
}
