/*
 * Mutable subscription details read by PaywallState's getters; every field may be null.
 */
package app.paywall

import java.util.Date

data class SubscriptionMeta(
        var resourceId: String? = null,
        var validTo: Date? = null,
        var name: String? = null,
        var subscriptionUser: SubscriptionUser? = null
)
