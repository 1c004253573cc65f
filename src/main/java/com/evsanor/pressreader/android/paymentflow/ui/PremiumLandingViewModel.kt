/*
 * Runs the premium purchase landing screen: it loads payment data through the delegate into view
 * state and turns user actions into Effect.PaymentAction requests that the screen must carry out,
 * such as opening confirmation, authorization, a trial or an order. lastRequestedAction and the
 * last selected items record what the user asked for. After sign-in or a billing update,
 * initPaymentData(true) reloads the data and continueWithLastAction replays that choice. Google
 * Play purchases come back through the onPurchased callback set in init and go to order. Order may
 * recover a subscription on the server or emit StartOrder. Results for request codes 2000 and 2002
 * come back through onActivityResult. init must run first, because the lateinit fields and the
 * fallback issue response are filled there.
 */
package com.evsanor.pressreader.android.paymentflow.ui

import com.evsanor.pressreader.android.core.data
import android.app.Activity
import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.evsanor.pressreader.android.base.BaseViewModel
import com.evsanor.pressreader.android.core.ActionState
import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.Loading
import com.evsanor.pressreader.android.core.OrderHelper
import com.evsanor.pressreader.android.core.Period
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.UserSubscriptionStatus
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle
import com.evsanor.pressreader.android.core.catalog.bundles.NewspaperBundleInfo
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.domain.model.FeaturedProduct
import com.evsanor.pressreader.android.core.domain.model.SubscriptionFeaturedProduct
import com.evsanor.pressreader.android.core.events.BillingInfoUpdatedEvent
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.TrialEligibilityStatusChangedEvent
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.core.net.datasource.InAppDataSource
import com.evsanor.pressreader.android.core.net.repository.IssueRepository
import com.evsanor.pressreader.android.core.purchase.BundleProduct
import com.evsanor.pressreader.android.extenstions.getPeriodOrNull
import com.evsanor.pressreader.android.extenstions.toError
import com.evsanor.pressreader.android.iap.BillingServiceFacade
import com.evsanor.pressreader.android.iap.IapProduct
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.network.request.DqResponse
import com.evsanor.pressreader.android.network.request.Success
import com.evsanor.pressreader.android.paymentflow.PaymentActionRequest
import com.evsanor.pressreader.android.paymentflow.PaymentContentType
import com.evsanor.pressreader.android.paymentflow.PaymentData
import com.evsanor.pressreader.android.paymentflow.PaymentDataDelegate
import com.evsanor.pressreader.android.paymentflow.mapper.mapToPurchaseProduct
import com.evsanor.pressreader.android.paymentflow.ui.PremiumLandingContract.Action
import com.evsanor.pressreader.android.paymentflow.ui.PremiumLandingContract.Effect
import com.evsanor.pressreader.android.paymentflow.ui.PremiumLandingContract.State
import com.evsanor.pressreader.android.registration.Subscription
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.plusAssign

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import timber.log.Timber

/**
 * Persistent screen data lives in viewState (the paymentData resource, the content type and the
 * actionState). One-off navigation and loading changes go out through setEffect, and nothing here
 * performs them itself.
 */
class PremiumLandingViewModel @Inject constructor(
    private val issueRepository: IssueRepository,
    internal val billingService: BillingServiceFacade,
    private val appConfiguration: AppConfiguration,
    private val inAppDataSource: InAppDataSource,
    private val resourcesManager: ResourcesManager,
    internal val analyticsTracker: AnalyticsService,
    private val serviceManager: ServiceManager,
    private val newspaperDbAdapter: NewspaperDbAdapter,
    private val paymentDataDelegate: PaymentDataDelegate
) : BaseViewModel<Action, State, Effect>() {

    /**
     * Filled from the arguments in init and overwritten by setCurrentContentType. It is lateinit,
     * so initPaymentData and resolveCurrentContentType throw if they run before init.
     */
    private lateinit var expectedContentType: PaymentContentType
    /**
     * Copied from the flag passed to initPaymentData, but only when the data loads successfully.
     * While it is true, onPaymentDataLoaded replays the last requested action.
     */
    private var isContinuingWithLastAction = false
    /**
     * SKU sent to Google Play by startPurchaseFlow. isSameProduct lets only purchases of this SKU
     * reach order, and the cancellation check queries it.
     */
    private var lastProductSkuSelected: String? = null

    // 2 premium subscription, 3 single issue, 4 bundle product, 5 in-app product,
    // 6 and 7 bundle, 8 Google Play subscription
    private var lastRequestedAction = 0
    /**
     * Read by purchaseBundle, showPremiumConfirmation and onPaymentDataLoaded. A non-null value
     * makes onPaymentDataLoaded proceed even when there are no featured products.
     */
    private var lastSelectedBundle: Bundle? = null
    /**
     * Set by tryPurchaseProduct so that purchaseProduct can send the same product again when the
     * last action is replayed after sign-in.
     */
    private var lastSelectedBundleProduct: BundleProduct? = null
    /**
     * When set, this takes priority over the issue response for the NewspaperInfo and the issue
     * schedule on the confirmation screen.
     */
    private var lastSelectedNewspaperBundleInfo: NewspaperBundleInfo? = null
    /**
     * The plan of the first featured product, or null when that product is not a
     * SubscriptionFeaturedProduct. It is passed to OpenPaymentConfirmation by
     * buyPremiumSubscription.
     */
    private var lastSelectedSubscriptionPlan: Subscription? = null

    /**
     * Taken from the "product_id" argument in init and handed to every requestAllData call.
     */
    private var selectedProductId: String? = null

    /**
     * Holds every Rx subscription started here, and all of them are disposed in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * When false, an unlimited user who comes back from sign-in gets RESULT_OK instead of an
     * order. It is changed only through updateProcessOrderAfterSignIn.
     */
    private var processOrderAfterSignIn = true

    /**
     * Recomputed from the current state on each read. It stays null until payment data has loaded,
     * and also when there are no featured products.
     */
    private val premiumSubscription
        get() = getPremiumSubscription(viewState.value.paymentData.data())

    /**
     * Issue response parsed from the arguments in parseArgs. getIssuesResponse falls back to it
     * while no payment data is loaded, so it must be set before any of those reads.
     */
    internal lateinit var _getIssueResponse: GetIssuesResponse

    var isInitialized = false

    /**
     * Pattern is a two-digit day, a short English month name and a four-digit year. The US locale
     * keeps the month names the same whatever the device language.
     */
    private val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)

    /**
     * Read from the arguments, and replaced in showPremiumConfirmation when a bundle info with a
     * schedule is selected. It is sent as an ordinal, or -1 when it is null.
     */
    var issueSchedule: Period? = null

    /**
     * Result of checkForSubscriptionCancellation, sent to the confirmation screen as
     * SHOW_CANCELATION_WARNING.
     */
    private var shouldCancelPurchase = false

    private var needShowPremiumConfirmation = true

    override fun createInitialState(): State {
        return State()
    }

    /**
     * Returns the first featured product. A null PaymentData, a null list and an empty list all
     * give null.
     */
    fun getPremiumSubscription(paymentData: PaymentData?): FeaturedProduct? {
        return paymentData?.featuredProducts?.takeIf { it.isNotEmpty() }?.get(0)
    }

    /**
     * Only these five actions are acted on. Any other Action is ignored without effect.
     */
    override fun handleAction(event: Action) {
        when (event) {
            Action.OnTrialStarted -> onTrialStarted()
            Action.OnByPremiumPressed -> onBuyPremiumSubscriptionPressed()
            Action.OnSingleIssuePressed -> onSingleIssuePressed()
            Action.OnSignInPressed -> onSignInPressed()
            Action.TryForFreePressed -> onTryForFreePressed()
            else -> {}
        }
    }

    /**
     * An issue is ordered only when the response has both an issue cid and a date; otherwise the
     * screen finishes with RESULT_OK. The trial analytics event fires in both cases.
     */
    private fun onTrialStarted() {
        if (hasIssueInfo())
            order(null, null)
        else
            setEffect(Effect.PaymentAction(PaymentActionRequest.Finish(Activity.RESULT_OK)))

        analyticsTracker.PR_TrialSubscriptionStarted()
    }

    /**
     * Records action 2 so that a later reload with continuation can replay it. This path goes
     * straight to the payment confirmation without the registration check that onTryForFreePressed
     * makes.
     */
    private fun onBuyPremiumSubscriptionPressed() {
        lastSelectedSubscriptionPlan = (premiumSubscription as? SubscriptionFeaturedProduct)?.subscription
        lastRequestedAction = 2
        buyPremiumSubscription()
        analyticsTracker.add_to_cart(premiumSubscription.mapToPurchaseProduct(), newspaper)
    }

    /**
     * If the user is not registered, checkTrialUser opens authorization and returns false. Action
     * 2 stays recorded, so after sign-in and a reload continueWithLastAction calls
     * selectPremiumSubscription.
     */
    private fun onTryForFreePressed() {
        lastSelectedSubscriptionPlan = (premiumSubscription as? SubscriptionFeaturedProduct)?.subscription
        lastRequestedAction = 2
        if (checkTrialUser()) {
            selectPremiumSubscription()
        }
        analyticsTracker.add_to_cart(premiumSubscription.mapToPurchaseProduct(), newspaper)
    }

    /**
     * Request code 2002 comes back to onActivityResult, which resumes with the authorized service.
     */
    private fun onSignInPressed() {
        val bundle = android.os.Bundle().apply {
            putBoolean("return_to_payment", true)
        }
        setEffect(
            Effect.PaymentAction(
                PaymentActionRequest.OpenScreen(
                    PaymentActionRequest.Screen.AuthorizeAccount,
                    bundle,
                    2002
                )
            )
        )
    }

    /**
     * The recorded action 3 makes continueWithLastAction call selectSingleIssue after sign-in.
     * add_to_cart is sent whether or not the user was registered.
     */
    private fun onSingleIssuePressed() {
        lastRequestedAction = 3
        if (checkTrialUser()) {
            selectSingleIssue()
        }
        analyticsTracker.add_to_cart(
            viewState.value.paymentData.data()?.getIssuesResponse.mapToPurchaseProduct(),
            newspaper
        )
    }

    /**
     * Returns true at once for a registered user. Otherwise it opens authorization with the
     * current issue response attached, and returns false so the caller stops. The caller resumes
     * later through onActivityResult with request code 2002.
     */
    private fun checkTrialUser(): Boolean {
        if (isRegisteredService()) {
            return true
        }
        val bundle = android.os.Bundle().apply {
            putBoolean("return_to_payment", true)
            putParcelable("get_issues_result", getIssuesResponse)
        }
        setEffect(
            Effect.PaymentAction(
                PaymentActionRequest.OpenScreen(
                    PaymentActionRequest.Screen.AuthorizeAccount,
                    bundle,
                    2002
                )
            )
        )
        return false
    }

    /**
     * Offers the trial when the first featured product reports one as available; otherwise it goes
     * to the paid confirmation for the same plan.
     */
    private fun selectPremiumSubscription() {
        if (isTrialAvailable()) {
            startTrial()
        } else {
            buyPremiumSubscription()
        }
    }

    private fun startTrial() {
        setEffect(Effect.PaymentAction(PaymentActionRequest.StartTrial))
    }

    /**
     * A result for request code 2000 with RESULT_OK makes onActivityResult show the premium
     * confirmation. Passing getIssuesResponse = null keeps this a subscription purchase rather
     * than a single-issue one.
     */
    private fun buyPremiumSubscription() {
        setEffect(
            Effect.PaymentAction(
                PaymentActionRequest.OpenPaymentConfirmation(
                    bundleProduct = null,
                    subscription = lastSelectedSubscriptionPlan,
                    bundle = null,
                    newspaperBundle = null,
                    service = getIssuesResponse.service,
                    fromTrialBanner = false,
                    requestCode = 2000,
                    getIssuesResponse = null
                )
            )
        )
    }

    /**
     * Only getIssuesResponse is set, among the product fields, and that marks this as a
     * single-issue purchase.
     */
    private fun selectSingleIssue() {
        setEffect(
            Effect.PaymentAction(
                PaymentActionRequest.OpenPaymentConfirmation(
                    bundleProduct = null,
                    subscription = null,
                    bundle = null,
                    newspaperBundle = null,
                    service = getIssuesResponse.service,
                    fromTrialBanner = false,
                    requestCode = 2000,
                    getIssuesResponse = getIssuesResponse
                )
            )
        )
    }

    /**
     * Sends the last selected bundle and bundle info. Action codes 6 and 7 replay this path.
     */
    private fun purchaseBundle() {
        setEffect(
            Effect.PaymentAction(
                PaymentActionRequest.OpenPaymentConfirmation(
                    bundleProduct = null,
                    subscription = null,
                    bundle = lastSelectedBundle,
                    newspaperBundle = lastSelectedNewspaperBundleInfo,
                    service = getIssuesResponse.service,
                    fromTrialBanner = false,
                    requestCode = 2000,
                    getIssuesResponse = getIssuesResponse
                )
            )
        )
    }

    /**
     * Stores the product and action 4 before the registration check, so purchaseProduct can replay
     * it after sign-in.
     */
    private fun tryPurchaseProduct(product: BundleProduct) {
        lastSelectedBundleProduct = product
        lastRequestedAction = 4

        if (checkTrialUser()) {
            purchaseProduct()
        }
    }

    private fun purchaseProduct() {
        setEffect(
            Effect.PaymentAction(
                PaymentActionRequest.OpenPaymentConfirmation(
                    bundleProduct = lastSelectedBundleProduct,
                    subscription = null,
                    bundle = null,
                    newspaperBundle = null,
                    service = getIssuesResponse.service,
                    fromTrialBanner = false,
                    requestCode = 2000,
                    getIssuesResponse = getIssuesResponse
                )
            )
        )
    }

    /**
     * Called after the cancellation check has finished, whether it succeeded or failed, so
     * shouldCancelPurchase is already set.
     */
    internal fun onOrderSuccess() {
        showPremiumConfirmationAndFinish()
    }

    /**
     * The bundles are copied to locals so that the smart casts inside apply stay valid. The
     * confirmation type comes from the last action. For example, action 3 (single issue) gives 2,
     * action 8 (Google Play subscription) gives 1, and action 2 (premium) falls to 0. Action 7
     * gives 2 only for a single-copy bundle.
     */
    private fun showPremiumConfirmation() {
        val bundleSelected = lastSelectedBundle
        val bundleInfoSelected = lastSelectedNewspaperBundleInfo

        val bundle = android.os.Bundle()
            .apply {
                putBoolean("SHOW_CANCELATION_WARNING", shouldCancelPurchase)

                val fragmentType = when (lastRequestedAction) {
                    3, 5 -> 2
                    7 ->
                        if (bundleSelected != null && bundleSelected.isSingleCopy) 2
                        else 1
                    4, 8 -> 1
                    else -> 0
                }
                putInt("PremiumConfirmationFragmentType", fragmentType)

                putBoolean("INCLUDE_SUPPLEMENTS", getIssuesResponse.isIncludeSupplements)
                putBoolean("SKIP_DOWNLOAD", getIssuesResponse.isSkipDownload)

                // Order of choice: selected bundle info first, which also replaces issueSchedule;
                // then the issue cid and date from the response; otherwise null.
                val newspaperInfo = when {
                    bundleInfoSelected != null -> {
                        NewspaperInfo().apply {
                            cid = bundleInfoSelected.cid
                            date = bundleInfoSelected.issueDate
                            serviceName = serviceManager.primaryService?.name
                        }.also {
                            issueSchedule = bundleInfoSelected.issueSchedule
                        }
                    }
                    getIssuesResponse.issueCid != null && getIssuesResponse.issueDate != null -> {
                        NewspaperInfo().apply {
                            cid = getIssuesResponse.issueCid
                            date = getIssuesResponse.issueDate
                            serviceName = getIssuesResponse.service?.name
                        }
                    }
                    else -> {
                        null
                    }
                }
                putParcelable("NEWSPAPER_INFO", newspaperInfo)

                putInt("ISSUE_SCHEDULE_KEY", issueSchedule?.ordinal ?: -1)
            }

        // Request code -1 matches neither branch of onActivityResult, so no result is processed
        // for this screen.
        setEffect(
            Effect.PaymentAction(
                PaymentActionRequest.OpenScreen(
                    PaymentActionRequest.Screen.Confirmation,
                    bundle,
                    -1
                )
            )
        )
    }

    private fun showPremiumConfirmationAndFinish() {
        showPremiumConfirmation()
    }

    /**
     * If the response says to open on ready, it opens the issue. Otherwise it starts a download
     * unless the response says to skip it. In every case it then posts order-complete and
     * finishes.
     */
    private fun openAndFinish() {
        if (_getIssueResponse.isOpenOnReady) {
            setEffect(Effect.PaymentAction(PaymentActionRequest.OpenAvailableNewspaper(_getIssueResponse)))
        } else if (!_getIssueResponse.isSkipDownload) {
            setEffect(Effect.PaymentAction(PaymentActionRequest.DownloadAvailableNewspaper(_getIssueResponse)))
        }
        postOrderCompleteAndFinish()
    }

    /**
     * The event is posted before the finish effect, so listeners see the completed order while
     * this model is still alive.
     */
    private fun postOrderCompleteAndFinish() {
        postOrderCompleteEvent()
        setEffect(Effect.PaymentAction(PaymentActionRequest.Finish(Activity.RESULT_OK)))
    }

    /**
     * Broadcasts on RxBus the service and issue cid of the current response, with a true flag.
     */
    private fun postOrderCompleteEvent() {
        RxBus.getDefault().postEvent(
            OrderHelper.OrderCompleteEvent(
                getIssuesResponse.service,
                getIssuesResponse.issueCid,
                true
            )
        )
    }

    /**
     * Errors from starting the purchase are only logged, so add_to_cart is still recorded.
     */
    fun onProductPressed(product: BundleProduct) {
        try {
            tryPurchaseProduct(product)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
        analyticsTracker.add_to_cart(product.mapToPurchaseProduct(), newspaper)
    }

    /**
     * Runs on Dispatchers.IO when launched from processWithAuthorizedService. For a PressDisplay
     * service, or when bundles are supported, the steps are: an unlimited user orders the issue or
     * finishes; otherwise, if there is an issue cid, the issue is re-requested; with no cid,
     * payment data is reloaded with continuation. Any other service goes to registration.
     */
    internal fun handleAuthorizationResult(userSubscriptionStatus: UserSubscriptionStatus?, preferredService: Service) {
        Timber.tag("Payment").d("handleAuthorizationResult preferredService=$preferredService, userSubscriptionStatus=$userSubscriptionStatus")
        // A null status counts as not unlimited.
        val unlimitedUser = userSubscriptionStatus?.isUnlimited ?: false
        if (preferredService.isPressDisplay || appConfiguration.oemParams.bundlesSupported) {
            if (unlimitedUser) {
                setEffect(Effect.Loading(false))

                // Ordering also needs both the cid and the date. Without them, or when
                // processOrderAfterSignIn is false, the screen finishes with RESULT_OK.
                if (hasIssueInfo() && processOrderAfterSignIn) {
                    order(null, true)
                } else {
                    setEffect(Effect.PaymentAction(PaymentActionRequest.Finish(Activity.RESULT_OK)))
                }
            } else if (getIssuesResponse.issueCid != null) {
                // The refreshed response info and product lists are written into whatever object
                // getIssuesResponse returns at that moment, so later reads see them.
                compositeDisposable.add(
                    issueRepository.requestIssue(
                        getIssuesResponse.issueCid,
                        getIssuesResponse.issueDate,
                        getIssuesResponse.isIncludeSupplements,
                        getIssuesResponse.service,
                        null,
                        true
                    )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { result, _ ->
                            setEffect(Effect.Loading(false))

                            result?.let {
                                getIssuesResponse.updateResponseInfo(result.responseInfo)
                                getIssuesResponse.bundleProducts = result.bundleProducts
                                getIssuesResponse.iapProducts = result.iapProducts

                                // Putting the literal first makes a missing "result" key compare
                                // false instead of failing. Any other value, or a null result,
                                // falls through to reloading with continuation.
                                if ("0" == getIssuesResponse.responseInfo["result"]) {
                                    order(null, true)
                                    return@subscribe
                                }
                            }

                            // Passing true means the action the user picked before signing in is
                            // replayed once the data arrives.
                            initPaymentData(true)
                        }
                )
            } else {
                initPaymentData(true)
            }
        } else {
            setEffect(Effect.Loading(false))
            openRegistration(preferredService)
        }
    }

    /**
     * Both the cid and the date are required. A response with only a cid counts as having no
     * issue.
     */
    private fun hasIssueInfo(): Boolean {
        return getIssuesResponse.issueCid != null && getIssuesResponse.issueDate != null
    }

    /**
     * The issue response and the preferred service name travel with the registration screen.
     * Request code 2002 brings the result back to onActivityResult.
     */
    private fun openRegistration(preferredService: Service) {
        val bundle = android.os.Bundle().apply {
            putParcelable("get_issues_result", getIssuesResponse)
            putBoolean("return_to_payment", true)
            putBoolean("authorized_on_other_host", true)
            putString("preferred_service", preferredService.name)
        }
        setEffect(
            Effect.PaymentAction(
                PaymentActionRequest.OpenScreen(
                    PaymentActionRequest.Screen.RegisterAccount,
                    bundle,
                    2002
                )
            )
        )
    }

    /**
     * Connects to billing only when Google Play is enabled. endConnection in onCleared runs either
     * way.
     */
    private fun initInAppBilling() {
        if (appConfiguration.features.isGooglePlayEnabled) {
            billingService.startConnection()
        }
    }

    /**
     * Turns loading on, fetches on the IO scheduler and delivers on the main thread. The flag is
     * copied into isContinuingWithLastAction only on success. On error, the retry callback calls
     * this again when continuation was requested; otherwise it finishes with RESULT_CANCELED.
     */
    internal fun initPaymentData(canContinueWithLastAction: Boolean) {
        setEffect(Effect.Loading(true))

        compositeDisposable += paymentDataDelegate
            .requestAllData(getIssuesResponse, selectedProductId, expectedContentType)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { paymentData ->
                    isContinuingWithLastAction = canContinueWithLastAction
                    setEffect(Effect.Loading(false))
                    // The state must hold the new data before onPaymentDataLoaded runs, because
                    // resolveCurrentContentType, premiumSubscription and getIssuesResponse all
                    // read viewState.
                    setState(viewState.value.copy(paymentData = Resource.Loaded(paymentData)))
                    onPaymentDataLoaded(paymentData)
                },
                { error ->
                    Timber.tag(TAG).e(error)

                    val actionRequest = PaymentActionRequest.ShowNetworkError(
                        callback = {
                            if (canContinueWithLastAction) {
                                initPaymentData(canContinueWithLastAction)
                            } else {
                                setEffect(Effect.PaymentAction(PaymentActionRequest.Finish(Activity.RESULT_CANCELED)))
                            }
                        }
                    )
                    setEffect(Effect.Loading(false))
                    setState(viewState.value.copy(paymentData = error.toError(resourcesManager)))
                    setEffect(Effect.PaymentAction(actionRequest))
                }
            )
    }

    /**
     * Only actions 2, 3, 4, 6 and 7 are replayed. Action 0 and the Google Play actions 5 and 8 do
     * nothing here.
     */
    private fun continueWithLastAction() {
        when (lastRequestedAction) {
            2 -> selectPremiumSubscription()
            3 -> selectSingleIssue()
            4 -> purchaseProduct()
            6, 7 -> purchaseBundle()
        }
    }

    /**
     * getString throws JSONException when originalJson has no "productId". A null
     * lastProductSkuSelected never matches a SKU that is present.
     */
    private fun isSameProduct(item: Purchase): Boolean {
        val json = JSONObject(item.originalJson)
        val itemSku = json.getString("productId")
        return lastProductSkuSelected == itemSku
    }

    /**
     * Recovers Google purchases, then sends them to the server for the current service. A receipt
     * flagged is-new-order "1" leads to opening or downloading the issue. If no such receipt is
     * found, the result is NothingToRestore. A server error becomes an Error ActionState that
     * carries its exception.
     */
    fun recoverIapPurchases() {
        newspaper?.run {
            analyticsTracker.PR_Payment_Restore(cid, slug)
        }
        setEffect(Effect.Loading())

        compositeDisposable += billingService.recoverPurchases()
            .flatMap { inAppDataSource.processRecoveredGooglePurchases(getIssuesResponse.service, it) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ restoreResponse ->
                val restoreResult: ActionState = if (restoreResponse.response is com.evsanor.pressreader.android.network.request.Error) {
                    com.evsanor.pressreader.android.core.Error(
                        (restoreResponse.response as? com.evsanor.pressreader.android.network.request.Error)?.exception
                    )
                } else {
                    val xml = (restoreResponse.response as? Success)?.xml
                    val receipt = xml?.getChild("receipts")?.children?.find { it.attributes["is-new-order"] == "1" }

                    val requestedAction: PaymentActionRequest = when {
                        receipt == null -> PaymentActionRequest.NothingToRestore
                        _getIssueResponse.isOpenOnReady -> PaymentActionRequest.OpenAvailableNewspaper(_getIssueResponse)
                        else -> PaymentActionRequest.DownloadAvailableNewspaper(_getIssueResponse)
                    }

                    com.evsanor.pressreader.android.core.Success(requestedAction)
                }

                setEffect(Effect.Loading(false))
                setState(viewState.value.copy(actionState = restoreResult))
            },
                { error ->
                    setEffect(Effect.Loading(false))
                    setState(viewState.value.copy(actionState = com.evsanor.pressreader.android.core.Error(error)))
                }
            )
    }

    /**
     * Prefers the response inside the loaded payment data. Before a load, or after a failed one,
     * it returns _getIssueResponse, so it throws if read before init.
     */
    internal val getIssuesResponse: GetIssuesResponse
        get() = viewState.value.paymentData.data()?.getIssuesResponse ?: _getIssueResponse

    /**
     * Does a database lookup on every read. It is null until payment data with an issue cid has
     * loaded.
     */
    private val newspaper: Newspaper?
        get() {
            val issueCid = viewState.value.paymentData.data()?.getIssuesResponse?.issueCid
            return if (issueCid != null) newspaperDbAdapter.getNewspaper(issueCid) else null
        }

    /**
     * Finds the receipt whose product-id equals the purchase's first product. Only is-processed
     * "True" counts as success. In that case it posts a trial-eligibility change, acknowledges the
     * purchase and logs the purchase when the acknowledgement callback runs. Any other case gives
     * an Error with an empty Throwable.
     */
    private fun getRestoreActionState(
        restoreResponse: DqResponse,
        item: Purchase
    ): ActionState {
        return if (restoreResponse.response is com.evsanor.pressreader.android.network.request.Error) {
            com.evsanor.pressreader.android.core.Error(
                (restoreResponse.response as? com.evsanor.pressreader.android.network.request.Error)?.exception
            )
        } else {
            val xml = (restoreResponse.response as? Success)?.xml
            val restoredSubscription = xml?.getChild("receipts")
                ?.children
                ?.find { it.getAttribute("product-id") == item.products.first() }

            if (restoredSubscription?.getAttribute("is-processed") == "True") {
                RxBus.getDefault().postEvent(TrialEligibilityStatusChangedEvent())
                com.evsanor.pressreader.android.core.Success((restoreResponse.response as? Success)?.xml)
                    .also {
                        billingService.acknowledgePurchase(item) {
                            analyticsTracker.PR_PremiumSubscriptionPurchased()
                        }
                    }
            } else {
                com.evsanor.pressreader.android.core.Error(Throwable())
            }
        }
    }

    /**
     * Accepts every added service when the response has no service; otherwise it accepts only a
     * service with the same name. The matching service then replaces the one in the response.
     */
    private fun observeServiceAdded() {
        compositeDisposable.add(
            RxBus.getDefault()
                .observerFor(ServiceAdded::class.java)
                .filter { serviceAdded ->
                    getIssuesResponse.service == null || serviceAdded.service.name == getIssuesResponse.service.name
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { serviceAdded -> updateService(serviceAdded.service) }
        )
    }

    private fun updateService(service: Service) {
        getIssuesResponse.updateService(service)
    }

    /**
     * Handles a billing update the same way as sign-in. With an issue cid, it re-requests the
     * issue and either orders at once or reloads with continuation. Without a cid, it reloads and
     * does not replay.
     */
    private fun observeBillingInfoUpdatedEvent() {
        compositeDisposable += RxBus.getDefault()
            .observerFor(BillingInfoUpdatedEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                setEffect(Effect.Loading(true))

                if (getIssuesResponse.issueCid != null) {
                    compositeDisposable += issueRepository.requestIssue(
                        getIssuesResponse.issueCid,
                        getIssuesResponse.issueDate,
                        getIssuesResponse.isIncludeSupplements,
                        getIssuesResponse.service,
                        null,
                        true
                    )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { result, _ ->
                            setEffect(Effect.Loading(false))

                            result?.let {
                                getIssuesResponse.updateResponseInfo(result.responseInfo)
                                getIssuesResponse.bundleProducts = result.bundleProducts
                                getIssuesResponse.iapProducts = result.iapProducts

                                if ("0" == getIssuesResponse.responseInfo["result"]) {
                                    order(null, true)
                                    return@subscribe
                                }
                            }

                            initPaymentData(true)
                        }
                } else {
                    initPaymentData(false)
                }
            }
    }

    /**
     * Precedence groups the test as (data present and (offers or bundle selection)) or direct
     * payments off. So with direct payments disabled it proceeds even when paymentData is null.
     * For example, data with no featured products and no bundle, with direct payments on, finishes
     * with RESULT_CANCELED.
     */
    private fun onPaymentDataLoaded(paymentData: PaymentData?) {
        val hasBundleRelatedData = lastSelectedBundle != null || lastSelectedNewspaperBundleInfo != null
        val hasOfferData = paymentData != null && paymentData.featuredProducts.isNotEmpty()

        if (paymentData != null && (hasOfferData || hasBundleRelatedData) || !isEnableDirectPayments()) {
            setCurrentContentType(resolveCurrentContentType())

            if (viewState.value.paymentContentType == PaymentContentType.SingleIssue && getIssuesResponse.issueCid != null) {
                loadThumbnailIfNeeded()
            }

            if (isContinuingWithLastAction) {
                continueWithLastAction()
            }
        } else {
            Timber.tag("PaymentViewModel").e("Cannot get subscription plan")
            setEffect(Effect.PaymentAction(PaymentActionRequest.Finish(Activity.RESULT_CANCELED)))
        }
    }

    private fun setCurrentContentType(contentType: PaymentContentType) {
        expectedContentType = contentType
        setState(viewState.value.copy(paymentContentType = contentType))
    }

    /**
     * Returns the expected type unless there are no featured products. For example, an expected
     * Landing with an empty product list resolves to SingleIssue.
     */
    private fun resolveCurrentContentType(): PaymentContentType {
        val selectedProduct = expectedContentType
        val hasProducts = viewState.value.paymentData.data()?.featuredProducts?.isNotEmpty() == true

        return when {
            !hasProducts -> PaymentContentType.SingleIssue
            else -> selectedProduct
        }
    }

    /**
     * Requests the thumbnail only while the state has none, so repeated loads do not ask again.
     */
    private fun loadThumbnailIfNeeded() {
        val thumbnail = viewState.value.singleIssueThumbnail
        if (thumbnail == null) {
            loadThumbnail()
        }
    }

    /**
     * Stops without an effect when no NewspaperInfo can be built from the cid and date. The
     * request carries this view model to the screen.
     */
    private fun loadThumbnail() {
        val newspaperInfo = NewspaperInfo.fromCidAndDate(
            getIssuesResponse.issueCid,
            getIssuesResponse.issueDate
        )
        newspaperInfo ?: return
        val actionRequest = PaymentActionRequest.GetThumbnailMetrics(ThumbnailRequest(newspaperInfo, this))
        setEffect(Effect.PaymentAction(actionRequest))
    }

    /**
     * Both outcomes lead to onOrderSuccess, so the confirmation is shown either way. An error only
     * resets the warning flag to false.
     */
    internal fun checkForSubscriptionCancellation() {
        val disposable =
            SubscriptionService.shouldCancelPurchaseBySku(getIssuesResponse.service, lastProductSkuSelected)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        shouldCancelPurchase = it
                        onOrderSuccess()
                    },
                    {
                        shouldCancelPurchase = false
                        onOrderSuccess()
                        Timber.e(it)
                    }
                )
        compositeDisposable += disposable
    }

    /**
     * Action code: a featured product gives 2, a Google subscription gives 8, and anything else
     * gives 5. The purchase result arrives later through the onPurchased callback set in init.
     */
    fun startPurchaseFlow(activity: Activity, product: IapProduct, isFeatured: Boolean) {
        lastProductSkuSelected = product.sku
        lastRequestedAction =
            if (isFeatured) 2 else if (product.isGoogleSubscription) 8 else 5
        try {
            billingService.tryPurchaseProduct(activity, product)
        } catch (e: Exception) {
            Timber.e(e)
        }
        analyticsTracker.add_to_cart(product.mapToPurchaseProduct(), newspaper)
    }

    /**
     * "subs" is the Play Billing product type for subscriptions. The other mapping and the error
     * handling match the IapProduct overload.
     */
    fun startPurchaseFlow(activity: Activity, product: ProductDetails, isFeatured: Boolean) {
        lastProductSkuSelected = product.productId
        lastRequestedAction =
            if (isFeatured) 2 else if (product.productType == "subs") 8 else 5
        try {
            billingService.tryPurchaseProduct(activity, product)
        } catch (e: Exception) {
            Timber.e(e)
        }
        analyticsTracker.add_to_cart(product.mapToPurchaseProduct(), newspaper)
    }

    /**
     * A Google subscription bought with no issue cid is recovered on the server, then goes to the
     * cancellation check and then to confirmation. Every other case, including a null purchase,
     * emits StartOrder. The completion of StartOrder re-enters this method with the same
     * arguments.
     */
    private fun order(googlePurchase: Purchase?, isGoogleSubscription: Boolean?) {
        Timber.tag("Payment").d("order item=$googlePurchase")
        if (googlePurchase != null && isGoogleSubscription == true && getIssuesResponse.issueCid == null) {
            setState(viewState.value.copy(actionState = Loading))
            val disposable = inAppDataSource.recoverGooglePurchase(getIssuesResponse.service, googlePurchase)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { restoreResponse ->
                        val restoreResult = getRestoreActionState(restoreResponse, googlePurchase)

                        if (restoreResult is com.evsanor.pressreader.android.core.Success<*>) {
                            checkForSubscriptionCancellation()
                        } else {
                            setState(viewState.value.copy(actionState = restoreResult))
                        }
                    },
                    { error ->
                        setEffect(Effect.Loading(false))
                        setState(viewState.value.copy(actionState = com.evsanor.pressreader.android.core.Error(error)))
                    }
                )

            compositeDisposable.add(disposable)
        } else {
            setEffect(
                Effect.PaymentAction(
                    PaymentActionRequest.StartOrder(
                        getIssuesResponse = getIssuesResponse,
                        item = googlePurchase,
                        completion = { order(googlePurchase, isGoogleSubscription) }
                    )
                )
            )
        }
    }

    /**
     * A missing confirmation flag defaults to true. A missing issue response becomes an empty
     * GetIssuesResponse.
     */
    private fun parseArgs(args: android.os.Bundle) {
        needShowPremiumConfirmation = args.getBoolean("PaymentViewModelPremiumConfirmationKey", true)
        _getIssueResponse = parseGetIssuesResponse(args)
        issueSchedule = args.getPeriodOrNull("PaymentViewModelIssueScheduleKey")
    }

    /**
     * Returns an empty response rather than null, so _getIssueResponse is always initialized after
     * parseArgs.
     */
    private fun parseGetIssuesResponse(bundle: android.os.Bundle): GetIssuesResponse {
        return bundle.getParcelable<GetIssuesResponse>("get_issues_result") ?: GetIssuesResponse()
    }

    fun getBaseThumbnailUrl(): String {
        return paymentDataDelegate.thumbnailUrl
    }

    /**
     * True when no service is found for the name, and otherwise the service's device-account flag.
     */
    fun canSignIn() = serviceManager.getByNameOrDefault(getIssuesResponse.service.name)?.isDeviceAccount ?: true

    fun isEnableDirectPayments(): Boolean {
        return appConfiguration.features.enableDirectPayment
    }

    /**
     * Prefers the service manager's current copy of the service over the one stored in the
     * response, falling back to the stored one when the name is unknown.
     */
    fun isRegisteredService(): Boolean {
        return (serviceManager.getByName(getIssuesResponse.service.name)
            ?: getIssuesResponse.service).isRegisteredUser
    }

    /**
     * The purchase callback is registered first so that purchase results reach order. An
     * out-of-range content-type index throws from values(). parseArgs must come before
     * initPaymentData, because the request reads getIssuesResponse, which falls back to
     * _getIssueResponse.
     */
    fun init(arguments: android.os.Bundle) {
        billingService.setOnPurchased { purchase, isSubscription -> if (isSameProduct(purchase)) order(purchase, isSubscription) }
        selectedProductId = arguments.getString("product_id")

        expectedContentType = PaymentContentType.values()[arguments.getInt("PaymentViewModelContentTypeKey", 0)]
        val state = State(paymentContentType = expectedContentType)

        setEffect(Effect.Loading(true))

        parseArgs(arguments)
        initPaymentData(false)
        initInAppBilling()
        observeBillingInfoUpdatedEvent()
        observeServiceAdded()

        // The state is replaced after the requests have started, with a fresh State that holds
        // only the content type.
        setState(state)
        isInitialized = true
    }

    fun getDateString(date: Date): String {
        return dateFormat.format(date)
    }

    /**
     * Produces the title, a comma and a space, then the date in the dd MMM yyyy form.
     */
    fun getTitleDateString(title: String, date: Date): String {
        return "$title, ${getDateString(date)}"
    }

    fun getIssueTitleDateString(): String {
        return getTitleDateString(getIssuesResponse.issueTitle, getIssuesResponse.issueDate)
    }

    /**
     * Sends analytics for the content being shown. Landing reports the given product, or else the
     * premium subscription. For SingleIssue, a non-empty in-app product list is reported as an
     * item list and an empty or missing one as the single issue.
     */
    fun onShowContent(contentType: PaymentContentType, selectedProduct: ProductDetails? = null) {
        when (contentType) {
            PaymentContentType.Landing -> {
                if (selectedProduct != null) {
                    analyticsTracker.view_item(selectedProduct.mapToPurchaseProduct(), null)
                } else {
                    analyticsTracker.view_item(premiumSubscription.mapToPurchaseProduct(), newspaper)
                }
            }
            PaymentContentType.PaymentOptions -> {
                analyticsTracker.view_item_list(newspaper)
            }
            PaymentContentType.SingleIssue -> {
                val iapSize = viewState.value.paymentData.data()?.getIssuesResponse?.iapProducts?.size
                if (iapSize != null && iapSize != 0) {
                    analyticsTracker.view_item_list(newspaper)
                } else {
                    analyticsTracker.view_item(
                        viewState.value.paymentData.data()?.getIssuesResponse.mapToPurchaseProduct(),
                        newspaper
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Code 2000 with RESULT_OK shows the confirmation. Code 2002 with RESULT_OK resumes with a
     * service. Other results are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.tag("Payment").d("onActivityResult requestCode=$requestCode, resultCode=$resultCode, data=${data?.extras}")
        when {
            requestCode == 2000 && resultCode == Activity.RESULT_OK -> {
                showPremiumConfirmationAndFinish()
            }
            requestCode == 2002 && resultCode == Activity.RESULT_OK -> {
                if (getIssuesResponse.service != null) {
                    processWithAuthorizedService(getIssuesResponse.service)
                } else {
                    // A single service is used directly. With none or several, the user is asked
                    // to pick one.
                    val services = serviceManager.services
                    if (services.size == 1) {
                        processWithAuthorizedService(services[0])
                    } else {
                        setEffect(
                            Effect.PaymentAction(
                                PaymentActionRequest.SelectService(services) { service ->
                                    processWithAuthorizedService(service)
                                }
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Loading is turned on here and turned off by the branches of handleAuthorizationResult.
     */
    private fun processWithAuthorizedService(service: Service) {
        setEffect(Effect.Loading(true))
        viewModelScope.launch(Dispatchers.IO) {
            handleAuthorizationResult(service.userSubscriptionStatus, service)
        }
    }

    /**
     * Disposing first stops pending Rx callbacks before billing and the delegate are released.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        billingService.endConnection()
        paymentDataDelegate.clear()
    }

    /**
     * False until payment data has loaded, and false when there are no featured products.
     */
    fun isTrialAvailable(): Boolean {
        return premiumSubscription != null && premiumSubscription!!.isTrialAvailable()
    }

    fun updateProcessOrderAfterSignIn(processOrderAfterSignIn: Boolean) {
        this.processOrderAfterSignIn = processOrderAfterSignIn
    }

    companion object {
        private const val TAG = "PremiumLandingViewModel"
    }
}
