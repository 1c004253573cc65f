package app.core

import app.digital.SubscriptionTier

/**
 * Every field has a default, so PaywallConfig() yields enabled false with empty mappings.
 */
class PaywallConfig(
     val applicationVersionName: String = "",
     val defaultFunctionalitiesMapping: Map<SubscriptionTier, List<String>> = emptyMap(),
     val enabled: Boolean = false,
     val timeoutMillis: Long = 0L,
     val debug: Boolean = false,
     val paywallAPIHost: String = ""
) {
    /**
     * The app's settings name the same values: one Play product per tier, the offline validity of the
     * cached statuses in seconds, whether the conversion is logged, and the paywall API host.
     */
    constructor(
        apiVersion: String,
        productIds: Map<SubscriptionTier, String>,
        conversationLog: Boolean,
        subscriptionOfflineValidityPeriod: Long,
        hostname: String
    ) : this(apiVersion, productIds.mapValues { listOf(it.value) }, true, subscriptionOfflineValidityPeriod, conversationLog, hostname)
}
