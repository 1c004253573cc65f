/*
 * Drives the OEM home screen by loading the primary service's publications and publishing one
 * Resource<PublicationData> that two derived LiveData reshape for the UI. RxBus catalog, service
 * and favorite events, plus user actions, call loadNewspapers. Its result goes through
 * updatePublicationLiveData and onLoaded, which build PublicationData on an io thread. The state
 * is then marked Loaded directly, or after latest issues are fetched either per publication or in
 * one request for all cids. init() must run first, and only its first call has any effect. State
 * shared across calls includes isSingleTitle and thumbnailUrl set by load(), the onboarding state
 * that gates favorite reloads, and three repository caches.
 */
package com.evsanor.pressreader.android.oem.home.vm

import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map

import com.evsanor.pressreader.android.DoublePermissionsRequestFix
import com.evsanor.pressreader.android.core.NewspaperIssueDescription
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.CatalogManager
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.events.CatalogReady
import com.evsanor.pressreader.android.core.events.CatalogRemoved
import com.evsanor.pressreader.android.core.events.CatalogUpdated
import com.evsanor.pressreader.android.core.events.PublicationFavoriteChanged
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.ServiceRemoved
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.core.hasData
import com.evsanor.pressreader.android.core.isError
import com.evsanor.pressreader.android.core.isLoaded
import com.evsanor.pressreader.android.core.isLoadedOrError
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.home.model.PublicationData
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.oem.collections.vm.CollectionsViewModel
import com.evsanor.pressreader.android.oem.home.model.TitleWithChannelsRepository
import com.evsanor.pressreader.android.oem.publications.vm.BaseNewspapersViewViewModel
import com.evsanor.pressreader.android.publications.calendar.vm.CalendarVM
import com.evsanor.pressreader.android.publications.domain.ShowRequestNotificationPermissionUseCase
import com.evsanor.pressreader.android.publications.model.CidFilter
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.PubHubConfiguration
import com.evsanor.pressreader.android.publications.model.Type
import com.evsanor.pressreader.android.publications.repository.FilteredNewspapersRepository
import com.evsanor.pressreader.android.publications.repository.LatestIssuesRepository
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.model.Collections
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfigLoaded
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.v2.thumbnail.vm.ThumbnailViewVM

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Apart from the two injected dependencies, configuration is read from ServiceLocator when the
 * instance is built. Later configuration changes are therefore not seen by fields such as
 * onboardingSupported or publicationDetailsSupplementsSort.
 */
class OemHomeViewModel @Inject internal constructor(
    private val resourcesManager: ResourcesManager,
    private val showRequestNotificationPermissionUseCase: ShowRequestNotificationPermissionUseCase
) : BaseNewspapersViewViewModel() {

    /**
     * Stays null until the first init() call, which makes init() run its setup only once.
     * publicationLiveData treats this null value differently from false.
     */
    private var reopeningWithoutFeed: Boolean? = null
    private val appConfiguration = ServiceLocator.getInstance().appConfiguration
    private val favoriteSubscription = CompositeDisposable()
    /**
     * Defaults to true and is recomputed only by load(). Any loadNewspapers that runs before
     * load() completes therefore builds the single-title filter.
     */
    private var isSingleTitle = true
    /**
     * Written by load() on a computation thread and read when PublicationData is built on an io
     * thread. It is null when the config call fails or there is no primary service.
     */
    private var thumbnailUrl: String? = null
    /**
     * Null until init(). It is true when reopening without a feed or when the news feed API is
     * None, and then loaded publications go through loadLatestIssues instead of
     * loadMultipleIssues.
     */
    private var loadLatestIssuesForEachPublication: Boolean? = null
    /**
     * True when the first oem_home hub item has type All. In that case a non-empty publication
     * list is published as Loaded without fetching any issues.
     */
    private val showPublicationsOnly: Boolean =
        PubHubConfiguration.oem_home.items.firstOrNull()?.type == Type.All
    /**
     * All writes use setValue, so they must happen on the main thread. needShowOnboarding,
     * publicationLiveData and newspapers are all derived from this value.
     */
    private val _innerPublicationLiveData =
        MutableLiveData<Resource<PublicationData>>()
    /**
     * Caches newspaper lists per filter. onFavoritesChanged clears it so that the next
     * loadNewspapers fetches again.
     */
    private val filteredNewspaperRepository =
        FilteredNewspapersRepository()

    /**
     * Holds latest-issue results keyed by (service, cid string). Keys are single cids from
     * loadLatestIssues and comma-joined cids from loadMultipleIssues.
     */
    private val latestIssuesRepository =
        LatestIssuesRepository(
            resourcesManager.getInteger(R.integer.publications_latest_issues_count)
        )

    /**
     * Initialised and asked to preload collections for the current primary service as soon as this
     * view model is built, before init() runs.
     */
    private var collectionsViewModel = CollectionsViewModel(
        resourcesManager,
        appConfiguration
    ).apply {
        init("", null, null)
        preloadCollections(ServiceLocator.getInstance().serviceManager.primaryService, null)
    }
    /**
     * Created or replaced in onFirstLoad when the first publication's cid changes, and the
     * previous instance is cleared first.
     */
    internal var calendarViewModel: CalendarVM? = null
    var lastSelectedCollection: Collection? = null

    private val publicationDetailsSupplementsSort =
        ServiceLocator.getInstance().appConfiguration.oemParams.publicationDetailsSupplementsSort

    /**
     * Opened is set by onEditPressed and Closed by onOnboardingFinished. The state returns to None
     * three seconds after closing.
     */
    private var onboardingState: OnboardingState = OnboardingState.None
    private var onboardingSupported =
        ServiceLocator.getInstance().appConfiguration.onboardingSettings.isOnboardingSupported

    private val titleWithChannelsRepository: TitleWithChannelsRepository =
        TitleWithChannelsRepository(resourcesManager)
    /**
     * Filled only in PublicationsRSSFeed mode by loadChannels, and set to Uninitialized while
     * loading.
     */
    val titlesWithChannels = MutableLiveData<Resource<List<String>>>()

    /**
     * Carries single UI commands: the notification permission request, opening onboarding and
     * reloading the feed.
     */
    val actionLiveData =
        MutableLiveData<OemHomeActionEvent>()
    /**
     * Posted by onFirstLoad, and true when the filter returned more than one newspaper.
     */
    val haveMultiplePublications = MutableLiveData<Boolean?>()
    val collectionsAmount = MutableLiveData<Int?>()
    /**
     * Only Loaded responses change the count, and a Loaded response without data posts null. It is
     * registered with observeForever in onFirstLoad and removed in onCleared.
     */
    private val collectionsObserver = Observer<Resource<Collections>> { response ->
        if (response.isLoaded()) {
            collectionsAmount.postValue(response.data()?.size)
        }
    }

    val collectionsLiveData: MutableLiveData<Resource<Collections>>
        get() = collectionsViewModel.collectionsLiveData

    enum class OnboardingState {
        None, Opened, Closed
    }

    /**
     * Only the first call has an effect, and later calls return without changes whatever argument
     * they pass.
     */
    fun init(reopeningWithoutFeed: Boolean) {
        if (this.reopeningWithoutFeed == null) {
            this.reopeningWithoutFeed = reopeningWithoutFeed
            loadLatestIssuesForEachPublication =
                reopeningWithoutFeed || appConfiguration.oemParams.newsFeedApi === AppConfiguration.NewsFeedAPIMode.None
            _innerPublicationLiveData.value = Resource.Uninitialized()
            // Runtime notification permission exists from API 33. The request is posted only when
            // the use case returns true, and permissionsWasRequested is then set on the shared
            // flag object.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (showRequestNotificationPermissionUseCase()) {
                    actionLiveData.postValue(OemHomeActionEvent.RequestNotificationPermission())
                    DoublePermissionsRequestFix.permissionsWasRequested = true
                }
            }
            // Catalog ready, removed and updated events all reload through loadNewspapers on the
            // main thread. Each subscription is added to the inherited subscription composite.
            RxBus.getDefault().observerFor(
                CatalogReady::class.java
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loadNewspapers() }
                .also(subscription::add)
            RxBus.getDefault().observerFor(
                CatalogRemoved::class.java
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loadNewspapers() }
                .also(subscription::add)
            RxBus.getDefault().observerFor(
                CatalogUpdated::class.java
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loadNewspapers() }
                .also(subscription::add)
            // A new service is handled like a favorites change: the cache is cleared, newspapers
            // reload and a feed reload is requested.
            RxBus.getDefault().observerFor(
                ServiceAdded::class.java
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onFavoritesChanged() }
                .also(subscription::add)
            RxBus.getDefault().observerFor(
                ServiceRemoved::class.java
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Uninitialized is shown as Loading by publicationLiveData, unless the view
                    // model is in single-title mode with reopeningWithoutFeed false.
                    _innerPublicationLiveData.value = Resource.Uninitialized()
                }
                .also(subscription::add)
            RxBus.getDefault().observerFor(
                SmartFlowConfigLoaded::class.java
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setReloadFeedAction()
                }
                .also(subscription::add)
            RxBus.getDefault().observerFor(
                PublicationFavoriteChanged::class.java
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // While onboarding is open, favorite changes are ignored here. After it
                    // closes, both this subscriber and the one from onEditPressed may react.
                    if (onboardingState !== OnboardingState.Opened) {
                        onFavoritesChanged()
                    }
                }
                .also(subscription::add)
            // load() runs on a computation thread, and newspapers load after it whether it
            // succeeds or fails. On this path isSingleTitle and thumbnailUrl are already set when
            // the filter is built.
            load()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadNewspapers()
                }, {
                    loadNewspapers()
                })
                .also(subscription::add)
            loadChannels()
        }
    }

    /**
     * Does nothing unless the feed mode is PublicationsRSSFeed. The repository's result is posted,
     * so it may arrive from any thread.
     */
    private fun loadChannels() {
        if (newsFeedApi() == AppConfiguration.NewsFeedAPIMode.PublicationsRSSFeed) {
            titlesWithChannels.value = Resource.Uninitialized()
            titleWithChannelsRepository.loadCids { titlesWithChannels.postValue(it) }
        }
    }

    private fun reloadChannels() {
        // Clearing the cached cids first makes loadChannels fetch them again.
        titleWithChannelsRepository.clearData()
        loadChannels()
    }

    /**
     * Each read builds a new mapped LiveData that keeps the source state and swaps its data for a
     * flag. The flag is true only when isSingleTitle is false and the resource is Loaded with
     * empty issues, latestIssues and newspapers. For example, a Favorites filter with no favorites
     * yields Loaded(true).
     */
    val needShowOnboarding: LiveData<Resource<Boolean>>
        get() = _innerPublicationLiveData.map { resource: Resource<PublicationData> ->
            var isShowLoading = false
            if (!isSingleTitle && resource is Resource.Loaded<PublicationData>) {
                if (resource.data.issues.isEmpty() && resource.data.latestIssues.isEmpty() && resource.data.newspapers.isEmpty()) {
                    isShowLoading = true
                }
            }
            return@map resource.copyWith(isShowLoading)
        }


    /**
     * After init(false) in single-title mode, every state passes through unchanged. Otherwise
     * Loaded passes only if issues, latestIssues or newspapers is non-empty, and errors become a
     * connection error message. Everything else, including an empty Loaded, Uninitialized, or any
     * state before init(), is shown as Loading.
     */
    val publicationLiveData: LiveData<Resource<PublicationData>>
        get() = _innerPublicationLiveData.map { resource ->
            if (isSingleTitle && reopeningWithoutFeed == false) {
                return@map resource
            }
            if ((resource is Resource.Loaded && (!resource.data.issues.isEmpty() || !resource.data.latestIssues.isEmpty() || !resource.data.newspapers.isEmpty()))) {
                return@map resource
            } else if (resource.isError()) {
                return@map Resource.Error(
                    resourcesManager.getString(R.string.error_connection), true
                )
            } else {
                return@map Resource.Loading()
            }
        }

    /**
     * Holds the sorted newspapers of the current state, or an empty list. loadMultipleIssues
     * builds its cid key from this list.
     */
    val newspapers: List<HubItem.Newspaper>
        get() = _innerPublicationLiveData.value?.data()?.newspapers ?: emptyList()

    private fun setOpenOnboardingAction() {
        actionLiveData.value = OemHomeActionEvent.OpenOnboarding()
    }

    private fun setReloadFeedAction() {
        actionLiveData.value = OemHomeActionEvent.ReloadFeed()
    }

    override fun buildThumbnailViewVM(
        newspaper: NewspaperIssueDescription, subscription: CompositeDisposable
    ): ThumbnailViewVM {
        throw java.lang.Exception("Not Needed")
    }

    private fun onFavoritesChanged() {
        // Clearing the filtered cache first makes loadNewspapers fetch instead of reusing the
        // cached list.
        filteredNewspaperRepository.clear()
        loadNewspapers()
        setReloadFeedAction()
    }

    /**
     * Clearing favoriteSubscription disposes any earlier debounced listener and any pending reset
     * timer. Favorite events are debounced by one second and handled only if onboarding has closed
     * by then, which catches changes made just before closing.
     */
    fun onEditPressed() {
        setOpenOnboardingAction()
        onboardingState = OnboardingState.Opened
        favoriteSubscription.clear()
        favoriteSubscription.add(
            RxBus.getDefault()
                .observerFor(PublicationFavoriteChanged::class.java)
                .debounce(1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (onboardingState === OnboardingState.Closed) {
                        onFavoritesChanged()
                    }
                }
        )
    }

    /**
     * Reloads at once, then keeps the state Closed for three seconds so late debounced events
     * still reload. Example: a change at t=0 while Opened, then finishing at t=0.5, reloads at
     * 0.5. The debounced event at 1.0 sees Closed and reloads again, and at 3.5 the state is None
     * and both disposables are gone.
     */
    fun onOnboardingFinished() {
        onboardingState = OnboardingState.Closed
        val disposable = Completable.complete()
            .delay(3L, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onboardingState = OnboardingState.None
                favoriteSubscription.clear()
            }
        favoriteSubscription.add(disposable)
        onFavoritesChanged()
    }

    override fun onCleared() {
        favoriteSubscription.clear()
        titleWithChannelsRepository.clear()
        filteredNewspaperRepository.clear()
        latestIssuesRepository.clear()
        calendarViewModel?.clear()
        // observeForever is not bound to a lifecycle, so the observer has to be removed here by
        // hand.
        collectionsViewModel.collectionsLiveData.removeObserver(collectionsObserver)
        super.onCleared()
    }

    private fun onFirstLoad(newspapers: List<Newspaper>) {
        // Also updates the calendar view model and starts observing collections when needed.
        haveMultiplePublications.postValue(newspapers.size > 1)
        val firstNewspaper = newspapers.firstOrNull()
        // An empty list leaves the existing calendar in place, because the let block is skipped
        // when firstNewspaper is null.
        if (calendarViewModel?.cid != firstNewspaper?.cid) {

            firstNewspaper?.let {
                calendarViewModel?.clear()
                calendarViewModel = CalendarVM(it.cid, latestIssuesRepository)
            }
        }

        // Collections are observed only when the feed mode is neither RSS nor None. LiveData
        // ignores a repeated observeForever with the same observer, so repeated first loads don't
        // register it twice.
        if (newsFeedApi() != AppConfiguration.NewsFeedAPIMode.PublicationsRSSFeed && newsFeedApi() != AppConfiguration.NewsFeedAPIMode.None) {
            collectionsViewModel.collectionsLiveData.observeForever(collectionsObserver)
        }
    }

    private fun onLoaded(
        newspapers: List<Newspaper>, filter: NewspaperFilter
    ) {
        // Counts as a first load when there is no state yet, when the state has no data, or when
        // its data holds an empty newspaper list.
        _innerPublicationLiveData.value?.let {
            if (!it.hasData()) {
                onFirstLoad(newspapers)
            } else if (it.data()?.newspapers?.isEmpty() == true) {
                onFirstLoad(newspapers)
            }
        } ?: run {
            onFirstLoad(newspapers)
        }

        updatePublicationLiveData(newspapers, filter)
    }

    private fun updatePublicationLiveData(
        resource: Resource<List<Newspaper>>, filter: NewspaperFilter
    ) {
        // A resource that carries data is treated as loaded even while it is still Loading.
        resource.data()?.let {
            onLoaded(it, filter)

            return
        }
        when (resource) {
            is Resource.Loading -> {
                // Keeps the previous data but marks it Loading. A null state stays null.
                _innerPublicationLiveData.value = _innerPublicationLiveData.value?.toLoading()
                return
            }

            is Resource.Error -> {
                // An error without a message, which publicationLiveData turns into the connection
                // error string.
                _innerPublicationLiveData.value = Resource.Error("", true)
            }

            else -> {}
        }
    }

    private fun updatePublicationLiveData(
        newspapers: List<Newspaper>, filter: NewspaperFilter
    ) {
        // The work is added to the inherited composite, so it is disposed together with the other
        // subscriptions.
        subscription.add(
            io.reactivex.Single.fromCallable {
                val data = PublicationData()
                data.isSingleTitle = isSingleTitle
                data.thumbnailUrl = thumbnailUrl
                data.newspapers = sortNewspapers(newspapers).map {
                    HubItem.Newspaper(
                        it, !isSingleTitle
                    )
                }
                data.filter = filter
                return@fromCallable data
            }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe { publication ->
                    if (loadLatestIssuesForEachPublication == true) {
                        _innerPublicationLiveData.value = Resource.Loading(
                            publication
                        )
                        loadLatestIssues()
                    } else {
                        if (publication.newspapers.isEmpty()) {
                            _innerPublicationLiveData.value = Resource.Loaded(
                                publication
                            )
                        } else if (showPublicationsOnly) {
                            _innerPublicationLiveData.value = Resource.Loaded(
                                publication
                            )
                        } else {
                            _innerPublicationLiveData.value = Resource.Loading(
                                publication
                            )
                            loadMultipleIssues()
                        }
                    }
                })
    }

    /**
     * Default uses server order. Date keeps the first entry and sorts the rest by date, with
     * server order breaking ties. Any other setting sorts by PrivilegeTitleSort, with server order
     * breaking ties.
     */
    private fun sortNewspapers(newspapers: List<Newspaper>): List<Newspaper> {
        return when (publicationDetailsSupplementsSort) {
            AppConfiguration.PublicationDetailsSupplementsSort.Default -> newspapers.sortedWith(
                NewspaperDbAdapter.ComparatorServerSorting()
            )

            // The first publication stays on top, the rest are sorted by date
            AppConfiguration.PublicationDetailsSupplementsSort.Date -> listOfNotNull(newspapers.firstOrNull()) + newspapers.drop(
                1
            ).sortedWith(
                NewspaperDbAdapter.ComparatorDate().then(
                    NewspaperDbAdapter.ComparatorServerSorting()
                )
            )

            else -> newspapers.sortedWith(
                NewspaperDbAdapter.PrivilegeTitleSort().then(
                    NewspaperDbAdapter.ComparatorServerSorting()
                )
            )
        }


    }

    /**
     * Uses one key built from the current cids in list order, so cids a and b give "a,b" and a
     * different order is a different cache entry. A finished cached result is applied at once, and
     * otherwise the callback applies it later. With no primary service it returns and the state
     * stays Loading.
     */
    private fun loadMultipleIssues() {
        val service = ServiceLocator.getInstance().serviceManager.primaryService ?: return
        val cids = newspapers.joinToString(",", transform = { it.newspaper.cid })
        val key = Pair(service, cids)
        val latestIssuesData = latestIssuesRepository.loadLatestIssuesIfNeeded(key) { result ->
            onMultipleIssuesLoaded(result)
        }
        if (latestIssuesData != null && latestIssuesData.isLoadedOrError()) {
            onMultipleIssuesLoaded(latestIssuesData)
        }
    }

    /**
     * When onboarding is supported, only the first newspaper per cid is kept, because set.add
     * returns false for repeats. Example: [a1, a2, b] becomes [a1, b], but [a1, a2] would shrink
     * to one item, so the original list is returned instead.
     */
    private fun filterMultipleIssues(newspapers: List<Newspaper>): List<Newspaper> {
        if (!ServiceLocator.getInstance().appConfiguration.onboardingSettings.isOnboardingSupported) {
            return newspapers
        }

        val set = mutableSetOf<String>()
        val filtered = newspapers.filter { newspaper ->
            set.add(newspaper.cid)
        }

        return filtered.takeIf { it.size > 1 } ?: newspapers
    }

    private fun onMultipleIssuesLoaded(result: Resource<List<Newspaper>>) {
        val data = _innerPublicationLiveData.value.data()
        // The Elvis operator binds tighter than >, so this reads as (size ?: 0) > 1.
        val alreadyHaveMultiplePublications = data?.newspapers?.size ?: 0 > 1
        result.data()?.let { newspapers ->
            data?.issues = filterMultipleIssues(newspapers).map {
                HubItem.Newspaper(it, isSingleTitle.not() || alreadyHaveMultiplePublications)
            }
        }
        // The result's state is kept and its data is replaced by the current PublicationData, so
        // an Error still carries the publication list. A result without data leaves the issues
        // unchanged.
        _innerPublicationLiveData.value = result.copyWith(data)
    }

    private fun loadNewspapers() {
        // If the repository returns a non-null resource it is applied immediately, and later
        // results arrive through the callback.
        val service = ServiceLocator.getInstance().serviceManager.primaryService ?: return
        val filter = getFilter(service)
        val newspaperData: Resource<List<Newspaper>>? =
            filteredNewspaperRepository.loadForFilterIfNeeded(
                filter
            ) { resource: Resource<List<Newspaper>> ->
                updatePublicationLiveData(
                    resource, filter
                )
            }
        if (newspaperData != null) {
            updatePublicationLiveData(newspaperData, filter)
        }
    }

    fun onTryAgainPressed() {
        // Only the latest-issue cache is cleared. The filtered newspaper list can still come from
        // its cache while issues are fetched again.
        latestIssuesRepository.clear()
        loadNewspapers()
        setReloadFeedAction()
        reloadChannels()
    }

    private fun loadLatestIssues() {
        val service: Service = ServiceLocator.getInstance().serviceManager.primaryService ?: return
        val newspapers: List<HubItem.Newspaper> =
            _innerPublicationLiveData.value.data()?.newspapers ?: emptyList()
        // With no publications but existing data there is nothing to wait for, so the state
        // becomes Loaded. With no data at all, nothing changes.
        if (newspapers.isEmpty()) {
            _innerPublicationLiveData.value.data()?.let {
                _innerPublicationLiveData.value = Resource.Loaded(it)
                return
            }
        }
        newspapers.forEach { newspaper ->
            val key: Pair<Service, String> =
                Pair<Service, String>(
                    service,
                    newspaper.newspaper.cid
                )
            val latestIssuesData: Resource<List<Newspaper>>? =
                latestIssuesRepository.loadLatestIssuesIfNeeded(
                    key
                ) { latestIssuesData -> onLoadedLatestIssues(latestIssuesData, key) }
            // A cached Loaded result is applied immediately. A cached Error is applied and ends
            // the loop, so later publications are not requested.
            when (latestIssuesData) {
                is Resource.Loaded -> {
                    onLoadedLatestIssues(latestIssuesData, key)
                }

                is Resource.Error -> {
                    onLoadedLatestIssues(latestIssuesData, key)
                    return
                }

                else -> {}
            }
        }
    }

    /**
     * Results for a service that is no longer primary are dropped. An Error replaces the state,
     * while a Loaded result is stored under its cid. The state stays Loading until every
     * newspaper's cid has an entry: with a and b, a alone keeps it Loading and b then makes it
     * Loaded. An empty list still counts, because its key is present.
     */
    @Synchronized
    private fun onLoadedLatestIssues(
        latestIssuesData: Resource<List<Newspaper>>,
        latestIssuesKey: Pair<Service, String>
    ) {
        if (latestIssuesKey.first != ServiceLocator.getInstance().serviceManager.primaryService) {
            return
        }
        if (latestIssuesData is Resource.Error) {
            _innerPublicationLiveData.value = Resource.Error("", true)
        }
        if (latestIssuesData is Resource.Loaded) {
            // A state without data, such as after a ServiceRemoved reset, is turned into an error.
            val data = _innerPublicationLiveData.value.data() ?: run {

                _innerPublicationLiveData.value = Resource.Error("", true)
                return
            }
            data.latestIssues[latestIssuesKey.second] =
                latestIssuesData.data.map { HubItem.Newspaper(it, false) }
            var allLoaded = true
            for (n in data.newspapers) {
                val loaded =
                    data.latestIssues[n.newspaper.cid] != null
                if (!loaded) {
                    allLoaded = false
                }
            }
            if (allLoaded) {
                _innerPublicationLiveData.value = Resource.Loaded(
                    data
                )
            }
        }
    }

    /**
     * Reads only the config flag. Unlike isSingleTitle, it ignores whether the service has exactly
     * one newspaper.
     */
    fun isSingleTitleMode(): Boolean {
        return ServiceLocator.getInstance().appConfiguration.oemParams.singleTitleMode
    }

    private fun load(): Completable {
        return Completable.fromAction {
            val service= ServiceLocator.getInstance().serviceManager.primaryService ?: return@fromAction
            CatalogManager.get(service)
            // blockingGet runs inside the computation-thread action, and any failure becomes null.
            thumbnailUrl = runCatching { ClientConfigService.getThumbnailUrl(service).blockingGet() }.getOrNull()
            // Single-title applies when the config forces it or the primary service has exactly
            // one newspaper.
            isSingleTitle =
                ServiceLocator.getInstance().appConfiguration.oemParams.singleTitleMode || ServiceLocator.getInstance().newspaperProvider.getNewspapersCount(
                   listOf(service)
                ) == 1
        }.subscribeOn(Schedulers.computation())
    }

    private fun getFilter(service: Service): NewspaperFilter {
        var title = resourcesManager.getString(R.string.newspaper_details_label)
        // The placeholder string is used when the label resource is empty.
        if (title.isEmpty()) {
            title = resourcesManager.getString(R.string.newspaper_details_label_placeholder)
        }
        // When the first oem_home item does not filter on all cids, supplements are skipped both
        // in listing and in selection.
        val isAllCids = PubHubConfiguration.oem_home.items.firstOrNull()?.cidFilter is
                CidFilter.All
        val filter: NewspaperFilter
        // Single title lists latest issue dates by date. Otherwise, with onboarding, favorites are
        // listed, in Order when the feed API is None and by Date in other modes. Without
        // onboarding, all titles are listed in Order.
        if (isSingleTitle) {
            filter = NewspaperFilter(NewspaperFilter.Mode.LatestIssueDates)
            filter.sort = NewspaperFilter.SortType.Date
        } else if (onboardingSupported) {

            filter = NewspaperFilter(NewspaperFilter.Mode.Favorites)
            val newsFeedApi = appConfiguration.oemParams.newsFeedApi
            val sortType: NewspaperFilter.SortType = when (newsFeedApi) {
                AppConfiguration.NewsFeedAPIMode.None -> NewspaperFilter.SortType.Order
                else -> NewspaperFilter.SortType.Date
            }
            filter.sort = sortType
        } else {
            filter = NewspaperFilter(NewspaperFilter.Mode.All)
            filter.sort = NewspaperFilter.SortType.Order
        }
        filter.service = service
        filter.title = title
        filter.path = service.name
        filter.skipSupplements = !isAllCids
        filter.skipSupplementsSelection = !isAllCids

        return filter
    }

    fun reloadCollections() {
        collectionsViewModel.reloadCollections()
    }

    fun newsFeedApi(): AppConfiguration.NewsFeedAPIMode =
        ServiceLocator.getInstance().appConfiguration.oemParams.newsFeedApi
}
