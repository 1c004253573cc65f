package analytics

import app.core.PaywallLogging
import app.logger.RingLogger
import javax.inject.Inject

/**
 * Records a completed Play purchase of a paywall campaign in the paywall's log.
 */
class BuySubscriptionLogger @Inject constructor() {
    fun logPurchase(campaignId: String, termName: String, productId: String, price: String, orderId: String) {
        RingLogger.info("Purchase campaign=$campaignId term=$termName product=$productId price=$price order=$orderId", PaywallLogging.logger)
    }
}
