/*
 * Forwards paywall requests to two use cases. Content metadata goes to the composer use case and
 * purchase requests go to the buy use case, and each call is logged first under the shared paywall
 * log category.
 */
package app.core

import app.logger.AppLogger
import app.paywall.usecase.BuySubscriptionUseCase
import app.paywall.usecase2.ContentMetaUseCase
import subscription.SubscriptionResult
import usecase.UseCaseSubscriber
import pl.lordator.android.lib.paywall.welvalia.model.ContentMeta
import subscription.SubscriptionRequest

class Paywall (
    private val buySubscriptionUseCase: BuySubscriptionUseCase,
    private val composerUseCase: ContentMetaUseCase
){

    fun compose(contentMeta: ContentMeta, observer: UseCaseSubscriber<Any>) {
        AppLogger.info("Paywall compose for content meta $contentMeta", logger)
        composerUseCase.execute(contentMeta, observer)
    }

    fun dispose() {
        AppLogger.info("Paywall dispose all observer", logger)
        buySubscriptionUseCase.dispose()
    }

    fun subscribe(subscriptionRequest: SubscriptionRequest, paywall: UseCaseSubscriber<SubscriptionResult>) {
        AppLogger.info("Paywall subscribe $subscriptionRequest", logger)
        // Disposing first ends the previous purchase subscription before the new request starts.
        // dispose() likewise clears only this use case and leaves the composer one alone.
        buySubscriptionUseCase.dispose()
        buySubscriptionUseCase.execute(subscriptionRequest, paywall)
    }

    companion object
}
