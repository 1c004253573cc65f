/*
 * A subscription is active only when its status is exactly ACTIVE.
 */
package ch.welvalia.internal.extensions

import subscription.SubscriptionResult
import subscription.SubscriptionStatus

internal fun SubscriptionResult.isSubscriptionActive(): Boolean = this.subscriptionStatus.isActive()

internal fun SubscriptionStatus.isActive(): Boolean
    = this == SubscriptionStatus.ACTIVE
