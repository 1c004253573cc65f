/*
 * Holds the subscriber's optional email, which PaywallState.userEmail exposes.
 */
package app.paywall

data class SubscriptionUser(
        val email: String? = null
)
