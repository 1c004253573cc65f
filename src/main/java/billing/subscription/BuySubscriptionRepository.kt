package billing.subscription

import io.reactivex.Observable
import subscription.SubscriptionRequest
import subscription.SubscriptionResult

/**
 * Starts a Play purchase and emits its result.
 */
interface BuySubscriptionRepository {
    fun buySubscription(subscriptionRequest: SubscriptionRequest): Observable<SubscriptionResult>
}
