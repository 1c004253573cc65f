/*
 * Provides price updates by returning the injected SubscriptionUpdater's observable of
 * string-keyed string maps, unchanged and without extra work.
 */
package paywall2

import javax.inject.Inject
import subscriptions.SubscriptionUpdater
import io.reactivex.Observable

class BillingPriceUpdateProvider @Inject constructor(
    private val billingClientPriceUpdater: SubscriptionUpdater
) : PriceUpdateProvider {

    override fun observePriceUpdates(): Observable<Map<String, String>> {
        return billingClientPriceUpdater.update()
    }
}
