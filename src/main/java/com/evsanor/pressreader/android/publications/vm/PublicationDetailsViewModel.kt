/*
 * Backs a publication details screen: it settles on one title id, then loads that title's record,
 * masthead, latest issues, supplements, regional editions, bundles and subscription state into
 * LiveData for the view. Control runs from init to reload; reload goes to initWithCid, or to
 * loadCatalog and then initWithCid once a title is picked. initWithCid then runs loadConfig,
 * loadNewspaperInfo, loadLatestIssuesFirstPageIfNeeded and loadAdditionalData, and ends in
 * loadBundleRepository, which finally posts latestIssuesFirstPage. The shared OrderHelper.Result
 * in result is rebuilt by initResult whenever the service, auto-delivery or account services
 * change, and the subscription and favorite methods read it. Most work is held in the subscription
 * CompositeDisposable, which onCleared clears together with the forever observer on
 * selectedService.
 */
package com.evsanor.pressreader.android.publications.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.core.Optional
import com.evsanor.pressreader.android.core.OrderHelper
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.autodelivery.repository.AutoDeliverySubscriptionRepository
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle
import com.evsanor.pressreader.android.core.catalog.bundles.BundleRepository
import com.evsanor.pressreader.android.core.catalog.bundles.filterByCids
import com.evsanor.pressreader.android.core.catalog.bundles.hasTitleInBundles
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.core.events.AutoDeliveryChanged
import com.evsanor.pressreader.android.core.events.CatalogUpdated
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.ServiceRemoved
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.core.isLoaded
import com.evsanor.pressreader.android.core.isNotLoadedAndNotLoading
import com.evsanor.pressreader.android.core.merge
import com.evsanor.pressreader.android.core.net.CatalogService
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.core.net.PublicationFavoriteService
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.calendar.vm.CalendarVM
import com.evsanor.pressreader.android.publications.model.FavoriteStatus
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.repository.FilteredNewspapersRepository
import com.evsanor.pressreader.android.publications.repository.LatestIssuesRepository
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.datetime.daysBetween
import com.evsanor.pressreader.android.utils.extensions.subscribeEmpty
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.math.max
import timber.log.Timber

/**
 * Besides the injected dependencies, several collaborators are read from ServiceLocator at call
 * time, so they are not part of this constructor.
 */
class PublicationDetailsViewModel @Inject constructor(
    private val bundleRepository: BundleRepository,
    private val resourcesManager: ResourcesManager,
    private val appConfiguration: AppConfiguration,
    private val serviceManager: ServiceManager,
) : ViewModel() {
    /**
     * Posted by loadNewspaperInfo with the masthead already attached; isSubscriptionNeeded,
     * loadAdditionalData and onFavorite read its current value.
     */
    val newspaper = MutableLiveData<Newspaper?>()
    /**
     * Stays Uninitialized until the first page of issues has loaded and the bundle repository has
     * reported loaded; only then is that first page posted as Loaded.
     */
    val latestIssuesFirstPage = MutableLiveData<Resource<List<Newspaper>>>().apply {
        postValue(Resource.Uninitialized())
    }
    /**
     * Posted only outside edition mode, together with editions, from one zip of both queries;
     * either list is empty when its query fails or the supplements tab is disabled.
     */
    val supplements = MutableLiveData<List<HubItem.Newspaper>?>()
    val editions = MutableLiveData<List<HubItem.Newspaper>?>()
    /**
     * Mirrors result.isSubscription, the auto-delivery flag, through updateSubscriptionChecked.
     */
    val isSubscriptionChecked = MutableLiveData<Boolean>()
    val isSubscriptionCheckProgressVisible = MutableLiveData<Boolean>()
    val isSubscriptionEnabledSuccessfully = MutableLiveData<Boolean>()
    /**
     * Set after auto-delivery is enabled for a title that has supplements, instead of
     * isSubscriptionEnabledSuccessfully.
     */
    val isSupplementsSubscriptionAsked = MutableLiveData<Boolean>()
    val isFavorite = MutableLiveData<FavoriteStatus>()
    val isFavoriteVisible = MutableLiveData(false)
    val alertMessage = MutableLiveData<String>()
    /**
     * Only ever posted as true, so it acts as a change signal for status, purchased bundles or
     * hotspot state rather than as a value.
     */
    val onSubscriptionsUpdated = MutableLiveData<Boolean?>()

    /**
     * When set, this takes precedence over getService() in initResult and
     * updateSubscriptionStatus; the observer set up in initWithCid reacts to changes.
     */
    val selectedService = MutableLiveData<Service>()

    /**
     * Holds the bus, config, newspaper and status subscriptions; onCleared clears it.
     */
    private val subscription = CompositeDisposable()
    private val publicationFavoriteService = PublicationFavoriteService()
    private var latestIssuesSubject: BehaviorSubject<Resource<List<Newspaper>>> = BehaviorSubject.create()
    private var newspaperProvider = ServiceLocator.getInstance().newspaperProvider
    /**
     * Kept apart from subscription so that each loadBundleRepository call can drop only its
     * previous combine.
     */
    private val bundleRepositoryLoadDisposable = CompositeDisposable()
    /**
     * Stays false until loadBundleRepository completes, so purchase updates do not signal
     * onSubscriptionsUpdated before the first page is published.
     */
    private var isBundleRepositoryLoaded = AtomicBoolean(false)
    private val publicationDetailsSupplementsSort = appConfiguration.oemParams.publicationDetailsSupplementsSort

    private var publicationDetails: PublicationDetails? = null
    /**
     * Both start null because publicationDetails is still null during construction; init or
     * onCatalogLoaded fill in cid, and init fills in title.
     */
    var cid: String? = publicationDetails?.cid
    var title: String? = publicationDetails?.title
    var baseUrl = ""
    /**
     * Parsed in init before reload runs, which matters because the lazy latestIssuesRepository
     * reads it once, at first access.
     */
    var selectedDate: Date? = null
    var result: OrderHelper.Result? = null

    private val isLatestIssuesAutoDownloadHeaderPresent = true
    private val isLatestIssuesServiceSelectionHeaderPresent = true

    private var selectedServiceObserver: Observer<Service>? = null
    private var favoriteSubscription: Disposable? = null
    private var isHotSpotActive = false
    var calendarViewModel: CalendarVM? = null

    /**
     * Page size is the larger of 31 and the day distance plus two: if daysBetween yields 40 the
     * size is 42, if it yields 10 it stays 31, and with no date it is 31.
     */
    private val latestIssuesRepository: LatestIssuesRepository by lazy {
        val selectedDate = selectedDate

        LatestIssuesRepository(
            max(
                latestIssuesPageSize,
                if (selectedDate == null) 31 else Date().daysBetween(selectedDate) + 2
            )
        )
    }

    /**
     * Can run more than once, from reload and from onCatalogLoaded; each call adds its own set of
     * subscriptions.
     */
    private fun initWithCid(cid: String) {
        // Shares latestIssuesRepository, so the calendar and the issue list work from the same
        // cache.
        calendarViewModel = CalendarVM(
            cid,
            latestIssuesRepository
        )

        // With no preferred or primary service, the default empty subject stays in place and
        // latestIssues is never fed.
        getService()?.let { service ->
            latestIssuesSubject = latestIssuesRepository.obtainLatestIssuesSubject(service to cid)
        }

        // A catalog refresh reloads the title record; the issue load it triggers is skipped when
        // data is already present or loading.
        subscription.add(
            RxBus.getDefault()
                .observerFor(CatalogUpdated::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadNewspaperInfo(cid)
                }
        )

        subscription.add(
            RxBus.getDefault()
                .observerFor(OrderHelper.OrderCompleteEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateSubscriptionStatus()
                }
        )
        // Adding, removing or changing a service, or changing auto-delivery, rebuilds result
        // first, because the status refresh and the checkbox update both read from it.
        subscription.add(
            RxBus.getDefault()
                .observerFor(ServiceAdded::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    initResult(cid)
                    updateSubscriptionStatus()
                    updateSubscriptionChecked()
                }
        )
        subscription.add(
            RxBus.getDefault()
                .observerFor(ServiceRemoved::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    initResult(cid)
                    updateSubscriptionStatus()
                    updateSubscriptionChecked()
                }
        )
        subscription.add(
            RxBus.getDefault()
                .observerFor(AutoDeliveryChanged::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    initResult(cid)
                    updateSubscriptionStatus()
                    updateSubscriptionChecked()
                }
        )

        // This subscription is not moved to the main thread, so it uses postValue; it stays silent
        // until isBundleRepositoryLoaded is set.
        subscription.add(
            bundleRepository.purchasedBundleProducts.subscribe { resource ->
                if (resource.isLoaded() && isBundleRepositoryLoaded.get()) {
                    onSubscriptionsUpdated.postValue(true)
                }
            }
        )

        subscription.add(
            latestIssuesSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { latestIssues.value = it }
        )

        // loadConfig blocks on the thumbnail URL, so it runs on the computation scheduler; the
        // title record loads only after baseUrl is set.
        subscription.add(
            loadConfig()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadNewspaperInfo(cid)
                }
        )

        // The flag is checked again in onCleared, so registering and unregistering stay paired.
        if (ServiceLocator.getInstance().appConfiguration.features.isHotspotsEnable) {
            subscription.add(
                ServiceLocator.getInstance().hotzoneController.registerObserver(hotzoneObserver)
            )
        }

        // initResult must come before updateSubscriptionChecked, which does nothing while result
        // is null.
        initResult(cid)
        updateSubscriptionChecked()

        // observeForever delivers any current value right away; comparing with the starting
        // service skips a redundant rebuild when nothing actually changed.
        var lastSelectedService: Service? = getService()
        selectedServiceObserver = Observer<Service> { newSelectedService ->
            if (newSelectedService != lastSelectedService) {
                lastSelectedService = newSelectedService
                // Remember the chosen service for this title
                ServiceLocator.getInstance().userSettings.custom.edit()
                    .putLong("Order-PreferService-" + cid, newSelectedService.id)
                    .apply()

                initResult(cid)
                updateSubscriptionStatus()
                updateSubscriptionChecked()
            }
        }.also {
            selectedService.observeForever(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This observer is not tied to a lifecycle, so it has to be removed by hand here.
        selectedServiceObserver?.let {
            selectedService.removeObserver(it)
        }
        subscription.clear()
        bundleRepositoryLoadDisposable.clear()

        if (ServiceLocator.getInstance().appConfiguration.features.isHotspotsEnable) {ServiceLocator.getInstance().hotzoneController.onUnregisterObserver()}
        latestIssuesRepository.clear()
        favoriteSubscription?.dispose()
    }

    /**
     * Only the first call has any effect; later calls with other details are ignored, so this
     * ViewModel serves one title.
     */
    fun init(publicationDetails: PublicationDetails) {
        if (this.publicationDetails == null) {
            this.publicationDetails = publicationDetails
            cid = publicationDetails.cid
            title = publicationDetails.title

            try {
                val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
                // Slashes and dashes are removed so that a yyyy-MM-dd or yyyy/MM/dd value fits
                // yyyyMMdd; a null date becomes an empty string, the parse throws, the error is
                // logged and selectedDate stays null.
                selectedDate = dateFormat.parse(
                    publicationDetails.date.orEmpty().replace("/", "").replace("-", "")
                )
            } catch (error: Throwable) {
                Timber.e(error)
            }

            reload()

            isFavoriteVisible.postValue(appConfiguration.features.isFavouriteEnabled)
        }
    }

    fun reload() {
        // Without a cid, the title is looked up in the catalog and the best-rated match is used
        // instead.
        cid?.let { initWithCid(it) } ?: loadCatalog()
    }

    /**
     * The preferred service is looked up by name from the details, and the primary service is the
     * fallback.
     */
    private fun getService(): Service? = preferredService ?: ServiceLocator.getInstance().serviceManager.primaryService
    private val editionMode: Boolean get() = publicationDetails?.editionMode ?: false
    val forceDownload get() = publicationDetails?.forceDownload ?: false
    val preferredService: Service? get() = serviceManager.getByName(publicationDetails?.preferredServiceName)

    fun isLatestIssuesAutoDownloadHeaderPresent() = isLatestIssuesAutoDownloadHeaderPresent
    fun isLatestIssuesServiceSelectionHeaderPresent() = isLatestIssuesServiceSelectionHeaderPresent

    fun isSubscribeButtonEnabled(): Boolean = publicationDetails?.isSubscribeButtonEnabled ?: false

    /**
     * Status comes from the service's cached subscriptionStatus when present, otherwise from a
     * synchronous lookup; isSubscription is true when an auto-delivery record exists for this cid
     * on that service.
     */
    private fun initResult(cid: String) {
        result = OrderHelper.Result().apply {
            this.cid = cid
            service = selectedService.value ?: this@PublicationDetailsViewModel.getService()
            status = if (service.subscriptionStatus == null)
                SubscriptionService.getSubscriptionStatus(service)
            else
                service.subscriptionStatus
            isSubscription = AutoDeliverySubscriptionRepository.getByCid(this.cid, service) != null
        }
    }

    /**
     * Only result.status is updated here; result.isSubscription is left alone.
     */
    private fun updateSubscriptionStatus() {
        subscription.add(
            SubscriptionService.getSubscriptionStatusAsync(selectedService.value ?: getService())
                .subscribe { status ->
                    result?.status = status
                    onSubscriptionsUpdated.postValue(true)
                }
        )
    }

    private fun updateSubscriptionChecked() {
        result?.let {
            isSubscriptionChecked.postValue(it.isSubscription)
        }
    }

    /**
     * getService() is called twice; when there is no service, baseUrl keeps its current value and
     * the action still completes.
     */
    private fun loadConfig(): Completable = Completable.fromAction {
        if (getService() != null) {
            baseUrl = ClientConfigService.getThumbnailUrl(getService()).blockingGet()
        }
    }

    /**
     * Updates the checkbox optimistically before the request. haveSupplements is read once up
     * front, so the listener uses the value from the time of the call.
     */
    fun setSubscription(value: Boolean) {
        val haveSupplements = supplements.value?.isNotEmpty() == true

        isSubscriptionCheckProgressVisible.postValue(true)

        result?.let { result ->
            result.isSubscription = value
            updateSubscriptionChecked()
            // The second argument is true only when auto-delivery is being turned off and the
            // title has supplements.
            AutoDeliverySubscriptionRepository.manageSubscriptions(
                result.cid,
                !value && haveSupplements,
                result.isSubscription,
                false,
                result.service,
                object : AutoDeliverySubscriptionRepository.OnSubscriptionProcessedListener {
                    // Turning on with supplements leads to the supplements prompt, and turning on
                    // without them reports success; turning off only hides the progress indicator.
                    override fun onSubscriptionProcessed() {
                        isSubscriptionCheckProgressVisible.postValue(false)
                        if (value) {
                            if (haveSupplements) {
                                isSupplementsSubscriptionAsked.postValue(true)
                            } else {
                                isSubscriptionEnabledSuccessfully.postValue(true)
                            }
                        }
                    }

                    override fun onError(message: String?) {
                        isSubscriptionCheckProgressVisible.postValue(false)
                        // Restores the previous flag so the checkbox matches the server again.
                        result.isSubscription = !value
                        updateSubscriptionChecked()
                        alertMessage.postValue(message ?: "")
                    }
                }
            )
        }
    }

    /**
     * Declining supplements makes no request and simply reports success; accepting calls
     * manageSubscriptions with the fixed flags false, true, true.
     */
    fun setSupplementsSubscription(value: Boolean) {
        if (value) {
            result?.let {
                AutoDeliverySubscriptionRepository.manageSubscriptions(
                    it.cid,
                    false,
                    true,
                    true,
                    it.service,
                    object : AutoDeliverySubscriptionRepository.OnSubscriptionProcessedListener {
                        override fun onSubscriptionProcessed() {
                            isSubscriptionEnabledSuccessfully.postValue(true)
                        }

                        override fun onError(message: String?) {
                            alertMessage.postValue(message ?: "")
                        }
                    }
                )
            }
        } else {
            isSubscriptionEnabledSuccessfully.postValue(true)
        }
    }

    /**
     * Returns true only when none of the exemptions apply: free app, active hotspot, free title,
     * active trial, remaining issue credits, a bundle covering the title, unlimited access, or a
     * configured web subscription URL.
     */
    fun isSubscriptionNeeded(): Boolean {
        val status = result?.status
        val isFreeApp = appConfiguration.oemParams.isFreeApp
        val isFreeNewspaper = newspaper.value?.isFree ?: false
        val hasActiveSubscription = status?.hasActiveTrial() == true

        val balanceStatusSubscription = status?.balanceInIssues == true && status.remainigCredits > 0

        // For a supplement, the parent cid goes first: supplement S with parent P gives the list
        // [P, S], so a bundle holding either title counts.
        val cids = ArrayList<String>().apply {
            cid?.apply(::add)
            newspaper.value?.apply {
                if (isSupplement) {
                    parentCid?.apply { add(0, this) }
                }
            }
        }

        // Each account bundle from the status is matched by id against the loaded bundle catalog,
        // and that bundle is then checked for the cids; with no bundle data loaded, this is false.
        val inActiveSubscription = (
            status?.accountBundles?.any { accountBundle ->
                bundleRepository.bundles.value?.data()
                    ?.filter { it.id == accountBundle.bundleId }
                    ?.hasTitleInBundles(cids, true) == true
            } == true
                )

        val cidInBundle =
            bundleRepository.haveAnyTitleInPurchasedActiveBundles(cids, true) ||
                bundleRepository.haveAnyTitleInTrialActiveBundles(cids, true) ||
                inActiveSubscription

        val hasUnlimitedSubscription = status?.isUnlimited ?: false

        val hasDisabledSubscription = appConfiguration.oemParams.webUpdateSubscriptionUrl.isNotEmpty()

        return !isFreeApp && !isHotSpotActive && !isFreeNewspaper && !hasActiveSubscription && !balanceStatusSubscription && !cidInBundle && !hasUnlimitedSubscription && !hasDisabledSubscription
    }

    /**
     * A failed masthead request becomes an empty Optional, so the title still appears without a
     * masthead. If the title record is missing, or the zip fails, nothing is posted and issue
     * loading is not started.
     */
    private fun loadNewspaperInfo(cid: String) {
        subscription.add(
            Single.zip(
                newspaperProvider.getNewspaperObs(cid),
                CatalogService.publicationMasthead(getService(), cid)
                    .map { Optional.of(it) }
                    .onErrorReturn { Optional.empty() }
            ) { newspaperOptional, mastHeadOptional ->
                newspaperOptional.value?.setMastHead(mastHeadOptional.value)
                newspaperOptional
            }
                .subscribe(
                    { newspaperOptional, _ ->
                        newspaperOptional?.value?.let { value ->
                            newspaper.postValue(value)
                            isFavorite.postValue(FavoriteStatus(value.isFavorite, value.title.orEmpty(), false))
                            loadLatestIssuesFirstPageIfNeeded(cid)
                        }
                    }
                )
        )
    }

    private fun loadCatalog() {
        // Without a primary service the method returns early, and the screen never gets a cid.
        val primaryService = ServiceLocator.getInstance().serviceManager.primaryService ?: return

        val filter = NewspaperFilter(NewspaperFilter.Mode.LatestIssueDates).apply {
            sort = NewspaperFilter.SortType.Date
            service = primaryService
            // If this ViewModel has no title, the filter keeps its own title value.
            title = this@PublicationDetailsViewModel.title ?: title
            path = primaryService.name
            skipSupplementsSelection = true
        }

        // Both the callback and any resource returned right away are handed to onCatalogLoaded.
        FilteredNewspapersRepository().loadForFilterIfNeeded(filter) { resource ->
            onCatalogLoaded(resource)
        }?.also { resource ->
            onCatalogLoaded(resource)
        }
    }

    private fun onCatalogLoaded(newspapers: Resource<List<Newspaper>>?) {
        if (newspapers is Resource.Loaded && newspapers.data.isNotEmpty()) {
            // Picks the entry with the highest rate: rates 3, 7 and 5 select the title rated 7. An
            // empty or failed result changes nothing.
            val cid = newspapers.data.sortedByDescending { it.rate }.first().cid
            this.cid = cid
            if (cid != null) {
                initWithCid(cid)
            }
        }
    }

    /**
     * A request is sent only when there is no cached data and no load in progress, so repeated
     * catalog updates do not start duplicate requests.
     */
    private fun loadLatestIssuesFirstPageIfNeeded(cid: String?) {
        val service = getService()

        if (service != null && cid != null) {
            val keys = service to cid
            latestIssuesRepository.obtainLatestIssuesResource(keys).also { latestIssues ->
                if (latestIssues.data().isNullOrEmpty() && latestIssues.isNotLoadedAndNotLoading()) {
                    latestIssuesRepository.loadFirstPageOfLatestIssues(keys) { latestIssuesFirstPage ->
                        if (latestIssuesFirstPage.isLoaded()) {
                            processLatestIssuesFirstPage(latestIssuesFirstPage)
                        }
                    }
                }
            }
        }
    }

    private fun processLatestIssuesFirstPage(loadedLatestIssues: Resource<List<Newspaper>>?) {
        // An empty first page stops the chain, so latestIssuesFirstPage stays Uninitialized.
        loadedLatestIssues?.data()?.takeIf { it.isNotEmpty() }?.also { loadAdditionalData(it) }
    }

    /** The issue grid reached its end: the title's next page of issue dates. */
    fun loadMoreDates() {
        // Does nothing without a service or a cid; the repository decides whether another page
        // exists.
        val service = getService() ?: return
        cid?.let { latestIssuesRepository.loadMoreLatestIssuesIfCanLoadNext(service to it) }
    }

    /**
     * Returns null when there is no cid or the bundle list has not loaded.
     */
    fun getSkusForCid(): List<Bundle>? {
        return cid?.let {
            bundleRepository.bundles.value.data()?.filterByCids(listOf(it))
        }
    }

    /**
     * Requires newspaper to be posted already; if it is null, nothing follows and the first page
     * is never published. In edition mode, supplements and editions are not queried.
     */
    private fun loadAdditionalData(latestIssues: List<Newspaper>) {
        newspaper.value?.also { newspaper ->
            if (editionMode) {
                loadBundleRepository {
                    isBundleRepositoryLoaded.set(true)
                    latestIssuesFirstPage.postValue(Resource.Loaded(latestIssues))
                }
            } else {
                // loadAdditionalNewspapers never errors, because its failures become empty lists,
                // so this zip reaches its success branch whenever both queries finish.
                Single.zip(
                    loadAdditionalNewspapers(newspaper, AdditionalNewspapersType.SUPPLEMENTS),
                    loadAdditionalNewspapers(newspaper, AdditionalNewspapersType.REGIONAL_EDITIONS)
                ) { supplements, regional -> Pair(supplements, regional) }
                    .also { single ->
                        subscription.add(
                            single.subscribe { (supplements, editions) ->
                                this.supplements.postValue(supplements)
                                this.editions.postValue(editions)
                                loadBundleRepository {
                                    isBundleRepositoryLoaded.set(true)
                                    latestIssuesFirstPage.postValue(Resource.Loaded(latestIssues))
                                }
                            }
                        )
                    }
            }
        }
    }

    private fun loadAdditionalNewspapers(
        parentNewspaper: Newspaper,
        type: AdditionalNewspapersType
    ): Single<List<HubItem.Newspaper>> {
        if (isSupplementsTabDisabled) {
            return Single.just(emptyList())
        }

        val filter = createEmptyFilter()
        val isEditions: Boolean = when (type) {
            AdditionalNewspapersType.SUPPLEMENTS -> {
                filter.parentItem = parentNewspaper
                false
            }
            AdditionalNewspapersType.REGIONAL_EDITIONS -> {
                filter.parentForEditions = parentNewspaper
                true
            }
        }

        // The filter uses the parent title's own service when it can be found by name; otherwise
        // the filter keeps its default service.
        if (parentNewspaper.serviceName != null) {
            ServiceLocator.getInstance().serviceManager.getByName(parentNewspaper.serviceName)?.apply {
                filter.service = this
            }
        }

        filter.fillCountries = true
        // Smart edition builds use the configured order, and other builds sort by rate before the
        // client-side sort below.
        filter.sort = if (appConfiguration.appMode.isSmartEdition)
            NewspaperFilter.SortType.Order
        else
            NewspaperFilter.SortType.Rate

        return ServiceLocator.getInstance().newspaperProvider
            .filterObs(filter)
            .map { newspapers ->
                if (ServiceLocator.getInstance().appConfiguration.appBuild.isKyoskoymas) {
                    newspapers.sortedWith(NewspaperDbAdapter.ComparatorServerSorting())
                } else {
                    when (publicationDetailsSupplementsSort) {
                        AppConfiguration.PublicationDetailsSupplementsSort.Default ->
                            newspapers.sortedWith(NewspaperDbAdapter.ComparatorServerSorting())
                        AppConfiguration.PublicationDetailsSupplementsSort.Date ->
                            newspapers.sortedWith(NewspaperDbAdapter.ComparatorDate())
                        else ->
                            newspapers.sortedWith(
                                NewspaperDbAdapter.PrivilegeTitleSort()
                                    .then(NewspaperDbAdapter.ComparatorServerSorting())
                            )
                    }
                }
            }
            .map { newspapers ->
                newspapers.map { HubItem.Newspaper(it, true, isEditions, false) }
            }
            .onErrorReturn { emptyList() }
    }

    /**
     * Evaluated once, at construction, from the app configuration.
     */
    private val isSupplementsTabDisabled =
        ServiceLocator.getInstance().appConfiguration.oemParams.singleTitleMode &&
            ServiceLocator.getInstance().appConfiguration.oemParams.newsFeedApi != AppConfiguration.NewsFeedAPIMode.None

    /**
     * Clears any earlier combine, so only the latest caller's callback can fire.
     */
    private fun loadBundleRepository(onComplete: () -> Unit) {
        try {
            bundleRepositoryLoadDisposable.clear()

            // Invoked only once, on the first loaded result
            var onCompleteCallback: (() -> Unit)? = onComplete
            bundleRepository.loadIfNeeded()
            bundleRepositoryLoadDisposable.add(
                Observable.combineLatest(
                    bundleRepository.purchasedBundleProducts,
                    bundleRepository.trialBundles
                ) { purchasedBundles, trialBundles ->
                    return@combineLatest purchasedBundles.merge(trialBundles)
                }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { resource ->
                        if (resource.isLoaded()) {
                            onCompleteCallback?.invoke()
                            onCompleteCallback = null
                        }
                    }
            )
        } catch (e: Exception) {
            Timber.e(e)
            // If setting up the combine throws, the callback runs right away, so the screen does
            // not wait forever on latestIssuesFirstPage.
            onComplete()
        }
    }

    /**
     * Reacts only when the preferred online service is the primary one and the event's first
     * element is active with notifications enabled. isHotSpotActive is then taken from the
     * controller's last status, not from the event.
     */
    private val hotzoneObserver = HotzoneController.HotzoneObserver {
        val preferredService =
            ServiceLocator.getInstance().serviceReachability.getPreferredOnlineService(null)

        if (preferredService != null &&
            preferredService.isPrimary &&
            it.first.isActive &&
            it.first.notificationEnabled
        ) {
            val hotzoneStatus = ServiceLocator.getInstance().hotzoneController.lastStatus

            isHotSpotActive = hotzoneStatus.isActive && hotzoneStatus.notificationEnabled

            onSubscriptionsUpdated.postValue(true)
        }
    }

    private val latestIssuesPageSize = 31

    /**
     * Fed on the main thread from latestIssuesSubject and reflects every page the repository
     * loads, unlike latestIssuesFirstPage.
     */
    val latestIssues = MutableLiveData<Resource<List<Newspaper>>>().apply {
        postValue(Resource.Uninitialized())
    }

    /**
     * Cancels any call still in flight, flips the flag locally and posts it right away, then sends
     * the new value using result's service. An error flips the flag back and shows an alert; on
     * completion the status is posted again with its third argument set to true.
     */
    fun onFavorite() {
        favoriteSubscription?.dispose()
        newspaper.value?.let { newspaper ->
            newspaper.setIsFavorite(!newspaper.isFavorite)
            isFavorite.postValue(FavoriteStatus(newspaper.isFavorite, newspaper.title.orEmpty(), false))
            favoriteSubscription = publicationFavoriteService
                .setFavorite(result?.service, newspaper, newspaper.isFavorite)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnError {
                    newspaper.setIsFavorite(!newspaper.isFavorite)
                    isFavorite.postValue(FavoriteStatus(newspaper.isFavorite, newspaper.title.orEmpty(), false))
                    alertMessage.postValue(resourcesManager.getString(R.string.error_contacting_server))
                }
                .doOnComplete {
                    isFavorite.postValue(FavoriteStatus(newspaper.isFavorite, newspaper.title.orEmpty(), true))
                }
                .subscribeEmpty()
        }
    }

    /**
     * Input handed to init; date may use slash or dash separators, and a null cid makes the screen
     * search the catalog by title.
     */
    data class PublicationDetails(
        val cid: String?,
        val title: String?,
        val preferredServiceName: String?,
        val isSubscribeButtonEnabled: Boolean,
        val forceDownload: Boolean,
        val editionMode: Boolean,
        val date: String?
    )

    /**
     * Chooses which parent link loadAdditionalNewspapers sets on its filter, and whether the items
     * are marked as editions.
     */
    enum class AdditionalNewspapersType {
        SUPPLEMENTS,
        REGIONAL_EDITIONS
    }
}
