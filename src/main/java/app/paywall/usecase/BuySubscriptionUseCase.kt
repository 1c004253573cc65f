package app.paywall.usecase

import billing.subscription.BuySubscriptionRepository
import concurrent.ThreadExecutor
import subscription.SubscriptionRequest
import usecase.base.UseCase
import wf.r_2

class BuySubscriptionUseCase(
    private val subscriptionBuyer: BuySubscriptionRepository,
    threadExecutor: ThreadExecutor
) : UseCase(threadExecutor) {

    override fun buildUseCaseObservable(params: Any?): r_2 {
        // params must be a SubscriptionRequest or null; any other type throws ClassCastException
        // here.
        return buildBuySubscriptionObservable(params as SubscriptionRequest?)
    }

    protected fun buildBuySubscriptionObservable(subscriptionRequest: SubscriptionRequest?): r_2 {
        // A null request throws NullPointerException.
        return subscriptionBuyer.buySubscription(subscriptionRequest!!)
    }

}
