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
import vg.c_2

import wf.b_2
import wf.r_2
import io.reactivex.Single

class BillingServiceFacade(builder: BillingClient.Builder) {

    private val init: c_2<Boolean> = c_2.f0()
    private val isConsumeRunning: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val isAcknowledgementRunning: BehaviorSubject<Boolean> = BehaviorSubject.create()

    private val purchasesUpdatedListener: PurchasesUpdatedListener = PurchasesUpdatedListener { billingResult: BillingResult, purchases: List<Purchase>? ->
        onPurchasesUpdated(billingResult, purchases)
    }

    internal val billingClient: BillingClient = builder
        .setListener(purchasesUpdatedListener)
        .a()

    private var onPurchased: ((Purchase, Boolean) -> Unit)? = null

    fun tryPurchaseProduct(activity: Activity, product: IapProduct) {
        val skuDetails = product.skuDetails

        val flowParams = if (product.isGoogleSubscription) {
            if (skuDetails == null) return
            // Only the first offer's value is used as the offer token. With no offer details, no
            // billing flow is launched.
            val offerId: String? = skuDetails.subscriptionOfferDetails?.get(0)?.a()
            if (offerId == null) return

            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.a()
                    .setProductDetails(skuDetails)
                    .setOfferToken(offerId)
                    .a()
            )
            BillingFlowParams.a()
                .setProductDetailsParamsList(productDetailsParamsList)
                .a()
        } else {
            if (skuDetails == null) return
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.a()
                    .setProductDetails(skuDetails)
                    .a()
            )
            BillingFlowParams.a()
                .setProductDetailsParamsList(productDetailsParamsList)
                .a()
        }
        billingClient.launchBillingFlow(activity, flowParams)
    }

    fun tryPurchaseProduct(activity: Activity, product: ProductDetails) {
        // Same rule as for IapProduct: the first offer's token is used, or nothing is launched.
        val offerId: String? = product.subscriptionOfferDetails?.get(0)?.a()
        if (offerId == null) return

        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.a()
                .setProductDetails(product)
                .setOfferToken(offerId)
                .a()
        )
        val flowParams = BillingFlowParams.a()
            .setProductDetailsParamsList(productDetailsParamsList)
            .a()

        billingClient.launchBillingFlow(activity, flowParams)
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // ITEM_ALREADY_OWNED is handled like OK. The purchases passed in are ignored and all
        // current purchases of both types are queried again, so onPurchased can also fire for
        // purchases made earlier.
        if (billingResult.b() == BillingClient.BillingResponseCode.OK || billingResult.b() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            getPurchases().l0(io.reactivex.schedulers.Schedulers.io()).g0 { (purchaseList, isSubs) ->
                purchaseList.forEach { purchase ->
                    b_2.t {
                        // Each purchase gets its own call, with isSubs taken from the product type
                        // it was queried under.
                        onPurchased?.invoke(purchase, isSubs)
                    }.J(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeEmpty()
                }
            }
        }
    }

    fun acknowledgePurchase(purchase: Purchase, callback: () -> Unit) {
        // Nothing happens unless the state is PURCHASED and purchase.i() is false. In that case
        // the callback is never invoked and the flag is left untouched.
        if (purchase.d() == Purchase.PurchaseState.PURCHASED && !purchase.i()) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.b()
                .setPurchaseToken(purchase.f())
                .a()
            isAcknowledgementRunning.onNext(true)
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                    Timber.tag("Payment").d("item acknowledged: $purchase")
                    isAcknowledgementRunning.onNext(false)
                    callback()
                } else {
                    Timber.tag("Payment")
                        .d("error: ${billingResult.b()} acknowledging item: $purchase, trying again")
                    // Retries with the same purchase and callback until the code is OK. The flag
                    // stays true meanwhile, so a pending endConnection keeps waiting.
                    acknowledgePurchase(purchase, callback)
                }
            }
        }
    }

    /**
     * True if the SKU returns details as either an in-app product or a subscription.
     */
    fun checkIfSkuIsValid(sku: String): Single<Boolean> =
        getSkuInfo(listOf(sku)).F { it.isNotEmpty() }

    fun consumeProduct(purchase: Purchase, callback: () -> Unit) {
        val consumeParams = ConsumeParams.b()
            .setPurchaseToken(purchase.f())
            .a()
        isConsumeRunning.onNext(true)
        billingClient.consumeAsync(consumeParams) { billingResult, _ ->
            if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                Timber.tag("Payment").d("item consumed: $purchase")
                isConsumeRunning.onNext(false)
                callback()
            } else {
                Timber.tag("Payment")
                    .d("error: ${billingResult.b()} consuming item: $purchase, trying again")
                // Retries until the code is OK. isConsumeRunning stays true until then, which
                // holds back endConnection.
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
            disposable = r_2
                .f(isConsumeRunning, isAcknowledgementRunning) { isConsuming: Boolean, isAcknowledging: Boolean -> !isConsuming && !isAcknowledging }
                .D { it }
                .g0 {
                    Timber.tag("Payment").d("time to stop")
                    billingClient.c()
                    disposable?.dispose()
                }

        } else {
            billingClient.c()
        }
        // This is cleared right away, even when closing is deferred, so purchases reported while a
        // consume or acknowledgement finishes are not delivered.
        onPurchased = null
    }

    /**
     * Only ids the store returned details for are kept, so unknown SKUs drop out.
     */
    fun extractValidSkus(skuList: List<String>): Single<List<String>> =
        getSkuInfo(skuList).F { it.keys.toList() }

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
            .x { _ ->
                Single.create<MutableMap<String, ProductDetails>> { emitter ->
                    val skuInfoList = LinkedHashMap<String, ProductDetails>()
                    // With an empty list, or when billingClient.e() is false, an empty map is
                    // returned and the store is not queried.
                    if (skuList.isEmpty() || !billingClient.e()) {
                        emitter.onSuccess(skuInfoList)
                        return@i
                    }

                    val productList = getProductList(skuList, BillingClient.ProductType.INAPP)
                    val queryProductDetailsParams =
                        QueryProductDetailsParams.a()
                            .setProductList(productList)
                            .a()
                    // The result code is not checked. A null list leaves the map unchanged, so a
                    // failed query just yields fewer entries.
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, skuDetailsList ->
                        skuDetailsList?.forEach { details ->
                            skuInfoList[details.productId] = details
                        }
                        emitter.onSuccess(skuInfoList)
                    }
                }
            }
            .x { skuInfoList ->
                Single.create<Map<String, ProductDetails>> { emitter ->
                    val productList = getProductList(skuList, BillingClient.ProductType.SUBS)
                    val queryProductDetailsParams =
                        QueryProductDetailsParams.a()
                            .setProductList(productList)
                            .a()
                    // This writes into the same map as the in-app step, so a subscription with the
                    // same product id replaces the in-app entry.
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, skuDetailsList ->
                        skuDetailsList?.forEach { details ->
                            skuInfoList[details.productId] = details
                        }
                        emitter.onSuccess(skuInfoList)
                    }
                }
            }
            .R(io.reactivex.schedulers.Schedulers.io())
            .J { HashMap<String, ProductDetails>() }

    /**
     * In-app history comes first, then subscription history is appended. A null list counts as
     * empty and the result codes are not checked.
     */
    fun recoverPurchases(): Single<List<PurchaseHistoryRecord>> {
        return Single.create<List<PurchaseHistoryRecord>> { emitter ->
            val queryPurchaseHistoryParamsInApp =
                QueryPurchaseHistoryParams.a()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .a()
            billingClient.queryPurchaseHistoryAsync(queryPurchaseHistoryParamsInApp) { billingResult, purchasesListInApp ->
                if (purchasesListInApp != null) {
                    emitter.onSuccess(purchasesListInApp)
                } else {
                    emitter.onSuccess(emptyList())
                }
            }
        }.x { inApp ->
            Single.create<List<PurchaseHistoryRecord>> { emitter ->
                val queryPurchaseHistoryParamsSubs =
                    QueryPurchaseHistoryParams.a()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .a()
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

    fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Until setup finishes, both flags hold no value, and endConnection treats that
                // the same as not running.
                init.onSuccess(billingClient.e())
                isConsumeRunning.onNext(false)
                isAcknowledgementRunning.onNext(false)
            }

            override fun onBillingServiceDisconnected() = Unit
        })
    }

    private fun getProductList(
        skuList: List<String>,
        @BillingClient.ProductType productType: String,
    ): List<QueryProductDetailsParams.Product> =
        skuList.distinct().map { sku ->
            QueryProductDetailsParams.Product.a()
                .b(sku)
                .c(productType)
                .a()
        }

    private fun getPurchases(): r_2<Pair<List<Purchase>, Boolean>> {
        val purchases = listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS)
        return r_2.l { emitter ->
            purchases.forEach { purchase ->
                val params = QueryPurchasesParams.a()
                    .setProductType(purchase)
                    .a()
                val isSubs = purchase == BillingClient.ProductType.SUBS
                // Both product types are queried at once, so their pairs arrive in whichever order
                // the callbacks return. An empty list emits nothing, so a type with no purchases
                // produces no pair.
                billingClient.queryPurchasesAsync(params) { _, list ->
                    if (list.isNotEmpty()) {
                        emitter.onNext(list to isSubs)
                    }
                }
            }
        }
    }

}
