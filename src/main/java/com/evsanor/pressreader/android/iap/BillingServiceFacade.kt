/*
 * Wraps a Play Billing client behind methods that launch purchase flows, look up product details
 * and purchase history, and acknowledge or consume purchases, returning async results as RxJava
 * Singles and Observables. startConnection must be called first. Its setup callback completes the
 * init subject that getSkuInfo waits on, and it sets both busy flags to false. Each purchase
 * update from the client triggers a new query of owned in-app and subscription purchases, and each
 * one is passed to onPurchased on the main thread. endConnection closes the client, but waits
 * first for any running consume or acknowledgement to clear its flag.
 */
package com.evsanor.pressreader.android.iap

import android.app.Activity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.evsanor.pressreader.android.utils.extensions.subscribeEmpty

import io.reactivex.disposables.Disposable

import timber.log.Timber

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.SingleSubject

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The caller supplies and configures the builder; the facade sets its own purchases listener on it
 * before building the client.
 */
class BillingServiceFacade(builder: BillingClient.Builder) {

    /**
     * Completed from the setup callback with the client's readiness; getSkuInfo subscribers wait
     * here, and a SingleSubject keeps only its first value.
     */
    private val init: SingleSubject<Boolean> = SingleSubject.create()
    /**
     * Each flag is true while a consume or acknowledgement call is in flight; both stay empty
     * until setup finishes, so endConnection reads null before then and closes at once.
     */
    private val isConsumeRunning: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val isAcknowledgementRunning: BehaviorSubject<Boolean> = BehaviorSubject.create()

    private val purchasesUpdatedListener: PurchasesUpdatedListener = PurchasesUpdatedListener { billingResult: BillingResult, purchases: List<Purchase>? ->
        onPurchasesUpdated(billingResult, purchases)
    }

    internal val billingClient: BillingClient = builder
        .setListener(purchasesUpdatedListener)
        .build()

    /**
     * Receives each owned purchase together with a flag that is true for subscriptions;
     * endConnection resets it to null.
     */
    private var onPurchased: ((Purchase, Boolean) -> Unit)? = null

    /**
     * Returns without launching anything when the product has no details or, for a subscription,
     * no offer token.
     */
    fun tryPurchaseProduct(activity: Activity, product: IapProduct) {
        val skuDetails = product.skuDetails

        val flowParams = if (product.isGoogleSubscription) {
            if (skuDetails == null) return
            // Only the first subscription offer is used, and its token is required in the flow
            // params.
            val offerId: String? = skuDetails.subscriptionOfferDetails?.get(0)?.offerToken
            if (offerId == null) return

            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(skuDetails)
                    .setOfferToken(offerId)
                    .build()
            )
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        } else {
            // In-app products are launched without an offer token.
            if (skuDetails == null) return
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(skuDetails)
                    .build()
            )
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        }
        // The purchase outcome is not returned here; it arrives later through
        // purchasesUpdatedListener.
        billingClient.launchBillingFlow(activity, flowParams)
    }

    /**
     * Always builds a subscription flow: a product with no subscription offers yields a null
     * token, so nothing is launched.
     */
    fun tryPurchaseProduct(activity: Activity, product: ProductDetails) {
        val offerId: String? = product.subscriptionOfferDetails?.get(0)?.offerToken
        if (offerId == null) return

        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(product)
                .setOfferToken(offerId)
                .build()
        )
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        billingClient.launchBillingFlow(activity, flowParams)
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // The purchases argument is ignored and all owned purchases are queried again, so
        // onPurchased can see a purchase it was already given, e.g. an older subscription when a
        // new in-app item is bought.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK || billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Each emitted pair holds the non-empty list for one product type and whether that
            // type is subscriptions.
            getPurchases().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe { (purchaseList, isSubs) ->
                purchaseList.forEach { purchase ->
                    Completable.fromAction {
                        // onPurchased is read when the action runs, so nothing is called once
                        // endConnection has cleared it.
                        onPurchased?.invoke(purchase, isSubs)
                    }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeEmpty()
                }
            }
        }
    }

    fun acknowledgePurchase(purchase: Purchase, callback: () -> Unit) {
        // Nothing happens unless the state is PURCHASED and the purchase is not yet acknowledged. In that case
        // the callback is never invoked and the flag is left untouched.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // Raised before the async call so that a concurrent endConnection waits for it; it
            // stays true through every retry.
            isAcknowledgementRunning.onNext(true)
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Timber.tag("Payment").d("item acknowledged: $purchase")
                    isAcknowledgementRunning.onNext(false)
                    callback()
                } else {
                    Timber.tag("Payment")
                        .d("error: ${billingResult.responseCode} acknowledging item: $purchase, trying again")
                    // Any non-OK code causes an immediate repeat with the same purchase and
                    // callback, and the callback runs only after an OK result.
                    acknowledgePurchase(purchase, callback)
                }
            }
        }
    }

    /**
     * True when the SKU is found as either an in-app or a subscription product; the empty map
     * returned on error gives false.
     */
    fun checkIfSkuIsValid(sku: String): Single<Boolean> =
        getSkuInfo(listOf(sku)).map { it.isNotEmpty() }

    /**
     * Unlike acknowledgePurchase, this does not check the purchase state first.
     */
    fun consumeProduct(purchase: Purchase, callback: () -> Unit) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        isConsumeRunning.onNext(true)
        billingClient.consumeAsync(consumeParams) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Timber.tag("Payment").d("item consumed: $purchase")
                isConsumeRunning.onNext(false)
                callback()
            } else {
                Timber.tag("Payment")
                    .d("error: ${billingResult.responseCode} consuming item: $purchase, trying again")
                // Retries at once on any non-OK code, keeping isConsumeRunning true until a
                // consume succeeds.
                consumeProduct(purchase, callback)
            }
        }
    }

    fun endConnection() {
        if (
            isConsumeRunning.value == true ||
            isAcknowledgementRunning.value == true
        ) {
            // Wait until both consume and acknowledgement have finished before closing the connection
            var disposable: Disposable? = null
            // The replayed first value is false because one flag is true, so it is filtered out;
            // by the time true passes, disposable is assigned and the subscription can dispose
            // itself after closing the client.
            disposable = Observable
                .combineLatest(isConsumeRunning, isAcknowledgementRunning) { isConsuming: Boolean, isAcknowledging: Boolean -> !isConsuming && !isAcknowledging }
                .filter { it }
                .subscribe {
                    Timber.tag("Payment").d("time to stop")
                    billingClient.endConnection()
                    disposable?.dispose()
                }

        } else {
            billingClient.endConnection()
        }
        // Cleared at once even when the close is deferred, so purchase updates that arrive during
        // the wait are not delivered.
        onPurchased = null
    }

    /**
     * The keys keep insertion order, in-app matches first and then subscriptions, and unknown SKUs
     * are dropped; e.g. ["a","b","x"] with a in-app and b a subscription gives ["a","b"].
     */
    fun extractValidSkus(skuList: List<String>): Single<List<String>> =
        getSkuInfo(skuList).map { it.keys.toList() }

    fun getOnPurchased(): ((Purchase, Boolean) -> Unit)? {
        return onPurchased
    }

    fun setOnPurchased(onPurchased: ((Purchase, Boolean) -> Unit)?) {
        this.onPurchased = onPurchased
    }

    // Queries in-app products first, then adds subscription products to the same map
    fun getSkuInfo(
        skuList: List<String>,
    ): Single<Map<String, ProductDetails>> =
        init
            .flatMap { _ ->
                Single.create<MutableMap<String, ProductDetails>> { emitter ->
                    val skuInfoList = LinkedHashMap<String, ProductDetails>()
                    // With an empty list, or when billingClient is not ready, an empty map is
                    // returned and the store is not queried.
                    if (skuList.isEmpty() || !billingClient.isReady) {
                        emitter.onSuccess(skuInfoList)
                        return@create
                    }

                    // The billingResult is ignored; only a null list is treated as having no
                    // matches.
                    val productList = getProductList(skuList, BillingClient.ProductType.INAPP)
                    val queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build()
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, skuDetailsList ->
                        skuDetailsList?.forEach { details ->
                            skuInfoList[details.productId] = details
                        }
                        // Emits whatever was found, so a failed query passes an empty map on to
                        // the subscription stage.
                        emitter.onSuccess(skuInfoList)
                    }
                }
            }
            .flatMap { skuInfoList ->
                Single.create<Map<String, ProductDetails>> { emitter ->
                    val productList = getProductList(skuList, BillingClient.ProductType.SUBS)
                    val queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build()
                    // Adds to the same mutable map, so a product ID returned by both queries ends
                    // up with its subscription details.
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, skuDetailsList ->
                        skuDetailsList?.forEach { details ->
                            skuInfoList[details.productId] = details
                        }
                        emitter.onSuccess(skuInfoList)
                    }
                }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorReturn { HashMap<String, ProductDetails>() }

    /**
     * Concatenates in-app history followed by subscription history; a null list counts as empty
     * and response codes are ignored. Unlike getSkuInfo, this does not wait for init.
     */
    fun recoverPurchases(): Single<List<PurchaseHistoryRecord>> {
        return Single.create<List<PurchaseHistoryRecord>> { emitter ->
            val queryPurchaseHistoryParamsInApp =
                QueryPurchaseHistoryParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            billingClient.queryPurchaseHistoryAsync(queryPurchaseHistoryParamsInApp) { billingResult, purchasesListInApp ->
                if (purchasesListInApp != null) {
                    emitter.onSuccess(purchasesListInApp)
                } else {
                    emitter.onSuccess(emptyList())
                }
            }
        }.flatMap { inApp ->
            Single.create<List<PurchaseHistoryRecord>> { emitter ->
                val queryPurchaseHistoryParamsSubs =
                    QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                billingClient.queryPurchaseHistoryAsync(queryPurchaseHistoryParamsSubs) { billingResult, purchasesListSubs ->
                    if (purchasesListSubs != null) {
                        emitter.onSuccess(inApp + purchasesListSubs)
                    } else {
                        emitter.onSuccess(inApp)
                    }
                }
            }
        }
    }

    /**
     * A disconnect is ignored here; nothing reconnects the client.
     */
    fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Completes init with isReady rather than the response code; since init is a
                // SingleSubject, only the first setup result counts.
                init.onSuccess(billingClient.isReady)
                isConsumeRunning.onNext(false)
                isAcknowledgementRunning.onNext(false)
            }

            override fun onBillingServiceDisconnected() = Unit
        })
    }

    /**
     * Duplicates are removed before building the query, e.g. ["a","a","b"] gives two products.
     */
    private fun getProductList(
        skuList: List<String>,
        @BillingClient.ProductType productType: String,
    ): List<QueryProductDetailsParams.Product> =
        skuList.distinct().map { sku ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(productType)
                .build()
        }

    /**
     * Emits up to two pairs, one per product type, in whatever order the callbacks arrive; empty
     * lists are skipped and the stream never completes.
     */
    private fun getPurchases(): Observable<Pair<List<Purchase>, Boolean>> {
        val purchases = listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS)
        return Observable.create { emitter ->
            purchases.forEach { purchase ->
                val params = QueryPurchasesParams.newBuilder()
                    .setProductType(purchase)
                    .build()
                // Marks which type the results belong to, because the callback does not report it.
                val isSubs = purchase == BillingClient.ProductType.SUBS
                billingClient.queryPurchasesAsync(params) { _, list ->
                    if (list.isNotEmpty()) {
                        emitter.onNext(list to isSubs)
                    }
                }
            }
        }
    }

}
