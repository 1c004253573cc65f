/*
 * Turns Play Billing data into one PaywallState for the app's subscription products.
 * getSubscriptionInfo waits for a BillingClient and queries product details for the SKU ids saved
 * in preferences. It then queries subscription purchases and acknowledges the first purchased one;
 * after a successful acknowledgement it queries again to read the confirmed purchase. The emitter
 * is handed through each callback, and each branch shown ends with onNext then onComplete:
 * Inactive on a non-OK result or no purchased item, otherwise Active with an expiry of purchase
 * time plus the product's billing period.
 */
package billing.subscription

import app.billing.BillingClientConnection
import app.billing.PurchaseAcknowledger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import app.core.Account
import app.core.PaywallLogging
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.logger.AppLogger
import io.reactivex.observers.DisposableObserver
import org.json.JSONObject
import app.paywall.PaywallState
import app.paywall.PurchaseType
import app.paywall.SubscriptionMeta
import app.paywall.SubscriptionUser
import app.conversion.PaywallPreferences
import io.reactivex.Emitter
import io.reactivex.Observable
import paywall.conversion.ConversionRepository
import usecase.conversion.ConversionUseCase

class SubscriptionRepository2 @Inject constructor(
    private val billingClientConnection: BillingClientConnection,
    private val paywallPreferences: PaywallPreferences,
    private val billingClientPurchaseAcknowledge: PurchaseAcknowledger,
    private val account: Account,
    conversionRepositoryRepository: ConversionRepository
) {

    /**
     * Used only after a confirmed purchase, to start the user conversion.
     */
    private val conversionRepository = ConversionUseCase(conversionRepositoryRepository)

    private fun onProductDetailsResult(
        emitter: Emitter<PaywallState>,
        billingClient: BillingClient,
        billingResult: BillingResult,
        skuDetailsList: List<ProductDetails>
    ) {
        AppLogger.info("Sku billing result response code: ${billingResult.responseCode}, sku details: $skuDetailsList", PaywallLogging.logger)

        // A failed product-details query ends the stream as Inactive without looking at purchases.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            AppLogger.error("Billing result query sku response code ${billingResult.responseCode}", PaywallLogging.logger)
            emitter.onNext(PaywallState.Inactive)
            emitter.onComplete()
            return
        }

        // The product details are passed on so that the billing period of the purchased product
        // can be found later.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { purchaseBillingResult, purchaseList ->
            onPurchaseHistoryFetched(billingClient, emitter, purchaseList, skuDetailsList, purchaseBillingResult)
        }
    }

    private fun onPurchaseHistoryFetched(
        billingClient: BillingClient,
        emitter: Emitter<PaywallState>,
        purchases: List<Purchase>,
        skuDetailsList: List<ProductDetails>,
        queryBillingResult: BillingResult
    ) {
        // Only the first item in PURCHASED state counts; items in any other state are ignored.
        val purchase = purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (queryBillingResult.responseCode == BillingClient.BillingResponseCode.OK && purchase != null) {

            // If acknowledgement reports false, Active is still emitted, with validity taken from
            // this purchase. If it reports true, purchases are queried again and
            // handleConfirmedPurchases decides the state.
            billingClientPurchaseAcknowledge.acknowledge(billingClient, purchase) { acknowledged ->
                if (!acknowledged) {
                    // For example, a purchaseTime of 1,000 ms and a "P1W" period give validTo =
                    // 1,000 + 604,800,000 ms.
                    val periodMillis = getPeriodMillis(skuDetailsList, getProductId(purchase))
                    val validTo = Date(purchase.purchaseTime + periodMillis)
                    emitPurchaseRecord(emitter, purchase, validTo)
                } else {
                    // Query the purchases again to read the confirmed purchase
                    billingClient.queryPurchasesAsync(
                        QueryPurchasesParams
                            .newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    ) { billingResult, confirmedPurchases ->
                        handleConfirmedPurchases(
                            queryBillingResult,
                            emitter,
                            skuDetailsList,
                            purchase,
                            billingResult,
                            confirmedPurchases
                        )
                    }
                }
            }
        } else {
            // Reached both for a non-OK response and for an OK response with no purchased item, so
            // the logged code can be OK.
            AppLogger.error("Purchase billing result query sku response code ${queryBillingResult.responseCode}", PaywallLogging.logger)
            emitter.onNext(PaywallState.Inactive)
            emitter.onComplete()
        }
    }

    /**
     * JSONObject.get throws if the raw JSON has no productId, and the cast throws if the value is
     * not a String.
     */
    internal fun getProductId(purchase: Purchase): String = JSONObject(purchase.originalJson).get("productId") as String

    private fun findBillingPeriod(skuDetailsList: List<ProductDetails>, sku: String): String {
        // first throws if no product detail matches the id. Only the first offer's first pricing
        // phase is read, and any missing piece yields "", which parsePeriodMillis turns into 0.
        return skuDetailsList.first { it.productId == sku }
            .subscriptionOfferDetails?.firstOrNull()
            ?.pricingPhases
            ?.pricingPhaseList?.firstOrNull()
            ?.billingPeriod ?: ""
    }

    // Converts an ISO 8601 period such as "P1M" to milliseconds
    private fun parsePeriodMillis(period: String): Long {
        // "P1M" becomes "1M", the number before "M" is 1, giving 30 days = 2,592,000,000 ms. Tags
        // are checked D, W, M, Y in that order, so "P1Y2M" hits "M" first, reads "1Y2", fails to
        // parse and yields 0.
        val unit = period.removePrefix(BASE)
        return when {
            unit.contains(DAY_TAG) -> daysToMillis(unit.substringBefore(DAY_TAG).toLongOrNull(), DAY_DIV)
            unit.contains(WEEK_TAG) -> daysToMillis(unit.substringBefore(WEEK_TAG).toLongOrNull(), WEEK_DIV)
            unit.contains(MONTH_TAG) -> daysToMillis(unit.substringBefore(MONTH_TAG).toLongOrNull(), MONTH_DIV)
            unit.contains(YEAR_TAG) -> daysToMillis(unit.substringBefore(YEAR_TAG).toLongOrNull(), YEAR_DIV)
            else -> 0L
        }
    }

    /**
     * Multiplies the tag's day count in millis by the parsed number, e.g. "P2W": 7 days =
     * 604,800,000 ms × 2 = 1,209,600,000 ms. An unparseable number gives 0.
     */
    private fun daysToMillis(days: Long?, divisor: Long) = days?.run { TimeUnit.DAYS.toMillis(divisor) * days } ?: 0L

    private fun getUserIdentity(): SubscriptionUser? {
        val validSubscriptionEmail = paywallPreferences.getSavedEmail()

        // A saved non-empty email wins; otherwise the account email is used only while logged in,
        // and null is returned when neither exists.
        if (validSubscriptionEmail != null && validSubscriptionEmail.isNotEmpty()) {
            return SubscriptionUser(validSubscriptionEmail)
        } else {
            val email = if (account.isLoggedIn()) account.getEmail() else null
            return email?.let { SubscriptionUser(it) }
        }
    }

    companion object {
        private const val BASE = "P"
        private const val DAY_TAG = "D"
        private const val WEEK_TAG = "W"
        private const val MONTH_TAG = "M"
        private const val YEAR_TAG = "Y"
        /**
         * Months count as 30 days and years as 365 days, so expiries are approximate.
         */
        private const val DAY_DIV = 1L
        private const val WEEK_DIV = 7L
        private const val MONTH_DIV = 30L
        private const val YEAR_DIV = 365L
    }

    private fun subscriptionInfo(billingClient: BillingClient): Observable<PaywallState> {
        // Queries start on subscribe, so each subscriber triggers its own product and purchase
        // queries.
        return Observable.create { emitter ->
            querySubscriptionSkus(billingClient, emitter)
        }
    }

    private fun querySubscriptionSkus(billingClient: BillingClient, emitter: Emitter<PaywallState>) {
        val skuDetails = paywallPreferences.getSkus()
        val skuDetailsBuilder = buildSkuDetailsParams(skuDetails)

        billingClient.queryProductDetailsAsync(skuDetailsBuilder.build()) { billingResult, skuDetailsList ->
            onProductDetailsResult(emitter, billingClient, billingResult, skuDetailsList)
        }
    }

    private fun buildSkuDetailsParams(skuList: List<String>): QueryProductDetailsParams.Builder {
        val skuDetailsBuilder = QueryProductDetailsParams
            .newBuilder()
            .setProductList(skuList.map { sku ->
                QueryProductDetailsParams.Product
                    .newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            })
        return skuDetailsBuilder
    }

    internal fun getPeriodMillis(skuDetailsList: List<ProductDetails>, sku: String): Long {
        // With no product details the period is 0, so validTo equals the purchase time.
        return if (skuDetailsList.isNotEmpty()) {
            val period = findBillingPeriod(skuDetailsList, sku)
            parsePeriodMillis(period)
        } else {
            0L
        }
    }

    internal fun emitPurchaseRecord(emitter: Emitter<PaywallState>, purchase: Purchase, date: Date) {
        // The purchase type carries the purchase's first product id, or null when it lists none.
        emitter.onNext(
            PaywallState.Active(
                PurchaseType.InApp(purchase.products.firstOrNull()),
                SubscriptionMeta(
                    validTo = date,
                    subscriptionUser = getUserIdentity()
                )
            )
        )
        // Completing after one value means each subscription yields exactly one Active state from
        // here.
        emitter.onComplete()
    }

    fun getSubscriptionInfo(): Observable<PaywallState> {
        // Every BillingClient the connection emits starts its own query chain.
        return billingClientConnection.getConnection().flatMap { billingClient ->
            subscriptionInfo(billingClient)
        }
    }

    private fun handleConfirmedPurchases(
        queryBillingResult: BillingResult,
        emitter: Emitter<PaywallState>,
        skuDetailsList: List<ProductDetails>,
        purchase: Purchase,
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {
        val confrimedPurchase = purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // The expiry comes from the re-queried purchase, while the purchase passed in from the
        // first query is what emitPurchaseRecord reports.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && confrimedPurchase != null) {
            val periodMillis = getPeriodMillis(skuDetailsList, getProductId(confrimedPurchase))
            val validTo = Date(confrimedPurchase.purchaseTime + periodMillis)

            // trigger user conversion here
            conversionRepository.execute(account.isLoggedIn(), object :
                DisposableObserver<Boolean>() {
                override fun onNext(conversionResult: Boolean) {
                    AppLogger.info("Conversion result $conversionResult", PaywallLogging.logger)
                }

                override fun onComplete() {
                    AppLogger.info("Conversion completed", PaywallLogging.logger)
                }

                override fun onError(e: Throwable) {
                    AppLogger.error("Conversion error", PaywallLogging.logger)
                    // The error is rethrown as an IllegalStateException carrying only the original
                    // error's text.
                    throw (IllegalStateException(e.toString()))
                }
            })

            emitPurchaseRecord(emitter, purchase, validTo)
        } else {
            // Logs the response code of the first purchase query, not that of the re-query that
            // just ran.
            AppLogger.error("Billing result query sku response code ${queryBillingResult.responseCode}", PaywallLogging.logger)
            emitter.onNext(PaywallState.Inactive)
            emitter.onComplete()
        }
    }
}
