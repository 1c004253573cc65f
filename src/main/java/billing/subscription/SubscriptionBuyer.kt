/*
 * Buys a subscription: it logs the request, tracks add-to-cart with the request URL, then starts
 * the billing purchase. For each purchase result it tracks the subscription, then refreshes
 * subscription status, merging when the user has an account. The original result is passed on once
 * that update emits.
 */
package billing.subscription

import app.billing.SubscriptionPurchaser
import app.core.PaywallLogging
import app.logger.RingLogger
import app.tracking.FacebookEventTracker
import paywall2.SubscriptionStatusManager
import subscription.SubscriptionRequest
import subscription.SubscriptionResult
import io.reactivex.Observable
import javax.inject.Inject

class SubscriptionBuyer @Inject constructor(
    private val billingClientBuyer: SubscriptionPurchaser,
    private val stateInfo: SubscriptionStatusManager,
    private val facebookAnalytics: FacebookEventTracker
) : BuySubscriptionRepository {

    override fun buySubscription(
        subscriptionRequest: SubscriptionRequest
    ): Observable<SubscriptionResult> {
        RingLogger.info("Buy subscription with request $subscriptionRequest", PaywallLogging.logger)
        facebookAnalytics.trackAddToCart(subscriptionRequest.url)
        val purchase =
            billingClientBuyer.buyInAppSubscription(subscriptionRequest)
        return purchase.flatMap { result: SubscriptionResult ->
            facebookAnalytics.trackSubscription(result)
            // map { result } forwards the purchase result, not the update's value. Each update
            // emission repeats that result once.
            return@flatMap stateInfo.executeUpdateStatus(
                mergeExisting = stateInfo.hasUserAccount()
            ).map { result }
        }
    }
}
