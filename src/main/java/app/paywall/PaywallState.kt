/*
 * Models whether a paywall is active: Active carries a purchase type and subscription metadata,
 * and the shared getters read through it, returning an empty string or false when the state is
 * Inactive or any field on the way is null.
 */
package app.paywall

sealed class PaywallState {
    data class Active(val type: PurchaseType, val meta: SubscriptionMeta) : PaywallState() {
        override fun toString(): String {
            return "ACTIVE(type=${type}, meta=${meta})"
        }
    }
    object Inactive : PaywallState()

    val userEmail: String
        get() = (this as? PaywallState.Active)?.meta?.subscriptionUser?.email ?: ""

    val name: String
        get() = (this as? PaywallState.Active)?.meta?.name ?: ""

    val resourceId: String
        get() = (this as? PaywallState.Active)?.meta?.resourceId ?: ""

    /**
     * Return sku if in app paywall, empty string otherwise.
     */
    val sku: String
        get() = ((this as? PaywallState.Active)?.type as? PurchaseType.InApp)?.sku ?: ""

    /**
     * Every Active instance counts, since Inactive is the only other subtype.
     */
    val isActive: Boolean
        get() = this != PaywallState.Inactive

    val isSubscription: Boolean
        get() = (this as? PaywallState.Active)?.type is PurchaseType.Subscription2

    val isInApp: Boolean
        get() = (this as? PaywallState.Active)?.type is PurchaseType.InApp
}
