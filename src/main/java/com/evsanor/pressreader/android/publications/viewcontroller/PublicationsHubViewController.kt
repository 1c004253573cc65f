/*
 * Drives the publications hub screen as a Conductor controller. onCreateView builds two view
 * models through custom factories, wires the toolbar, search box, pull-to-refresh and section
 * list, registers observers on the view model's streams, adds ad banners and then consumes launch
 * arguments. Section lists arrive as Resource values and feed an adapter that is created on the
 * first pre-draw, so it can be given the list's measured width. Launch arguments such as a trial
 * path, issue cid, country, region, language, category, publication type, search text or a saved
 * filter are read, removed from args and turned into navigation calls. onDestroyView drops the
 * list, adapter and layout listener, so the next view starts with fresh ones.
 */
package com.evsanor.pressreader.android.publications.viewcontroller

import ads.AdPage
import ads.AdPosition
import ads.Advertisement
import advertising.AdvertisementViewBuilder
import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.b0_2
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import catalog.CatalogViewModel
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.net.TrialEligibilityService
import com.evsanor.pressreader.android.navigation.ConductorActivity
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.adapter.PublicationsHubAdapter
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView
import com.evsanor.pressreader.android.publications.view.PublicationsHeaderView
import com.evsanor.pressreader.android.publications.view.PublicationsToolbar
import com.evsanor.pressreader.android.publications.view.SearchView
import com.evsanor.pressreader.android.view.LoadingStatusHelper
import com.evsanor.pressreader.android.view.LoadingStatusView
import com.evsanor.pressreader.android.view.PageName
import com.evsanor.pressreader.android.view.SwipeRefreshLayoutEx
import com.evsanor.pressreader.android.viewcontroller.ContainerViewController
import com.evsanor.pressreader.android.viewcontroller.MainViewController
import data.Resource
import db.NewspaperDbAdapter
import decoration.SpacingItemDecoration
import di.ServiceLocator
import dialog.DestinationDialog
import dialog.TrialDialog
import filtering.FilterItem
import logging.AppLog
import model.CatalogFilters
import model.Country
import model.Language
import overlay.OverlayController
import permission.PermissionUtils
import popup.PopupController
import rx.ActivityTransformer
import services.ServiceOpener
import ui.SystemUiHelper
import util.AppSettings
import util.ScreenUtils
import viewmodel.PublicationsHubViewModel
import viewmodel.PublicationsHubViewModelImpl
import viewmodel.PublicationsViewModel
import viewutil.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Controller for the home or explore variant of the publications hub. The IS_HOME argument picks
 * the variant, which changes the toolbar title, the search icon and the page name sent to the web
 * banner.
 */
class PublicationsHubViewController : BasePublicationsViewController {
    /**
     * Set in onCreateView before setupViews and bindViewModel run. The title getter and every
     * observer and listener callback read it, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PublicationsHubViewModel
    private var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Assigned by createAdapter, which runs inside updateAdapterItems. It is cleared in
     * onDestroyView so that the next view gets a new adapter.
     */
    private var adapter: PublicationsHubAdapter? = null
    private var sectionsRecycler: RecyclerView? = null
    /**
     * Kept so that onDestroyView can detach the listener from the recycler.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * Holds at most one trial dialog. clearTrialDialog dismisses it before a new one is shown and
     * again when the view is destroyed.
     */
    private var trialDialog: TrialDialog? = null
    private val settings: AppSettings = ServiceLocator.getInstance().getAppSettings()
    /**
     * lateinit, so it must be set before onCreateView builds a banner view. Reading it unset
     * throws.
     */
    lateinit var advertisementViewBuilder: AdvertisementViewBuilder
    override val title: String
        get() = viewModel.getTitle()
    /**
     * Fixed once at construction from args. It selects home or explore behavior in setupViews,
     * onAttach and the router listener.
     */
    private val isHome: Boolean = args.containsKey("IS_HOME") && args.getBoolean("IS_HOME")
    /**
     * Passed to dialogRouter's b in onAttach and to its Y in onDetach. Its v callback calls
     * onPopupClosed when a change lands on a ContainerViewController hosting a PopupController. It
     * reloads the web banner page when a change moves from the main controller to an overlay while
     * the banner is enabled. D has an empty body.
     */
    private val routerChangeHandler = object : ControllerChangeHandler.ControllerChangeListener {
        override fun v(
            from: Controller?,
            to: Controller?,
            isPush: Boolean,
            container: ViewGroup,
            handler: ControllerChangeHandler
        ) {
            // Only the destination is checked here, so any source controller qualifies.
            if (to is ContainerViewController && to.getChildController() is PopupController) {
                viewModel.onPopupClosed()
            }
            // Uses the same page-name choice as onAttach, so the banner content matches isHome.
            if (to is OverlayController && from is MainViewController && settings.getWebBanner().isEnabled()) {
                view?.findViewById<PublicationsToolbar>(R.id.publications_toolbar)?.webViewBanner
                    ?.loadPageContent(if (isHome) PageName.HOME else PageName.EXPLORE)
            }
        }

        override fun D(
            from: Controller?,
            to: Controller?,
            isPush: Boolean,
            container: ViewGroup,
            handler: ControllerChangeHandler
        ) {
        }
    }

    /**
     * All three constructors end in this one. The no-argument form passes null, and the Intent
     * form passes the intent's extras, which are null for a null intent.
     */
    constructor(args: Bundle?) : super(args)
    constructor() : this(null as Bundle?)
    constructor(intent: Intent?) : this(intent?.extras)

    /**
     * Called from setupViews only when the toolbar has a search. Any vertical movement, up or
     * down, dismisses the search box if it holds focus. A purely horizontal scroll, where dy is 0,
     * leaves the box alone.
     */
    private fun attachScrollListener() {
        val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy != 0) {
                    toolbar?.findViewById<SearchView>(R.id.search)?.dismissIfFocused()
                }
            }
        }
        sectionsRecycler?.x(scrollListener)
    }

    private fun setupSections(rootView: ViewGroup, recyclerView: RecyclerView) {
        recyclerView.layoutManager = object : LinearLayoutManager(
            recyclerView.context,
            RecyclerView.VERTICAL,
            false
        ) {
            // Keeps the list from scrolling to a child that requests focus
            override fun requestChildRectangleOnScreen(
                parent: RecyclerView,
                child: View,
                rect: Rect,
                immediate: Boolean,
                focusedChildVisible: Boolean
            ): Boolean {
                return false
            }
        }
        val sectionStartSpacing = recyclerView.context.getResources().getDimensionPixelOffset(R.dimen.publications_start_section_spacing)
        val sectionSpacing = recyclerView.context.getResources().getDimensionPixelOffset(R.dimen.publications_section_spacing)
        // Lets items draw into the padding area, so the top padding set below reads as a starting
        // gap that scrolls away with the content.
        recyclerView.setClipToPadding(false)
        // Padding and spacing wait until the toolbar has been laid out. Without a toolbar, neither
        // is applied.
        toolbar?.let { view ->
            ViewUtils.afterLayout(view) {
                recyclerView.setPadding(recyclerView.paddingLeft, sectionStartSpacing, recyclerView.paddingRight, recyclerView.paddingBottom)
                val decoration = SpacingItemDecoration(sectionSpacing)
                // Header views get no spacing from the decoration, so sectionSpacing separates
                // only the section rows.
                decoration.setExcludedViews(listOf(PublicationsHeaderView::class.java))
                recyclerView.s(decoration)
            }
        }
        // Runs on every layout pass of the recycler, but only notifies the adapter when the
        // measured width actually differs. For example, going from 1080 to 2340 px sets the width
        // to 2340 and calls notifyWidthChanged once; later passes at 2340 do nothing. Until the
        // adapter exists, the listener does nothing.
        layoutChangeListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                changedView: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                adapter?.let { adapter ->
                    if (adapter.getContainerWidth() != recyclerView.measuredWidth) {
                        adapter.setContainerWidth(recyclerView.measuredWidth)
                        adapter.notifyWidthChanged()
                    }
                }
            }
        }.also(recyclerView::addOnLayoutChangeListener)
    }

    /**
     * Looks up the toolbar, filter view, list and refresh layout by id. The list and the search
     * edit text are forced non-null, so a layout missing them throws.
     */
    private fun setupViews(rootView: ViewGroup) {
        toolbar = rootView.findViewById<PublicationsToolbar>(R.id.publications_toolbar)
        filterView = rootView.findViewById<PublicationsFilterView>(R.id.filter_view)
        sectionsRecycler = rootView.findViewById<RecyclerView>(R.id.publications_sections)
        setupSections(rootView, sectionsRecycler!!)
        // The refresh layout must be a SwipeRefreshLayoutEx, or the cast throws
        // ClassCastException. Its spinner cycles through four colors: green, blue, green, blue.
        swipeRefresh = rootView.findViewById<SwipeRefreshLayout>(R.id.publications_swipe_container).apply {
            (this as SwipeRefreshLayoutEx).setColorSchemeResources(*IntArray(4).apply {
                this[0] = R.color.pressreader_main_green
                this[1] = R.color.blue
                this[2] = this[0]
                this[3] = this[1]
            })
            setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // Pull-to-refresh is handed to the view model. The spinner state comes back
                    // through the refreshing observer in bindViewModel.
                    viewModel.refresh()
                }
            })
        }
        toolbar?.apply {
            // Home shows the home title and no search icon. Explore shows the search icon, or,
            // when settings turn the icon off, an inline search box that behaves like a button.
            if (isHome) {
                toolbarTitle.setText(getString(R.string.navigation_home))
                setSearchIconVisible(false)
            } else {
                if (ServiceLocator.getInstance().getAppSettings().getSearchSettings().isIconEnabled()) {
                    setSearchIconVisible(true)
                } else {
                    setSearchIconVisible(false)
                    // The inline box is made visible. Its hint depends on whether the user
                    // settings report any interests.
                    findViewById<View>(R.id.search_container).apply {
                        val searchView: SearchView = findViewById<SearchView>(R.id.search)
                        visibility = View.VISIBLE
                        searchView.setHint(
                            if (ServiceLocator.getInstance().getAppSettings().getUserSettings().hasInterests()) R.string.publications_stories_interests else R.string.publications_stories
                        )
                        // Both focus flags are cleared so that the field never takes focus or
                        // opens the keyboard in place; the touch listener below handles taps
                        // instead.
                        searchView.searchEditText!!.isFocusable = false
                        searchView.searchEditText!!.isFocusableInTouchMode = false
                        searchView.searchEditText!!.setOnTouchListener(object : View.OnTouchListener {
                            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                                // Only the finger-up event opens the search screen, on the main
                                // router with a new empty filter. Returning true consumes every
                                // touch event, including down and move. The activity must be a
                                // ConductorActivity, or the cast throws.
                                if (event.action == MotionEvent.ACTION_UP) {
                                    pageController.showSearch((activity as ConductorActivity).mainRouter, false, CatalogFilters.newFilter(), false)
                                }
                                return true
                            }
                        })
                        // Makes the magnifier icon non-clickable, so it does not take clicks of
                        // its own.
                        searchView.searchMagIcon!!.isClickable = false
                    }
                }
            }
            findViewById<View?>(R.id.icon_tools)?.let { v -> b0_2.b(v, false) }
        }
        // The scroll-to-dismiss listener is needed only when a search field exists.
        if (toolbar?.hasSearch() == true) {
            attachScrollListener()
        }
    }

    /**
     * Builds the adapter bound to the view model and the view lifecycle, and routes its three
     * callbacks. Category clicks go to openCategory. Filter chips go to openFilter with the tapped
     * view. Hub filters go to openFilter with no view. The adapter also stores itself in the
     * adapter field before setAdapter is called.
     */
    private fun createAdapter(): PublicationsHubAdapter {
        return PublicationsHubAdapter(viewModel, viewLifecycleOwner).apply {
            setListener(object : PublicationsHubAdapter.Listener {
                override fun onCategoryClick(
                    category: Category, filter: NewspaperFilter?
                ) {
                    openCategory(category, filter)
                }

                override fun onFilterItemClick(filter: FilterItem, view: View) {
                    openFilter(filter.filter, view)
                }

                override fun onHubFilterClick(filter: HubItem.NewspaperFilter) {
                    openFilter(filter.filter, null)
                }
            })
            adapter = this
        }
    }

    /**
     * Does nothing when no dialog is held. Otherwise it dismisses the dialog and forgets it.
     */
    private fun clearTrialDialog() {
        if (trialDialog != null) {
            trialDialog?.dismiss()
            trialDialog = null
        }
    }

    /**
     * Handles a trial deep-link path. When settings say a trial is unavailable, the premium offer
     * is shown on the dialog router with is_long set, whatever the uri.
     */
    private fun checkTrialEligibility(uri: String) {
        if (settings.getUserSettings().isTrialUnavailable()) {
            val bundle = Bundle()
            bundle.putBoolean("is_long", true)
            ServiceLocator.getInstance().getNavigationController().showPremiumOffer(dialogRouter, bundle)
        } else {
            // Otherwise a TrialEligibilityService check is chained through E, h and N, and the
            // result is passed to subscription.c. The lambda given to N ignores its value and
            // matches the uri case-insensitively. premiumtrial-details opens the trial details on
            // this controller's router. premiumtrial-try replaces any open trial dialog with a new
            // one whose action reloads the view model. Any other path does nothing.
            subscription.c(TrialEligibilityService(ServiceLocator.getInstance().getApiClient()).check().E(yp.a_2.a()).h(ActivityTransformer(activity)).N { _ ->
                if ("premiumtrial-details".equals(uri, ignoreCase = true)) {
                    ServiceLocator.getInstance().getNavigationController().openTrialDetails(router)
                } else if ("premiumtrial-try".equals(uri, ignoreCase = true)) {
                    clearTrialDialog()
                    trialDialog = TrialDialog(activity)
                            .setAction {
                                viewModel.reload()
                            }.show()
                }
            })
        }
    }

    /**
     * Opens an issue by cid on the dialog router. The publication code is passed only when the
     * filter lists exactly one service. A date is passed only when there is an edition date and
     * the filter orders by Recently; it is formatted as yyyy-MM-dd with US digits, whatever the
     * device locale.
     */
    private fun openFilteredList(
        filter: NewspaperFilter?,
        issueCid: String,
        existingEdition: Date?
    ) {
        val publication: Service? =
            if ((filter != null && filter.getServices().size == 1)) filter.getServices()[0] as Service else null
        val pubCode: String? = publication?.getCode()
        val newsDate: String? = if (existingEdition == null || filter == null || NewspaperFilter.Order.Recently != filter.getOrder()) {
            null
        } else SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.US
        ).format(existingEdition)
        ServiceLocator.getInstance().getNavigationController().openIssue(dialogRouter, issueCid, pubCode, newsDate, -1)
    }

    /**
     * Consumes launch arguments, removing each key after it is read so that a later pass over args
     * does not reuse it. A trial path is handled first. A true reloadCatalog then starts a refresh
     * instead of applying issue arguments right away; the refreshing observer applies them once
     * refreshing turns false.
     */
    private fun handleArguments() {
        val trialPath: String? = args.getString("trial_path", null)
        if (trialPath != null) {
            args.remove("trial_path")
            checkTrialEligibility(trialPath)
        }
        // Defaults to false when absent. The key is removed either way.
        val refresh = args.getBoolean("reloadCatalog", false)
        args.remove("reloadCatalog")
        if (refresh) {
            reloadCatalog()
        } else {
            applyIssueArguments()
        }
    }

    /**
     * Turns one-shot arguments into navigation. Each key is read and removed. The method may open
     * a document. It then builds a chain of filters from the deep-link values, or takes a passed
     * filter in their place. Finally it opens each filter as search results, a filter view or an
     * issue, and falls back to the single local edition when no filter is kept.
     */
    private fun applyIssueArguments() {
        val issueCid = args.getString("issue_cid", null)
        if (issueCid != null) {
            args.remove("issue_cid")
        }
        val countryCode = args.getString("countrycode", null)
        if (countryCode != null) {
            args.remove("countrycode")
        }
        val region = args.getString("region", null)
        if (region != null) {
            args.remove("region")
        }
        val languageIsoCode = args.getString("language_iso_code", null)
        if (languageIsoCode != null) {
            args.remove("language_iso_code")
        }
        val category = args.getString("category", null)
        if (category != null) {
            args.remove("category")
        }
        val publicationType = args.getString("publication_type", null)
        if (publicationType != null) {
            args.remove("publication_type")
        }
        val query = args.getString("search_text", null)
        if (query != null) {
            args.remove("search_text")
        }
        val filterArgument = args.getParcelable<Parcelable>("filter")
        if (filterArgument != null) {
            args.remove("filter")
        }
        // A filter argument of any other Parcelable type becomes null here and is ignored.
        val existingFilter = filterArgument as? NewspaperFilter
        // When given, sequence sets the order in which filter keys are applied. It is a var
        // because a default order replaces it when it is missing or empty.
        var filterTypes = args.getStringArray("sequence")
        if (filterTypes != null) {
            args.remove("sequence")
        }
        val localServices = ServiceLocator.getInstance().getServiceManager().getServices(true)
        // Null unless the local services are non-empty and the provider counts exactly one
        // newspaper for them. Otherwise it holds the provider's filtered result for those
        // services, which is used later only when it has exactly one entry.
        val existingEdition =
            if (localServices.isEmpty() || ServiceLocator.getInstance().getNewspaperProvider().countNewspapers(localServices) != 1) {
                null
            } else ServiceLocator.getInstance().getNewspaperProvider()
                .filter(CatalogFilters.newFilter().apply { setServices(localServices) })
        // The document id is parsed with toInt, so a non-numeric value throws
        // NumberFormatException. With a list index, the document list is opened first; the
        // document itself is opened in both cases. activityAsBase must be non-null.
        val documentId = args.getString("document_id", null)
        if (documentId != null) {
            args.remove("document_id")
            val listIndex = args.getString("list_index", null)
            if (listIndex != null) {
                args.remove("list_index")
                viewModel.openDocumentList(documentId.toInt(), listIndex, activityAsBase!!)
            }
            viewModel.openDocument(documentId.toInt(), activityAsBase!!)
        }
        val filters = ArrayList<NewspaperFilter>()
        // Filters are built only when at least one deep-link value is non-empty.
        if (!TextUtils.isEmpty(issueCid) || !TextUtils.isEmpty(countryCode) || !TextUtils.isEmpty(
                region
            )
            || !TextUtils.isEmpty(languageIsoCode) || !TextUtils.isEmpty(query)
            || !TextUtils.isEmpty(category) || !TextUtils.isEmpty(publicationType)
        ) {
            // Without a usable sequence, keys are applied in this fixed order, issue_cid first.
            if (filterTypes == null || filterTypes.isEmpty()) {
                filterTypes = arrayOf<String>(
                    "issue_cid",
                    "countrycode",
                    "region",
                    "language_iso_code",
                    "category",
                    "publication_type",
                    "search_text"
                )
            }
            for (filterType in filterTypes) {
                // Each step starts from a clone of the last kept filter, so kept filters
                // accumulate values; the first step starts from a new filter limited to local
                // services and local-store columns. For example, if countrycode and category both
                // match, the second filter holds the country and the category, and its title and
                // key are the category's. If a step is rejected, the next one clones the last kept
                // filter, not the rejected one.
                var arguments = if (filters.isEmpty()) CatalogFilters.newFilter().apply {
                    setServices(localServices)
                    setColumns(NewspaperDbAdapter.LOCALSTORE_COLUMNS)
                } else filters[filters.size - 1].clone()
                // Marks whether this step put in a value. Only set filters that still match at
                // least one newspaper are kept.
                var set = false
                when (filterType) {
                    "search_text" -> {
                        arguments.setSearchText(query)
                        set = !TextUtils.isEmpty(arguments.getSearchText())
                    }

                    "countrycode" -> {
                        if (!TextUtils.isEmpty(countryCode)) {
                            // The code is trimmed of spaces and control characters, then
                            // lowercased in the default locale before lookup. set reflects whether
                            // the filter carries any country, including one cloned from an earlier
                            // step.
                            val country: Country? =
                                Country.find(null, countryCode?.trim { it <= ' ' }?.lowercase(Locale.getDefault()))
                            if (country != null) {
                                arguments.setCountry(country)
                                arguments.setTitle(country.getName())
                                arguments.setKey("country." + country.getCode())
                            }
                        }
                        set = arguments.getCountry() != null
                    }

                    "language_iso_code" -> {
                        if (!TextUtils.isEmpty(languageIsoCode)) {
                            // The language is built from an empty string and the trimmed code, and
                            // its name becomes the title.
                            val language: Language =
                                Language("", languageIsoCode?.trim { it <= ' ' })
                            arguments.setLanguage(language)
                            arguments.setTitle(language.getName())
                            arguments.setKey("language." + language.getIsoCode())
                        }
                        set = arguments.getLanguage() != null
                    }

                    "category" -> {
                        if (!TextUtils.isEmpty(category)) {
                            // Categories are matched on key or alias, ignoring case, and the first
                            // match wins.
                            for (ctg in ServiceLocator.getInstance()
                                .getNewspaperProvider().getCategories(CatalogFilters.newFilter())) {
                                if (category.equals(ctg.getKey(), ignoreCase = true)
                                    || category.equals(ctg.getAlias(), ignoreCase = true)
                                ) {
                                    arguments.setCategory(ctg)
                                    arguments.setTitle(ctg.getTitle())
                                    arguments.setKey("category." + ctg.getId())
                                    break
                                }
                            }
                        }
                        set = arguments.getCategory() != null
                    }

                    "publication_type" -> {
                        if (!TextUtils.isEmpty(publicationType)) {
                            // Only magazines and newspapers are recognized. Any other value leaves
                            // set false, so the step adds nothing.
                            if ("magazines".equals(publicationType, ignoreCase = true)) {
                                arguments.setType(Newspaper.Type.Magazine)
                                arguments.setTitle(ServiceLocator.getInstance().getContext().getString(R.string.magazines))
                                arguments.setKey("magazines")
                                set = true
                            } else if ("newspapers".equals(publicationType, ignoreCase = true)) {
                                arguments.setType(Newspaper.Type.Newspaper)
                                arguments.setTitle(ServiceLocator.getInstance().getContext().getString(R.string.newspapers))
                                arguments.setKey("newspapers")
                                set = true
                            }
                        }
                    }

                    "issue_cid" -> {
                        // The cid is set even when it is null or empty. Only a non-empty cid marks
                        // the step as set.
                        arguments.setCid(issueCid)
                        set = !TextUtils.isEmpty(arguments.getCid())
                    }

                    "region" -> {
                        // Regions are fetched under the current filter. When exactly one comes
                        // back, the list is fetched again from a clone with that region set. The
                        // matching region's key or alias must equal the argument, ignoring case.
                        // With no match, set depends on any region cloned from an earlier step.
                        var regions: List<Category> = ServiceLocator.getInstance().getNewspaperProvider().getRegions(arguments, true)
                        if (regions.size == 1) {
                            val parentRegion = arguments.clone()
                            parentRegion.setRegion(regions[0])
                            regions = ServiceLocator.getInstance().getNewspaperProvider().getRegions(parentRegion, true)
                        }
                        for (r in regions) {
                            if (region.equals(r.getKey(), ignoreCase = true) || region.equals(
                                    r.getAlias(),
                                    ignoreCase = true
                                )
                            ) {
                                arguments.setRegion(r)
                                arguments.setTitle(r.getTitle())
                                arguments.setKey("region." + r.getId())
                                break
                            }
                        }
                        set = arguments.getRegion() != null
                    }
                }
                // A filter that matches no newspapers is discarded, so later steps clone the last
                // filter that did match.
                if (set && !ServiceLocator.getInstance().getNewspaperProvider()
                        .filter(arguments).isEmpty()
                ) {
                    filters.add(arguments)
                }
            }
        }
        // A passed NewspaperFilter replaces every filter built above. It is kept only if it
        // matches at least one newspaper.
        if (existingFilter != null) {
            filters.clear()
            if (!ServiceLocator.getInstance().getNewspaperProvider()
                    .filter(existingFilter).isEmpty()
            ) {
                filters.add(existingFilter)
            }
        }
        // Kept filters are opened in order. A filter with search text opens search results with a
        // new filter that carries only that text. One without a cid opens the filter view. One
        // with a cid opens that issue. Because each filter clones the one before, a cid set early
        // carries into every later filter.
        if (!filters.isEmpty()) {
            for (arguments in filters) {
                val searchText = arguments.getSearchText()
                if (!TextUtils.isEmpty(searchText)) {
                    openSearchResults(CatalogFilters.newFilter().apply { setSearchText(searchText) }, null)
                } else if (TextUtils.isEmpty(arguments.getCid())) {
                    openFilter(arguments, null)
                } else {
                    openFilteredList(arguments, arguments.getCid()!!, null)
                }
            }
        } else if (existingEdition != null && existingEdition.size == 1) {
            openFilteredList(
                existingFilter,
                existingEdition[0].cid,
                existingEdition[0].issueDate
            )
        }
    }

    /**
     * Checks fine-location permission against the current activity.
     */
    fun hasLocationPermission(): Boolean {
        return PermissionUtils.checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * When the context reports the permission granted, or hasLocationPermission returns false,
     * false is passed to locationPermission().r and the view model reloads.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (PermissionUtils.isGranted(
                ServiceLocator.getInstance().getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) || !hasLocationPermission()
        ) {
            viewModel.locationPermission().r(false)
            viewModel.reload()
        }
    }

    private fun reloadCatalog() {
        viewModel.refresh()
    }

    private fun scrollToTop() {
        sectionsRecycler?.P1(0)
        toolbar?.setExpanded(true)
    }

    /**
     * Items go to the adapter first. The loading status view is then bound to the whole Resource
     * and the loading text; this step is skipped when there is no view.
     */
    private fun renderHubItems(sections: Resource<List<HubItemView<*>>>) {
        updateAdapterItems(sections.getData())
        val view = view
        if (view != null) {
            LoadingStatusHelper.bind(
                sections, view.findViewById<LoadingStatusView>(R.id.publications_loading_status_view), activity?.getString(R.string.loading_publications)
            )
        }
    }

    /**
     * A null list is treated as empty. The first time, adapter creation waits for doOnPreDraw so
     * that the recycler has a measured width to give it. The callback checks adapter again because
     * several updates can queue pre-draw callbacks before the first one runs; only the first
     * creates the adapter, and later ones just replace its items.
     */
    private fun updateAdapterItems(sections: List<HubItemView<*>>?) {
        val items: List<HubItemView<*>> =
            if (sections != null) sections else emptyList()
        sectionsRecycler?.let { sectionsRecycler ->
            if (adapter == null) {
                sectionsRecycler.doOnPreDraw { view ->
                    if (adapter == null) {
                        adapter = createAdapter().apply {
                            setContainerWidth(view.measuredWidth)
                            setItems(items, view.context)
                        }
                        sectionsRecycler.setAdapter(adapter)
                    } else {
                        adapter?.setItems(items, sectionsRecycler.context)
                    }
                }
            } else {
                adapter?.setItems(items, sectionsRecycler.context)
            }
        }
    }

    override fun provideViewModel(): PublicationsHubViewModel = viewModel

    /**
     * Ignores the caller's isRefreshed and always passes true to the base implementation.
     */
    override fun bindToolbar(tags: List<FilterItem>?, isRefreshed: Boolean) {
        super.bindToolbar(tags, true)
    }

    override fun clearSearchFocus() {
        toolbar?.findViewById<SearchView>(R.id.search)?.dismissIfFocused()
    }

    /**
     * Passes an Observer for each view model stream to that stream's k, together with the view
     * lifecycle owner. It runs after setupViews, so the callbacks find the list and refresh views
     * in place.
     */
    override fun bindViewModel() {
        super.bindViewModel()
        viewModel.sections().k(getViewLifecycleOwner(), object : Observer<Resource<List<HubItemView<*>>>?> {
                    override fun onChanged(sections: Resource<List<HubItemView<*>>>?) {
                        // A null Resource is not rendered. Null or empty data also calls
                        // clearItems on the adapter attached to the list.
                        if (sections != null) {
                            renderHubItems(sections)
                        }
                        val items = sections?.getData()
                        if (items == null || items.isEmpty()) {
                            (sectionsRecycler?.adapter as? PublicationsHubAdapter)?.clearItems()
                        }
                    }
                })
        AppLog.log("PublicationsHub", "bindToolbar 1")
        // The toolbar is bound once with no filters before any toolbar state arrives, then again
        // with each state's filters.
        bindToolbar(null)
        viewModel.toolbarState()
            .k(getViewLifecycleOwner(), object : Observer<PublicationsViewModel.ToolbarState> {
                override fun onChanged(state: PublicationsViewModel.ToolbarState) {
                    AppLog.log("PublicationsHub", "bindToolbar 2")
                    bindToolbar(state.getFilters())
                }
            })
        viewModel.scrollToTopRequest().k(getViewLifecycleOwner(), object : Observer<Boolean> {
                override fun onChanged(shouldScroll: Boolean) {
                    // Only true scrolls. The observer then passes false to scrollToTopRequest().r.
                    if (shouldScroll) {
                        scrollToTop()
                        viewModel.scrollToTopRequest().r(false)
                    }
                }
            })
        viewModel.refreshing()
            .k(getViewLifecycleOwner(), object : Observer<Boolean?> {
                override fun onChanged(refreshing: Boolean?) {
                    // refreshing is forced non-null. When it becomes false, arguments still in
                    // args are applied; this is how the reloadCatalog path defers them until the
                    // refresh ends. Keys are removed on first use, so each value from args is
                    // applied once.
                    swipeRefresh?.isRefreshing = refreshing!!
                    if (refreshing == false) {
                        applyIssueArguments()
                    }
                }
            })
        viewModel.localStoreRequest()
            .k(getViewLifecycleOwner(), object : Observer<Boolean> {
                override fun onChanged(showLocalStore: Boolean) {
                    // The local-store dialog appears only when it is requested and
                    // DestinationDialog.shouldShow allows that screen key.
                    if (showLocalStore && DestinationDialog.shouldShow("DESTINATION_SCREEN_LOCAL_STORE")) {
                        DestinationDialog(ServiceLocator.getInstance().getContext())
                            .show(dialogRouter, "DESTINATION_SCREEN_LOCAL_STORE")
                    }
                }

            })
        viewModel.locationPermission().k(getViewLifecycleOwner(), object : Observer<Boolean?> {
                override fun onChanged(request: Boolean?) {
                    // Only a null value is acted on, by passing the current permission state to r.
                    // True or false values are left as they are.
                    if (request == null) {
                        viewModel.locationPermission().r(hasLocationPermission())
                    }
                }
            })
        viewModel.serviceToOpen().k(getViewLifecycleOwner(), object : Observer<Service?> {
                override fun onChanged(service: Service?) {
                    // Null is passed to serviceToOpen().r before ServiceOpener opens the service
                    // with this controller.
                    service?.let {
                        viewModel.serviceToOpen().r(null)
                        ServiceOpener.open(service, this@PublicationsHubViewController)
                    }
                }
            })
    }

    /**
     * Updates system UI for the activity, which must be non-null, and passes the router listener
     * to dialogRouter's b. When the web banner is enabled, it loads the page matching isHome.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        SystemUiHelper.update(activity!!, null)
        dialogRouter?.b(routerChangeHandler)
        if (settings.getWebBanner().isEnabled()) {
            view.findViewById<PublicationsToolbar>(R.id.publications_toolbar)?.webViewBanner?.loadPageContent(if (isHome) PageName.HOME else PageName.EXPLORE)
        }
    }

    /**
     * Order matters here. The view models come first because setupViews' listeners and
     * bindViewModel read viewModel. Views are set up before bindViewModel so that observers find
     * them. Banners are added before handleArguments, which may open other screens.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?
    ): View {
        val application = activity?.application!!
        // The catalog view model comes from this controller's store through a factory that ignores
        // modelClass and builds CatalogViewModel with a null second argument. It is then handed to
        // the hub view model's factory, so both live in the same viewModelStore.
        val catalogViewModel = ViewModelProvider(
            viewModelStore,
            object : ViewModelProvider.AndroidViewModelFactory(application) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return CatalogViewModel(application, null) as T
                }
            }
        )[CatalogViewModel::class.java]
        // Requested by its implementation class, so later lookups for PublicationsHubViewModelImpl
        // in this store return the same instance.
        viewModel = ViewModelProvider(
            viewModelStore,
            object : ViewModelProvider.AndroidViewModelFactory(application) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return PublicationsHubViewModelImpl(application, catalogViewModel) as T
                }
            }
        )[PublicationsHubViewModelImpl::class.java]


        val view = inflater.inflate(R.layout.viewcontroller_publications, container, false)
        val rootView = view as ViewGroup

        setupViews(rootView)

        bindViewModel()
        // Fetches the explore page's top-fixed banner. It is added to banner_holder only when the
        // ads manager returns one.
        val explorePageTopBannerAd =
            ServiceLocator.getInstance().getAdsManager().getAd<Advertisement.Banner?>(AdPage.EXPLORE, AdPosition.TOPFIXED)
        if (explorePageTopBannerAd != null) {
            val topBannerLayout = rootView.findViewById<FrameLayout>(R.id.banner_holder)
            val topBannerView = advertisementViewBuilder.createView(activity!!, explorePageTopBannerAd)
            topBannerLayout.addView(topBannerView)
        }

        val explorePageBottomBannerAd =
            ServiceLocator.getInstance().getAdsManager().getAd<Advertisement.Banner?>(AdPage.EXPLORE, AdPosition.BOTTOM)
        if (explorePageBottomBannerAd != null) {
            val banner = rootView.findViewById<FrameLayout>(R.id.banner_holder_bottom)
            // The callback's second value is converted with ScreenUtils.toPx and becomes the
            // list's bottom padding; the other paddings are kept, and the first value is ignored.
            val adView = advertisementViewBuilder.createView(
                activity!!,
                explorePageBottomBannerAd,
                { _: Int, bottom: Int ->
                    val rv = rootView.findViewById<RecyclerView>(R.id.publications_sections)
                    rv.setPadding(
                        rv.paddingStart,
                        rv.paddingTop,
                        rv.paddingEnd,
                        ScreenUtils.toPx(bottom)
                    )
                }
            )
            banner.addView(adView)
        }

        // Arguments are handled last, once the view model, observers and banners are in place.
        handleArguments()
        return rootView
    }

    /**
     * Dismisses any trial dialog and drops view-bound references. The layout listener is removed
     * before its field is nulled. Because adapter becomes null, the next view's first section
     * update builds a new adapter in updateAdapterItems.
     */
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        clearTrialDialog()
        sectionsRecycler?.removeOnLayoutChangeListener(layoutChangeListener)
        layoutChangeListener = null
        sectionsRecycler = null
        adapter = null
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Passes the router listener to dialogRouter's Y, pairing with the b call in onAttach.
        dialogRouter?.Y(routerChangeHandler)
    }
}
