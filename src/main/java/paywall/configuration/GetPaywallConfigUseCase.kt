/*
 * Wraps PaywallDataSource.getConfig as a use case run through the given ThreadExecutor.
 */
package paywall.configuration

import concurrent.ThreadExecutor
import io.reactivex.Observable
import paywall.remote.PaywallDataSource
import usecase.base.UseCase

/**
 * Emits the paywall's product config once.
 */
class GetPaywallConfigUseCase(
    private val paywallDataSource: PaywallDataSource,
    threadExecutor: ThreadExecutor
) : UseCase(threadExecutor) {
    /**
     * The params argument is ignored. A response without a config body reaches the observer as
     * onError.
     */
    override fun buildUseCaseObservable(params: Any?): Observable<Map<String, List<String>>> = paywallDataSource.getConfig()
}
