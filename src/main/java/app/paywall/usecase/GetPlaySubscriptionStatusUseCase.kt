/*
 * Publishes the current subscription state as an Observable of PaywallState by delegating to the
 * SubscriptionProvider. The subscription runs on RxJava's IO scheduler, and params is cast to
 * Void? and otherwise ignored.
 */
package app.paywall.usecase

import app.paywall.PaywallState
import io.reactivex.schedulers.Schedulers
import usecase.base.UseCase
import io.reactivex.Observable

class GetPlaySubscriptionStatusUseCase(
    private val subscriptionStateRepository: SubscriptionProvider
) : UseCase() {

    override fun buildUseCaseObservable(params: Any?): Observable<PaywallState> {
        return buildStatusObservable(params as Void?)
    }

    fun buildStatusObservable(params: Void?): Observable<PaywallState> {
        return subscriptionStateRepository.getSubscription().subscribeOn(Schedulers.io())
    }

}
