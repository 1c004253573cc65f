/*
 * Checks whether the user holds a subscription purchase in Play Billing, either for any
 * subscription or for each requested tier. hasAccess waits for a billing client and a paywall
 * terms and price fetch, then runs one purchase query per tier, or one unfiltered query. Each
 * query emits exactly one SubscriptionResult (ACTIVE with purchase details, INACTIVE or ERROR) and
 * completes. Tier product ids come from paywallPreferences, and the collected results are ordered
 * with Digital Plus tiers first.
 */
package billing.subscription

import app.billing.BillingClientConnection
import app.conversion.PaywallPreferences
import app.conversion.getProductsForTier
import app.core.PaywallLogging
import app.digital.SubscriptionTier
import app.digital.isDigitalPlus
import app.logger.RingLogger
import app.paywall2.PaywallConfigUpdater
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import subscription.SubscriptionResult
import subscription.SubscriptionStatus
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import javax.inject.Inject

class SubscriptionAccessChecker @Inject internal constructor(
    private val billingClientConnection: BillingClientConnection,
    private val paywallPreferences: PaywallPreferences,
    private val paywallConfigFetcher: PaywallConfigUpdater,
) {

    /**
     * Scans purchases in list order and returns the first one owning any id in productIds. A null
     * list gives null, and an empty productIds matches the first purchase that has at least one
     * product.
     */
    private fun findMatchingPurchase(purchases: List<Purchase>?, productIds: List<String>): Purchase? {
        purchases?.forEach { purchase ->
            purchase.products.forEach { productId ->
                if (productIds.isEmpty() || productIds.contains(productId)) {
                    // This return leaves findMatchingPurchase itself, not just the forEach lambda.
                    return purchase
                }
            }
        }
        return null
    }

    /**
     * Cold Observable, so every subscription issues a fresh query. A null tier means any purchase
     * counts as access.
     */
    internal fun queryAccess(billingClient: BillingClient, subscriptionTier: SubscriptionTier?): Observable<SubscriptionResult> {
        return Observable.create { emitter ->
            // Query subscription purchases and report the result to the emitter.
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build()) { billingResult, purchaseList ->
                handleQueryResult(subscriptionTier, this, emitter, billingResult, purchaseList)
            }
        }
    }

    /**
     * The value from fetchTermsAndPrice is dropped; zipWith only makes the check wait until it has
     * emitted alongside the connection.
     */
    fun hasAccess(subscriptionTiers: Set<SubscriptionTier> = emptySet()): Observable<List<SubscriptionResult>> {
        return billingClientConnection.getConnection()
            .zipWith(paywallConfigFetcher.fetchTermsAndPrice()) { billingClient, _ -> billingClient }
            .flatMap { billingClient ->
                val accessObservables = ArrayList<Observable<SubscriptionResult>>()

                // An empty set falls back to one unfiltered query, and that query's result carries
                // a null tier.
                if (subscriptionTiers.isEmpty()) {
                    // check if any access by any subscription
                    accessObservables.add(queryAccess(billingClient, null))
                } else {
                    subscriptionTiers.forEach {
                        accessObservables.add(queryAccess(billingClient, it))
                    }
                }

                // blockingGet blocks the thread running flatMap until every query completes. It
                // returns because each handleQueryResult branch calls onComplete.
                val subscriptionsList = Observable.merge(accessObservables).toList().blockingGet()

                // Sorts in descending order of isDigitalPlus, so true comes before false, and
                // sortedWith is stable for ties. For example, merged [basic, plus] becomes [plus,
                // basic].
                Observable.just(
                    subscriptionsList.sortedWith(Comparator { o1, o2 ->
                        compareValues(isDigitalPlus(o2.subscriptionTier), isDigitalPlus(o1.subscriptionTier))
                    })
                )
            }
    }

    private companion object {

        private fun handleQueryResult(
            subscriptionTier: SubscriptionTier?,
            checker: SubscriptionAccessChecker,
            emitter: ObservableEmitter<SubscriptionResult>,
            billingResult: BillingResult,
            purchaseList: List<Purchase>
        ) {
            // Only response code 0 (OK) reads the purchases; any other code reports ERROR.
            if (billingResult.responseCode == 0) {
                RingLogger.info(
                    "IN_APP access verification, all subscriptions: $purchaseList",
                    PaywallLogging.logger
                )
                // Without a tier, the first purchase returned counts, whatever its product.
                val purchase = if (subscriptionTier == null) {
                    purchaseList.firstOrNull()
                } else
                    checker.findMatchingPurchase(
                        purchaseList, checker.paywallPreferences.getProductsForTier(subscriptionTier)
                    )
                if (purchase == null) {
                    emitter.onNext(SubscriptionResult(SubscriptionStatus.INACTIVE, subscriptionTier))
                    emitter.onComplete()
                } else {
                    // Only the purchase's first product id is reported, even when it holds
                    // several.
                    val getActiveSubscription = purchase.products.first()
                    emitter.onNext(
                        SubscriptionResult(
                            SubscriptionStatus.ACTIVE,
                            subscriptionTier,
                            purchase.originalJson,
                            getActiveSubscription,
                            purchase.orderId,
                            purchase.signature
                        )
                    )
                    emitter.onComplete()
                }
            } else {
                RingLogger.error("Error during in app access verification with response code: ${billingResult.responseCode}")
                // The ERROR result carries no tier, unlike the INACTIVE and ACTIVE results.
                emitter.onNext(SubscriptionResult(SubscriptionStatus.ERROR))
                emitter.onComplete()
            }
        }
    }
}
