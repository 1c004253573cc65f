/*
 * Runs a subscription purchase through Play Billing and reports it as one SubscriptionResult
 * stream. buyInAppSubscription waits for the shared billing connection, then buy creates a
 * ReplaySubject and queries product details for the product named in the request URL. The details
 * response leads to launchBillingFlow, which subscribes to the connection's purchase stream, looks
 * up existing subscriptions to set upgrade parameters and launches the Play flow on the request's
 * activity. The purchase outcome becomes an ACTIVE or INACTIVE result or an error on the same
 * subject. resultSubject, the purchase subscription and the price fields are shared mutable state,
 * so one purchase runs at a time.
 */
package app.billing

import analytics.BuySubscriptionLogger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import app.conversion.PaywallPreferences
import app.core.PaywallConfig
import app.core.PaywallLogging
import app.digital.SubscriptionTier
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.logger.AppLogger
import app.paywall.PaywallUri
import subscription.SubscriptionRequest
import subscription.SubscriptionResult
import subscription.SubscriptionStatus
import io.reactivex.subjects.ReplaySubject
import io.reactivex.Observable

class SubscriptionPurchaser @Inject constructor(
    private val billingClientConnection: BillingClientConnection,
    private val buySubscriptionLogger: BuySubscriptionLogger,
    private val paywallConfiguration: PaywallConfig,
    private val paywallPreferences: PaywallPreferences
) {
    /**
     * Play prices come in micros; dividing by this gives currency units, e.g. 4990000 micros
     * becomes 4.99.
     */
    private val microUnitsPerUnit = 1e6
    /**
     * Replaced by buy only once it has completed or errored; until then every caller gets the
     * pending purchase's stream.
     */
    private var resultSubject: ReplaySubject<SubscriptionResult>? = null
    /**
     * The subscription to the connection's purchase stream for the current flow; it is disposed
     * before a new flow, on success and on buyer errors.
     */
    private var disposable: Disposable? = null

    /**
     * Both fields are filled from the first pricing phase of the first offer in launchBillingFlow
     * and are read only by the purchase logging check.
     */
    private var orderId: String = ""
    private var formattedPrice: String = ""

    /**
     * If the connection stream completes without a client, flatMap emits nothing and the returned
     * stream simply completes.
     */
    fun buyInAppSubscription(request: SubscriptionRequest): Observable<SubscriptionResult> {
        return billingClientConnection.getConnection()
            .flatMap {
                buy(it, request)
            }
    }

    private fun buy(
        billingClient: BillingClient,
        request: SubscriptionRequest
    ): Observable<SubscriptionResult> {
        // A call made while a purchase is pending returns the existing subject without a new
        // query, so that caller's request is not used and it shares the first result.
        if (resultSubject == null || resultSubject!!.hasComplete() || resultSubject!!.hasThrowable()) {
            resultSubject = ReplaySubject.create()
            querySkuDetails(billingClient, request)
        }
        return resultSubject!!
    }

    private fun handleSkuDetailsResponse(
        productId: String?,
        billingClient: BillingClient,
        request: SubscriptionRequest,
        campaignId: String?,
        termName: String?,
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        AppLogger.info("Sku details response code: ${billingResult.responseCode} - $productDetailsList", PaywallLogging.logger)
        // 0 is the OK code; any other code, or a list lacking the requested product, ends the
        // purchase with an error.
        if (billingResult.responseCode == 0) {
            val productDetails = findProductDetails(productDetailsList, productId)
            if (productDetails != null) {
                launchBillingFlow(billingClient, request, productDetails, campaignId, termName)
            } else {
                reportBuyerError(request, "No SkuDetails for productId: $productId")
            }
        } else {
            reportBuyerError(request, "Error fetching SkuDetails. Response code: ${billingResult.responseCode}")
        }
    }

    private fun reportBuyerError(request: SubscriptionRequest, message: String) {
        AppLogger.error("Billing client buyer error: $message")
        // Clearing the activity and dropping the purchase subscription happen before subscribers
        // are told of the error.
        releaseBuyer(request)
        resultSubject?.onError(Exception(message))
    }

    private fun findProductDetails(productDetailsList: List<ProductDetails>, productId: String?): ProductDetails? {
        return productDetailsList.firstOrNull { it.productId == productId }
    }

    private fun querySkuDetails(
        billingClient: BillingClient,
        request: SubscriptionRequest
    ) {
        val paywallUri = PaywallUri(request.url)
        val productId = paywallUri.productId
        val campaignId = paywallUri.trackingId
        val termName = paywallUri.termName

        // Without a product id no query is made and the subject errors at once, so buy returns a
        // stream that has already failed.
        if (productId == null) {
            reportBuyerError(request, "No SkuDetails for null productId in url: ${request.url}")
            return
        }
        // Only this one product, of the subscription type, is queried, so the response is searched
        // for that id alone.
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType("subs")
                .build()
        )
        val skuDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
        AppLogger.info("Sku details params $skuDetailsParams", PaywallLogging.logger)
        billingClient.queryProductDetailsAsync(
            skuDetailsParams.build()
        ) { billingResult, productDetailsList ->
            handleSkuDetailsResponse(productId, billingClient, request, campaignId, termName, billingResult, productDetailsList)
        }
    }

    private fun findPlanForProduct(productId: String?): SubscriptionTier? {
        // Reverse lookup: the first mapping entry whose value contains the id gives its tier as
        // key; null when no entry lists it.
        return paywallConfiguration.defaultFunctionalitiesMapping.entries.find { productId in it.value }?.key
    }

    private fun launchBillingFlow(
        billingClient: BillingClient,
        request: SubscriptionRequest,
        productDetails: ProductDetails,
        campaignId: String?,
        termName: String?
    ) {
        // The whole flow runs only while the request still holds an activity.
        request.activity?.also { activity ->
            orderId = productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode ?: ""
            // A missing pricing phase falls back to 0 micros, formatted as 0.0.
            formattedPrice = formatPrice(
                productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros ?: 0L)
            // Drops any subscription left from an earlier flow, so only the one made below feeds
            // this purchase's result.
            disposeSubscription()
            // Subscribing before the flow is launched ensures a purchase subject exists for
            // onPurchasesUpdated to emit into.
            disposable = billingClientConnection.observePurchases()
                .subscribe(
                    {
                        onPurchaseSuccess(
                            productDetails,
                            it,
                            null,
                            campaignId,
                            termName
                        )
                    },
                    { onBillingError(it) }
                )
            AppLogger.info("Launch billing flow for $productDetails", PaywallLogging.logger)
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams
                    .newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: "")
                    .build()
            )
            val flowParamsBuilder = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
            // Existing subscriptions are queried first so that one of them can be set as the
            // subscription being replaced.
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("subs").build()
            ) { billingResult, purchases ->
                if (billingResult.responseCode == 0) {
                    applyUpgradeParams(purchases, flowParamsBuilder)
                    // The activity is read again because this callback runs later; it is cleared
                    // right after on both paths.
                    request.activity?.also { billingClient.launchBillingFlow(it, flowParamsBuilder.build()) }
                } else {
                    reportBuyerError(request, "Can't query active purchases during try to buy: ${productDetails.productId}")
                }
                // The purchase outcome still arrives later through the purchase stream, so the
                // request no longer needs to hold the activity.
                releaseActivity(request)
            }
        }
    }

    private fun formatPrice(priceMicroUnits: Long): String {
        // E.g. 12990000 micros gives 12.99.
        return (priceMicroUnits / microUnitsPerUnit).toString()
    }

    private fun onBillingError(error: Throwable) {
        // Failures from the purchase stream, such as PurchaseCanceledByUserException on a user
        // cancel, reach subscribers unchanged.
        resultSubject?.onError(error)
    }

    private fun onPurchaseSuccess(
        skuDetails: ProductDetails,
        purchases: List<Purchase>?,
        loggedProductId: String?,
        campaignId: String?,
        termName: String?
    ) {
        AppLogger.info("On billing success: $purchases, details: $skuDetails", PaywallLogging.logger)
        // The purchase stream emits one list and then completes, so this subscription has nothing
        // more to deliver.
        disposeSubscription()
        // Logging needs the config enabled and every tracking value non-empty, including the two
        // fields set at launch.
        if (paywallConfiguration.enabled && !loggedProductId.isNullOrEmpty() && !campaignId.isNullOrEmpty() && !termName.isNullOrEmpty() && formattedPrice.isNotEmpty() && orderId.isNotEmpty()) {
            buySubscriptionLogger.logPurchase(campaignId, termName, loggedProductId, formattedPrice, orderId)
        }
        val productId = skuDetails.productId
        val purchase = findPurchaseForProduct(purchases, productId)
        // A list without a PURCHASED entry for this product, for example one holding only a
        // pending purchase, still completes the stream, but as INACTIVE.
        if (purchase == null) {
            resultSubject?.onNext(SubscriptionResult(SubscriptionStatus.INACTIVE))
        } else {
            // The reported id and tier come from the purchase's first product, which may differ
            // from the requested id when the purchase holds several products.
            val activeProductId = purchase.products.firstOrNull()
            val activeTier = findPlanForProduct(activeProductId)
            resultSubject?.onNext(
                SubscriptionResult(
                    SubscriptionStatus.ACTIVE,
                    activeTier,
                    purchase.originalJson,
                    activeProductId,
                    purchase.orderId,
                    purchase.signature,
                    skuDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingPeriod
                )
            )
            // Saved after subscribers receive the result; the tier is null when no mapping entry
            // lists the product.
            paywallPreferences.saveSubscriptionTier(activeTier)
        }
        // Completing lets the next buy call create a new subject and query again.
        resultSubject?.onComplete()
    }

    private fun findPurchaseForProduct(purchases: List<Purchase>?, productId: String): Purchase? {
        return purchases?.find {
            // Pending purchases are skipped, so only a fully purchased subscription counts as
            // active.
            it.products.contains(productId) && it.purchaseState == Purchase.PurchaseState.PURCHASED
        }
    }

    /**
     * Only the first existing purchase is set as the one to replace; with none, the builder stays
     * a plain new purchase.
     */
    private fun applyUpgradeParams(overlappingPurchases: List<Purchase>, paramsBuilder: BillingFlowParams.Builder) {
        overlappingPurchases
            .firstOrNull()
            ?.also {
                paramsBuilder.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(it.purchaseToken)
                        // replace immediately with time proration
                        .setReplaceProrationMode(1)
                        .build()
                )
            }
    }

    private fun disposeSubscription() {
        AppLogger.debug("Release purchases", PaywallLogging.logger)
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    private fun releaseActivity(request: SubscriptionRequest) {
        AppLogger.debug("Release activity", PaywallLogging.logger)
        // Clears the activity on the caller's request object itself, so the request no longer
        // keeps the activity reachable.
        request.activity = null
    }

    private fun releaseBuyer(request: SubscriptionRequest) {
        AppLogger.debug("Release", PaywallLogging.logger)
        releaseActivity(request)
        disposeSubscription()
    }
}
