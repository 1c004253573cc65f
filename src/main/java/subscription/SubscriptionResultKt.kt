/*
 * A subscription counts as active only for status ACTIVE.
 */
package subscription

fun SubscriptionResult.isActive(): Boolean {
    return this.subscriptionStatus == SubscriptionStatus.ACTIVE
}
