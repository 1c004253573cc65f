/*
 * Runs a subscription purchase through the generic use-case entry point. The untyped params are
 * cast to SubscriptionRequest and passed to the injected repository. The repository's Observable
 * of SubscriptionResult is returned unchanged.
 */
package app.paywall.usecase

import billing.subscription.BuySubscriptionRepository
import concurrent.ThreadExecutor
import subscription.SubscriptionRequest
import subscription.SubscriptionResult
import usecase.base.UseCase
import io.reactivex.Observable

class BuySubscriptionUseCase(
    private val subscriptionBuyer: BuySubscriptionRepository,
    threadExecutor: ThreadExecutor
) : UseCase(threadExecutor) {

    override fun buildUseCaseObservable(params: Any?): Observable<SubscriptionResult> {
        return buildBuySubscriptionObservable(params as SubscriptionRequest?)
    }

    protected fun buildBuySubscriptionObservable(subscriptionRequest: SubscriptionRequest?): Observable<SubscriptionResult> {
        // The !! throws NullPointerException when no request was passed. A non-null params of
        // another type already fails at the cast above with ClassCastException.
        return subscriptionBuyer.buySubscription(subscriptionRequest!!)
    }

}
