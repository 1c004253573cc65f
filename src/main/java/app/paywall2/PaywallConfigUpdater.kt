/*
 * Refreshes paywall product config and prices and reports the end of the refresh as an Observable
 * that emits one Unit. On subscribe, fetchTermsAndPrice either emits at once from the cached
 * config or asks the config use case, whose result NamesUpdateObserver stores through
 * PaywallConfigProvider. That observer then either finishes or chains a price request handled by
 * PriceUpdateObserver. Both paths end in ConfigUpdateCallback, which emits one Unit and completes
 * on success and on error alike, so a failure shows only in the log.
 */
package app.paywall2

import paywall.configuration.GetPaywallConfigUseCase
import app.conversion.PaywallPreferences
import app.core.PaywallLogging
import app.logger.RingLogger
import paywall.pricing.UpdatePriceUseCase
import javax.inject.Inject
import io.reactivex.observers.DisposableObserver
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class PaywallConfigUpdater @Inject constructor(
    private val getPaywallConfigUseCase: GetPaywallConfigUseCase,
    private val updatePriceUseCase: UpdatePriceUseCase,
    private val paywallPreferences: PaywallPreferences,
    private val paywallConfigProvider: PaywallConfigProvider
) {
    /**
     * Work starts on each subscription; forceUpdateConfig true skips the cache check and is also
     * passed on so that the price request is forced.
     */
    internal fun fetchTermsAndPrice(forceUpdateConfig: Boolean = false): Observable<Unit> =
        Observable.create<Unit> { emitter ->
            if (forceUpdateConfig || !hasCachedConfig()) {
                getPaywallConfigUseCase.execute(null, NamesUpdateObserver(forceUpdateConfig, ConfigUpdateCallback(emitter)))
            } else {
                RingLogger.info(
                    "Updated product config not needed, read from cache",
                    PaywallLogging.logger
                )
                emitter.onNext(Unit)
                emitter.onComplete()
            }
        }

    private fun hasCachedConfig() = paywallConfigProvider.hasSavedConfig()

    inner class NamesUpdateObserver(private val forceUpdate: Boolean = false, private val callback: ConfigUpdateListener?) : DisposableObserver<Map<String, List<String>>>() {

        override fun onComplete() {}

        override fun onError(e: Throwable) {
            RingLogger.error("Update product names from backend error ${e.message}")
            callback?.onError(e)
        }

        override fun onNext(result: Map<String, List<String>>) {
            RingLogger.info("Update android products names from backend: $result", PaywallLogging.logger)

            paywallConfigProvider.updateConfig(result)

            // Prices are fetched when forced or when no names are stored; otherwise the callback
            // completes with whatever prices were already saved.
            if (forceUpdate || paywallPreferences.names().isEmpty()) {
                updatePriceUseCase.execute(null, PriceUpdateObserver(callback))
            } else {
                callback?.onComplete()
            }
        }
    }

    inner class PriceUpdateObserver(private val callback: ConfigUpdateListener?) : DisposableObserver<Map<String, Any>>() {

        override fun onComplete() {}

        override fun onError(e: Throwable) {
            RingLogger.error("Update product price from Google Play error ${e.message}")
            callback?.onError(e)
        }

        override fun onNext(result: Map<String, Any>) {
            // An empty price map leaves the stored prices untouched, yet the callback still
            // completes.
            if (result.isNotEmpty())
                paywallPreferences.savePrices(result.toMap())

            callback?.onComplete()
        }
    }


    internal class ConfigUpdateCallback(private val emitter: ObservableEmitter<Unit>) : ConfigUpdateListener {

        override fun onComplete() {
            RingLogger.info("Updated product config, price when show template. Have new price", PaywallLogging.logger)
            emitter.onNext(Unit)
            emitter.onComplete()
        }

        override fun onError(throwable: Throwable) {
            RingLogger.error("Paywall update product config fail when no saved price on show template. Error: ${throwable.message}")
            // The subscriber still gets a value and completion after a failure
            emitter.onNext(Unit)
            emitter.onComplete()
        }
    }
}
