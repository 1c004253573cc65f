package paywall.pricing

import concurrent.ThreadExecutor
import io.reactivex.Observable
import paywall2.PriceUpdateProvider
import usecase.base.UseCase

/**
 * Emits the localized prices of the configured products once.
 */
class UpdatePriceUseCase(
    private val priceUpdater: PriceUpdateProvider,
    threadExecutor: ThreadExecutor
) : UseCase(threadExecutor) {
    override fun buildUseCaseObservable(params: Any?): Observable<Map<String, String>> = priceUpdater.observePriceUpdates()
}
