/*
 * Loads and caches the bundles, the user's purchased bundle products and the trial bundles for the
 * primary service, and publishes each as a Resource in a BehaviorSubject. loadIfNeeded starts the
 * network loads. Bundles go through two stages: first the raw list, then a background pass that
 * attaches catalog newspapers before the list is emitted as Loaded. Two combineLatest pipelines
 * derive the purchased pairs and the trial bundles from the other subjects. RxBus events on the
 * main thread trigger reloads, clearing and newspaper retries, and the `service` field marks which
 * service the current data belongs to.
 */
package com.evsanor.pressreader.android.core.catalog.bundles

import android.content.Context
import androidx.annotation.WorkerThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.UserSubscriptionStatus
import com.evsanor.pressreader.android.core.catalog.CatalogManager
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.catalog.createTopMagazinesFilter
import com.evsanor.pressreader.android.core.catalog.createTopNewspapersFilter
import com.evsanor.pressreader.android.core.catalog.sortedNewspapers
import com.evsanor.pressreader.android.core.events.BundlePurchased
import com.evsanor.pressreader.android.core.events.CatalogReady
import com.evsanor.pressreader.android.core.events.CatalogUpdated
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.ServiceRemoved
import com.evsanor.pressreader.android.core.net.BundleService
import com.evsanor.pressreader.android.core.purchase.UserBundleProduct
import com.evsanor.pressreader.android.core.purchase.haveAnyTitleInActiveBundles
import com.evsanor.pressreader.android.core.repository.SubscriptionRepository
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.core.getErrorMessage
import com.evsanor.pressreader.android.core.getErrorTryAgain
import com.evsanor.pressreader.android.core.isError
import com.evsanor.pressreader.android.core.isLoaded
import com.evsanor.pressreader.android.core.isLoading
import com.evsanor.pressreader.android.core.isNotLoadedAndNotLoading
import com.evsanor.pressreader.android.core.isUninitialized
import com.evsanor.pressreader.android.core.merge
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.extenstions.toError
import com.evsanor.pressreader.android.rx.RxBus
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BundleRepository
@Inject
constructor(
    private val context: Context,
    private val subscriptionRepository: SubscriptionRepository
) {

    // True while a background newspaper pass from loadNewspapersForBundles is running.
    // needLoadNewspapersForBundles reads it to avoid starting a second pass at the same time.
    private var areBundleNewspapersLoading: Boolean = false
    // Set when a catalog event arrives during a running newspaper pass. If that pass then reports
    // false, it is started once more.
    private var hasDelayedLoadBundleNewspapersRequest: Boolean = false
    // Held apart from `subscriptions` so updatePurchasedBundlesPairs can dispose and replace only
    // this pipeline.
    private var purchasedBundlesPairsSubscription: Disposable? = null
    // The service the published data was loaded for. Late results are compared against it, and
    // clearData sets it to null so the next loadIfNeeded counts as a service change.
    private var service: Service? = null
    private var trialBundleSubscription: Disposable? = null

    // Holds the one-shot load requests; clearData clears it, which drops any in-flight results.
    private val subscriptions: CompositeDisposable = CompositeDisposable()
    // Holds the RxBus listeners. Only clear() disposes them, so clearData alone keeps the
    // repository reacting to events.
    private val eventSubscriptions: CompositeDisposable = CompositeDisposable()

    // Passes through Uninitialized, Loading(), Loading(list without newspapers), then Loaded(list
    // with newspapers) or Error.
    val bundles: BehaviorSubject<Resource<List<Bundle>>> =
        BehaviorSubject.createDefault(Resource.Uninitialized())
    val purchasedBundleProducts: BehaviorSubject<Resource<List<UserBundleProduct>>> =
        BehaviorSubject.createDefault(Resource.Uninitialized())
    var trialBundles: BehaviorSubject<Resource<List<Bundle>>> =
        BehaviorSubject.createDefault(Resource.Uninitialized())
    // Derived only, written by updatePurchasedBundlesPairs from bundles and
    // purchasedBundleProducts.
    var purchasedBundlesPairs: BehaviorSubject<Resource<List<Pair<UserBundleProduct, Bundle>>>> =
        BehaviorSubject.createDefault(Resource.Uninitialized())

    // The listeners are registered before the first load, so events raised during or after it are
    // seen.
    init {
        subscribeOnEvents()
        loadIfNeeded()
    }

    // Cancels the product on the server. When it completes, the product is removed from the cached
    // list, so subscribers update without a reload.
    fun cancelBundle(userProductId: Int, service: Service): Completable {
        if (service != this.service) Completable.complete()
        return BundleService.cancelBundle(service, userProductId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // The product list is changed only if the primary service did not change while the
                // request was running.
                if (service == this.service) {
                    val purchasedBundleProducts = purchasedBundleProducts.value.data()
                        ?.filter { userBundleProduct ->
                            userBundleProduct.userProductId != userProductId
                        }
                    // copyWith keeps the current Resource state and swaps in the filtered list, so
                    // a Loaded list stays Loaded.
                    this.purchasedBundleProducts.value?.let { resource ->
                        this.purchasedBundleProducts.onNext(resource.copyWith(purchasedBundleProducts))
                    }
                }
            }
    }

    // Ends all activity: the data is reset and the event listeners are disposed, so a later
    // ServiceAdded no longer reloads.
    fun clear() {
        clearData()
        eventSubscriptions.clear()
    }

    // Resets every subject to Uninitialized and cancels all pending work, but keeps the event
    // listeners.
    fun clearData() {
        service = null

        trialBundleSubscription?.dispose()
        trialBundleSubscription = null

        purchasedBundlesPairsSubscription?.dispose()
        purchasedBundlesPairsSubscription = null

        // Pending loads are dropped here, so their callbacks can never write into the reset
        // subjects.
        subscriptions.clear()

        bundles.onNext(Resource.Uninitialized())
        purchasedBundleProducts.onNext(Resource.Uninitialized())
        trialBundles.onNext(Resource.Uninitialized())
        purchasedBundlesPairs.onNext(Resource.Uninitialized())
    }

    // Returns the bundles whose id is in bundleIds, each topped up with up to 15 rate-sorted
    // catalog titles. It uses the cached list when loaded; otherwise it fetches from the network.
    fun getBundlesWithIssues(
        service: Service,
        bundleIds: List<String>
    ): Single<List<Bundle>> {
        // Loading values are skipped, so the result waits for a finished state. first(emptyList())
        // takes the first processed list and gives an empty list if the stream completes with
        // nothing.
        return this.bundles
            .toFlowable(BackpressureStrategy.LATEST)
            .filter { resource ->
                resource !is Resource.Loading
            }
            .flatMapSingle { resource ->
                if (resource is Resource.Loaded) {
                    // An Error or Uninitialized value leads to a fresh network fetch instead of
                    // failing.
                    Single.just(resource.data())
                } else {
                    getBundles(service)
                }
            }
            .map { listBundles ->
                listBundles
                    .filter { b -> bundleIds.contains(b.id) }
                    .onEach { b ->
                        if (b.hasAllCids()) {
                            // Bundles covering every cid use the top magazine or top newspaper
                            // filter by content type. Other content types get no filter and are
                            // left unchanged.
                            val filter: NewspaperFilter? = if (b.contentType == Bundle.ContentType.Magazine) {
                                createTopMagazinesFilter(NewspaperFilter.SortType.Rate)
                            } else if (b.contentType == Bundle.ContentType.Newspaper) {
                                createTopNewspapersFilter(NewspaperFilter.SortType.Rate)
                            } else {
                                null
                            }
                            filter?.let { f ->
                                f.service = service
                                val newspapers = ServiceLocator.getInstance()
                                    .newspaperProvider
                                    .filter(f)
                                val sortedNewspapers = newspapers.sortedNewspapers()
                                // Titles already in the bundle are skipped by cid. For example, if
                                // 3 of the top 15 are already present, 12 are added.
                                b.newspapers.addAll(
                                    sortedNewspapers.take(15)
                                        .filterNot { n -> b.newspapers.any { e -> e.cid == n.cid } }
                                )
                            }
                        } else if (b.bundleInfoCids.isNotEmpty()) {
                            // Without the all-cids flag, only the bundle's own listed cids are
                            // queried, sorted by rate.
                            val filter = createEmptyFilter()
                                .apply {
                                    sort = NewspaperFilter.SortType.Rate
                                    this.service = service
                                    cidList = b.bundleInfoCids
                                }
                            val newspapers = ServiceLocator.getInstance()
                                .newspaperProvider
                                .filter(filter)
                            val sortedNewspapers = newspapers.sortedNewspapers()
                            b.newspapers.addAll(
                                sortedNewspapers.take(15)
                                    .filterNot { n -> b.newspapers.any { e -> e.cid == n.cid } }
                            )
                        }
                    }
            }
            .first(emptyList())
    }

    // False when no product list has been published yet; otherwise the check is done by
    // haveAnyTitleInActiveBundles with the cached bundles.
    fun haveAnyTitleInPurchasedActiveBundles(
        cids: List<String>,
        requireSubscription: Boolean
    ): Boolean {
        return purchasedBundleProducts.value?.data()?.let { products ->
            products.haveAnyTitleInActiveBundles(
                cids,
                requireSubscription,
                bundles.value.data()
            )
        }
            ?: false
    }

    // Checks the trial bundles only. It is false until the trial pipeline has published a list.
    fun haveAnyTitleInTrialActiveBundles(
        cids: List<String>,
        requireSubscription: Boolean
    ): Boolean {
        return trialBundles.value?.data()?.let { bundles ->
            bundles.hasTitleInBundles(
                cids,
                requireSubscription
            )
        }
            ?: false
    }

    // Compares the primary service with the one the data belongs to, and only reloads what is
    // missing or stale. It does nothing when there is no primary service.
    fun loadIfNeeded() {
        val service = ServiceLocator.getInstance()
            .serviceManager.primaryService ?: return
        val isSameService = service == this.service
        // For a new service both flags are true. For the same service a flag is true only if that
        // subject is neither loaded nor loading, so a Loaded value is never refetched.
        val needLoadBundles = !(isSameService && !bundles.value.isNotLoadedAndNotLoading())
        val needLoadProducts = !(isSameService && !purchasedBundleProducts.value.isNotLoadedAndNotLoading())
        // Assigned before any load starts, so the pairs and trial pipelines below capture the
        // matching service.
        this.service = service

        if (needLoadBundles) {
            loadBundles(service)
        }

        if (needLoadProducts) {
            loadPurchasedBundles(service)
        }

        if (needLoadBundles || needLoadProducts) {
            updatePurchasedBundlesPairs(service)
        }

        // On a service change the trial pipeline is rebuilt. For the same service with no trial
        // data, only the subscription load is asked for again, and the existing pipeline picks up
        // its result.
        if (!isSameService) {
            updateTrialBundleSubscription(service)
        } else if (trialBundles.value.isNotLoadedAndNotLoading()) {
            subscriptionRepository.loadSubscriptionIfNeeded(service)
        }
    }

    private fun getBundles(service: Service): Single<List<Bundle>> {
        return BundleService.getBundles(service)
    }

    // Resets the newspaper flags for the new load, then emits Loading before the request starts.
    private fun loadBundles(service: Service) {
        areBundleNewspapersLoading = false
        hasDelayedLoadBundleNewspapersRequest = false
        bundles.onNext(Resource.Loading())
        // The Loading value just emitted is kept as a token. Any later emission replaces it, which
        // drops this request's results.
        val resource = bundles.value
        subscriptions.add(
            getBundles(service)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { b ->
                        // Results are dropped once a newer load has replaced the resource
                        if (resource == bundles.value) {
                            // The raw bundles are published, still marked Loading, while catalog
                            // newspapers are attached in the background.
                            bundles.onNext(Resource.Loading(b))
                            loadNewspapersForBundles(service, b)
                        }
                    },
                    { e ->
                        if (resource == bundles.value) {
                            bundles.onNext(e.toError(context))
                        }
                    }
                )
        )
    }

    // Runs the newspaper pass on the io scheduler and emits Loaded on success. If the catalog is
    // still empty, it waits for a catalog event.
    private fun loadNewspapersForBundles(
        service: Service,
        loadedBundles: List<Bundle>
    ) {
        // Captured so a clear or reload that replaces the subject's value makes this pass's result
        // be ignored.
        val resource = bundles.value
        areBundleNewspapersLoading = true
        hasDelayedLoadBundleNewspapersRequest = false
        subscriptions.add(
            Single
                .fromCallable {
                    // An empty catalog gives false without querying, so bundles stay Loading until
                    // CatalogReady or CatalogUpdated arrives.
                    !CatalogManager.get(service).isEmpty() &&
                        loadNewspapersForBundlesSync(service, loadedBundles)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { b ->
                        if (resource == bundles.value) {
                            areBundleNewspapersLoading = false
                            // On false, the bundles stay unpublished as Loaded. The pass is
                            // repeated only if a catalog event arrived while it ran.
                            if (b) {
                                bundles.onNext(Resource.Loaded(loadedBundles))
                            } else if (hasDelayedLoadBundleNewspapersRequest) {
                                loadNewspapersForBundles(service, loadedBundles)
                            }
                        }
                    },
                    { e ->
                        if (resource == bundles.value) {
                            areBundleNewspapersLoading = false
                            bundles.onNext(e.toError(context))
                        }
                    }
                )
        )
    }

    // Called from catalog events. It only acts if bundle data exists and
    // needLoadNewspapersForBundles allows a pass.
    private fun loadNewspapersForBundlesIfNeeded() {
        val service = ServiceLocator.getInstance()
            .serviceManager.primaryService ?: return
        val bundles = bundles.value?.data()
        if (bundles != null && needLoadNewspapersForBundles()) {
            loadNewspapersForBundles(service, bundles)
        }
    }

    // Appends catalog newspapers to each bundle in place, and copies issue date, title and
    // schedule into the matching bundle info entry.
    @WorkerThread
    private fun loadNewspapersForBundlesSync(
        service: Service,
        bundles: List<Bundle>
    ): Boolean {
        // A LinkedHashMap keeps one entry per cid in first-seen order. For example, bundle A [x,
        // y] and B [y, z] give the keys x, y, z.
        val cidsMap = LinkedHashMap<String, Newspaper?>()
        bundles.forEach { b ->
            b.bundleInfoCids.forEach { cid ->
                cidsMap[cid] = null
            }
        }
        // One provider query covers the cids of every bundle.
        val newspapers = createEmptyFilter()
            .let { f ->
                f.service = service
                f.cidList = cidsMap.keys.toList()
                ServiceLocator.getInstance()
                    .newspaperProvider
                    .filter(f)
            }
        // Cids that the catalog did not return stay mapped to null and are skipped below.
        newspapers.forEach { n ->
            cidsMap[n.cid] = n
        }
        // Continuing the example, if only x and z are found, A gains x and B gains z, and y is
        // skipped for both.
        bundles.forEach { b ->
            b.newspapersBundleInfo.forEach { bi ->
                cidsMap[bi.cid]?.let { n ->
                    b.newspapers.add(n)
                    n.issueDate?.let { d ->
                        bi.setIssueDate(d)
                    }

                    n.title?.let { t ->
                        bi.name = t
                    }

                    bi.setIssueSchedule(n.schedulePeriod)
                }
            }
        }
        // True whenever any bundle listed a cid, even if the catalog matched none of them.
        return cidsMap.isNotEmpty()
    }

    private fun loadPurchasedBundles(service: Service) {
        // This Loading value is the staleness token for the callbacks below.
        val resource: Resource<List<UserBundleProduct>> = Resource.Loading<List<UserBundleProduct>>()
            .also {
                purchasedBundleProducts.onNext(it)
            }
        // retry(3L) resubscribes after each failure, so up to four requests are made before an
        // Error is emitted.
        subscriptions.add(
            BundleService.getUserBundleProduct(service)
                .retry(3L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        if (purchasedBundleProducts.value == resource) {
                            purchasedBundleProducts.onNext(Resource.Loaded(list))
                        }
                    },
                    { e ->
                        if (purchasedBundleProducts.value == resource) {
                            purchasedBundleProducts.onNext(e.toError(context))
                        }
                    }
                )
        )
    }

    // Decides whether a catalog event should start a newspaper pass.
    private fun needLoadNewspapersForBundles(): Boolean {
        if (areBundleNewspapersLoading) {
            // A pass is already running, so this request is recorded for that pass to repeat if it
            // fails.
            hasDelayedLoadBundleNewspapersRequest = true
            return false
        }

        val loadedBundles = bundles.value?.data() ?: return true
        // A pass runs only if no bundle has newspapers yet. Once any bundle has some, catalog
        // events no longer refill them.
        return loadedBundles.all { b -> b.newspapers.isEmpty() }
    }

    private fun subscribeOnEvents() {
        eventSubscriptions.add(
            RxBus.getDefault()
                .observerFor(ServiceAdded::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (event.service.isPrimary) {
                        // Only events for the primary service matter, since loadIfNeeded works
                        // only with the primary service.
                        loadIfNeeded()
                    }
                }
        )

        eventSubscriptions.add(
            RxBus.getDefault()
                .observerFor(ServiceRemoved::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (service == event.service) {
                        // Only data for the removed service is reset.
                        clearData()
                    }
                }
        )

        eventSubscriptions.add(
            RxBus.getDefault()
                .observerFor(BundlePurchased::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (service != null) {
                        // Leaving the state Loaded would stop loadIfNeeded from refetching for the
                        // same service. This reset forces the products, and with them the pairs,
                        // to reload.
                        purchasedBundleProducts.onNext(Resource.Uninitialized())
                        loadIfNeeded()
                    }
                }
        )

        eventSubscriptions.add(
            RxBus.getDefault()
                .observerFor(CatalogUpdated::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A catalog change may let a waiting newspaper pass succeed.
                    loadNewspapersForBundlesIfNeeded()
                }
        )

        eventSubscriptions.add(
            RxBus.getDefault()
                .observerFor(CatalogReady::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadNewspapersForBundlesIfNeeded()
                }
        )
    }

    // Rebuilds the pairs pipeline. The old one is disposed first, so only one writes to
    // purchasedBundlesPairs.
    private fun updatePurchasedBundlesPairs(service: Service) {
        purchasedBundlesPairsSubscription?.dispose()

        // Pairs each purchased product with its bundle once both resources are loaded
        purchasedBundlesPairsSubscription = Observable
            .combineLatest(
                bundles,
                purchasedBundleProducts
            ) { b, p ->
                when {
                    // The cases are checked in order, so Uninitialized beats Loading, and Loading
                    // beats Error. For example, Loading bundles with Error products give Loading.
                    b.isUninitialized() || p.isUninitialized() -> Resource.Uninitialized()
                    b.isLoading() || p.isLoading() -> Resource.Loading()
                    b.isError() || p.isError() ->
                        Resource.Error(
                            getErrorMessage(b, p),
                            getErrorTryAgain(b, p)
                        )

                    // Products whose bundleProduct.id matches no bundle's idInt are left out
                    // instead of failing the pair list.
                    b.isLoaded() && p.isLoaded() -> p.data()
                        ?.mapNotNull { up ->
                            b.data()?.find { bu -> bu.idInt == up.bundleProduct.id }
                                ?.let { bu ->
                                    up to bu
                                }
                        }
                        ?.let { pairs -> Resource.Loaded(pairs) }

                    else -> null
                } ?: Resource.Uninitialized()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { b ->
                if (this@BundleRepository.service == service) {
                    // Values from a pipeline built for an earlier service are not published.
                    purchasedBundlesPairs.onNext(b)
                }
            }
    }

    // Rebuilds the trial pipeline from the subscription status and the bundles, replacing any
    // earlier one.
    private fun updateTrialBundleSubscription(service: Service) {
        trialBundleSubscription?.dispose()

        trialBundleSubscription = Observable
            .combineLatest(
                subscriptionRepository.loadSubscriptionIfNeeded(service),
                bundles
            ) { s, b ->
                merge(s, b)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource ->
                val (subscriptionStatus, bundles) = resource
                    .data() ?: Pair<UserSubscriptionStatus?, List<Bundle>?>(null, null)

                // Only bundles that belong to the account's active trial
                val loadedBundles = if (resource.isLoaded() && subscriptionStatus != null && subscriptionStatus.hasActiveTrial() && bundles != null) {
                    // A bundle is kept when its id matches a bundleId in the account's bundles.
                    // Without a loaded, active trial the list is empty.
                    bundles.filter { b ->
                        subscriptionStatus.accountBundles.any { ab ->
                            b.id == ab.bundleId
                        }
                    }
                } else {
                    emptyList()
                }
                if (this@BundleRepository.service == service) {
                    // copyWith keeps the merged Resource's state, so a Loading input gives Loading
                    // with an empty list.
                    trialBundles.onNext(resource.copyWith(loadedBundles))
                }
            }
    }
}
