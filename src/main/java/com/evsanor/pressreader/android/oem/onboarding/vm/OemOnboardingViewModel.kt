/*
 * Drives an onboarding publication picker: it builds one flat list of header and publication rows
 * from subscribed newspapers, configured PubHub sections and catalog categories, and tracks which
 * newspapers the user has marked as favorites. It also exposes search results, continue-button
 * state, error dialogs and finish requests to the view through LiveData. init must run first: it
 * sets the screen, subscribes to catalog bus events and calls rebuildSections. rebuildSections
 * runs again on those events and is passed as the callback to every repository load it starts.
 * Favorite toggles change selectedNewspapers at once and call the favorite service, undoing the
 * change if the call fails. onCleared sets isCleared and disposes subscriptions so late callbacks
 * do nothing.
 */
package com.evsanor.pressreader.android.oem.onboarding.vm

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evsanor.pressreader.android.core.ErrorAction
import com.evsanor.pressreader.android.core.ErrorEvent
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.CatalogManager
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createCategoryFilter
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.catalog.createFavoritesFilter
import com.evsanor.pressreader.android.core.catalog.createTopMagazinesFilter
import com.evsanor.pressreader.android.core.catalog.createTopNewspapersFilter
import com.evsanor.pressreader.android.core.catalog.sortCategories
import com.evsanor.pressreader.android.core.events.CatalogReady
import com.evsanor.pressreader.android.core.events.CatalogRemoved
import com.evsanor.pressreader.android.core.events.CatalogUpdated
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.graphics.LoadIssueThumbnailParams
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.core.hasData
import com.evsanor.pressreader.android.core.isLoading
import com.evsanor.pressreader.android.core.net.PublicationFavoriteService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.oem.onboarding.model.OemOnboardingActionRequest
import com.evsanor.pressreader.android.oem.onboarding.model.OemOnboardingContinueState
import com.evsanor.pressreader.android.oem.onboarding.model.OemOnboardingItemView
import com.evsanor.pressreader.android.oem.onboarding.model.OemOnboardingScreen
import com.evsanor.pressreader.android.onboarding.model.OnboardingStatusController
import com.evsanor.pressreader.android.publications.model.CidFilter
import com.evsanor.pressreader.android.publications.model.PubHubConfiguration
import com.evsanor.pressreader.android.publications.model.Section
import com.evsanor.pressreader.android.publications.model.Sort
import com.evsanor.pressreader.android.publications.model.Type
import com.evsanor.pressreader.android.publications.model.toNewspaperFilterSortType
import com.evsanor.pressreader.android.publications.repository.CategoriesRepository
import com.evsanor.pressreader.android.publications.repository.FilteredNewspapersRepository
import com.evsanor.pressreader.android.publications.repository.PublicationsSearchRepository
import com.evsanor.pressreader.android.publications.repository.SubscribedNewspapersRepository
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

import javax.inject.Inject

/**
 * The favorite selection is held only in memory in selectedNewspapers; it is seeded from the
 * favorites filter load and then changed by taps.
 */
class OemOnboardingViewModel @Inject constructor(
    private val resourcesManager: ResourcesManager,
    featuredContentRepository: FeaturedContentRepository,
) : ViewModel() {
    private val subscribedNewspapers = SubscribedNewspapersRepository()
    private val filteredNewspapers = FilteredNewspapersRepository()
    /**
     * Every immediate load is switched off, so the search repository fetches nothing until
     * onSearchTextChanged calls search.
     */
    private val searchRepository = PublicationsSearchRepository(
        loadSearchLocationsImmediately = false,
        loadIndustryMagazinesImmediately = false,
        loadIndustryNewspapersImmediately = false,
        featuredContentRepository = featuredContentRepository,
    )
    private val categoriesRepository = CategoriesRepository()
    private val sectionsLiveData = MutableLiveData<Resource<List<OemOnboardingItemView<*>>>>()
    /**
     * Turns each search result into Publication rows; copyWith is given the mapped list, or null
     * when the result or its newspapers resource carries no data.
     */
    private val searchResultLiveData: LiveData<Resource<List<OemOnboardingItemView<*>>>> =
        searchRepository.searchResult.map { result ->
            val items = result.data()?.newspapers?.data()?.map {
                OemOnboardingItemView.Publication(it)
            }

            result.copyWith<List<OemOnboardingItemView<*>>>(items)
        }

    /**
     * Emits a newspaper once its favorite call has finished, or once its selection has been rolled
     * back, so the view can redraw that row.
     */
    private val newspaperState = MutableLiveData<Newspaper>()
    private val error = MutableLiveData<ErrorEvent>()
    private val currentScreen = MutableLiveData<OemOnboardingScreen>()
    private val continueState = MutableLiveData<OemOnboardingContinueState>()
    private val actionRequest = MutableLiveData<OemOnboardingActionRequest>()
    private val subscriptions = CompositeDisposable()
    /**
     * Checked by the favorite-call callbacks, which may arrive after onCleared because they are
     * scheduled on the main thread.
     */
    private var isCleared = false

    /**
     * Stays null until init runs, so init uses it as its run-once guard; onContinueClicked also
     * passes it to finish.
     */
    private var destination: String? = null
    private var mode: String? = null
    /**
     * A HashSet, so membership depends on Newspaper equality and hashing; isNewspaperAdded and
     * updateContinueState read it.
     */
    private val selectedNewspapers = HashSet<Newspaper>()

    fun getActionRequest(): MutableLiveData<OemOnboardingActionRequest> = actionRequest

    fun getContinueState(): MutableLiveData<OemOnboardingContinueState> = continueState

    fun getCurrentScreen(): MutableLiveData<OemOnboardingScreen> = currentScreen

    fun getError(): MutableLiveData<ErrorEvent> = error

    fun getNewspaperState(): MutableLiveData<Newspaper> = newspaperState

    fun getSearchQuery(): String = searchRepository.searchQuery

    fun getSearchResultLiveData(): LiveData<Resource<List<OemOnboardingItemView<*>>>> = searchResultLiveData

    fun getSectionsLiveData(): MutableLiveData<Resource<List<OemOnboardingItemView<*>>>> = sectionsLiveData

    /**
     * Only the first call has any effect while destination is non-null. The screen is set before
     * rebuildSections so that updateContinueState, which rebuildSections calls at its end, sees
     * the Publications screen.
     */
    fun init(destination: String, mode: String) {
        if (this.destination == null) {
            this.destination = destination
            this.mode = mode
            currentScreen.value = OemOnboardingScreen.Publications
            sectionsLiveData.value = Resource.Uninitialized()
            subscribeOnEvents()
            rebuildSections()
        }
    }

    fun isNewspaperAdded(newspaper: Newspaper): Boolean {
        return newspaper in selectedNewspapers
    }

    /**
     * On the search screen it only returns to the list; otherwise it asks the view to finish with
     * the back tag. It always reports the back press as handled.
     */
    fun onBackClicked(): Boolean {
        if (currentScreen.value == OemOnboardingScreen.PublicationsSearch) {
            clearSearchResult()
            setScreen(OemOnboardingScreen.Publications)
        } else {
            finish("DESTINATION_SCREEN_BACK")
        }

        return true
    }

    /**
     * isCleared is set before disposing, so a favorite result already queued on the main thread is
     * still ignored.
     */
    override fun onCleared() {
        super.onCleared()

        isCleared = true
        subscriptions.dispose()
        searchRepository.clear()
        clearPublicationsData()
    }

    fun onContinueClicked() {
        // Completion is recorded even when destination is null, but in that case no finish request
        // is sent.
        OnboardingStatusController.instance.markOnboardingCompleted()
        destination?.apply { finish(this) }
    }

    /**
     * Glide loads into a CustomTarget sized from params. The callback runs only when a bitmap is
     * ready. onLoadCleared is empty because the target keeps no reference to the bitmap.
     */
    fun onImageRequested(activity: Activity, params: LoadIssueThumbnailParams, callback: (Bitmap) -> Unit) {
        params.createRequest(activity)
            .into(object : CustomTarget<Bitmap>(params.requestImageWidth, params.requestImageHeight) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callback(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Without a primary service nothing changes. Otherwise the selection flips at once, and the
     * service is asked to store the new value, with up to three resubscriptions. On failure the
     * old selection comes back and an error dialog is shown. Its retry button calls this method
     * again, which flips from the restored state. For example, with an unselected paper, isAdded
     * is false: the paper is added and setFavorite(true) runs; a failure removes it, and retry
     * adds it again. inSearch is only passed through to that retry.
     */
    fun onNewspaperClicked(inSearch: Boolean, newspaper: Newspaper) {
        val service = ServiceLocator.getInstance().serviceManager.primaryService ?: return
        val isAdded = isNewspaperAdded(newspaper)
        setNewspaperSelected(newspaper, !isAdded)
        updateContinueState()

        val subscription = PublicationFavoriteService().setFavorite(service, newspaper, !isAdded)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(3)
            .subscribe({
                if (!isCleared) {
                    setNewspaperChanged(newspaper)
                }
            }, { e ->
                if (isCleared) { return@subscribe }
                Timber.e(e)

                setNewspaperSelected(newspaper, isAdded)
                setNewspaperChanged(newspaper)
                updateContinueState()
                setError({
                    onNewspaperClicked(inSearch, newspaper)
                }, null)
            })

        subscriptions.add(subscription)
    }

    fun onSearchClicked() {
        setScreen(OemOnboardingScreen.PublicationsSearch)
    }

    fun onSearchTextChanged(text: String) {
        searchRepository.search(text)
    }

    /**
     * Works only on the Publications screen. It empties every repository, including search, asks
     * CatalogManager to reload for the primary service, and then starts the list again from
     * scratch.
     */
    fun onTryAgainClicked() {
        if (currentScreen.value == OemOnboardingScreen.Publications) {
            clearPublicationsData()
            CatalogManager.get(ServiceLocator.getInstance().serviceManager.primaryService, true)
            rebuildSections()
        }
    }

    /**
     * Four bus streams, each delivered on the main thread, all lead to a rebuild; ServiceAdded
     * does so only for a primary service. All four are held in subscriptions, so onCleared ends
     * them.
     */
    private fun subscribeOnEvents() {
        subscriptions.add(RxBus.getDefault().observerFor(CatalogReady::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rebuildSections() })
        subscriptions.add(RxBus.getDefault().observerFor(CatalogRemoved::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rebuildSections() })
        subscriptions.add(RxBus.getDefault().observerFor(CatalogUpdated::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rebuildSections() })
        subscriptions.add(RxBus.getDefault().observerFor(ServiceAdded::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event?.service?.isPrimary == true) {
                    rebuildSections()
                }
            })
    }

    private fun setNewspaperSelected(newspaper: Newspaper, isSelected: Boolean) {
        if (isSelected) {
            selectedNewspapers.add(newspaper)
        } else {
            selectedNewspapers.remove(newspaper)
        }
    }

    /**
     * Called only after all sections are built; index 0 puts this Top header above the
     * subscribed-newspapers header.
     */
    private fun addTopHeader(sections: MutableList<OemOnboardingItemView<*>>) {
        val headerTitle = resourcesManager.getString(R.string.oem_onboarding_header)
        val header = OemOnboardingItemView.Header(headerTitle, "", OemOnboardingItemView.HeaderType.Top)
        sections.add(0, header)
    }

    /**
     * Cancels any search in flight before dropping the result, so a late response cannot refill
     * the list. Returns whatever clearResult reports.
     */
    private fun clearSearchResult(): Boolean {
        searchRepository.cancelSearchIfNeeded()

        if (searchRepository.clearResult()) {
            return true
        }

        return false
    }

    private fun setScreen(screen: OemOnboardingScreen) {
        currentScreen.value = screen
        updateContinueState()
    }

    /**
     * Returns whether the filter's resource is still loading. Newspapers already in
     * addedNewspapers are skipped, so each publication appears once across all sections, and a
     * section with no new newspapers adds nothing. Example: the filter yields A, B, C and B was
     * added earlier; this adds a header and rows A and C, and A and C join addedNewspapers. With a
     * null service it adds nothing and returns false.
     */
    private fun addPublicationSection(sections: MutableList<OemOnboardingItemView<*>>,
                                      addedNewspapers: MutableSet<Newspaper>,
                                      filter: NewspaperFilter, service: Service?): Boolean {
        var isLoading = false
        if (service != null) {
            // The filter is changed in place, so the loaded result is keyed to this service.
            filter.service = service

            val result = filteredNewspapers.loadForFilterIfNeeded(filter) { rebuildSections() }
            val newspapers = result?.data() ?: emptyList()
            val uniqueNewspapers = ArrayList<Newspaper>()
            newspapers.forEach { publication ->
                if (!addedNewspapers.contains(publication)) {
                    uniqueNewspapers.add(publication)
                }
            }

            if (uniqueNewspapers.isNotEmpty()) {
                addedNewspapers.addAll(uniqueNewspapers)

                val header = filter.title
                val subHeader = getHeaderDescription(filter.mode)
                // The header is Big only when it is the first entry in the list passed in;
                // rebuildSections passes a list without the subscribed rows, so the first
                // configured section still gets Big.
                val position = if (sections.isEmpty()) { OemOnboardingItemView.HeaderType.Big } else { OemOnboardingItemView.HeaderType.Normal }
                sections.add(OemOnboardingItemView.Header(header, subHeader, position))
                uniqueNewspapers.forEach { newspaper ->
                    sections.add(OemOnboardingItemView.Publication(newspaper))
                }
            }

            isLoading = result.isLoading()
        }

        return isLoading
    }

    /**
     * Starts the category load, then adds one filtered section per category, sorted by the
     * section's own sort. Each category filter uses the subconfig sort when one is set, and the
     * section sort otherwise. Returns true while the categories themselves are loading, or when a
     * category section is still loading.
     */
    private fun addCategoriesSections(sections: MutableList<OemOnboardingItemView<*>>,
                                      addedNewspapers: MutableSet<Newspaper>,
                                      config: Section): Boolean {
        var isLoading = false
        categoriesRepository.loadCategoriesIfNeeded { rebuildSections() }

        val categoriesResource = categoriesRepository.categories
        val categories = categoriesResource.data()
        // Uses a type check rather than isLoading(); the value is overwritten as soon as any
        // category is processed.
        isLoading = categoriesResource is Resource.Loading<*>

        if (!categories.isNullOrEmpty()) {
            val defaultSort = toNewspaperFilterSortType(config.sort)
            val subConfigSort = config.subConfig?.sort?.let { toNewspaperFilterSortType(it) }
            val sort = subConfigSort ?: defaultSort
            categories.sortCategories(defaultSort).forEach { category ->
                val filter = createCategoryFilter(category, sort).apply {
                    skipSupplements = true
                    skipSupplementsSelection = true
                }
                isLoading = addPublicationSection(sections, addedNewspapers, filter,
                    ServiceLocator.getInstance().serviceManager.primaryService)

                // Stop at the first category that is still loading
                if (isLoading) {
                    return isLoading
                }
            }
        }

        return isLoading
    }

    /**
     * Subscribed newspapers go into addedNewspapers without the duplicate check, so later sections
     * skip them. They get their own Big header and are placed ahead of every configured section.
     */
    private fun addSubscribedNewspapersSection(sections: MutableList<OemOnboardingItemView<*>>,
                                               addedNewspapers: MutableSet<Newspaper>): Boolean {
        var isLoading = false
        if (ServiceLocator.getInstance().serviceManager.primaryService != null) {
            val resource = subscribedNewspapers.loadIfNeeded { rebuildSections() }
            val newspapers = resource.data() ?: emptyList()
            if (newspapers.isNotEmpty()) {
                addedNewspapers.addAll(newspapers)

                val header = resourcesManager.getString(R.string.oem_subscribed_newspapers_header)
                sections.add(OemOnboardingItemView.Header(header, "", OemOnboardingItemView.HeaderType.Big))
                newspapers.forEach { newspaper ->
                    sections.add(OemOnboardingItemView.Publication(newspaper))
                }
            }

            isLoading = resource.isLoading()
        }

        return isLoading
    }

    /**
     * Returns null without a primary service. When the favorites load delivers data, the callback
     * replaces selectedNewspapers with it, including any taps made so far, and then refreshes the
     * button and the list.
     */
    private fun loadFavoritesIfNeeded(): Resource<List<Newspaper>>? {
        ServiceLocator.getInstance().serviceManager.primaryService?.apply {
            val filter = createFavoritesFilter(listOf(this))
            return filteredNewspapers.loadForFilterIfNeeded(filter) { resource ->
                resource.data()?.apply {
                    selectedNewspapers.clear()
                    selectedNewspapers.addAll(this)
                    updateContinueState()
                    rebuildSections()
                }
            }
        }

        return null
    }

    /**
     * Only Featured-mode filters get a subheader; every other mode gets an empty string.
     */
    private fun getHeaderDescription(mode: NewspaperFilter.Mode): String {
        return when (mode) {
            NewspaperFilter.Mode.Featured -> resourcesManager.getString(R.string.oem_recommended_newspaper_header)
            else -> ""
        }
    }

    /**
     * Only these two mode strings count as edit mode; the result is carried inside Active and
     * Inactive continue states.
     */
    private fun isEditMode(): Boolean {
        return mode == "MODE_EDIT_PUBLICATIONS" || mode == "MODE_EDIT_INTERESTS"
    }

    /**
     * Builds the list from nothing on every call: favorites first, then subscribed newspapers,
     * then the configured sections, all sharing one added set for deduplication.
     */
    private fun rebuildSections() {
        val added = HashSet<Newspaper>()
        var shouldDisplayProgress = false
        val settings = ArrayList<OemOnboardingItemView<*>>()
        val favorites = loadFavoritesIfNeeded()
        shouldDisplayProgress = shouldDisplayProgress || favorites is Resource.Loading
        val isSubscribedLoading = addSubscribedNewspapersSection(settings, added)

        // Only All, Categories, TopMagazines and TopNewspapers sections are kept. If none remain,
        // a single Section built with Sort.Order and its other constructor defaults is used.
        val sections = PubHubConfiguration.getPubHubConfiguration().items.filter { section ->
            listOf(Type.All, Type.Categories, Type.TopMagazines, Type.TopNewspapers).contains(section.type)
        }.ifEmpty {
            listOf(Section(sort = Sort.Order))
        }

        val sectionsSettings = ArrayList<OemOnboardingItemView<*>>()
        var shouldBreak = false
        // After any section reports loading, every later section is skipped for this pass;
        // short-circuiting also stops further loads from starting. The load callbacks then
        // rebuild.
        sections.forEach { section ->
            if (shouldBreak) { return@forEach }

            val defaultSort = toNewspaperFilterSortType(section.sort)
            when (section.type) {
                Type.All -> {
                    val filter = createEmptyFilter().apply {
                        // A Cid filter is split on commas into the cid list; any other filter
                        // leaves the list empty.
                        cidList = when (val cidFilter = section.cidFilter) {
                            is CidFilter.Cid -> cidFilter.cid.split(",")
                            else -> emptyList()
                        }
                        sort = defaultSort
                        title = section.title ?: ""
                        skipSupplements = true
                        skipSupplementsSelection = true
                    }
                    shouldBreak = shouldBreak || addPublicationSection(sectionsSettings, added, filter,
                        ServiceLocator.getInstance().serviceManager.primaryService)
                }
                Type.TopMagazines -> {
                    val filter = createTopMagazinesFilter(defaultSort).apply {
                        skipSupplements = true
                        skipSupplementsSelection = true
                    }
                    shouldBreak = shouldBreak || addPublicationSection(sectionsSettings, added, filter,
                        ServiceLocator.getInstance().serviceManager.primaryService)
                }
                Type.TopNewspapers -> {
                    val filter = createTopNewspapersFilter(defaultSort).apply {
                        skipSupplements = true
                        skipSupplementsSelection = true
                    }
                    shouldBreak = shouldBreak || addPublicationSection(sectionsSettings, added, filter,
                        ServiceLocator.getInstance().serviceManager.primaryService)
                }
                Type.Categories -> {
                    shouldBreak = shouldBreak || addCategoriesSections(sectionsSettings, added, section)
                }
                else -> {}
            }
        }
        // The subscribed rows come first and the configured sections follow, in the order the
        // configuration gives.
        settings.addAll(sectionsSettings)

        // Once favorites are loaded, any rows at all give Loaded, even if a later section is still
        // loading, so a partial list shows. An empty list gives Error only when nothing is
        // loading. Example: favorites loaded, no subscriptions, first section loading with no rows
        // gives Loading; if that section had finished empty, the result is Error.
        val newValue: Resource<List<OemOnboardingItemView<*>>> = when {
            !shouldDisplayProgress && settings.size > 0 -> {
                addTopHeader(settings)
                Resource.Loaded(settings)
            }

            !shouldDisplayProgress && !shouldBreak && !isSubscribedLoading -> {
                Resource.Error(resourcesManager.getString(R.string.error_contacting_server), true)
            }

            else -> Resource.Loading()
        }

        sectionsLiveData.value = newValue
        // The button's visibility depends on sectionsLiveData having data, so it must be computed
        // again after the new value is set.
        updateContinueState()
    }

    private fun setNewspaperChanged(publication: Newspaper) {
        newspaperState.value = publication
    }

    /**
     * The title, message and button labels are fixed strings; only the callbacks vary. A null
     * callback still yields a labelled action.
     */
    private fun buildError(positiveCallback: Runnable?, negativeCallback: Runnable?): ErrorEvent {
        val title = resourcesManager.getString(R.string.error_dialog_title)
        val message = resourcesManager.getString(R.string.error_contacting_server)
        val positive = resourcesManager.getString(R.string.btn_retry)
        val negative = resourcesManager.getString(R.string.btn_cancel)
        val positiveAction = ErrorAction(positive, positiveCallback)
        val negativeAction = ErrorAction(negative, negativeCallback)

        return ErrorEvent(title, message, positiveAction, negativeAction)
    }

    private fun setError(positiveCallback: Runnable?, negativeCallback: Runnable?) {
        val value = buildError(positiveCallback, negativeCallback)
        error.value = value
    }

    /**
     * Invisible off the Publications screen or while the list has no data. Otherwise Active when
     * at least one newspaper is selected, and Inactive when none is. The value is assigned only
     * when it differs by equals, so observers get no repeats.
     */
    private fun updateContinueState() {
        val screen = currentScreen.value
        val hasData = sectionsLiveData.value.hasData()
        val isEditMode = isEditMode()
        val buttonState = when {
            screen != OemOnboardingScreen.Publications || !hasData -> OemOnboardingContinueState.Invisible
            screen == OemOnboardingScreen.Publications && !selectedNewspapers.isEmpty() -> OemOnboardingContinueState.Active(isEditMode)
            else -> OemOnboardingContinueState.Inactive(isEditMode)
        }

        if (buttonState != continueState.value) {
            continueState.value = buttonState
        }
    }

    /**
     * Empties all four repositories, so their next IfNeeded loads fetch again.
     */
    private fun clearPublicationsData() {
        filteredNewspapers.clear()
        categoriesRepository.clear()
        subscribedNewspapers.clear()
        searchRepository.clear()
    }

    /**
     * The flag is true only when the button is Inactive, meaning the list is shown with nothing
     * selected.
     */
    private fun finish(destination: String) {
        actionRequest.value = OemOnboardingActionRequest.Finish(destination,
            continueState.value is OemOnboardingContinueState.Inactive)
    }
}
