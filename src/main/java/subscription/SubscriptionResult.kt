/*
 * Result of a subscription attempt, with status, tier, purchase details and the user it is
 * assigned to.
 */
package subscription

import app.digital.SubscriptionTier
import app.paywall.UserIdentity

data class SubscriptionResult(val subscriptionStatus: SubscriptionStatus,
                         val subscriptionTier: SubscriptionTier? = null,
                         val originalJson: String? = null,
                         val sku: String? = null,
                         val orderId: String? = null,
                         val signature: String? = null,
                         val subscriptionPeriod: String? = null,

                         var assignedUser: UserIdentity? = null
) {
    /**
     * Matches on status, sku, order id, signature and period only, unlike the generated equals;
     * tier, the JSON payload and the assigned user are ignored, and null always gives false.
     */
    fun isSameSubscription(subscriptionResult: SubscriptionResult?): Boolean {
        if(subscriptionResult == null)
        {
            return false
        }

        return subscriptionStatus == subscriptionResult.subscriptionStatus
                && sku == subscriptionResult.sku
                && orderId == subscriptionResult.orderId
                && signature == subscriptionResult.signature
                && subscriptionPeriod == subscriptionResult.subscriptionPeriod
    }

}
