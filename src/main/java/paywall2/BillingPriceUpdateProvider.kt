package paywall2

import javax.inject.Inject
import subscriptions.SubscriptionUpdater
import wf.r_2

class BillingPriceUpdateProvider @Inject constructor(
    private val billingClientPriceUpdater: SubscriptionUpdater
) : PriceUpdateProvider {

    /**
     * Returns the updater's price stream unchanged; nothing is filtered or cached here.
     */
    override fun observePriceUpdates(): r_2<SubscriptionUpdater.PriceUpdatePayload> {
        return billingClientPriceUpdater.updatePrices()
    }
}
