/*
 * Builds the list of purchase options for a bundle payment screen from three sources: the bundle
 * catalog, all newspapers of the primary service, and the latest issues of each relevant title.
 * init stores the options once, starts a thumbnail URL lookup and subscribes to catalog and
 * service events that start those loads. Every load callback calls buildPaymentOptionsIfNeeded,
 * which builds only once all three sources are loaded or errored. buildPaymentOptions filters
 * bundles, fetches store prices when SKUs exist, and buildItemViewList turns the remaining bundles
 * into rows in a fixed order. The result goes to innerPaymentOptionsLiveData, which is merged with
 * the inherited loading flag for the UI.
 */
package com.evsanor.pressreader.android.oem.paymentoptions.vm

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle
import com.evsanor.pressreader.android.core.catalog.bundles.BundleRepository
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.events.CatalogReady
import com.evsanor.pressreader.android.core.events.CatalogUpdated
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.graphics.LoadIssueThumbnailParams
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.core.isError
import com.evsanor.pressreader.android.core.isLoading
import com.evsanor.pressreader.android.core.isLoadedOrError
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.core.net.datasource.InAppDataSource
import com.evsanor.pressreader.android.core.net.repository.IssueRepository
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.extenstions.merge
import com.evsanor.pressreader.android.iap.BillingServiceFacade
import com.evsanor.pressreader.android.iap.IapProduct
import com.evsanor.pressreader.android.oem.paymentoptions.model.BundlePaymentOptionsItemView
import com.evsanor.pressreader.android.paymentflow.PaymentDataDelegate
import com.evsanor.pressreader.android.paymentflow.PaymentViewModel
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.repository.FilteredNewspapersRepository
import com.evsanor.pressreader.android.publications.repository.LatestIssuesRepository
import com.evsanor.pressreader.android.rx.RxBus
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

/**
 * Most dependencies only pass through to PaymentViewModel; bundleRepository and
 * paymentDataDelegate are also kept for this class's own loading and store price requests.
 */
class BundlePaymentOptionsViewModel @Inject constructor(
    private val bundleRepository: BundleRepository,
    resourcesManager: ResourcesManager,
    issueRepository: IssueRepository,
    billingService: BillingServiceFacade,
    appConfiguration: AppConfiguration,
    inAppDataSource: InAppDataSource,
    userSettings: UserSettings,
    private val paymentDataDelegate: PaymentDataDelegate,
    analyticsTracker: AnalyticsService
) : PaymentViewModel(
    issueRepository,
    billingService,
    appConfiguration,
    inAppDataSource,
    resourcesManager,
    userSettings,
    paymentDataDelegate,
    analyticsTracker
) {
    /**
     * Stays null until init; each derived getter below falls back to a default while it is null.
     */
    private var bundlePaymentOptions: BundlePaymentOptions? = null

    private val subscriptions = CompositeDisposable()

    /**
     * loadNewspapersAndLatestIssues runs on every catalog event, so this flag makes the bundles
     * stream get subscribed to only once.
     */
    private var bundlesSubscribed = false

    private var allNewspapers: Resource<List<Newspaper>>? = Resource.Uninitialized()

    /**
     * Keyed by cid. An empty map passes the all() check in canBuildPaymentOptions, so titles add
     * no wait when cids is empty.
     */
    private var latestIssues = mutableMapOf<String, Resource<List<Newspaper>>?>()

    private val filteredNewspapers = FilteredNewspapersRepository()

    private val latestIssuesRepository = LatestIssuesRepository(
        resourcesManager.getInteger(R.integer.publications_latest_issues_count)
    )

    /**
     * The explicit cids win, even when they are an empty list, because the elvis reacts only to
     * null. Example: cids null and issue cid "x" gives ["x"]; both null gives an empty list.
     */
    private val cids: List<String>
        get() = bundlePaymentOptions?.cids
            ?: issueResponseCid?.let { listOf(it) }
            ?: emptyList()

    private val issueResponseCid: String?
        get() = bundlePaymentOptions?.getIssueResponse?.issueCid

    private val issueDate: Date?
        get() = bundlePaymentOptions?.getIssueResponse?.issueDate

    private val notAllowingBuySingleIssue: Boolean
        get() = bundlePaymentOptions?.notAllowBuyingSingleIssue ?: false

    private val needShowSingleIssueAsLatest: Boolean
        get() = bundlePaymentOptions?.showSingleIssueAsLatest ?: false

    private val innerPaymentOptionsLiveData =
        MutableLiveData<Resource<List<BundlePaymentOptionsItemView<*>>>>()

    /**
     * The getter calls merge on each access. Loading wins: if the inner value is Loading or
     * isLoadingInProgress is true, Loading is emitted instead of the built list.
     */
    val paymentOptionsLiveData: LiveData<Resource<List<BundlePaymentOptionsItemView<*>>>>
        get() = merge(innerPaymentOptionsLiveData, isLoadingInProgress) { resource, isLoading ->
            if (resource is Resource.Loading<*> || isLoading == true) Resource.Loading()
            else resource
        }

    var thumbnailUrl: MutableLiveData<String> = MutableLiveData()

    fun init(bundlePaymentOptions: BundlePaymentOptions) {
        // Later calls return at once, so events are not subscribed twice and the first options are
        // kept.
        if (this.bundlePaymentOptions != null) return
        this.bundlePaymentOptions = bundlePaymentOptions

        innerPaymentOptionsLiveData.value = Resource.Uninitialized()
        thumbnailUrl.value = ""

        // initialLoad runs on the computation scheduler; the first real load starts on the main
        // thread once it completes.
        subscriptions.add(
            initialLoad()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loadIfNeeded() }
        )

        // CatalogUpdated and CatalogReady reload only newspapers and latest issues;
        // bundleRepository.loadIfNeeded runs only through load.
        val catalogUpdatedObservable =
            RxBus.getDefault().observerFor(CatalogUpdated::class.java)
                .observeOn(AndroidSchedulers.mainThread())
        subscriptions.add(
            catalogUpdatedObservable.subscribe {
                val service = ServiceLocator.getInstance().serviceManager.primaryService
                if (service != null) loadNewspapersAndLatestIssues(service)
            }
        )

        val catalogReadyObservable =
            RxBus.getDefault().observerFor(CatalogReady::class.java)
                .observeOn(AndroidSchedulers.mainThread())
        subscriptions.add(
            catalogReadyObservable.subscribe {
                val service = ServiceLocator.getInstance().serviceManager.primaryService
                if (service != null) loadNewspapersAndLatestIssues(service)
            }
        )

        // Reload only when a service other than the issue's own service was added
        val addedServiceObservable =
            RxBus.getDefault().observerFor(ServiceAdded::class.java)
                .filter {
                    // Here bundlePaymentOptions is the init parameter, not the property. When the
                    // issue response or its service is null, every ServiceAdded event passes.
                    bundlePaymentOptions.getIssueResponse?.service == null ||
                            it.service.name != bundlePaymentOptions.getIssueResponse.service?.name
                }
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
        subscriptions.add(addedServiceObservable.subscribe { loadIfNeeded() })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every event, load and price subscription before the repositories are cleared.
        subscriptions.clear()
        filteredNewspapers.clear()
        latestIssuesRepository.clear()
    }

    /**
     * Loads an issue thumbnail through the Glide request built by params into a target sized to
     * the requested width and height; the callback runs only from onResourceReady.
     */
    fun onImageRequested(
        activity: Activity,
        params: LoadIssueThumbnailParams,
        callback: (bitmap: Bitmap) -> Unit
    ) {
        params.createRequest(activity)
            .into(object : CustomTarget<Bitmap>(
                params.requestImageWidth,
                params.requestImageHeight
            ) {
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callback(resource)
                }
            })
    }

    /**
     * Starts all loads, then posts Loading only if some source is still loading; if everything was
     * already available, the load callbacks have built the options.
     */
    private fun load(service: Service) {
        loadNewspapersAndLatestIssues(service)
        bundleRepository.loadIfNeeded()

        if (isLoading()) {
            innerPaymentOptionsLiveData.value = Resource.Loading()
        }
    }

    private fun loadIfNeeded() {
        val service = ServiceLocator.getInstance().serviceManager.primaryService
        if (service != null) load(service)
    }

    /**
     * Each cid entry first holds what loadLatestIssuesIfNeeded returns; its callback later stores
     * the final resource and tries a build.
     */
    private fun loadNewspapersAndLatestIssues(service: Service) {
        // The filter differs from an empty one only by its service, so it selects all newspapers
        // of that service.
        val filter = createEmptyFilter().apply { this.service = service }

        cids.forEach { cid ->
            latestIssues[cid] =
                latestIssuesRepository.loadLatestIssuesIfNeeded(Pair(service, cid)) {
                    latestIssues[cid] = it
                    buildPaymentOptionsIfNeeded()
                }
        }

        if (!bundlesSubscribed) {
            bundlesSubscribed = true
            subscriptions.add(
                bundleRepository.bundles.subscribe(
                    { buildPaymentOptionsIfNeeded() },
                    { Timber.d(it) }
                )
            )
        }

        allNewspapers = filteredNewspapers.loadForFilterIfNeeded(filter) {
            allNewspapers = it
            buildPaymentOptionsIfNeeded()
        }
    }

    /**
     * Uninitialized does not count as loading; only Loading on bundles, any latest issues entry or
     * all newspapers does.
     */
    private fun isLoading(): Boolean {
        return bundleRepository.bundles.value is Resource.Loading<*>
                || latestIssues.any { it.value.isLoading() }
                || allNewspapers.isLoading()
    }

    /**
     * Errors do not block building; the rows that need failed data are simply left out later.
     */
    private fun canBuildPaymentOptions(): Boolean {
        val bundles = bundleRepository.bundles.value
        return bundles.isLoadedOrError()
                && latestIssues.all { it.value.isLoadedOrError() }
                && allNewspapers.isLoadedOrError()
    }

    private fun buildPaymentOptions() {
        val cids = cids
        // A null bundles value is treated as a loaded empty list, so the rows still get built.
        val resource = bundleRepository.bundles.value ?: Resource.Loaded(emptyList())
        val issueResponse = bundlePaymentOptions?.getIssueResponse

        // Products with an internalBundleId belong to a catalog bundle; the others are offered as
        // single issues.
        val iapProducts = issueResponse?.iapProducts?.filter { it.internalBundleId != null }
        val singleIapProducts = issueResponse?.iapProducts?.filter { it.internalBundleId == null }

        // A bundle matched by a store product is always kept, with that product attached, even if
        // hidden. If the bundles resource has no data, the method returns without posting
        // anything.
        val bundles = resource.data()?.filter { bundle ->
            val iapProduct = iapProducts
                ?.firstOrNull { it.internalBundleId == bundle.id }
            if (iapProduct != null) {
                bundle.iapProduct = iapProduct
                return@filter true
            }

            // Skip hidden bundles from the view
            if (bundle.hideFromPaymentOptions) return@filter false

            // The equality holds for any empty list. With no cids only non-flexible bundles priced
            // above zero remain; with cids a flexible bundle passes at any price, but every bundle
            // must pass includesCid. Example: cids ["a"] and a non-flexible bundle priced 0 gives
            // dropped.
            if (cids == emptyList<String>()) {
                if (bundle.isFlexible) return@filter false
                if (!(bundle.parsedBundlePrice > 0f)) return@filter false
            } else {
                if (!bundle.isFlexible && !(bundle.parsedBundlePrice > 0f)) return@filter false

                if (!bundle.includesCid(*cids.toTypedArray())) return@filter false
            }

            true
        } ?: return

        val issueBundlesSkuList = bundles.filter { it.iapProductSku != null }
        // Single-issue SKUs come first, then the SKUs of the kept bundles.
        val bundlesSku = (singleIapProducts?.map { it.sku } ?: emptyList()) +
                issueBundlesSkuList.map { it.iapProductSku ?: "" }

        // When SKUs exist, the store prices are fetched first. Any bundle with a SKU that the
        // store returns no price for is then dropped.
        if (bundlesSku.isNotEmpty()) {
            // Prices arrive asynchronously, so the list is posted from the callback; the price map
            // is also stored on issueResponse.
            paymentDataDelegate.requestSkuInfo(bundlesSku)
                .subscribe { iapDataMap ->
                    issueResponse?.iapData = iapDataMap
                    bundles.forEach { bundle ->
                        bundle.iapProductSku?.let { iapDataMap[it] }?.let {
                            bundle.iapPrice = getIapPrice(it)
                        }
                    }
                    // A bundle whose SKU got no entry in the map keeps its earlier iapPrice and is
                    // dropped when that is null or empty; bundles without a SKU always stay.
                    val filterIssueBundles = bundles.filter {
                        it.iapProductSku == null || !it.iapPrice.isNullOrEmpty()
                    }
                    val items = buildItemViewList(
                        filterIssueBundles,
                        singleIapProducts,
                        issueResponse
                    )
                    innerPaymentOptionsLiveData.postValue(resource.copyWith(items))
                }?.let {
                    subscriptions.add(it)
                }
        } else {
            // Without SKUs the rows are built and posted without a store request.
            val items = buildItemViewList(bundles, singleIapProducts, issueResponse)
            innerPaymentOptionsLiveData.postValue(
                resource.copyWith(items)
            )
        }
    }

    /**
     * Rows come in this order: all-you-can-read, single issue, one title row per cid, the
     * remaining non-flexible groups, then restore and privacy rows. It works on a copy of the
     * list; each step that shows bundles removes them, so later steps do not show them again.
     */
    internal fun buildItemViewList(
        bundles: List<Bundle>,
        singleIapProducts: List<IapProduct>?,
        getIssuesResponse: GetIssuesResponse?
    ): List<BundlePaymentOptionsItemView<*>> {
        val mutableBundles = bundles.toMutableList()
        val items = mutableListOf<BundlePaymentOptionsItemView<*>>()

        addAllYouCanReadItemView(mutableBundles, items)

        // When single-issue buying is not allowed, neither store products nor flexible
        // single-issue bundles get a row.
        if (!notAllowingBuySingleIssue) {
            if (!singleIapProducts.isNullOrEmpty()) {
                singleIapProducts.forEach {
                    addSingleIssueItemView(it, getIssuesResponse, items)
                }
            } else {
                // Flexible single-issue bundles are used only when no single-issue store product
                // exists.
                addFlexibleSingleIssueItemView(mutableBundles, items)
            }
        }

        cids.forEach {
            addTitleSubscriptionItemView(it, mutableBundles, items)
        }

        addNonFlexibleBundles(mutableBundles, items)

        // An empty result gets no restore or privacy rows, so it stays empty.
        if (items.isNotEmpty()) {
            items.add(BundlePaymentOptionsItemView.RestorePurchasesItemView())
            items.add(BundlePaymentOptionsItemView.PrivacyPolicyItemView())
        }

        return items
    }

    private fun addSingleIssueItemView(
        singleIapProduct: IapProduct,
        getIssuesResponse: GetIssuesResponse?,
        resultList: MutableList<BundlePaymentOptionsItemView<*>>
    ) {
        resultList.add(
            BundlePaymentOptionsItemView.SingleIssueItemView(
                singleIapProduct,
                getIssuesResponse,
                needShowSingleIssueAsLatest
            )
        )
    }

    /**
     * Non-flexible unlimited bundles that cover the issue date form one row, most expensive first,
     * and are removed from the list.
     */
    private fun addAllYouCanReadItemView(
        bundles: MutableList<Bundle>,
        resultList: MutableList<BundlePaymentOptionsItemView<*>>
    ) {
        //A bundle with unlimited amount of titles/newspapers/magazines. - "All You Can Reader"
        val bundleCids = cids
        val billIssueDate = issueDate

        val flexibleBundles =
            bundles.filter { !it.isFlexible && it.isUnlimited && it.includesDate(issueDate) }
                .sortedByDescending { it.parsedBundlePrice }

        if (flexibleBundles.isNotEmpty()) {
            // If loading all newspapers failed, the row is shown with an empty newspaper list.
            val newspapers = allNewspapers.data() ?: emptyList()
            val newspaperList = buildNewspaperList(newspapers, bundleCids, billIssueDate)
            resultList.add(
                BundlePaymentOptionsItemView.AllBundleItemView(
                    flexibleBundles, newspaperList
                )
            )
            bundles.removeAll(flexibleBundles)
        }
    }

    private fun addTitleSubscriptionItemView(
        cid: String,
        bundles: MutableList<Bundle>,
        resultList: MutableList<BundlePaymentOptionsItemView<*>>
    ) {
        // Bundles that include the given title, shown only when its latest issues are known
        val newspapers = latestIssues[cid]?.data()
        if (newspapers.isNullOrEmpty()) return

        // A bundle qualifies if it covers the issue date, is either flexible but not single copy
        // or non-flexible with exactly one cid, and has bundle info for this cid or "all".
        val titleBundles = bundles.filter {
            it.includesDate(issueDate) &&
                    (it.isFlexible && !it.isSingleCopy || !it.isFlexible && it.bundleInfoCids.size == 1) &&
                    it.newspapersBundleInfo.any { info -> info.cid == cid || info.cid == "all" }
        }.filter {
            // Either the info price or the bundle price must be above zero. Example: info price 0
            // and bundle price 4.99 gives kept.
            val price = (it.newspapersBundleInfo.find { info ->
                info.cid == cid || info.cid == "all"
            })?.price ?: 0f
            price > 0f || it.parsedBundlePrice > 0f
        }.mapNotNull {
            val singleBundleInfo = it.newspapersBundleInfo.find { info ->
                info.cid == cid || info.cid == "all"
            }
            val bundlePrice = singleBundleInfo?.price ?: 0f
            // A non-flexible bundle with a zero info price gets its bundle price written into that
            // shared info object; the rows are then sorted by that info price, highest first.
            // Example: 0 becomes 4.99.
            if (!it.isFlexible && bundlePrice <= 0f && singleBundleInfo != null) {
                singleBundleInfo.price = it.parsedBundlePrice
            }
            // Every bundle that passes both filters is removed, so it cannot reappear in the
            // non-flexible groups.
            bundles.remove(it)

            if (singleBundleInfo != null) {
                it to singleBundleInfo
            } else {
                null
            }
        }.sortedByDescending { it.second.price }

        if (titleBundles.isNotEmpty()) {
            // With null cids and date, all newspapers keep their order and none are cloned.
            val clearNewspaper = buildNewspaperList(newspapers, null, null)
            resultList.add(
                BundlePaymentOptionsItemView.TitleSubscriptionItemView(
                    titleBundles,
                    clearNewspaper
                )
            )
        }
    }

    /**
     * Adds at most one row: a flexible single-copy bundle with bundle info for the issue's own
     * cid; nothing is added without an issue cid.
     */
    private fun addFlexibleSingleIssueItemView(
        bundles: MutableList<Bundle>,
        resultList: MutableList<BundlePaymentOptionsItemView<*>>
    ) {
        //A bundle with no title or a single newspaper / count 1 - Bundle that can be bought only once. - flexible "Single Issue"
        val cid = issueResponseCid ?: return
        val billIssueDate = issueDate

        bundles.filter { it.isFlexible && it.isSingleCopy }
            .forEach { bundle ->
                var bundleInfo = bundle.newspapersBundleInfo
                    .firstOrNull { it.cid == cid } ?: return@forEach
                // The info is cloned before its date is replaced, so the bundle's own info keeps
                // its date. Example: info date D1 and issue date D2 gives a clone dated D2.
                if (bundleInfo.issueDate != billIssueDate && billIssueDate != null) {
                    bundleInfo = bundleInfo.cloneBundleInfo().apply {
                        issueDate = billIssueDate
                    }
                }

                resultList.add(
                    BundlePaymentOptionsItemView.FlexibleSingleIssueItemView(
                        bundleInfo, bundle, needShowSingleIssueAsLatest
                    )
                )
                // The bundle comes from this list, so the first bundle that reaches here ends the
                // loop; bundles without info for the cid are skipped.
                if (bundles.remove(bundle)) return
            }
    }

    /**
     * Remaining non-flexible bundles that cover the issue date are grouped by their sorted cids,
     * so [b, a] and [a, b] form one group; each group becomes one row, most expensive first.
     */
    private fun addNonFlexibleBundles(
        bundles: MutableList<Bundle>,
        resultList: MutableList<BundlePaymentOptionsItemView<*>>
    ) {
        val bundleCids = cids
        val currentBillIssueDate = issueDate
        val resultBundles = mutableListOf<BundlePaymentOptionsItemView.BundleItemView>()

        val groupedBundles = bundles.filter { !it.isFlexible && it.includesDate(issueDate) }
            .groupBy { bundle -> bundle.bundleInfoCids.sorted() }

        groupedBundles.values.forEach { bundleListPerCids ->
            val bundleList = bundleListPerCids.sortedByDescending { it.parsedBundlePrice }
            // The newspapers come from the group's first bundle in incoming order, not from the
            // most expensive one.
            val firstBundle = bundleListPerCids.first()
            val newspaperList =
                buildNewspaperList(firstBundle.newspapers, bundleCids, currentBillIssueDate)

            resultBundles.add(
                BundlePaymentOptionsItemView.BundleItemView(
                    bundleList, newspaperList
                )
            )
            bundles.removeAll(bundleListPerCids)
        }

        // Rows are ordered by the price of each row's firstItem(), highest first.
        resultBundles.sortByDescending { it.firstItem().parsedBundlePrice }
        resultList.addAll(resultBundles)
    }

    // Newspapers of the issue's titles are moved to the front, keeping their order
    private fun buildNewspaperList(
        newspapers: List<Newspaper>, issueCids: List<String>?, billIssueDate: Date?
    ): List<HubItem.Newspaper> {
        val result = mutableListOf<HubItem.Newspaper>()
        // Matching newspapers are inserted at moveIndex. Example: [x, a, y, b] with cids [a, b]
        // gives [a, b, x, y].
        var moveIndex = 0

        newspapers.forEach {
            var newspaper = it
            // A null cid list marks every newspaper as not matching, so nothing moves.
            val notInCids: Boolean = issueCids?.let { !issueCids.contains(newspaper.cid) } ?: true
            if (notInCids) {
                result.add(HubItem.Newspaper(newspaper))
                return@forEach
            }

            // The newspaper is cloned before latestIssueDate is set, so the loaded catalog object
            // is not changed.
            if (billIssueDate != null && newspaper.issueDate != billIssueDate) {
                newspaper = newspaper.clone() as Newspaper
                newspaper.latestIssueDate = billIssueDate
            }

            result.add(moveIndex++, HubItem.Newspaper(newspaper))
        }
        return result
    }

    private fun buildPaymentOptionsIfNeeded() {
        if (canBuildPaymentOptions()) {
            buildPaymentOptions()
        }
    }

    // region TryAgain logic
    fun onTryAgainPressed() {
        // Only errored entries are reset and dropped from the repository cache, so loadIfNeeded
        // fetches them again; loaded entries are kept.
        latestIssues.forEach {
            if (it.value.isError()) {
                latestIssuesRepository.clear(it.key)
                latestIssues[it.key] = Resource.Uninitialized()
            }
        }
        // Clearing the repository is needed as well, because loadForFilterIfNeeded would otherwise
        // skip the reload.
        if (allNewspapers is Resource.Error<*>) {
            allNewspapers = Resource.Uninitialized()
            filteredNewspapers.clear()
        }
        // Nothing reloads when there is no primary service.
        loadIfNeeded()
    }

    //endregion

    //region Initial data set
    private fun initialLoad(): Completable {
        // blockingGet is acceptable here because this runs on the computation scheduler; postValue
        // is used because this is off the main thread. Without a primary service, thumbnailUrl
        // keeps the empty string set in init.
        return Completable.fromAction {
            ServiceLocator.getInstance().serviceManager.primaryService?.let { service ->
                val url = ClientConfigService.getThumbnailUrl(service).blockingGet()
                thumbnailUrl.postValue(url)
            }
        }.subscribeOn(Schedulers.computation())
    }
    //endregion

    // Price of the last pricing phase of the first subscription offer, else the one-time purchase price
    internal fun getIapPrice(productDetails: ProductDetails): String? {
        // Example: an offer with a trial phase and then a full-price phase gives the full-price
        // phase's formatted price.
        return productDetails.subscriptionOfferDetails?.first()
            ?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
            ?: productDetails.oneTimePurchaseOfferDetails?.formattedPrice
    }

    /**
     * Input for init: a null cids falls back to the issue's own cid, and the two flags control the
     * single-issue rows.
     */
    data class BundlePaymentOptions(
        val getIssueResponse: GetIssuesResponse?,
        val cids: List<String>?,
        val notAllowBuyingSingleIssue: Boolean,
        val showSingleIssueAsLatest: Boolean
    )
}
