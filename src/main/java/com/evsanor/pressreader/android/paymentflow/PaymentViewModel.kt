/*
 * Runs the payment screen: it reads the screen arguments, loads the payment options, chooses which
 * content to show, and turns user taps into one-shot PaymentActionRequest events that the UI acts
 * on. init must run first, because the parsed issue response and the expected content type are
 * lateinit and every later path reads them. The loaded data flows from paymentDataDelegate into
 * paymentData, and onPaymentDataLoaded picks the content type and may replay the last action.
 * Results from the account and confirmation screens come back through onActivityResult, while Play
 * Billing purchases come back through the callback set in init. Both end in order(), which either
 * checks the purchase on the server or posts StartOrder. Shared state such as lastRequestedAction,
 * the last selected items and currentProductSku links a user's tap to the callbacks that fire
 * later.
 */
package com.evsanor.pressreader.android.paymentflow

import com.evsanor.pressreader.android.core.data
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.evsanor.pressreader.android.core.ActionState
import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.LiveEvent
import com.evsanor.pressreader.android.core.Loading
import com.evsanor.pressreader.android.core.OrderHelper
import com.evsanor.pressreader.android.core.Period
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.UserSubscriptionStatus
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle
import com.evsanor.pressreader.android.core.catalog.bundles.NewspaperBundleInfo
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.domain.model.FeaturedProduct
import com.evsanor.pressreader.android.core.domain.model.SubscriptionFeaturedProduct
import com.evsanor.pressreader.android.core.events.BillingInfoUpdatedEvent
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.TrialEligibilityStatusChangedEvent
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.core.net.datasource.InAppDataSource
import com.evsanor.pressreader.android.core.net.repository.IssueRepository
import com.evsanor.pressreader.android.core.purchase.BundleProduct
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.extenstions.getPeriodOrNull
import com.evsanor.pressreader.android.extenstions.toError
import com.evsanor.pressreader.android.iap.BillingServiceFacade
import com.evsanor.pressreader.android.iap.IapProduct
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.network.request.Error
import com.evsanor.pressreader.android.network.request.Success
import com.evsanor.pressreader.android.paymentflow.mapper.mapToPurchaseProduct
import com.evsanor.pressreader.android.registration.Subscription
import com.evsanor.pressreader.android.rx.RxBus
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Background work runs on the computation scheduler and is observed on the main thread, so the
 * LiveData value setters in the callbacks run on the main thread. Each disposable goes into
 * compositeDisposable so that onCleared can cancel it.
 */
open class PaymentViewModel @Inject constructor(
    private val issueRepository: IssueRepository,
    internal val billingService: BillingServiceFacade,
    private val appConfiguration: AppConfiguration,
    private val inAppDataSource: InAppDataSource,
    private val resourcesManager: ResourcesManager,
    internal val userSettings: UserSettings,
    private val paymentDataDelegate: PaymentDataDelegate,
    internal val analyticsTracker: AnalyticsService
) : ViewModel() {
    /**
     * The MSG_ values are the codes stored in lastRequestedAction, and they drive both
     * continueWithLastAction and the confirmation fragment type. onActivityResult acts on
     * REQUEST_CONFIRM_PAYMENT and REQUEST_CREATE_ACCOUNT, and the three keys are read by
     * parseArgs.
     */
    companion object {
        private const val TAG = "PaymentViewModel"
        const val MSG_SELECT_REGULAR_SUBSCRIPTION = 2
        const val MSG_SELECT_SINGLE_ISSUE = 3
        const val MSG_SELECT_BUNDLE_PRODUCT = 4
        const val MSG_SELECT_INAPP_SINGLE_ISSUE = 5
        const val MSG_SELECT_INAPP_SINGLE_ISSUE_SUBSCRIPTION = 8
        const val MSG_SELECT_BUNDLE = 6
        const val MSG_SELECT_BUNDLE_TITLE = 7
        const val REQUEST_CONFIRM_PAYMENT = 2000
        const val REQUEST_CREATE_ACCOUNT = 2002
        const val REQUEST_SELECT_SUBSCRIPTION_CREATE_ACCOUNT = 2003
        const val REQUEST_SIGNIN_NO_PAYMENT = 2004
        /**
         * The value stored under this key is an ordinal of PaymentContentType, and parseArgs reads
         * it with a default of 0.
         */
        const val ContentTypeKey = "PaymentViewModelContentTypeKey"
        const val PremiumConfirmationKey = "PaymentViewModelPremiumConfirmationKey"
        const val IssueSchedule = "PaymentViewModelIssueScheduleKey"

        /*
        * Product id pattern of the monthly premium subscription
        * */
        const val PREMIUM_SUBSCRIPTION_PRODUCT_ID_PATTERN = "com\\.pressreader\\.android(\\.[a-zA-Z0-9]{0,20})?\\.1month"
    }

    /**
     * When set, [checkTrialUser] opens the sign-in screen instead of the registration screen
     */
    private var _authorizeOnCheckTrial: Boolean = false

    /**
     * parseArgs assigns this during init, from the "get_issues_result" parcelable or a
     * default-constructed response. openAndFinish and recoverIapPurchases read it directly, so
     * they use the parsed response even after a load has returned a newer one.
     */
    internal lateinit var _getIssueResponse: GetIssuesResponse

    /**
     * These hold the user's last choices. The press handlers set them, and purchaseBundle,
     * purchaseProduct, buyPremiumSubscription and showPremiumConfirmation read them, including
     * when an action is replayed after sign-in.
     */
    private var lastSelectedSubscriptionPlan: Subscription? = null
    private var lastSelectedBundleProduct: BundleProduct? = null
    private var lastSelectedBundle: Bundle? = null

    private var lastSelectedNewspaperBundleInfo: NewspaperBundleInfo? = null

    /**
     * This is set to true only as the last step of init, after every observer and the first load
     * have been started.
     */
    var isInitialized: Boolean = false
    /**
     * onProductPressed sets this just before it launches a Play purchase. The callback installed
     * in init forwards only purchases whose first product id equals it, and onCleared resets it to
     * null so that later callbacks match nothing.
     */
    private var currentProductSku: String? = null

    /**
     * It starts from the argument ordinal and is overwritten by setCurrentContentType, so the next
     * resolve or availability check sees the content type actually shown.
     */
    private lateinit var expectedContentType: PaymentContentType

    /**
     * Each successful load copies this from the flag passed to initPaymentData, and
     * onPaymentDataLoaded reads it to decide whether to replay lastRequestedAction.
     */
    private var isContinuingWithLastAction: Boolean = false

    private val actionRequest: PaymentActionRequest
        get() = PaymentActionRequest.Empty

    /**
     * This prefers the response inside the loaded payment data and falls back to the parsed one
     * when paymentData holds no data or its data has no response. Code that runs before the first
     * load completes therefore works on _getIssueResponse.
     */
    internal val getIssuesResponse: GetIssuesResponse
        get() {
            val data = paymentData.value?.data()
            val response = data?.getIssuesResponse
            return response ?: _getIssueResponse
        }

    /**
     * init sets it to Uninitialized, initPaymentData sets it to Loaded on success, and on failure
     * it holds the error mapped through toError.
     */
    var paymentData: MutableLiveData<Resource<PaymentData>> = MutableLiveData()

    val currentContentType: MutableLiveData<PaymentContentType> = MutableLiveData()
    val isLoadingInProgress: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * This is a LiveEvent, so each request is meant to be consumed once. setActionRequest writes
     * to it with postValue, and only init assigns it synchronously (to Empty).
     */
    val actionRequestLiveData: MutableLiveData<PaymentActionRequest> = LiveEvent()
    val singleIssueThumbnail: MutableLiveData<Bitmap> = MutableLiveData()
    val isAuthorized: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * onPaymentDataLoaded recomputes this after each load. It is kept false while the payment
     * options list itself is the expected content.
     */
    private val _allPaymentOptionsAvailable = MutableLiveData<Boolean>()
    val allPaymentOptionsAvailable: LiveData<Boolean>
        get() = _allPaymentOptionsAvailable

    /**
     * recoverIapPurchases and the subscription branch of order() move this through Loading to a
     * Success or an Error.
     */
    private val _iapPurchasesRecoveryState = MutableLiveData<ActionState>()
    val iapPurchasesRecoveryState: LiveData<ActionState>
        get() = _iapPurchasesRecoveryState

    private val compositeDisposable = CompositeDisposable()

    val baseThumbnailUrl: String get() = paymentDataDelegate.thumbnailUrl
    /**
     * With the pattern "dd MMM yyyy" and Locale.US, the output is a two-digit day, an English
     * three-letter month abbreviation and a four-digit year, whatever the device locale.
     */
    private val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
    /**
     * The result is built from the current issue title and date as "<title>, <formatted date>".
     */
    val issueTitleDateString: String
        get() {
            val issueTitle = getIssuesResponse.issueTitle
            val issueDate = getIssuesResponse.issueDate
            return getTitleDateString(issueTitle, issueDate)
        }

    /**
     * parseArgs sets this from the arguments. showPremiumConfirmation replaces it with the
     * schedule of the selected bundle title and sends its ordinal, or -1 when it is null.
     */
    var issueSchedule: Period? = null

    /**
     * Last action chosen by the user. It is repeated after the payment data is reloaded
     * when [isContinuingWithLastAction] is set.
     */
    private var lastRequestedAction: Int = 0
    /**
     * When this is false, a user found to have unlimited access after signing in is finished with
     * RESULT_OK instead of having the issue ordered. updateProcessOrderAfterSignIn sets it.
     */
    private var processOrderAfterSignIn = true
    /**
     * When set, the flow finishes if no subscription plan could be loaded
     * while direct payments are enabled.
     */
    private var _requestSubscriptions: Boolean = true

    private var _requestSkuDetails: Boolean = true

    /**
     * Passed to the confirmation screen as the cancellation warning flag.
     * */
    private var shouldCancelPurchase: Boolean = false

    /**
     * init assigns its parameter here, but parseArgs runs right after and overwrites the value
     * with PremiumConfirmationKey from the arguments, which defaults to true.
     */
    private var _needShowPremiumConfirmation: Boolean = true

    /**
     * The premium subscription is the first featured product of the loaded data. It is null before
     * the load completes or when the list is empty.
     */
    private fun getPremiumSubscription(): FeaturedProduct? {
        return getPremiumSubscription(paymentData.value?.data())
    }

    /**
     * getIssuesResponse is passed as null here, so the confirmation screen receives only the
     * subscription plan and the service. A RESULT_OK under REQUEST_CONFIRM_PAYMENT then leads to
     * showPremiumConfirmationAndFinish.
     */
    private fun buyPremiumSubscription() {
        setActionRequest(
            PaymentActionRequest.OpenPaymentConfirmation(
                bundleProduct = null,
                subscription = lastSelectedSubscriptionPlan,
                bundle = null,
                newspaperBundle = null,
                service = getIssuesResponse.service,
                fromTrialBanner = false,
                requestCode = REQUEST_CONFIRM_PAYMENT,
                getIssuesResponse = null
            )
        )
    }

    /** Returns true if the service is registered, otherwise opens the registration
     * (or sign-in) screen and returns false
     * @return true if there is a corresponding service
     */
    private fun checkTrialUser(): Boolean {
        if (isRegisteredService) {
            return true
        } else {
            // "return_to_payment" and the current response let the account screen come back to
            // this flow. The result arrives under REQUEST_CREATE_ACCOUNT, and onActivityResult
            // then runs processWithAuthorizedService. That can reload the data with
            // initPaymentData(true), which replays lastRequestedAction.
            val args = android.os.Bundle()
            args.putBoolean("return_to_payment", true)
            args.putParcelable("get_issues_result", getIssuesResponse)
            val screen = if (_authorizeOnCheckTrial) PaymentActionRequest.Screen.AuthorizeAccount
                        else PaymentActionRequest.Screen.RegisterAccount
            setActionRequest(
                PaymentActionRequest.OpenScreen(
                    args = args,
                    screen = screen,
                    requestCode = REQUEST_CREATE_ACCOUNT
                )
            )
            return false
        }
    }

    /**
     * This replays the choice that was interrupted by sign-in or registration. Codes 0,
     * MSG_SELECT_INAPP_SINGLE_ISSUE and MSG_SELECT_INAPP_SINGLE_ISSUE_SUBSCRIPTION have no branch,
     * so they replay nothing.
     */
    private fun continueWithLastAction() {
        when (lastRequestedAction) {
            MSG_SELECT_REGULAR_SUBSCRIPTION -> selectPremiumSubscription()
            MSG_SELECT_SINGLE_ISSUE -> selectSingleIssue()
            MSG_SELECT_BUNDLE_PRODUCT -> purchaseProduct()
            MSG_SELECT_BUNDLE_TITLE, MSG_SELECT_BUNDLE -> purchaseBundle()
        }
    }

    /**
     * The id is read only from the loaded data, without the fallback to the parsed response, so
     * this returns null until a load succeeds. Callers pass the result to analytics, which accept
     * null.
     */
    private fun getNewspaper(): Newspaper? {
        val newspaperCid = paymentData.value?.data()?.getIssuesResponse?.issueCid
        return newspaperCid?.let {
            ServiceLocator.getInstance().newspaperProvider.getNewspaper(it)
        }
    }

    /**
     * There are three outcomes. An unlimited subscriber is ordered straight away with
     * alreadyHaveAccess set. Otherwise, when the issue is known, the issue is fetched again to see
     * whether access now exists. In every other case the payment data is reloaded, with the last
     * action allowed to replay.
     */
    private fun handleAuthorizationResult(
        subscriptionStatus: UserSubscriptionStatus?,
        preferredService: Service
    ) {
        Timber.tag("Payment")
            .d("handleAuthorizationResult preferredService=%s, userSubscriptionStatus=%s", preferredService, subscriptionStatus)

        updateService(preferredService)

        // For example, a status with isUnlimited true and both the issue cid and date present
        // leads to order(null, null, true). The StartOrder success path then reaches
        // onOrderSuccess(true), and since shouldCancelPurchase is false, openAndFinish.
        if (subscriptionStatus?.isUnlimited == true) {
            isLoadingInProgress.value = false
            if (hasIssueInfo() && processOrderAfterSignIn) {
                order(null, null, true)
            } else {
                // If we don't have necessary information about the issue we can't order.
                // In this case it's not an error, we should consider it a success.
                // We just finish.
                setActionRequest(PaymentActionRequest.Finish(Activity.RESULT_OK))
            }
        } else if (getIssuesResponse.issueCid != null) {
            val issueRequest = issueRepository.requestIssue(
                getIssuesResponse.issueCid,
                getIssuesResponse.issueDate,
                getIssuesResponse.isIncludeSupplements,
                getIssuesResponse.service,
                null,
                true
            ).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
            // The error argument is ignored. When the request fails, r is null and the code falls
            // through to reloading the payment data.
            compositeDisposable.add(issueRequest.subscribe { r, _ ->
                isLoadingInProgress.value = false
                if (r != null) {
                    getIssuesResponse.updateResponseInfo(r.responseInfo)
                    getIssuesResponse.bundleProducts = r.bundleProducts
                    getIssuesResponse.iapProducts = r.iapProducts
                    // A "result" of "0" in the refreshed response info is treated as the user
                    // already having access, so the order proceeds with alreadyHaveAccess true and
                    // the payment options are not reloaded.
                    if ("0" == getIssuesResponse.responseInfo["result"]) {
                        order(null, null, true)
                        return@subscribe
                    }
                }
                initPaymentData(true)
            })
        } else {
            initPaymentData(true)
        }
    }

    private fun hasIssueInfo(): Boolean {
        return getIssuesResponse.issueCid != null && getIssuesResponse.issueDate != null
    }

    /**
     * The Play Billing connection starts only when the feature is enabled, yet onCleared calls
     * endConnection without checking it.
     */
    private fun initInAppBilling() {
        if (appConfiguration.features.isGooglePlayEnabled) {
            this.billingService.startConnection()
        }
    }

    /**
     * The continuation flag is stored only when a load succeeds. A failure posts ShowNetworkError
     * whose retry lambda calls this again with the same flag, so a retried load can still replay
     * the last action.
     */
    internal fun initPaymentData(canContinueWithLastAction: Boolean) {
        isLoadingInProgress.value = true
        val subscription = paymentDataDelegate.requestAllData(
            getIssuesResponse,
            null,
            expectedContentType
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                isContinuingWithLastAction = canContinueWithLastAction
                isLoadingInProgress.value = false
                paymentData.value = Resource.Loaded(data)
                onPaymentDataLoaded(data)
            }) { e ->
                Timber.tag(TAG).e(e)
                paymentData.value = e.toError(resourcesManager)
                isLoadingInProgress.value = false
                setActionRequest(PaymentActionRequest.ShowNetworkError {
                    initPaymentData(canContinueWithLastAction)
                })
            }
        compositeDisposable.add(subscription)
    }

    private val isRegisteredService: Boolean
        /**
         * True if the managed service with the issue's service name, or else the issue's own service,
         * has a registered user
         */
        get() {
            // The service manager's entry with the same name is checked first, so a registration
            // made after the response was parsed counts. The response's own service is used only
            // when the manager has no such entry.
            val managedService =
                ServiceLocator.getInstance().serviceManager.getByName(getIssuesResponse.service.name)
            return if (managedService != null) {
                managedService.isRegisteredUser
            } else {
                getIssuesResponse.service.isRegisteredUser
            }
        }

    /**
     * The request is posted only when NewspaperInfo.fromCidAndDate builds an info from the current
     * cid and date. The UI receives the LoadThumbnailLambda through GetThumbnailMetrics.
     */
    private fun loadThumbnail() {
        val newspaperInfo =
            NewspaperInfo.fromCidAndDate(getIssuesResponse.issueCid, getIssuesResponse.issueDate)
        if (newspaperInfo != null) {
            setActionRequest(PaymentActionRequest.GetThumbnailMetrics(LoadThumbnailLambda(newspaperInfo, this)))
        }
    }

    /**
     * Once singleIssueThumbnail holds a bitmap, later loads that resolve to SingleIssue do not
     * request the thumbnail again.
     */
    private fun loadThumbnailIfNeeded() {
        if (singleIssueThumbnail.value == null) {
            loadThumbnail()
        }
    }

    /**
     * A billing info update runs the same refresh as handleAuthorizationResult. If the issue now
     * reports result "0" it is ordered, otherwise the data is reloaded with the last action
     * replayed. Without an issue cid the reload does not replay the last action.
     */
    private fun observeBillingInfoUpdatedEvent() {
        compositeDisposable.add(
            RxBus.getDefault().observerFor(BillingInfoUpdatedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    isLoadingInProgress.value = true
                    if (getIssuesResponse.issueCid != null) {
                        val issueRequest = issueRepository.requestIssue(
                            getIssuesResponse.issueCid,
                            getIssuesResponse.issueDate,
                            getIssuesResponse.isIncludeSupplements,
                            getIssuesResponse.service, null, true
                        ).subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                        compositeDisposable.add(issueRequest.subscribe { r, _ ->
                            isLoadingInProgress.postValue(false)
                            if (r != null) {
                                getIssuesResponse.updateResponseInfo(r.responseInfo)
                                getIssuesResponse.bundleProducts = r.bundleProducts
                                getIssuesResponse.iapProducts = r.iapProducts
                                if ("0" == getIssuesResponse.responseInfo["result"]) {
                                    order(null, null, true)
                                    return@subscribe
                                }
                            }

                            initPaymentData(true)
                        })
                    } else {
                        initPaymentData(false)
                    }
                }
        )
    }

    /**
     * Only ServiceAdded events for the issue's service name are kept, or every event when the
     * response has no service. For each one the authorization flag is recomputed and the response
     * adopts the added service.
     */
    private fun observeServiceAdded() {
        compositeDisposable.add(
            RxBus.getDefault().observerFor(
                ServiceAdded::class.java
            ).filter { event ->
                getIssuesResponse.service == null || event.service.name == getIssuesResponse.service.name
            }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    isAuthorized.value = !canSignIn()
                    updateService(event.service)
                })
    }

    /**
     * The two-argument order() logs the purchase and always passes alreadyHaveAccess as false.
     */
    private fun onInAppPurchase(purchase: Purchase, isGoogleSubscription: Boolean) {
        order(purchase, isGoogleSubscription)
    }

    /**
     * Only the case where the user already had access, with no cancellation warning, skips the
     * confirmation path and goes straight to opening or downloading the issue.
     */
    internal fun onOrderSuccess(alreadyHaveAccess: Boolean) {
        if (alreadyHaveAccess && !shouldCancelPurchase) {
            openAndFinish()
        } else {
            showPremiumConfirmationAndFinish()
        }
    }

    /**
     * The condition groups as (data present and (featured products or a selected bundle)) or
     * direct payments disabled. With direct payments disabled, even null data shows content. With
     * them enabled and nothing to show, the flow finishes with RESULT_CANCELED, but only when
     * _requestSubscriptions is set.
     */
    private fun onPaymentDataLoaded(data: PaymentData?) {
        val hasBundle = lastSelectedBundle != null || lastSelectedNewspaperBundleInfo != null
        val hasProducts = data?.featuredProducts?.isNotEmpty() == true
        if (data != null && (hasProducts || hasBundle) || !isEnableDirectPayments()) {
            val contentType = resolveCurrentContentType()
            setCurrentContentType(contentType)
            // The identity check runs after setCurrentContentType, so it sees the type just
            // resolved. The thumbnail is needed only for the single-issue view of a known issue.
            if (currentContentType.value === PaymentContentType.SingleIssue && getIssuesResponse.issueCid != null) {
                loadThumbnailIfNeeded()
            }
            if (isContinuingWithLastAction) {
                continueWithLastAction()
            }
        } else if (_requestSubscriptions) {
            Timber.tag(TAG).e("Cannot get subscription plan")
            setActionRequest(PaymentActionRequest.Finish(Activity.RESULT_CANCELED))
        }

        // With direct payments the availability depends only on knowing the issue's cid and date.
        // Without them it needs both in-app products and featured products. For example, two
        // in-app products and an empty featured list give false.
        val available = when (isEnableDirectPayments()) {
            true -> isAllPaymentOptionsAvailable
            else -> {
                val response = data?.getIssuesResponse
                val hasIapProducts = response?.iapProducts?.isNotEmpty() == true
                val hasSubscriptions = data?.featuredProducts?.isNotEmpty() == true
                hasIapProducts && hasSubscriptions
            }
        }
        _allPaymentOptionsAvailable.value = expectedContentType != PaymentContentType.PaymentOptions && available
    }

    /**
     * This reads the parsed _getIssueResponse. isOpenOnReady takes priority, a download is
     * requested only when isSkipDownload is false, and the completion event and Finish(RESULT_OK)
     * are posted in every case.
     */
    private fun openAndFinish() {
        if (_getIssueResponse.isOpenOnReady)
            setActionRequest(PaymentActionRequest.OpenAvailableNewspaper(_getIssueResponse))
        else if (!_getIssueResponse.isSkipDownload)
            setActionRequest(PaymentActionRequest.DownloadAvailableNewspaper(_getIssueResponse))

        postOrderCompleteAndFinish()
    }

    private fun openRegistration(preferredService: Service) {
        val args = android.os.Bundle()
        args.putParcelable("get_issues_result", getIssuesResponse)
        args.putBoolean("return_to_payment", true)
        args.putBoolean("authorized_on_other_host", true)
        args.putString("preferred_service", preferredService.name)
        setActionRequest(PaymentActionRequest.OpenScreen(PaymentActionRequest.Screen.RegisterAccount, args, REQUEST_CREATE_ACCOUNT))
    }

    /**
     * The stored int is used as an index into PaymentContentType.values(), so an int outside the
     * enum's range throws ArrayIndexOutOfBoundsException.
     */
    private fun parseArgs(args: android.os.Bundle) {
        expectedContentType = PaymentContentType.values()[args.getInt(ContentTypeKey, 0)]
        _needShowPremiumConfirmation = args.getBoolean(PremiumConfirmationKey, true)
        _getIssueResponse = parseGetIssuesResponse(args)
        issueSchedule = args.getPeriodOrNull(IssueSchedule)
    }

    /**
     * A missing parcelable yields a default-constructed response, so _getIssueResponse is always
     * assigned once init has run.
     */
    private fun parseGetIssuesResponse(args: android.os.Bundle): GetIssuesResponse {
        return args.getParcelable<GetIssuesResponse>("get_issues_result") ?: GetIssuesResponse()
    }

    private fun postOrderCompleteAndFinish() {
        postOrderCompleteEvent()
        setActionRequest(PaymentActionRequest.Finish(Activity.RESULT_OK))
    }

    /**
     * The event carries the response's service and issue cid, with its last argument set to true,
     * and is posted to the default RxBus.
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
     * The loading flag set here is cleared later by handleAuthorizationResult, either directly on
     * the unlimited path or through the issue refresh and initPaymentData.
     */
    private fun processWithAuthorizedService(preferredService: Service) {
        isLoadingInProgress.value = true
        compositeDisposable.add(
            SubscriptionService.getSubscriptionStatusAsync(preferredService)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { userSubscriptionStatus ->
                    handleAuthorizationResult(
                        userSubscriptionStatus,
                        preferredService
                    )
                })
    }

    /**
     * The confirmation screen receives both the bundle and the optional per-title bundle info,
     * along with the full issue response.
     */
    private fun purchaseBundle() {
        setActionRequest(
            PaymentActionRequest.OpenPaymentConfirmation(
                bundleProduct = null,
                subscription = null,
                bundle = lastSelectedBundle,
                newspaperBundle = lastSelectedNewspaperBundleInfo,
                service = getIssuesResponse.service,
                fromTrialBanner = false,
                requestCode = REQUEST_CONFIRM_PAYMENT,
                getIssuesResponse = getIssuesResponse
            )
        )
    }

    /**
     * This is reached from tryPurchaseProduct or by replaying MSG_SELECT_BUNDLE_PRODUCT, and in
     * both cases lastSelectedBundleProduct has already been set.
     */
    private fun purchaseProduct() {
        setActionRequest(
            PaymentActionRequest.OpenPaymentConfirmation(
                bundleProduct = lastSelectedBundleProduct,
                subscription = null,
                bundle = null,
                newspaperBundle = null,
                service = getIssuesResponse.service,
                fromTrialBanner = false,
                requestCode = REQUEST_CONFIRM_PAYMENT,
                getIssuesResponse = getIssuesResponse
            )
        )
    }

    /**
     * Without any featured product the screen falls back to SingleIssue. For example, an expected
     * type of Landing with an empty featured list resolves to SingleIssue.
     */
    private fun resolveCurrentContentType(): PaymentContentType {
        val featuredProducts = paymentData.value?.data()?.featuredProducts
        val hasFeatured = featuredProducts?.isNotEmpty() == true
        return if (!hasFeatured)
            PaymentContentType.SingleIssue
        else
            expectedContentType
    }

    /**
     * A trial offered on the first featured product posts StartTrial instead of opening the
     * payment confirmation.
     */
    private fun selectPremiumSubscription() {
        if (isTrialAvailable) {
            startTrial()
        } else {
            buyPremiumSubscription()
        }
    }

    /**
     * With no product, plan or bundle passed, the confirmation screen is left with the issue
     * response and its service as the item to buy.
     */
    private fun selectSingleIssue() {
        setActionRequest(
            PaymentActionRequest.OpenPaymentConfirmation(
                bundleProduct = null,
                subscription = null,
                bundle = null,
                newspaperBundle = null,
                service = getIssuesResponse.service,
                fromTrialBanner = false,
                requestCode = REQUEST_CONFIRM_PAYMENT,
                getIssuesResponse = getIssuesResponse
            )
        )
    }

    /**
     * postValue lets this be called from any thread, and observers receive the request on the main
     * thread.
     */
    private fun setActionRequest(value: PaymentActionRequest) {
        actionRequestLiveData.postValue(value)
    }

    /**
     * Writing both fields keeps the next resolve and the availability check in step with what is
     * actually shown.
     */
    private fun setCurrentContentType(contentType: PaymentContentType) {
        expectedContentType = contentType
        currentContentType.value = contentType
    }

    private fun showPremiumConfirmation() {
        val localBundle = lastSelectedBundle
        val localBundleInfo = lastSelectedNewspaperBundleInfo

        val bundle = android.os.Bundle()
        bundle.putBoolean("SHOW_CANCELATION_WARNING", shouldCancelPurchase)
        // The fragment type follows lastRequestedAction. The single-issue codes give 2, a bundle
        // product or an in-app subscription gives 1, a bundle title gives 2 only for a single-copy
        // bundle and otherwise 1, and the remaining codes (regular subscription, plain bundle, 0)
        // give 0.
        bundle.putInt("PremiumConfirmationFragmentType", when (lastRequestedAction) {
                MSG_SELECT_INAPP_SINGLE_ISSUE, MSG_SELECT_SINGLE_ISSUE -> 2
                MSG_SELECT_BUNDLE_PRODUCT, MSG_SELECT_INAPP_SINGLE_ISSUE_SUBSCRIPTION -> 1
                MSG_SELECT_BUNDLE_TITLE -> {
                    if (localBundle != null && localBundle.isSingleCopy) {
                        2
                    } else {
                        1
                    }
                }
                else -> 0
            }
        )

        bundle.putBoolean("INCLUDE_SUPPLEMENTS", getIssuesResponse.isIncludeSupplements)
        bundle.putBoolean("SKIP_DOWNLOAD", getIssuesResponse.isSkipDownload)

        // Selected bundle title info takes priority and names the primary service. Otherwise the
        // info is built from the issue when both its cid and date are known. If neither applies,
        // null is stored under NEWSPAPER_INFO.
        var info: NewspaperInfo? = null
        if (localBundleInfo != null) {
            info = NewspaperInfo()
            info.cid = localBundleInfo.cid
            info.date = localBundleInfo.issueDate
            info.serviceName = ServiceLocator.getInstance().serviceManager.primaryService?.name

            // Adopting the bundle's schedule here changes the field itself, so the value written
            // under ISSUE_SCHEDULE_KEY below is the bundle's schedule.
            this.issueSchedule = localBundleInfo.issueSchedule
        } else if (getIssuesResponse.issueCid != null && getIssuesResponse.issueDate != null) {
            info = NewspaperInfo()
            info.cid = getIssuesResponse.issueCid
            info.date = getIssuesResponse.issueDate
            info.serviceName = getIssuesResponse.service?.name
        }

        bundle.putParcelable("NEWSPAPER_INFO", info)
        bundle.putInt("ISSUE_SCHEDULE_KEY", issueSchedule?.ordinal ?: -1)

        setActionRequest(PaymentActionRequest.OpenScreen(PaymentActionRequest.Screen.Confirmation, bundle, -1))
    }

    /**
     * Either branch is followed by the completion event and Finish(RESULT_OK). When openAndFinish
     * is the branch taken, it posts these too.
     */
    private fun showPremiumConfirmationAndFinish() {
        if (_needShowPremiumConfirmation) {
            showPremiumConfirmation()
        } else {
            openAndFinish()
        }
        postOrderCompleteAndFinish()
    }

    private fun startTrial() {
        setActionRequest(PaymentActionRequest.StartTrial)
    }

    /**
     * For each product id in the purchase, the matching in-app product's raw price and currency
     * are reported. A separate pass reports a trial start when that id equals the premium
     * subscription's id and a trial is available. A null purchase reports nothing.
     */
    internal fun trackPurchase(purchase: Purchase?) {
        purchase?.products?.let { skuList ->
            for (sku in skuList) {
                val skuDetails =
                    getIssuesResponse.iapProducts.firstOrNull { it.skuDetails?.productId == sku }
                skuDetails?.let {
                    analyticsTracker.ecommerce_purchase(
                        it.priceRaw,
                        it.currency
                    )
                }
            }
        }

        val featuredProduct = getPremiumSubscription()
        purchase?.products?.let { skuList ->
            for (sku in skuList) {
                featuredProduct?.let {
                    if (it.id == sku && it.isTrialAvailable())
                        analyticsTracker.PR_TrialSubscriptionStarted()
                }
            }
        }
    }

    /**
     * The product and action are recorded before the account check, so if registration interrupts
     * the flow, continueWithLastAction can later replay purchaseProduct.
     */
    private fun tryPurchaseProduct(product: BundleProduct) {
        lastSelectedBundleProduct = product
        lastRequestedAction = MSG_SELECT_BUNDLE_PRODUCT

        if (checkTrialUser()) {
            purchaseProduct()
        }
    }

    private fun updateService(service: Service) {
        getIssuesResponse.updateService(service)
    }

    /**
     * When the service manager returns no service, the user is treated as able to sign in.
     * isAuthorized is stored as the negation of this.
     */
    fun canSignIn(): Boolean {
        val service = ServiceLocator.getInstance().serviceManager.getByNameOrDefault(getIssuesResponse.service.name)
        return service?.isDeviceAccount ?: true
    }

    fun getDateString(date: Date): String = dateFormat.format(date)

    fun getTitleDateString(title: String, date: Date): String = "$title, ${dateFormat.format(date)}"

    /**
     * The order of the steps matters. The purchase callback and the Uninitialized state are set
     * before anything loads, and parseArgs must run before the observers and initPaymentData
     * because both read the parsed response and expected content type. The first load uses false,
     * so nothing is replayed on entry.
     */
    fun init(
        arguments: android.os.Bundle,
        requestSubscriptions: Boolean = true,
        requestSkuDetails: Boolean = true,
        authorizeOnCheckTrial: Boolean = false,
        needShowPremiumConfirmation: Boolean = true
    ) {
        _requestSubscriptions = requestSubscriptions
        _requestSkuDetails = requestSkuDetails
        _authorizeOnCheckTrial = authorizeOnCheckTrial
        _needShowPremiumConfirmation = needShowPremiumConfirmation
        // A purchase is forwarded only when its first product id equals currentProductSku, which
        // stays null until the user presses an in-app product.
        this.billingService.setOnPurchased { purchase, isGoogleSubscription ->
            if (purchase.products.first() == currentProductSku) onInAppPurchase(purchase, isGoogleSubscription)
        }
        this.paymentData.value = Resource.Uninitialized()
        initInAppBilling()
        parseArgs(arguments)
        observeBillingInfoUpdatedEvent()
        observeServiceAdded()
        initPaymentData(false)
        isAuthorized.value = !canSignIn()
        // initPaymentData has already set this flag, and its result arrives later on the main
        // thread, so the flag stays true until that load completes or fails.
        isLoadingInProgress.value = true
        actionRequestLiveData.value = PaymentActionRequest.Empty
        // This initial value depends only on the parsed cid and date, and onPaymentDataLoaded
        // replaces it once data arrives.
        _allPaymentOptionsAvailable.value = isAllPaymentOptionsAvailable
        this.isInitialized = true
    }

    val isAllPaymentOptionsAvailable: Boolean
        get() = hasIssueInfo()

    fun isEnableDirectPayments(): Boolean {
        return appConfiguration.features.enableDirectPayment
    }

    fun isFreeApp(): Boolean {
        return appConfiguration.oemParams.isFreeApp
    }

    /**
     * This is false before the data loads or when there is no featured product.
     */
    val isTrialAvailable: Boolean
        get() = getPremiumSubscription()?.isTrialAvailable() == true

    /**
     * Only RESULT_OK is handled. After account creation, the service returned in the extras is
     * used first. Otherwise a single registered service is used directly, and any other count,
     * including zero, posts SelectService whose callback resumes the same authorized path.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.tag("Payment")
            .d("onActivityResult requestCode=%s, resultCode=%s, data=%s", requestCode, resultCode, data?.extras ?: "null")
        if (requestCode == REQUEST_CONFIRM_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                showPremiumConfirmationAndFinish()
            }
        } else if (requestCode == REQUEST_CREATE_ACCOUNT) {
            if (resultCode == Activity.RESULT_OK) {
                val createdService =
                    data?.getParcelableExtra<Service>("extra_created_service")
                if (createdService != null) {
                    updateService(createdService)
                    processWithAuthorizedService(createdService)
                } else {
                    val registeredServices =
                        ServiceLocator.getInstance().serviceManager.services
                    if (registeredServices.size == 1) {
                        processWithAuthorizedService(registeredServices[0])
                    } else {
                        setActionRequest(PaymentActionRequest.SelectService(registeredServices) { service: Service -> processWithAuthorizedService(service) })
                    }
                }
            }
        }
    }

    /**
     * Unlike onTryForFreePressed, this skips the registered-account check and opens the payment
     * confirmation directly.
     */
    fun onBuyPremiumSubscriptionPressed() {
        lastSelectedSubscriptionPlan = (getPremiumSubscription() as? SubscriptionFeaturedProduct)?.subscription
        this.lastRequestedAction = MSG_SELECT_REGULAR_SUBSCRIPTION
        buyPremiumSubscription()
        analyticsTracker.add_to_cart(getPremiumSubscription().mapToPurchaseProduct(), getNewspaper())
    }

    /**
     * Disposing the composite cancels pending loads and bus subscriptions, so their callbacks no
     * longer touch LiveData after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()

        this.currentProductSku = null
        compositeDisposable.dispose()
        this.billingService.endConnection()
        paymentDataDelegate.clear()
    }

    /**
     * Switching to PaymentOptions makes the next availability computation report false.
     */
    fun onShowAllPaymentOptionsPressed() {
        setCurrentContentType(PaymentContentType.PaymentOptions)
        analyticsTracker.PR_All_Payment_Options()
    }

    /**
     * This only sends analytics. For SingleIssue, a non-null, non-zero in-app product count is
     * logged as an item list, and otherwise as the single issue item.
     */
    fun onShowContent(contentType: PaymentContentType) {
        when (contentType) {
            PaymentContentType.SingleIssue -> {
                val iapProductCount = paymentData.value?.data()?.getIssuesResponse?.iapProducts?.size
                if(iapProductCount != 0 && iapProductCount != null){
                    analyticsTracker.view_item_list(getNewspaper())
                } else {
                    analyticsTracker.view_item(
                        paymentData.value?.data()?.getIssuesResponse.mapToPurchaseProduct(),
                        getNewspaper()
                    )
                }
            }
            PaymentContentType.PaymentOptions -> analyticsTracker.view_item_list(getNewspaper())
            PaymentContentType.Landing -> analyticsTracker.view_item(getPremiumSubscription().mapToPurchaseProduct(), getNewspaper())
            else -> {
            }
        }
    }

    /**
     * The sign-in result shares REQUEST_CREATE_ACCOUNT with registration, so onActivityResult
     * resumes both in the same way.
     */
    fun onSignInPressed() {
        val arguments = android.os.Bundle()
        arguments.putBoolean("return_to_payment", true)
        setActionRequest(PaymentActionRequest.OpenScreen(PaymentActionRequest.Screen.AuthorizeAccount, arguments, REQUEST_CREATE_ACCOUNT))
    }

    /**
     * The add-to-cart event is sent even when checkTrialUser redirects to registration.
     */
    fun onSingleIssuePressed() {
        this.lastRequestedAction = MSG_SELECT_SINGLE_ISSUE
        if (checkTrialUser()) {
            selectSingleIssue()
        }
        analyticsTracker.add_to_cart(paymentData.value?.data()?.getIssuesResponse.mapToPurchaseProduct(), getNewspaper())
    }

    /**
     * A null purchase makes order() take the StartOrder branch. Without a known cid and date the
     * flow simply finishes with RESULT_OK.
     */
    fun onTrialStarted() {
        if (hasIssueInfo()) {
            order(null, null)
        } else {
            setActionRequest(PaymentActionRequest.Finish(Activity.RESULT_OK))
        }
        analyticsTracker.PR_TrialSubscriptionStarted()
    }

    /**
     * Once the account check passes, the choice between a trial and a paid plan is made by
     * selectPremiumSubscription.
     */
    fun onTryForFreePressed() {
        lastSelectedSubscriptionPlan = (getPremiumSubscription() as? SubscriptionFeaturedProduct)?.subscription
        lastRequestedAction = MSG_SELECT_REGULAR_SUBSCRIPTION

        if (checkTrialUser()) {
            selectPremiumSubscription()
        }
        analyticsTracker.add_to_cart(getPremiumSubscription().mapToPurchaseProduct(), getNewspaper())
    }

    /**
     * Purchase history from Play Billing is sent to the backend. A receipt with is-new-order "1"
     * means something was restored, and the parsed response decides between opening and
     * downloading the issue. With no such receipt the result is NothingToRestore, still wrapped in
     * Success.
     */
    fun recoverIapPurchases() {
        val newspaper = getNewspaper()
        if (newspaper != null) {
            analyticsTracker.PR_Payment_Restore(newspaper.cid, newspaper.slug)
        }
        _iapPurchasesRecoveryState.value = Loading
        val subscription = this.billingService.recoverPurchases()
            .flatMap { purchases: List<PurchaseHistoryRecord> ->
                inAppDataSource.processRecoveredGooglePurchases(getIssuesResponse.service, purchases)
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                _iapPurchasesRecoveryState.value = when (response.response) {
                    is Error -> {
                        val error = response.response as Error
                        com.evsanor.pressreader.android.core.Error(error.exception)
                    }
                    else -> {
                        val xml = (response.response as? Success)?.xml
                        val newReceipts = xml
                            ?.getChild("receipts")
                            ?.children
                            ?.firstOrNull { it.attributes["is-new-order"] == "1" }
                        val skuDetails = when {
                            newReceipts == null -> {
                                PaymentActionRequest.NothingToRestore
                            }
                            _getIssueResponse.isOpenOnReady -> {
                                PaymentActionRequest.OpenAvailableNewspaper(_getIssueResponse)
                            }
                            else -> {
                                PaymentActionRequest.DownloadAvailableNewspaper(_getIssueResponse)
                            }
                        }
                        com.evsanor.pressreader.android.core.Success(skuDetails)
                    }
                }
            },
                {
                    _iapPurchasesRecoveryState.value = com.evsanor.pressreader.android.core.Error(it)
                })

        compositeDisposable.add(subscription)
    }

    /**
     * The value is read only when handleAuthorizationResult finds unlimited access.
     */
    fun updateProcessOrderAfterSignIn(value: Boolean) {
        processOrderAfterSignIn = value
    }

    /**
     * Returns the first featured product, or null when the data or the list is null or empty.
     */
    fun getPremiumSubscription(paymentData: PaymentData?): FeaturedProduct? {
        return paymentData?.featuredProducts?.firstOrNull()
    }

    private fun order(googlePurchase: Purchase?, isGoogleSubscription: Boolean?) {
        Timber.tag("IAP").d("purchased products: ${googlePurchase?.products?.joinToString()} ${googlePurchase?.orderId}")
        order(googlePurchase, isGoogleSubscription, false)
    }

    /**
     * A Play subscription bought without a specific issue is checked on the server. Only a receipt
     * for the purchased product marked is-processed "True" posts the trial eligibility event,
     * acknowledges the purchase and tracks it after the acknowledgement. Any other receipt state
     * yields an Error. Every other case posts StartOrder, whose success lambda tracks the purchase
     * and finishes through onOrderSuccess.
     */
    private fun order(googlePurchase: Purchase?, isGoogleSubscription: Boolean?, alreadyHaveAccess: Boolean) {
        Timber.tag("Payment").d("order item=$googlePurchase")

        if (googlePurchase != null
            && isGoogleSubscription == true
            && getIssuesResponse.issueCid == null) {
            _iapPurchasesRecoveryState.value = Loading

            val subscription = inAppDataSource.recoverGooglePurchase(getIssuesResponse.service, googlePurchase)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        _iapPurchasesRecoveryState.value = when {
                            response.response is Error -> {
                                val error = response.response as Error
                                com.evsanor.pressreader.android.core.Error(error.exception)
                            }
                            else -> {
                                val xml = (response.response as? Success)?.xml
                                val itemProcessedByIap = xml
                                    ?.getChild("receipts")
                                    ?.children
                                    ?.firstOrNull { it.getAttribute("product-id") == googlePurchase.products.first() }
                                    ?.getAttribute("is-processed")
                                when {
                                    itemProcessedByIap == "True" -> {
                                        RxBus.getDefault().postEvent(
                                            TrialEligibilityStatusChangedEvent()
                                        )
                                        val response = com.evsanor.pressreader.android.core.Success(xml)
                                        billingService.acknowledgePurchase(googlePurchase) {
                                            trackPurchase(googlePurchase)
                                        }
                                        response
                                    }
                                    else -> {
                                        com.evsanor.pressreader.android.core.Error(Throwable())
                                    }
                                }
                            }
                        }
                    }
                ) { e: Throwable ->
                    _iapPurchasesRecoveryState.value = com.evsanor.pressreader.android.core.Error(e)
                }
            compositeDisposable.add(subscription)
        } else {
            setActionRequest(PaymentActionRequest.StartOrder(getIssuesResponse, googlePurchase) {
                trackPurchase(googlePurchase)
                onOrderSuccess(alreadyHaveAccess)
            })
        }
    }

    /**
     * A featured product counts as a regular subscription. Otherwise the Play product type picks
     * between the in-app subscription and single-issue codes, which later choose the confirmation
     * fragment type. currentProductSku is set before the launch so that the purchase callback can
     * recognise the result.
     */
    fun onProductPressed(activity: Activity, product: IapProduct, isFeatured: Boolean) {
        lastRequestedAction = if (isFeatured)
            MSG_SELECT_REGULAR_SUBSCRIPTION
        else {
            if (product.isGoogleSubscription) MSG_SELECT_INAPP_SINGLE_ISSUE_SUBSCRIPTION
            else MSG_SELECT_INAPP_SINGLE_ISSUE
        }
        try {
            currentProductSku = product.sku
            billingService.tryPurchaseProduct(activity, product)
        } catch (e: Exception) {
            Timber.e(e)
        }
        analyticsTracker.add_to_cart(product.mapToPurchaseProduct(), getNewspaper())
    }

    /**
     * Exceptions from the purchase attempt are logged, and the add-to-cart event is still sent.
     */
    fun onProductPressed(product: BundleProduct) {
        try {
            tryPurchaseProduct(product)
        } catch (e: Exception) {
            Timber.e(e)
        }
        analyticsTracker.add_to_cart(product.mapToPurchaseProduct(), getNewspaper())
    }

    /**
     * A bundle backed by an in-app product goes through the Play path and returns. That call
     * replaces lastRequestedAction with an in-app single-issue or in-app subscription code.
     * Bundles without one need a registered account and then open the confirmation with
     * purchaseBundle.
     */
    fun onProductPressed(activity: Activity, bundle: Bundle, newspaperBundleInfo: NewspaperBundleInfo?) {
        lastSelectedBundle = bundle
        lastSelectedNewspaperBundleInfo = newspaperBundleInfo
        lastRequestedAction = if (newspaperBundleInfo != null) {
            MSG_SELECT_BUNDLE_TITLE
        } else {
            MSG_SELECT_BUNDLE
        }

        bundle.iapProduct?.let { product ->
            onProductPressed(activity, product, false)
            return
        }

        if (checkTrialUser()) {
            purchaseBundle()
        }
    }

}
