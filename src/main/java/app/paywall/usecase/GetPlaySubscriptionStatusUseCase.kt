package app.paywall.usecase

import usecase.base.UseCase
import wf.r_2

class GetPlaySubscriptionStatusUseCase(
    private val subscriptionStateRepository: SubscriptionProvider
) : UseCase() {

    override fun buildUseCaseObservable(params: Any?): r_2 {
        // Takes no input: any non-null params fails this cast.
        return buildStatusObservable(params as Void?)
    }

    fun buildStatusObservable(params: Void?): r_2 {
        return subscriptionStateRepository.getSubscription().l0(ug.a_2.e())
    }

}
