package paywall2

import io.reactivex.Observable

/**
 * Source of the products' localized prices, keyed as SubscriptionUpdater writes them.
 */
interface PriceUpdateProvider {
    fun observePriceUpdates(): Observable<Map<String, String>>
}
