/*
 * Turns the configured subscription product IDs into a sorted map of display strings, keyed by
 * product ID plus a suffix, and delivers it through an Observable. update waits for a
 * BillingClient from the connection, then the work runs from callback to callback. Product details
 * are queried first, and the purchase history is queried only if that succeeds. The map is built
 * and emitted only when both answers are OK, and either non-OK response ends the stream with an
 * error instead.
 */
package subscriptions

import app.billing.BillingClientConnection
import app.conversion.PaywallPreferences
import app.core.PaywallLogging
import app.logger.RingLogger
import app.subscription.IsoPeriodParser
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import java.util.TreeMap
import javax.inject.Inject
import io.reactivex.ObservableEmitter
import io.reactivex.Observable

/**
 * Builds a map of subscription price information from the Play product details
 * and the user's subscription purchase history.
 */
class SubscriptionUpdater @Inject constructor(
        private val billingClientConnection: BillingClientConnection,
        private val paywallPreferences: PaywallPreferences
) {
    private val productCache = IsoPeriodParser()
    /**
     * Each BillingClient the connection emits starts its own query chain, so the result stream
     * carries one price map per connection emission.
     */
    fun update(): Observable<Map<String, String>> = billingClientConnection.getConnection().flatMap { billingClient : BillingClient -> updateSubscriptions(billingClient)}

    private fun updateSubscriptions(billingClient: BillingClient): Observable<Map<String, String>> {
        // The emitter is passed down the callbacks, and nothing is emitted until the last Play
        // callback fires.
        return Observable.create { emitter -> queryProductDetails(billingClient, emitter) }
    }

    private fun queryProductDetails(billingClient: BillingClient, emitter: ObservableEmitter<Map<String, String>>) {
        val productIds = paywallPreferences.getSubscriptionIds()
        // Every ID from preferences is requested with the "subs" product type.
        val params = QueryProductDetailsParams.newBuilder().setProductList(productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType("subs")
                    .build()
        })
        billingClient.queryProductDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            onSkuDetailsQueried(emitter, billingClient, billingResult, skuDetailsList)
        }
    }

    private fun onSkuDetailsQueried(emitter: ObservableEmitter<Map<String, String>>, billingClient: BillingClient, billingResult: BillingResult, skuDetailsList: List<ProductDetails>) {
        RingLogger.info("Update subscriptions, response code: ${billingResult.responseCode}, sku details: $skuDetailsList", PaywallLogging.logger)
        // A failed details query stops here, so purchase history is never requested; the disposed
        // check skips reporting to a subscriber that has already gone.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            if (!emitter.isDisposed) {
                emitter.onError(Exception("Query sku response code ${billingResult.responseCode}"))
            }
            return
        }

        // Ask Google Play for the subscription purchase history.
        billingClient.queryPurchaseHistoryAsync(
                QueryPurchaseHistoryParams.newBuilder()
                        .setProductType("subs").build()
        ) { responseCode, purchases ->
            emitPriceMap(emitter, skuDetailsList, responseCode, purchases)
        }
    }

    private fun emitPriceMap(
            emitter: ObservableEmitter<Map<String, String>>,
            skuDetailsList: List<ProductDetails>,
            responseCode: BillingResult,
            purchases: List<PurchaseHistoryRecord>?) {
        if (responseCode.responseCode != BillingClient.BillingResponseCode.OK) {
            if (!emitter.isDisposed) {
                emitter.onError(Exception("Query sku response code $responseCode"))
            }
            return
        }
        // Both responses were OK at this point, so the map is emitted once and the stream
        // completes right after.
        val priceMap = buildPriceMap(skuDetailsList, purchases)
        emitter.onNext(priceMap)
        emitter.onComplete()
    }

    private fun buildPriceMap(productDetailsList: List<ProductDetails>, purchases: List<PurchaseHistoryRecord>?): Map<String, String> {
        // A TreeMap keeps keys sorted, so the entries of one product sit together, for example
        // P_introductory_mode before P_price.
        val productMap = TreeMap<String, String>()
        productDetailsList.forEach { productDetails ->
            purchases?.let { putPriceEntries(productMap, productDetails, purchases) }
        }
        return productMap
    }


    private fun putPriceEntries(priceMap: TreeMap<String, String>, productDetails: ProductDetails, purchases: List<PurchaseHistoryRecord>) {
        // Only the first subscription offer is read, and its last pricing phase supplies the
        // regular price; a product without offers or phases gets no _price key.
        val offerDetailList = productDetails.subscriptionOfferDetails
        val offerDetails = offerDetailList?.firstOrNull()
        val pricingPhases = offerDetails?.pricingPhases
        val phaseList = pricingPhases?.pricingPhaseList
        val lastPricingPhase = phaseList?.lastOrNull()
        lastPricingPhase?.formattedPrice?.let { lastPrice ->
            priceMap["${productDetails.productId}_price"] = lastPrice
        }

        // Products found in the purchase history keep their _price entry but get no introductory
        // keys.
        if (isAlreadyPurchased(purchases, productDetails)) {
            return
        }

        // The first phase is treated as introductory. With a single phase it is the same phase
        // used for _price, so no introductory keys are written.
        val introductoryPhases = phaseList?.takeIf { it.size > 1 }?.firstOrNull()
        if (introductoryPhases == null) return

        priceMap["${productDetails.productId}_introductory_price"] = introductoryPhases.formattedPrice
        val billingPeriod = introductoryPhases.billingPeriod
        // billingPeriod is an ISO 8601 period such as P3M. Month and year periods count as
        // pay_as_you_go, so P3M gives period_type M and period_time 3, taken from the characters
        // between P and the unit; a two-character value gets neither key.
        if (billingPeriod.endsWith("M") || billingPeriod.endsWith("Y")) {
            priceMap["${productDetails.productId}_introductory_mode"] = "pay_as_you_go"
            if (billingPeriod.length > 2) {
                priceMap["${productDetails.productId}_introductory_period_type"] = billingPeriod.takeLast(1)
                priceMap["${productDetails.productId}_introductory_period_time"] = billingPeriod.substring(1, billingPeriod.length - 1)
            }
        } else {
            // Any other unit, such as the W in P1W, is treated as pay_up_front, with period_type D
            // and period_time set to the value parseDays returns.
            priceMap["${productDetails.productId}_introductory_mode"] = "pay_up_front"
            if (billingPeriod.length > 1) {
                priceMap["${productDetails.productId}_introductory_period_type"] = "D"
                priceMap["${productDetails.productId}_introductory_period_time"] = this.productCache.parseDays(billingPeriod).toString()
            }
        }
        // Written in both branches, as the cycle count Play reports for the introductory phase.
        priceMap["${productDetails.productId}_introductory_period_cycles"] = introductoryPhases.billingCycleCount.toString()
    }

    // true when product is already purchased
    private fun isAlreadyPurchased(purchases: List<PurchaseHistoryRecord>, productDetails: ProductDetails): Boolean =
            purchases.any { it.products.contains(productDetails.productId) }
}
