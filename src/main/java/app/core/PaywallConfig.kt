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
)
